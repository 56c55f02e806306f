package com.jaltevik.quanya.mine;

import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.click;
import static com.jaltevik.quanya.StandIn.db;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.launch;
import static com.jaltevik.quanya.StandIn.text;
import static com.jaltevik.quanya.mine.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.hjq.bar.TitleBar;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.login.LoginActivity;
import com.jaltevik.quanya.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A6: the settings of 我的: nickname, bio, phone, password, WeChat binding, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Taps an entry of the settings screen and launches the activity that it started.
     */
    private Activity open(Activity settings, int entry) {
        click(settings.findViewById(entry));
        return launch(awaitStarted(settings));
    }

    @Test
    public void theNicknameAndTheBioAreSavedAndShownOnMine() {
        MainActivity main = StandIn.startLoggedIn("1");
        View header = Screens.openMine(main).getView();
        click(header.findViewById(R.id.tv_mine_isattention));
        Activity settings = launch(awaitStarted(main));

        Activity nickname = open(settings, R.id.tv_setting_nickname);
        EditText name = nickname.findViewById(R.id.ed_up_nick_name);
        assertEquals("小芽", name.getText().toString());
        // An empty nickname is refused with a toast, and the screen stays open.
        name.setText("");
        click(nickname.findViewById(R.id.bt_up_nick_name));
        awaitToastShown("请输入昵称");
        name.setText("新芽");
        click(nickname.findViewById(R.id.bt_up_nick_name));
        idleUntil(nickname::isFinishing);
        assertEquals("新芽", db().user("1").get("nickname").getAsString());
        idleUntil(() -> text(header, R.id.tv_mine_nikename).equals("新芽"));

        Activity bio = open(settings, R.id.tv_setting_bio);
        // The save button is the title bar's right view, not a button in the layout.
        View save = ((TitleBar) bio.findViewById(R.id.tb_title_bar)).getRightView();
        assertEquals("喜欢拍照", text(bio, R.id.ed_up_mine_dec));
        ((EditText) bio.findViewById(R.id.ed_up_mine_dec)).setText("爱旅行");
        // The counter is length over 30: 爱旅行 has 3 characters, so "3/30".
        assertEquals("3/30", text(bio, R.id.tv_up_mine_dec));
        assertTrue(save.isEnabled());
        click(save);
        idleUntil(bio::isFinishing);
        // The header shows the bio after the prefix "简介: ".
        idleUntil(() -> text(header, R.id.tv_mine_dec).equals("简介: 爱旅行"));
    }

    @Test
    public void thePhoneMovesToANewNumberOnceBothNumbersAreVerified() {
        Activity phone = open(Screens.openSettings("1"), R.id.tv_setting_phone);
        // The toast comes with no tap: opening the screen already requested a code for the current
        // number, 13800000001.
        awaitToastShown("获取验证码成功");
        EditText code = phone.findViewById(R.id.ed_phone_smscode);
        code.setText(db().smsCode("13800000001"));
        // Verifying the current number reveals the second step, which asks for the new number.
        click(phone.findViewById(R.id.bt_up_phone));
        View next = phone.findViewById(R.id.ll_up_phone_next);
        idleUntil(() -> next.getVisibility() == View.VISIBLE);

        EditText number = phone.findViewById(R.id.ed_up_phone);
        // Entering the number already bound is refused.
        number.setText("13800000001");
        StandIn.tap(phone.findViewById(R.id.bt_up_phone_next));
        awaitToastShown("不能绑定重复手机号码");
        number.setText("13900000009");
        StandIn.tap(phone.findViewById(R.id.bt_up_phone_next));
        // Both conditions are awaited: a code must exist for the new number, and the second step
        // must be hidden again before the shared code field is reused.
        idleUntil(() -> db().smsCode("13900000009") != null && next.getVisibility() == View.GONE);
        code.setText(db().smsCode("13900000009"));
        StandIn.tap(phone.findViewById(R.id.bt_up_phone));
        idleUntil(() -> phone.findViewById(R.id.ll_up_phone_success).getVisibility() == View.VISIBLE);
        assertEquals("13900000009", db().user("1").get("mobile").getAsString());
    }

    @Test
    public void aPasswordIsSetWithTheCodeSentToTheBoundPhone() {
        Activity password = open(Screens.openSettings("1"), R.id.tv_setting_password);
        // The screen shows the bound phone that the code is sent to.
        assertEquals("13800000001", text(password, R.id.tv_phone));
        // Confirming with no code is refused before any code is sent.
        click(password.findViewById(R.id.bt_confirm));
        awaitToastShown("请输入验证码");

        click(password.findViewById(R.id.tv_send_smscode));
        awaitToastShown("获取验证码成功");
        String sent = db().smsCode("13800000001");
        ((EditText) password.findViewById(R.id.ed_smscode)).setText(sent.equals("000000") ? "000001" : "000000");
        ((EditText) password.findViewById(R.id.ed_password)).setText("654321");
        click(password.findViewById(R.id.bt_confirm));
        awaitToastShown("验证码错误");
        // After a wrong code, the password keeps its seeded value.
        assertEquals("123456", db().user("1").get("password").getAsString());

        ((EditText) password.findViewById(R.id.ed_smscode)).setText(sent);
        click(password.findViewById(R.id.bt_confirm));
        awaitToastShown("密码设置成功");
        assertEquals("654321", db().user("1").get("password").getAsString());
        // A successful set also finishes the screen.
        assertTrue(password.isFinishing());
    }

    @Test
    public void weChatIsUnboundAndBoundAgain() throws Exception {
        Activity bind = open(Screens.openSettings("1"), R.id.tv_setting_third_bind);
        View status = bind.findViewById(R.id.tv_wechat_nickname);
        // User 1 starts with WeChat bound.
        assertTrue(shows(status, "已绑定"));
        click(bind.findViewById(R.id.ll_weixin));
        // Unbinding asks for confirmation in an alert dialog first.
        click(ShadowAlertDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        awaitToastShown("解绑微信成功");
        assertTrue(shows(status, "未绑定"));
        assertEquals(0, db().user("1").get("is_wechat").getAsInt());

        // Agreeing with user 1's own openid binds it again; success finishes the binding screen
        // and sets is_wechat back to 1.
        StandIn.weChatUserAgrees("wx_openid_xiaoya");
        awaitToastShown("绑定成功");
        assertTrue(bind.isFinishing());
        assertEquals(1, db().user("1").get("is_wechat").getAsInt());
    }

    @Test
    public void loggingOutOpensTheLoginScreen() {
        MainActivity main = StandIn.startLoggedIn("1");
        Activity settings = Screens.openFromMine(main, R.id.tv_mine_isattention);
        click(settings.findViewById(R.id.tv_setting_logout));
        // Logging out starts LoginActivity from MainActivity, finishes MainActivity, and clears
        // the stored user id to "".
        assertEquals(LoginActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", SpUtils.getData(main, BaseFinal.UBID, ""));
    }
}
