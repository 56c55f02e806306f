/*
 * Holds the post detail response as three parts read through getters: the post record (info), its
 * share data (share) and a list of other posts (reply). Only a few values of the post can change
 * after it is filled, through the setters on like_number, reply_number, total, is_follow and
 * is_auth; every other field, in all three nested types, is read-only.
 */
package com.jaltevik.quanya.detail.global;

import java.util.List;

/**
 * Data of the post detail response: the post itself, its share block and the other posts shown
 * below it.
 */
public class DetailBean {

    private InfoBean info;
    private ShareBean share;
    /**
     * getReply returns this list itself, not a copy, so a caller that adds or removes entries
     * changes this bean; it is null unless filled.
     */
    private List<ReplyBean> reply;

    public InfoBean getInfo() {
        return info;
    }

    public ShareBean getShare() {
        return share;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }

    /**
     * The post with its author and circle. create_time is in seconds; gender is text ("1" man, "2"
     * woman); res_type 0 is text only, 1 images, 2 video.
     */
    public static class InfoBean {

        private int id;
        private String ub_id;
        private int c_id;
        private String nickname;
        private String avatar;
        /**
         * Text here, while RecommendedBean.ListBean keeps gender as an int, so it is compared as a
         * string, e.g. "1".equals(getGender()), not with ==.
         */
        private String gender;
        private String level;
        private int is_admin;
        private int new_is_admin;
        private String content;
        /**
         * An int of seconds; converting to milliseconds needs a long to avoid int overflow.
         */
        private int create_time;
        private int browse_number;
        private String logo_img;
        private String name;
        private String intro;
        /**
         * like_number, reply_number and total are plain counters with setters and no checks, so
         * nothing here stops a caller from setting a value below zero.
         */
        private int like_number;
        private int reply_number;
        private int total;
        /**
         * Unlike the counters above, is_like has only a getter, so it keeps the value it was
         * filled with.
         */
        private int is_like;
        private int is_follow;
        private int is_auth;
        private int is_report;
        private int is_advert;
        /**
         * Goes with the two fields below: img holds the images for 1 and video the video for 2.
         */
        private int res_type;
        /**
         * Not set by default, so null unless filled; getImg returns the list itself.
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

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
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

        public String getContent() {
            return content;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getBrowse_number() {
            return browse_number;
        }

        public String getLogo_img() {
            return logo_img;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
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

        public void setReply_number(int reply_number) {
            this.reply_number = reply_number;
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

        public String getVideo() {
            return video;
        }
    }

    /**
     * Share link, title, text and image of the post.
     */
    public static class ShareBean {

        private String url;
        private String title;
        private String text;
        private String img;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * Another post listed under the detail; img is one image URL.
     */
    public static class ReplyBean {

        private int id;
        private String ub_id;
        private int c_id;
        private String nickname;
        private String content;
        private String img;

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

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }
    }
}
