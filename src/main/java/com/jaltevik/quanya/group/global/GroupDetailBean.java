package com.jaltevik.quanya.group.global;

/**
 * Data of the circle detail response (GroupDetailActivity).
 */
public class GroupDetailBean {

    private CircleBean circle;
    private ShareBean share;

    public CircleBean getCircle() {
        return circle;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * The circle. ranking_total is its hot rank and ranking_time the order in which it was founded;
     * is_member 0 means the user has not joined it.
     */
    public static class CircleBean {

        private int id;
        private String ub_id;
        private String name;
        private String logo_img;
        private String intro;
        private int members;
        private int is_member;
        private int is_vip;
        private int ranking_total;
        private int ranking_time;

        public int getId() {
            return id;
        }

        public String getUb_id() {
            return ub_id;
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

        public int getMembers() {
            return members;
        }

        public void setMembers(int members) {
            this.members = members;
        }

        public int getIs_member() {
            return is_member;
        }

        public void setIs_member(int is_member) {
            this.is_member = is_member;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public int getRanking_total() {
            return ranking_total;
        }

        public int getRanking_time() {
            return ranking_time;
        }
    }

    /**
     * Share link, title, text and image of the circle; null when sharing is closed.
     */
    public static class ShareBean {

        private String url;
        private String title;
        private String text;
        private String img;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getImg() {
            return img;
        }
    }
}
