package com.jaltevik.quanya.detail.global;

import java.util.List;

/**
 * Data of the calls ("打Call") made on a post (AllRewardFragment).
 */
public class AllRewardDetailBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One call on the post; createtime is in seconds.
     */
    public static class ListBean {

        private String nickname;
        private String avatar;
        private String level;
        private String content;
        private int createtime;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLevel() {
            return level;
        }

        public String getContent() {
            return content;
        }

        public int getCreatetime() {
            return createtime;
        }
    }
}
