/*
 * Carries one message-centre response: a record of three unread counts and a list of system
 * messages, both null when the data left them out.
 */
package com.jaltevik.quanya.news.global;

import java.util.List;

/**
 * Data of the message centre (NewsFragment): unread counts and system messages.
 */
public class NewsBean {

    /**
     * Null-check before reading counts; a missing record is not turned into zeros.
     */
    private RecordBean record;
    private List<MessagesBean> list;

    public RecordBean getRecord() {
        return record;
    }

    public List<MessagesBean> getList() {
        return list;
    }

    /**
     * Unread counts of calls (prise), comments and likes.
     */
    public static class RecordBean {

        private int prise_count;
        private int comment_count;
        private int like_count;

        public int getPrise_count() {
            return prise_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        public int getLike_count() {
            return like_count;
        }
    }

    /**
     * One system message; createtime is in seconds.
     */
    public static class MessagesBean {

        private int id;
        private String title;
        private String content;
        private String icon;
        /**
         * Seconds fit an int; multiply as long (createtime * 1000L) before passing to millisecond
         * APIs, since createtime * 1000 in int overflows for any current time.
         */
        private int createtime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public int getCreatetime() {
            return createtime;
        }
    }
}
