package com.jaltevik.quanya.release.global;

/**
 * Data of the upload token response (DataRepository.getQiNiuToken). No caller reads it yet.
 */
public class TokenBean {
}
