/*
 * Holds a circle-search reply as a list of circles, each with id, name, logo image, member count
 * and join flag.
 */
package com.jaltevik.quanya.search.global;

import java.util.List;

/**
 * Data of a circle search (SearchCircleFragment).
 */
public class SearchCircleBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One circle found; is_join 1 when the user has joined it.
     */
    public static class ListBean {

        private int id;
        private String name;
        private String logo_img;
        private int members;
        private int is_join;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo_img() {
            return logo_img;
        }

        public int getMembers() {
            return members;
        }

        public int getIs_join() {
            return is_join;
        }

        /**
         * This is the only setter in the class, and it edits this object in place, so any list
         * holding the object sees the new flag at its next read.
         */
        public void setIs_join(int is_join) {
            this.is_join = is_join;
        }
    }
}
