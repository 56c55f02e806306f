/*
 * Holds one page of a post feed as a list of ListBean post records. Each record keeps the post
 * with its author and circle data; eleven fields have setters (nickname, avatar, name, content,
 * like_number, total, is_like, is_follow, is_auth, is_top and img) so a record can be changed in
 * place after it is filled, while the rest, among them id, ub_id, reply_number, res_type and
 * video, are read-only.
 */
package com.jaltevik.quanya.global;

import java.util.List;

/**
 * Data of a post feed (recommended, followed, circle, search and personal feeds).
 */
public class RecommendedBean {

    /**
     * getList returns this list itself, not a copy, so adding or removing entries through it
     * changes this bean; it is null unless filled.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One post of the feed with its author and circle. create_time is in seconds; gender 1 is man
     * and 2 woman; res_type 0 is text only, 1 images, 2 video, 3 a video shown as an ad.
     */
    public static class ListBean {

        private int id;
        private String ub_id;
        private int c_id;
        private String nickname;
        private String avatar;
        /**
         * An int here, while DetailBean.InfoBean keeps gender as a String, so code moving a post
         * between the two must convert, e.g. 1 to "1".
         */
        private int gender;
        private String level;
        private int is_admin;
        private int new_is_admin;
        private String label_name;
        private int is_player;
        private int is_past;
        private int act_rank;
        private String name;
        private String content;
        /**
         * An int of seconds; converting it to milliseconds needs a long to avoid int overflow.
         */
        private int create_time;
        private int like_number;
        /**
         * Has no setter, unlike like_number, so it keeps the value it was filled with.
         */
        private int reply_number;
        private int total;
        private int is_like;
        private int is_follow;
        private int is_auth;
        private int is_top;
        private int is_report;
        private int is_advert;
        /**
         * A switch over this value needs a case for 3 as well as 0, 1 and 2, since this feed
         * record has one more kind than the detail record.
         */
        private int res_type;
        /**
         * setImg replaces the reference and getImg returns the list itself, so edits through
         * either one are seen by the record.
         */
        private List<String> img;
        private String video;

        public int getId() {
            return id;
        }

        public String getUb_id() {
            return ub_id;
        }

        public int getC_id() {
            return c_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGender() {
            return gender;
        }

        public String getLevel() {
            return level;
        }

        public int getIs_admin() {
            return is_admin;
        }

        public int getNew_is_admin() {
            return new_is_admin;
        }

        public String getLabel_name() {
            return label_name;
        }

        public int getIs_player() {
            return is_player;
        }

        public int getIs_past() {
            return is_past;
        }

        public int getAct_rank() {
            return act_rank;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getLike_number() {
            return like_number;
        }

        public void setLike_number(int like_number) {
            this.like_number = like_number;
        }

        public int getReply_number() {
            return reply_number;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(int is_auth) {
            this.is_auth = is_auth;
        }

        public int getIs_top() {
            return is_top;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public int getIs_report() {
            return is_report;
        }

        public int getIs_advert() {
            return is_advert;
        }

        public int getRes_type() {
            return res_type;
        }

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public String getVideo() {
            return video;
        }
    }
}
