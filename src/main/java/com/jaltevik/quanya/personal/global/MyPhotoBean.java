package com.jaltevik.quanya.personal.global;

import java.util.List;

/**
 * Data of a user's photo album (PhotoFragment): image URLs.
 */
public class MyPhotoBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
