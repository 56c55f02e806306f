/*
 * Holds one page of circle members as a list of ListBean entries, each with an id, nickname,
 * avatar and follow flag, all read-only from Java code.
 */
package com.jaltevik.quanya.member.global;

import java.util.List;

/**
 * Data of one page of circle members (MemberActivity).
 */
public class GroupUserBean {

    /**
     * getList hands back this field as it is, so it is null when nothing filled it; check before
     * iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One member.
     */
    public static class ListBean {

        private String ub_id;
        private String nickname;
        private String avatar;
        private int is_follow;

        public String getUb_id() {
            return ub_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIs_follow() {
            return is_follow;
        }
    }
}
