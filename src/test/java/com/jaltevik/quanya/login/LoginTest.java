/*
 * Tests LoginActivity and LoginPasswordActivity against StandIn's server, where 13800000001 with
 * password 123456 logs in as user 1, 13800000002 logs in by SMS as user 2, and each SMS code sent
 * is recorded in the database. openLogin grants permissions and builds a fresh login screen before
 * each test. requestCode, agree and click follow the SMS flow in the order the screen checks it:
 * phone, then code, then agreement. The permission test denies the camera and checks that the
 * screen asks again only when the system would still show the request.
 */
package com.jaltevik.quanya.login;

import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToast;
import static com.jaltevik.quanya.StandIn.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A2 SMS-code login with its checked mistakes, A3 password login, A4 the agreement; the permissions the login screen asks for. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final StandIn standIn = new StandIn();

    private LoginActivity login;

    @Before
    public void openLogin() {
        // Granted before setup() because the screen requests its permissions while it is being
        // created, as the permission test shows.
        StandIn.grantPermissions();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        // The idle runs the main-looper work the click queued, so toasts and started activities
        // are visible to the asserts.
        StandIn.idle();
    }

    /** Types the phone and asks the stand-in's SMS gateway for a code; returns the code sent. */
    private String requestCode(String phone) {
        type(R.id.ed_phone, phone);
        // The field groups the digits 3-4-4 with spaces, e.g. 13800000002 shows as "138 0000
        // 0002".
        assertEquals(phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7),
                ((EditText) login.findViewById(R.id.ed_phone)).getText().toString());
        click(R.id.tv_send_smscode);
        awaitToast("获取验证码成功");
        // The code is read from the database's record of sent codes, not from the screen.
        return StandIn.db().smsCode(phone);
    }

    /** Opens the agreement from the login screen and agrees. */
    private void agree() {
        click(R.id.tv_user_protocol);
        Intent intent = awaitStarted(login);
        assertEquals(UserProtocolActivity.class.getName(), intent.getComponent().getClassName());
        UserProtocolActivity protocol = launch(intent);
        protocol.findViewById(R.id.bt_agree).performClick();
        // Agreeing finishes the agreement screen; agreeingTicksTheBox checks that the login
        // screen's box is ticked afterwards.
        assertTrue(protocol.isFinishing());
    }

    @Test
    public void smsCodeLoginSavesTheUserAndOpensMain() {
        String code = requestCode("13800000002");
        type(R.id.ed_smscode, code);
        // The button is enabled once a phone and a code are present, even though the agreement is
        // not yet checked; that check happens on click.
        assertTrue(login.findViewById(R.id.bt_login).isEnabled());
        agree();

        click(R.id.bt_login);
        Intent next = awaitStarted(login);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The user id is saved through SpUtils, and the empty default means nothing was saved.
        assertEquals("2", SpUtils.getData(login, BaseFinal.UBID, ""));
        assertEquals("2", BaseFinal.usersInfoBean.getUserInfo().getUb_id());
        assertTrue(login.isFinishing());
    }

    @Test
    public void checkedMistakesShowTheirToasts() {
        type(R.id.ed_phone, "12345678901");
        // An invalid number is reported as soon as it is typed, and the send-code button stops
        // being clickable.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.findViewById(R.id.tv_send_smscode).isClickable());

        String code = requestCode("13800000003");
        click(R.id.bt_login);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());

        // Clears StandIn's click filter so that the next click on bt_login is not dropped as a
        // repeat.
        StandIn.resetClickFilter();
        type(R.id.ed_smscode, code);
        click(R.id.bt_login);
        assertEquals("请先勾选用户协议", ShadowToast.getTextOfLatestToast());

        agree();
        StandIn.resetClickFilter();
        // Picks whichever of the two codes differs from the real one, so the login must fail.
        type(R.id.ed_smscode, code.equals("000000") ? "111111" : "000000");
        click(R.id.bt_login);
        awaitToast("验证码错误");
        // A failed login leaves no user id saved.
        assertEquals("", SpUtils.getData(login, BaseFinal.UBID, ""));
    }

    @Test
    public void passwordLoginOpensMain() {
        click(R.id.tv_password_login);
        LoginPasswordActivity password = launch(awaitStarted(login));

        ((EditText) password.findViewById(R.id.ed_phone)).setText("13800000001");
        ((EditText) password.findViewById(R.id.ed_password)).setText("wrong");
        password.findViewById(R.id.bt_login).performClick();
        // A wrong password only shows the toast and starts no screen, so the same screen is reused
        // below.
        awaitToast("手机号或密码错误");

        ((EditText) password.findViewById(R.id.ed_password)).setText("123456");
        password.findViewById(R.id.bt_login).performClick();
        Intent next = awaitStarted(password);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", SpUtils.getData(password, BaseFinal.UBID, ""));
        // A successful password login also finishes the LoginActivity underneath.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aPermissionDeniedForGoodIsNotAskedForAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // Denying the camera makes the new screen request it during setup.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);

        // Denied with "don't ask again": the screen tells it and asks no more.
        LoginActivity asking = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertNotNull(request);
        deny(asking, request);
        assertEquals("拒绝权限将影响程序功能的使用", ShadowToast.getTextOfLatestToast());
        // The same request object means the screen made no new request after the denial.
        assertSame(request, shadowOf(asking).getLastRequestedPermission());

        // Denied once only: the system still shows the request, so the screen asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        asking = Robolectric.buildActivity(LoginActivity.class).setup().get();
        request = shadowOf(asking).getLastRequestedPermission();
        deny(asking, request);
        // A new request object shows that the screen asked again.
        assertNotSame(request, shadowOf(asking).getLastRequestedPermission());
    }

    /** The user's answer to the permission dialog: the camera denied, the rest granted. */
    private static void deny(LoginActivity asking, ShadowActivity.PermissionsRequest request) {
        // Results line up index by index with the requested permissions.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            boolean camera = request.requestedPermissions[i].equals(Manifest.permission.CAMERA);
            results[i] = camera ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        // Delivers the answer straight to the callback, in the form the system would deliver it.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        StandIn.idle();
    }

    @Test
    public void agreeingTicksTheBox() {
        agree();
        // The tick is checked through the resource id the box's background drawable was created
        // from.
        assertEquals(R.drawable.selectered, shadowOf(login.findViewById(R.id.ib_default).getBackground()).getCreatedFromResId());
    }
}
