package com.jaltevik.quanya.mine.global;

import java.util.List;

/**
 * Data of the popular users ranking (GroupContributionFragment).
 */
public class MyContrbutionBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One ranked user. popularity is text and may already carry a "W" suffix.
     */
    public static class ListBean {

        private String ub_id;
        private String nickname;
        private String avatar;
        private String popularity;

        public String getUb_id() {
            return ub_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPopularity() {
            return popularity;
        }
    }
}
