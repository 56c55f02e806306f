/*
 * Holds a bank-card list response: a list of ListBean entries whose fields are read and written
 * through plain getters and setters.
 */
package com.jaltevik.quanya.mine.bank.global;

import java.util.List;

public class BindCardBean {


    /**
     * Can be null or empty; BindCardListActivity checks for both before copying it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * BindCardListActivity treats an id of -1 as its local add-card placeholder rather than as
         * a card.
         */
        private int id;
        private String ub_id;
        private String realname;
        private String identity;
        private String bank_name;
        private int is_bound;
        /**
         * 1 marks the default card; the activity compares against 1 only, so every other value
         * counts as not default.
         */
        private int is_default;
        /**
         * Image address loaded into the row logo through GlideUtils.
         */
        private String bank_log;
        private String createtime;
        /**
         * Shown as it is in the row's number text.
         */
        private String bank_cards;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUb_id() {
            return ub_id;
        }

        public void setUb_id(String ub_id) {
            this.ub_id = ub_id;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public int getIs_bound() {
            return is_bound;
        }

        public void setIs_bound(int is_bound) {
            this.is_bound = is_bound;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public String getBank_log() {
            return bank_log;
        }

        public void setBank_log(String bank_log) {
            this.bank_log = bank_log;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getBank_cards() {
            return bank_cards;
        }

        public void setBank_cards(String bank_cards) {
            this.bank_cards = bank_cards;
        }
    }

}
