package com.jaltevik.quanya.utils.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One target of the share dialog: icon resource, label and the UMeng platform it shares to.
 */
public class ShareIconBean {

    private int icon;
    private String name;
    private SHARE_MEDIA type;

    public ShareIconBean(int icon, String name, SHARE_MEDIA type) {
        this.icon = icon;
        this.name = name;
        this.type = type;
    }

    public SHARE_MEDIA getType() {
        return type;
    }
}
