package com.jaltevik.quanya.recommended.global;

import java.util.List;

/**
 * Data of the call props that can be given to a post.
 */
public class CallListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One prop; cost is its price per unit.
     */
    public static class ListBean {

        private int id;
        private String title;
        private String description;
        private String icon_image;
        private double cost;
        private String unit;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon_image() {
            return icon_image;
        }

        public double getCost() {
            return cost;
        }

        public String getUnit() {
            return unit;
        }
    }
}
