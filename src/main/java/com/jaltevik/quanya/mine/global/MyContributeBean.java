/*
 * Carries one contribution-ranking response as a list of users; only getters exist, so unfilled
 * fields stay null or zero.
 */
package com.jaltevik.quanya.mine.global;

import java.util.List;

/**
 * Data of the contribution ranking (ContributionFragment).
 */
public class MyContributeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One ranked user with the value contributed.
     */
    public static class ListBean {

        private String ub_id;
        private String nickname;
        private String avatar;
        /**
         * value is an int, unlike popularity in MyContrbutionBean, which is text; a missing value
         * reads as 0.
         */
        private int value;

        public String getUb_id() {
            return ub_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getValue() {
            return value;
        }
    }
}
