package com.jaltevik.quanya.news.global;

import java.util.List;

/**
 * Data of the call, comment and like messages (NewsDetailActivity).
 */
public class NewsDetailBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One message: who acted, what, and on which post (fcontent). createtime is in seconds.
     */
    public static class ListBean {

        private UserBean user;
        private String title;
        private String content;
        private int createtime;
        private FcontentBean fcontent;

        public UserBean getUser() {
            return user;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getCreatetime() {
            return createtime;
        }

        public FcontentBean getFcontent() {
            return fcontent;
        }

        /**
         * The user who acted.
         */
        public static class UserBean {

            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }

        /**
         * The post acted on, and the user's own reply if any.
         */
        public static class FcontentBean {

            private int id;
            private String ub_id;
            private int c_id;
            private String icon;
            private String content;
            private String reply;

            public int getId() {
                return id;
            }

            public String getUb_id() {
                return ub_id;
            }

            public int getC_id() {
                return c_id;
            }

            public String getIcon() {
                return icon;
            }

            public String getContent() {
                return content;
            }

            public String getReply() {
                return reply;
            }
        }
    }
}
