/*
 * Receives WeChat's answer to a request and hands the intent to the SDK, which calls onResp. An
 * agreed login becomes a WEIXIN_AUTH_SUCCESS event carrying WeChat's code, which
 * WeChatUtils.getWeChatInfo can trade for a token. onCreate finishes right after handling the
 * intent, and the activity sets no layout.
 */
package com.jaltevik.quanya.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.WeChatUtils;

/**
 * WeChat calls this activity back with the user's answer to the login request; an agreed login
 * posts WEIXIN_AUTH_SUCCESS with WeChat's code for the login screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WeChatUtils.APP_ID, false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A later intent to a still-living instance goes through the same handler.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or denied logins and answers of other kinds post nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBusUtils.post(new Event<>(EventType.WEIXIN_AUTH_SUCCESS, ((SendAuth.Resp) resp).code));
        }
    }
}
