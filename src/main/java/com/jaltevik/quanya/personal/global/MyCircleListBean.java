/*
 * Carries a user's circles as received, one entry per circle; the join flag is the only field that
 * can change after parsing.
 */
package com.jaltevik.quanya.personal.global;

import java.util.List;

/**
 * Data of the circles of a user (personal CircleFragment, GroupFragment, GroupAdapter).
 */
public class MyCircleListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One circle. is_admin 1 when the user manages it; is_join 1 when joined.
     */
    public static class ListBean {

        private int id;
        private String ub_id;
        private String name;
        private String logo_img;
        private String intro;
        /**
         * A missing flag reads as 0, which counts as not admin or not joined.
         */
        private int is_admin;
        private int is_join;

        public int getId() {
            return id;
        }

        public String getUb_id() {
            return ub_id;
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

        public int getIs_admin() {
            return is_admin;
        }

        public int getIs_join() {
            return is_join;
        }

        /**
         * The only setter: it lets a joined state be flipped in place on a shown item without
         * fetching the list again; other fields stay as received.
         */
        public void setIs_join(int is_join) {
            this.is_join = is_join;
        }
    }
}
