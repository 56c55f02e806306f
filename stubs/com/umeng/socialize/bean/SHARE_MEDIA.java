package com.umeng.socialize.bean;

/**
 * Stand-in for the UMeng share SDK's platform list (the SDK is not served): the platforms the app
 * shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
