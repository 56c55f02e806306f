package com.jaltevik.quanya.mine.child.global;

/**
 * Data of one call order (RecordCallDetailActivity). list holds a single order, not a list.
 */
public class RecordCallDetailBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    /**
     * The order. pay_type 1 is WeChat and 4 Qyb; createtime is in seconds.
     */
    public static class ListBean {

        private String title;
        private String icon_image;
        private double cost;
        private int num;
        private double money;
        private int pay_type;
        private String payno;
        private int createtime;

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

        public int getPay_type() {
            return pay_type;
        }

        public String getPayno() {
            return payno;
        }

        public int getCreatetime() {
            return createtime;
        }
    }
}
