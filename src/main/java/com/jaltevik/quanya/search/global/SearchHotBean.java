package com.jaltevik.quanya.search.global;

import java.util.List;

/**
 * Data of the hot search words (SearchActivity).
 */
public class SearchHotBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One hot word.
     */
    public static class ListBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
