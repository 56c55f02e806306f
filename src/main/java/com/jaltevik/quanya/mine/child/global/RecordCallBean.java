/*
 * Holds the user's call orders. Each OrderListBean carries a title and icon, unit cost, quantity,
 * total money, a prop_type with a recipient name, and two int status flags, all read-only from
 * Java code.
 */
package com.jaltevik.quanya.mine.child.global;

import java.util.List;

/**
 * Data of the user's call orders (RecordCallActivity).
 */
public class RecordCallBean {

    private List<OrderListBean> list;

    public List<OrderListBean> getList() {
        return list;
    }

    /**
     * One call order. cost is the unit price and money the total; prop_type 1 is a call given to
     * uName.
     */
    public static class OrderListBean {

        private int id;
        private String title;
        private String icon_image;
        /**
         * Nothing here ties money to cost times num, and with doubles 0.1 × 3 gives
         * 0.30000000000000004, so compare with a tolerance or format before display.
         */
        private double cost;
        private int num;
        private double money;
        private int prop_type;
        private String uName;
        private int is_deliver;
        private int is_send;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon_image() {
            return icon_image;
        }

        public double getCost() {
            return cost;
        }

        public int getNum() {
            return num;
        }

        public double getMoney() {
            return money;
        }

        public int getProp_type() {
            return prop_type;
        }

        public String getUName() {
            return uName;
        }

        public int getIs_deliver() {
            return is_deliver;
        }

        public int getIs_send() {
            return is_send;
        }
    }
}
