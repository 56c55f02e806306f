package com.jaltevik.quanya.search.global;

import java.util.List;

/**
 * Data of a user search (SearchUserFragment).
 */
public class SearchUserBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One user found. members is the fan count; is_join 1 when the signed-in user follows them;
     * gender 1 is man and 2 woman.
     */
    public static class ListBean {

        private String ub_id;
        private String nickname;
        private String avatar;
        private int gender;
        private int members;
        private int is_join;

        public String getUb_id() {
            return ub_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public int getMembers() {
            return members;
        }

        public int getIs_join() {
            return is_join;
        }

        public void setIs_join(int is_join) {
            this.is_join = is_join;
        }
    }
}
