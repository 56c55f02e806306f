package com.jaltevik.quanya.mine.global;

import java.util.List;

/**
 * Data of the hot and recommended circle lists (HotCircleFragment).
 */
public class HotCircleBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One circle; total is its popularity. The id getter is spelled getid().
     */
    public static class ListBean {

        private int id;
        private String name;
        private String logo_img;
        private int members;
        private int total;

        public int getid() {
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
