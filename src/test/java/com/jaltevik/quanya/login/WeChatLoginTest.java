package com.jaltevik.quanya.login;

import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToast;
import static com.jaltevik.quanya.StandIn.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A5: WeChat login, through WeChat's callback activity and the stand-in of WeChat's OAuth server. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Rule
    public final StandIn standIn = new StandIn();

    private LoginActivity login;

    @Before
    public void openLogin() {
        StandIn.grantPermissions();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * What WeChat does when its user agrees: gets a code for the user (the OAuth stand-in's
     * authorize) and calls the app's WXEntryActivity back with it.
     */
    private void weChatUserAgrees(String openid) throws Exception {
        URL url = new URL(StandIn.server().url() + "/sns/oauth2/authorize?openid=" + openid);
        JsonObject answer;
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            answer = new JsonParser().parse(in).getAsJsonObject();
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = answer.get("code").getAsString();
        resp.state = "jaltevik";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);

        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent fromWeChat = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", args.token);
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup();
    }

    @Test
    public void aBoundWeChatUserLogsIn() throws Exception {
        weChatUserAgrees("wx_openid_xiaoya");
        Intent next = awaitStarted(login);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", SpUtils.getData(login, BaseFinal.UBID, ""));
    }

    @Test
    public void anUnknownWeChatUserBindsAPhone() throws Exception {
        weChatUserAgrees("wx_openid_new");
        Intent bindIntent = awaitStarted(login);
        assertEquals(BindPhoneActivity.class.getName(), bindIntent.getComponent().getClassName());

        BindPhoneActivity bind = launch(bindIntent);
        ((EditText) bind.findViewById(R.id.ed_phone)).setText("13800000003");
        bind.findViewById(R.id.tv_send_smscode).performClick();
        awaitToast("获取验证码成功");
        ((EditText) bind.findViewById(R.id.ed_smscode)).setText(StandIn.server().db.smsCode("13800000003"));
        bind.findViewById(R.id.bt_login).performClick();
        Intent next = awaitStarted(bind);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", SpUtils.getData(bind, BaseFinal.UBID, ""));
        assertEquals("wx_openid_new", StandIn.server().db.user("3").get("openid").getAsString());
    }
}
