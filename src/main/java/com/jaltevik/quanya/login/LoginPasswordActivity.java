/*
 * Signs a user in with phone and password and holds signedIn, the step shared with
 * BindPhoneActivity. The button checks the trimmed phone against the phone regex and the password
 * for emptiness, then posts both. On code 1 the returned ub_id goes to signedIn; any other code
 * shows the server message.
 */
package com.jaltevik.quanya.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.baseframework.interfaces.BindView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;

import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.RegexUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import okhttp3.FormBody;

/**
 * 密码登录
 */
@Layout(R.layout.activity_login_password)
@SwipeBack(true)
public class LoginPasswordActivity extends BaseActivity1 {

    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.iv_cancel)
    TextView ivCancel;

    @Override
    public void setEvents() {
        ivCancel.setOnClickListener(v -> finish());
        btLogin.setOnClickListener(v -> {
            // The phone is trimmed but the password is sent exactly as typed, so spaces in it
            // count.
            String phone = edPhone.getText().toString().trim();
            if (!RegexUtils.phoneRegex(phone)) {
                ToastUtils.show("请输入正确的手机号码");
            } else if (TextUtils.isEmpty(edPassword.getText().toString())) {
                ToastUtils.show("请填写密码");
            } else {
                // Only a non-empty password reaches here.
                login(phone, edPassword.getText().toString());
            }
        });
    }

    private void login(String phone, String password) {
        // Hidden by doFinally however the request ends.
        showLoading("登录中...");
        FormBody form = new FormBody.Builder()
                .add("mobile", phone)
                .add("password", password)
                .build();

        addSubscribe(DataRepository.getInstance().loginByPassword(BaseFinal.androidId, form)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doFinally(() -> hideLoading())
                .subscribe((BaseResponse<LoginBean> entity) -> {
                    if (entity.getCode() == 1) {
                        // The data is read only on code 1, where it is expected to carry the
                        // ub_id.
                        signedIn(LoginPasswordActivity.this, entity.getData().getUb_id());
                    } else {
                        ToastUtils.show(entity.getMsg());
                    }
                }));
    }

    /**
     * Saves the signed-in user, closes the login screen (KILL_LOGIN_ACTIVITY) and the screen that
     * signed in, and opens the main screen.
     */
    static void signedIn(BaseActivity1 screen, String ubId) {
        // Both the stored value and the shared in-memory user info are set, so code reading either
        // sees the new user.
        SpUtils.saveData(screen, BaseFinal.UBID, ubId);
        BaseFinal.usersInfoBean.getUserInfo().setUb_id(ubId);
        // The event's data is null; only its type tells listeners to close the login screen.
        EventBusUtils.post(new Event<>(EventType.KILL_LOGIN_ACTIVITY, null));
        screen.startActivity(new Intent(screen, MainActivity.class));
        // The calling screen closes itself too, since it may be the bind screen rather than the
        // one that kills on the event.
        screen.finish();
    }

    @Override
    protected boolean register() {
        return false;
    }
}
