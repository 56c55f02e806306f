package com.jaltevik.quanya.detail.global;

import java.util.List;

/**
 * Data of the likers list of a post (DianZanActivity).
 */
public class AllDianZanBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One user who liked the post; add_time is in seconds.
     */
    public static class ListBean {

        private String ub_id;
        private String nickname;
        private String avatar;
        private String level;
        private int add_time;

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

        public int getAdd_time() {
            return add_time;
        }
    }
}
