package com.jaltevik.quanya.group.global;

import java.util.List;

/**
 * Data of the circle category list (left column of AllGroupActivity).
 */
public class AllGroupLBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One circle category.
     */
    public static class ListBean {

        private int id;
        private String type_name;

        public int getId() {
            return id;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
