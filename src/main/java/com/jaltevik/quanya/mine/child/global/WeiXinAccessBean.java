package com.jaltevik.quanya.mine.child.global;

/**
 * WeChat OAuth access token reply, delivered by WeChatUtils.
 */
public class WeiXinAccessBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
