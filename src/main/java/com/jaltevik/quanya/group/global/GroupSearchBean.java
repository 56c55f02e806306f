/*
 * Holds the members found by a search inside a circle, each with id, nickname, avatar, gender,
 * admin flag and follow flag. The field names must match the JSON keys for Gson to fill them.
 */
package com.jaltevik.quanya.group.global;

import java.util.List;

/**
 * Data of a member search inside a circle (GroupSearchActivity).
 */
public class GroupSearchBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One member found; gender 1 is man and 2 woman.
     */
    public static class ListBean {

        private String ub_id;
        private String nickname;
        private String avatar;
        private int gender;
        private int is_admin;
        private int is_follow;

        public String getUb_id() {
            return ub_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public int getIs_admin() {
            return is_admin;
        }

        public int getIs_follow() {
            return is_follow;
        }

        /**
         * The only setter, so a caller can flip an item's follow flag in place while the rest of
         * the item stays as received.
         */
        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
