package com.jaltevik.quanya.login;

/**
 * Data of the login responses (code, password and WeChat login).
 */
public class LoginBean {

    private String ub_id;

    public String getUb_id() {
        return ub_id;
    }
}
