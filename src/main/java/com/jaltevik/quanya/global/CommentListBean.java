/*
 * Holds a post's comment list: each ListBean is one comment with a nested list of ReplyListBean
 * replies. Unlike most of the other response records, parts of it can change after filling:
 * setIs_like and setLike_number update a comment's like state, setReply_list swaps its replies,
 * and ReplyListBean has public constructors so replies can be built in code, either from every
 * field or from the five fields a just-posted reply has.
 */
package com.jaltevik.quanya.global;

import java.util.List;

/**
 * Data of the comment list of a post (CommentFragment).
 */
public class CommentListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One comment with its first replies. create_time is in seconds; is_del 1 marks a deleted
     * comment; reply_count is the total number of replies on the server.
     */
    public static class ListBean {

        private int id;
        private String ub_id;
        private String nickname;
        private String avatar;
        private String level;
        private String content;
        /**
         * An int of seconds; converting it to milliseconds needs a long.
         */
        private int create_time;
        private int is_del;
        private int is_like;
        private int like_number;
        /**
         * Kept apart from reply_list, so it can exceed reply_list.size(), e.g. 12 replies on the
         * server with 3 in the list; it has no setter, so replacing the list through setReply_list
         * leaves this count unchanged.
         */
        private int reply_count;
        /**
         * getReply_list returns this list itself, so adding to it changes the comment in place,
         * while setReply_list replaces the reference.
         */
        private List<ReplyListBean> reply_list;

        public int getId() {
            return id;
        }

        public String getUb_id() {
            return ub_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLevel() {
            return level;
        }

        public String getContent() {
            return content;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getIs_del() {
            return is_del;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getLike_number() {
            return like_number;
        }

        public void setLike_number(int like_number) {
            this.like_number = like_number;
        }

        public int getReply_count() {
            return reply_count;
        }

        public List<ReplyListBean> getReply_list() {
            return reply_list;
        }

        public void setReply_list(List<ReplyListBean> reply_list) {
            this.reply_list = reply_list;
        }

        /**
         * One reply to a comment. The second constructor builds a reply the user has just posted,
         * before the list is reloaded.
         */
        public static class ReplyListBean {

            private int id;
            private String ub_id;
            private String content;
            private int is_report;
            private int create_time;
            private int is_del;
            private int is_off;
            private int is_admin;
            private String level;
            private String nickname;
            private String avatar;

            /**
             * Sets every field; each argument goes into the field of the same name, in the same
             * order as the fields are declared.
             */
            public ReplyListBean(int id, String ub_id, String content, int is_report,
                    int create_time, int is_del, int is_off, int is_admin, String level,
                    String nickname, String avatar) {
                this.id = id;
                this.ub_id = ub_id;
                this.content = content;
                this.is_report = is_report;
                this.create_time = create_time;
                this.is_del = is_del;
                this.is_off = is_off;
                this.is_admin = is_admin;
                this.level = level;
                this.nickname = nickname;
                this.avatar = avatar;
            }

            /**
             * Only content, nickname, avatar, create_time and ub_id are set; id, is_report,
             * is_del, is_off and is_admin stay 0 and level stays null. The argument order differs
             * from the field order: content comes first and ub_id last.
             */
            public ReplyListBean(String content, String nickname, String avatar, int create_time,
                    String ub_id) {
                this.content = content;
                this.nickname = nickname;
                this.avatar = avatar;
                this.create_time = create_time;
                this.ub_id = ub_id;
            }

            /**
             * Only ub_id, content, create_time, nickname and avatar have getters, so id, level and
             * the flags given to the full constructor cannot be read back through this class.
             */
            public String getUb_id() {
                return ub_id;
            }

            public String getContent() {
                return content;
            }

            public int getCreate_time() {
                return create_time;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
