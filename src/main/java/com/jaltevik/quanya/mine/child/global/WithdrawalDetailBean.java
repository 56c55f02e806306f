/*
 * Holds a page of wallet records plus the wallet totals. Record amounts are doubles, while the
 * totals in ReturnDataBean arrive as strings and are passed on unchanged.
 */
package com.jaltevik.quanya.mine.child.global;

import java.util.List;

/**
 * Data of the withdrawal and wallet records (WithdrawalDetailActivity, RedDetailActivity).
 */
public class WithdrawalDetailBean {

    private List<ListBean> list;
    private ReturnDataBean returnData;

    public List<ListBean> getList() {
        return list;
    }

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    /**
     * One record. createtime is in seconds; type "withdraw" and "pay" are outgoing.
     */
    public static class ListBean {

        private String type;
        private String memo;
        private double amount;
        private double after_money;
        /**
         * createtime is an int count of seconds; turning it into milliseconds needs a long,
         * because any value above 2147483 times 1000 overflows int.
         */
        private int createtime;

        public String getType() {
            return type;
        }

        public String getMemo() {
            return memo;
        }

        public double getAmount() {
            return amount;
        }

        public double getAfter_money() {
            return after_money;
        }

        public int getCreatetime() {
            return createtime;
        }
    }

    /**
     * Wallet totals, sent as display text.
     */
    public static class ReturnDataBean {

        /**
         * These totals are strings, so arithmetic needs parsing first, and a missing value stays
         * null.
         */
        private String amount;
        private String money;
        private String now_amount;

        public String getAmount() {
            return amount;
        }

        public String getMoney() {
            return money;
        }

        public String getNow_amount() {
            return now_amount;
        }
    }
}
