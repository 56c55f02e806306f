package com.jaltevik.quanya.mine.child.global;

import java.util.List;

/**
 * Data of the invited-fans page (PullNewFansActivity): the invite count, one page of invited users
 * and the share block.
 */
public class LaXinBean {

    private int count;
    private List<ListBean> list;
    private ShareBean share;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * One invited user; is_follow 1 when the signed-in user follows them.
     */
    public static class ListBean {

        private String ub_id;
        private String nickname;
        private String avatar;
        private String level;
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

        public String getLevel() {
            return level;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }

    /**
     * Share link, title, text and image of the invitation.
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
