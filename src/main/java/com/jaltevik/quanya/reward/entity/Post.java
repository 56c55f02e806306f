package com.jaltevik.quanya.reward.entity;

import java.util.List;

/**
 * One post row of PostAdapter: text plus the image URLs shown in a nine-grid with mSpanType
 * columns.
 */
public class Post {

    private String content;
    private int mSpanType;
    private List<String> imgUrlList;

    public Post(String content, int spanType, List<String> imgUrlList) {
        this.content = content;
        this.mSpanType = spanType;
        this.imgUrlList = imgUrlList;
    }

    public String getContent() {
        return content;
    }

    public int getmSpanType() {
        return mSpanType;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }
}
