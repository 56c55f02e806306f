/*
 * Carries another user's profile as one userInfo object, which is null when the response lacks it,
 * so read getUserInfo() once and check it before any getter.
 */
package com.jaltevik.quanya.personal.global;

/**
 * Data of another user's profile (PersonalActivity).
 */
public class PersonalBean {

    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * The profile. gender, level and popularity are text; gender "1" is man and "2" woman.
     */
    public static class UserInfoBean {

        private String nickname;
        private String avatar;
        /**
         * Compare with equals, as in "1".equals(gender); a null or other value matches neither man
         * nor woman.
         */
        private String gender;
        private String level;
        private String bio;
        private int follow_number;
        private int fans_number;
        private int laxin_number;
        /**
         * Kept as text, so it is shown as received rather than formatted here.
         */
        private String popularity;
        /**
         * is_follow is an int flag; a missing value reads as 0.
         */
        private int is_follow;
        private String share_url;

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

        public String getBio() {
            return bio;
        }

        public int getFollow_number() {
            return follow_number;
        }

        public int getFans_number() {
            return fans_number;
        }

        public int getLaxin_number() {
            return laxin_number;
        }

        public String getPopularity() {
            return popularity;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
