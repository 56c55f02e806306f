/*
 * Carries one ranking response as a list of circles, read through getters; no setter or
 * constructor here assigns a field, so any field the data did not fill keeps its default (null
 * list, null strings, zero counts).
 */
package com.jaltevik.quanya.mine.global;

import java.util.List;

/**
 * Data of the circle ranking (GroupRankingActivity).
 */
public class CircleRankingBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One ranked circle; total is its popularity.
     */
    public static class ListBean {

        private int id;
        private String name;
        private String logo_img;
        private int members;
        private int total;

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

        public int getTotal() {
            return total;
        }
    }
}
