/*
 * Reads the bound mobile from the cached user info once in initDatas and uses it for both
 * requests: the SMS code request and the password change. Both buttons go through one @OnClick
 * handler that switches on the view id. The send button starts a countdown drawn on itself before
 * the request goes out, and onDestroy cancels it. An empty mobile blocks both actions with a
 * toast, and only a code 1 reply to setPassword closes the screen.
 */
package com.jaltevik.quanya.mine.child;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.utils.CountDownTimerUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import okhttp3.FormBody;

/**
 * 设置密码: sends an SMS code to the bound mobile, then sets the new password with that code.
 */
@Layout(R.layout.activity_setting_password)
@SwipeBack(true)
public class SettingPasswordActivity extends BaseActivity1 {

    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ed_smscode)
    EditText edSmscode;
    @BindView(R.id.tv_send_smscode)
    TextView tvSendSmscode;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Set only in initDatas, so a number bound elsewhere while this screen is open is not picked
     * up.
     */
    private String mobile;
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        // This line throws if usersInfoBean or its user info is null, so the cached user info must
        // be loaded before this screen opens.
        mobile = BaseFinal.usersInfoBean.getUserInfo().getMobile();
        tvPhone.setText(TextUtils.isEmpty(mobile) ? "未绑定手机号" : mobile);
        // The arguments are a 60000 ms span and a 1000 ms step: sixty one-second ticks shown on
        // tvSendSmscode.
        mCountDownTimerUtils = new CountDownTimerUtils(this, tvSendSmscode, 60000, 1000);
    }

    @Override
    public void setEvents() {
        tbTitleBar.setOnTitleBarListener(new TitleBarListener());
    }

    @OnClick({R.id.tv_send_smscode, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_smscode://获取验证码
                // The code goes to the bound number only, so without one there is nothing to send.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show("请先绑定手机号");
                    return;
                }
                // The send button switches to its waiting background and grey text before the
                // countdown begins.
                tvSendSmscode.setBackground(getResources().getDrawable(R.drawable.login_tv_smscode_bg));
                tvSendSmscode.setTextColor(getResources().getColor(R.color.colora7a5a0));
                // The countdown starts before the request and does not depend on its result, so it
                // runs its full minute even when the send fails.
                mCountDownTimerUtils.start();
                sendSmsCode();
                break;
            case R.id.bt_confirm:
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show("请先绑定手机号");
                } else if (TextUtils.isEmpty(edSmscode.getText().toString().trim())) {
                    ToastUtils.show("请输入验证码");
                } else if (TextUtils.isEmpty(edPassword.getText().toString())) {
                    ToastUtils.show("请输入新密码");
                } else {
                    setPassword(edSmscode.getText().toString().trim(), edPassword.getText().toString());
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendSmsCode() {
        FormBody form = new FormBody.Builder()
                .add("mobile", mobile)
                .build();
        // No loading dialog here; the user learns the outcome only from a toast.
        addSubscribe(DataRepository.getInstance().getCode(BaseFinal.androidId, form)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        ToastUtils.show("获取验证码成功");
                    } else {
                        // A failed send shows fixed text rather than the server's msg, unlike
                        // setPassword.
                        ToastUtils.show("获取验证码失败");
                    }
                }));
    }

    /**
     * 设置密码
     */
    private void setPassword(String code, String password) {
        // Shown before the request and hidden by doFinally after success, error or disposal.
        showLoading("提交中...");
        FormBody form = new FormBody.Builder()
                .add("mobile", mobile)
                .add("code", code)
                .add("password", password)
                .build();
        addSubscribe(DataRepository.getInstance().setPassword(BaseFinal.androidId, form)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doFinally(() -> hideLoading())
                .subscribe(response -> {
                    // On success the screen closes; any other code keeps it open and shows the
                    // server's msg so the user can retry.
                    if (response.getCode() == 1) {
                        ToastUtils.show("密码设置成功");
                        finish();
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // A running countdown would keep writing to this screen's view after it is gone.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
