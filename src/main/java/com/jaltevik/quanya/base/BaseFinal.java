package com.jaltevik.quanya.base;

import com.jaltevik.quanya.mine.global.UsersInfoBean;

/**
 * Values shared by the whole app: the keys of the saved login (SpUtils), the device id sent as
 * m_id with every request, the network state and the signed-in user's profile.
 */
public class BaseFinal {

    /** SpUtils key of the signed-in user's id. */
    public static final String UBID = "ub_id";
    /** SpUtils key of the session token. */
    public static final String TOKEN = "token";

    /** The device id, sent as m_id with every request; set when the app starts. */
    public static String androidId = "";

    /** Whether the device has a network connection; kept up to date by BaseActivity1. */
    public static boolean netWorkState = true;

    /** The signed-in user's profile, filled from /api/peopleuser/base_information. */
    public static UsersInfoBean usersInfoBean = newUsersInfo();

    public static UsersInfoBean newUsersInfo() {
        UsersInfoBean bean = new UsersInfoBean();
        bean.setUserInfo(new UsersInfoBean.UserInfoBean());
        return bean;
    }
}
