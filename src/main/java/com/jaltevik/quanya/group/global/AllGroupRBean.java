/*
 * Holds the circles of one category, each with id, name, logo, intro, member count and joined
 * flag. Gson fills fields whose names equal the JSON keys, so the snake_case names must stay as
 * they are.
 */
package com.jaltevik.quanya.group.global;

import java.util.List;

/**
 * Data of the circles of one category (right column of AllGroupActivity).
 */
public class AllGroupRBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One circle. is_member 0 means the user has not joined it.
     */
    public static class ListBean {

        private int id;
        private String name;
        private String logo_img;
        private String intro;
        private int members;
        private int is_member;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo_img() {
            return logo_img;
        }

        public String getIntro() {
            return intro;
        }

        public int getMembers() {
            return members;
        }

        /**
         * Together with setIs_member, the only writable state: a caller can change the count and
         * the joined flag on an item it already holds.
         */
        public void setMembers(int members) {
            this.members = members;
        }

        public int getIs_member() {
            return is_member;
        }

        public void setIs_member(int is_member) {
            this.is_member = is_member;
        }
    }
}
