package com.jaltevik.quanya.group.global;

import java.util.List;

/**
 * Data of the circles the user belongs to (MyGroupActivity).
 */
public class MyGroupBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One circle; is_admin 1 when the user manages it.
     */
    public static class ListBean {

        private int id;
        private String name;
        private String logo_img;
        private String intro;
        private int is_admin;

        public int getId() {
            return id;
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
    }
}
