package com.jaltevik.quanya.group.global;

import java.util.List;

/**
 * Data of the banner list on the circle home (GroupFragment).
 */
public class BannerBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One banner.
     */
    public static class ListBean {

        private String banner_image;

        public String getBanner_image() {
            return banner_image;
        }
    }
}
