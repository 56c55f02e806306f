/*
 * Holds the reply list of one comment: the outer object only carries the list, and each ListBean
 * is one reply whose fields are read through getters only, with no setters or constructors to
 * change them.
 */
package com.jaltevik.quanya.detail.global;

import java.util.List;

/**
 * Data of the full reply list of one comment. CommentFragment copies every entry into a
 * CommentListBean.ListBean.ReplyListBean.
 */
public class AllRePlyComment {

    /**
     * Has no default, so it is null unless filled; getList returns this list itself, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One reply to a comment; create_time is in seconds.
     */
    public static class ListBean {

        private int id;
        private String ub_id;
        private String content;
        private int is_report;
        /**
         * An int of seconds, so turning it into milliseconds needs a long, since e.g.
         * 1,700,000,000 × 1000 overflows int.
         */
        private int create_time;
        private int is_off;
        private int is_admin;
        private String level;
        private String nickname;
        private String avatar;

        public int getId() {
            return id;
        }

        public String getUb_id() {
            return ub_id;
        }

        public String getContent() {
            return content;
        }

        public int getIs_report() {
            return is_report;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getIs_off() {
            return is_off;
        }

        public int getIs_admin() {
            return is_admin;
        }

        public String getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
