package com.jaltevik.quanya.release.global;

/**
 * Data of the upload token response (DataRepository.getQiNiuToken): the token that lets the app
 * put files into the storage (UploadUtils).
 */
public class TokenBean {

    private String token;

    public String getToken() {
        return token;
    }
}
