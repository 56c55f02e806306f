package com.jaltevik.quanya.group.global;

import java.util.List;

/**
 * Data of the circles the user can post in (SelectcircleActivity).
 */
public class SelectGroupBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One circle, keyed by c_id.
     */
    public static class ListBean {

        private int c_id;
        private String name;
        private String logo_img;
        private String intro;

        public int getC_id() {
            return c_id;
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
    }
}
