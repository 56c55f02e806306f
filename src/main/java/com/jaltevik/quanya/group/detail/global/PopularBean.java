/*
 * Holds a circle's popularity ranking as a list of members, each with id, nickname, avatar and
 * popularity count. With no setters, the fields are filled only by reflection, such as the Gson
 * converter that RetrofitClient registers, which matches field names to JSON keys.
 */
package com.jaltevik.quanya.group.detail.global;

import java.util.List;

/**
 * Data of the popularity ranking of a circle's members (PopularFragment).
 */
public class PopularBean {

    /**
     * Stays null if the answer carries no list key, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One ranked member.
     */
    public static class ListBean {

        private String ub_id;
        private String nickname;
        private String avatar;
        private int popularity;

        public String getUb_id() {
            return ub_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getPopularity() {
            return popularity;
        }
    }
}
