/*
 * Read-only holder for the creator row of a circle's member screen: the creator's id, nickname,
 * avatar and two int flags, plus the circle's member count.
 */
package com.jaltevik.quanya.member.global;

/**
 * Data of the creator of a circle, with its member count (MemberActivity).
 */
public class CreatorBean {

    /**
     * There is no constructor or setter, so these fields can only be filled reflectively;
     * otherwise they keep their defaults.
     */
    private String ub_id;
    private String nickname;
    private String avatar;
    private int is_admin;
    private int is_follow;
    private int members;

    public String getUb_id() {
        return ub_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getMembers() {
        return members;
    }
}
