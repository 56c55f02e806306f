/*
 * Exchanges the authorization code that WeChat returns after a login for an access token and
 * openid. It makes one GET to BaseUrl.WeChatBase plus /oauth2/access_token, with the app id,
 * secret, code and grant_type authorization_code as query parameters. The request is enqueued, so
 * getWeChatInfo returns at once and the listener is called later on an OkHttp worker thread.
 * WXEntryActivity registers with the WeChat SDK using the same APP_ID.
 */
package com.jaltevik.quanya.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltevik.quanya.base.BaseUrl;
import com.jaltevik.quanya.mine.child.global.WeiXinAccessBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat login, second step: trades the code that WeChat hands the app after the user agreed for
 * an access_token and the user's openid, at WeChat's OAuth server (BaseUrl.WeChatBase). The
 * listener is called on a background thread.
 */
public class WeChatUtils {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * One client serves every call, so all requests share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface OnGetWeChatInfoListener {
        void success(WeiXinAccessBean accessBean);

        void failed();
    }

    public static void getWeChatInfo(String code, OnGetWeChatInfoListener listener) {
        // addQueryParameter percent-encodes each value, so a code holding reserved characters is
        // sent intact.
        HttpUrl url = HttpUrl.get(BaseUrl.WeChatBase + "/oauth2/access_token").newBuilder()
                .addQueryParameter("appid", APP_ID)
                .addQueryParameter("secret", APP_SECRET)
                .addQueryParameter("code", code)
                .addQueryParameter("grant_type", "authorization_code")
                .build();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancelled calls end here.
                listener.failed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                WeiXinAccessBean bean = null;
                try {
                    // Any HTTP status reaches this line; a body that is not JSON makes Gson throw,
                    // which is logged and leaves bean null.
                    bean = new Gson().fromJson(response.body().string(), WeiXinAccessBean.class);
                } catch (RuntimeException e) {
                    LogUtils.e("WeChatUtils", e.toString());
                }
                // An error reply parses without a token or openid, so it also fails here.
                if (bean == null || TextUtils.isEmpty(bean.getAccess_token()) || TextUtils.isEmpty(bean.getOpenid())) {
                    listener.failed();
                } else {
                    listener.success(bean);
                }
            }
        });
    }
}
