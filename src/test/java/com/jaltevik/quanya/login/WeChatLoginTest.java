package com.jaltevik.quanya.login;

import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToast;
import static com.jaltevik.quanya.StandIn.launch;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.utils.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void aBoundWeChatUserLogsIn() throws Exception {
        // This openid is expected to belong to user 1, as the UBID assertion below checks.
        StandIn.weChatUserAgrees("wx_openid_xiaoya");
        Intent next = awaitStarted(login);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored user id is read with an empty default, so a login that saved nothing fails
        // here as "" rather than as null.
        assertEquals("1", SpUtils.getData(login, BaseFinal.UBID, ""));
    }

    @Test
    public void anUnknownWeChatUserBindsAPhone() throws Exception {
        // This openid has no user yet, so the next screen must be the phone binding rather than
        // MainActivity.
        StandIn.weChatUserAgrees("wx_openid_new");
        Intent bindIntent = awaitStarted(login);
        assertEquals(BindPhoneActivity.class.getName(), bindIntent.getComponent().getClassName());

        BindPhoneActivity bind = launch(bindIntent);
        ((EditText) bind.findViewById(R.id.ed_phone)).setText("13800000003");
        bind.findViewById(R.id.tv_send_smscode).performClick();
        // Waiting for the success toast places the read of the code below after the send request
        // has been answered.
        awaitToast("获取验证码成功");
        ((EditText) bind.findViewById(R.id.ed_smscode)).setText(StandIn.db().smsCode("13800000003"));
        bind.findViewById(R.id.bt_login).performClick();
        Intent next = awaitStarted(bind);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", SpUtils.getData(bind, BaseFinal.UBID, ""));
        assertEquals("wx_openid_new", StandIn.db().user("3").get("openid").getAsString());
    }
}
