/*
 * One page of users for the followed and fans lists; is_follow is the only field with a setter, so
 * a follow or unfollow can be shown in place without reloading.
 */
package com.jaltevik.quanya.mine.child.global;

import java.util.List;

/**
 * Data of the followed-users and fans lists (MyAttentionActivity).
 */
public class AttrntionFanBean {

    /**
     * Null when nothing filled it; getList hands back this same list, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One user; is_follow 1 when the signed-in user follows them.
     */
    public static class ListBean {

        private String ub_id;
        private String nickname;
        private String avatar;
        private String level;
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

        public String getLevel() {
            return level;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
