package com.jaltevik.quanya.member.global;

/**
 * Rows and section headers of the sticky member list, built locally by MemberActivity and shown by
 * MemberAdapter.
 */
public class MemberBean {

    /**
     * One member row. headIndex points into the header list and headId groups the rows under one
     * sticky header: the creator row uses 0 and member rows 1.
     */
    public static class Data {

        private String type;
        private String ub_id;
        private String nickname;
        private String avatar;
        private int is_admin;
        private int is_follow;
        private int headId;
        private int headIndex;

        public Data(String type, String ub_id, String nickname, String avatar, int is_admin,
                int is_follow, int headId, int headIndex) {
            this.type = type;
            this.ub_id = ub_id;
            this.nickname = nickname;
            this.avatar = avatar;
            this.is_admin = is_admin;
            this.is_follow = is_follow;
            this.headId = headId;
            this.headIndex = headIndex;
        }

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

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getHeadId() {
            return headId;
        }

        public int getHeadIndex() {
            return headIndex;
        }
    }

    /**
     * Text of one sticky section header.
     */
    public static class Head {

        private String info;

        public Head(String info) {
            this.info = info;
        }

        public String getInfo() {
            return info;
        }
    }
}
