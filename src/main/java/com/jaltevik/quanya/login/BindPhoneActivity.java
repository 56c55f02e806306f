/*
 * Lets a WeChat user the server does not know sign in with a phone and an SMS code, then binds the
 * openid to that user. The WeChat token and openid come in when the screen opens; the code button
 * checks the phone, starts a countdown and asks for an SMS. The login button checks both fields
 * and runs two requests in order, signIn then bindWeChat, under one loading dialog. Only when both
 * succeed does LoginPasswordActivity.signedIn save the user and move to the main screen.
 */
package com.jaltevik.quanya.login;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.baseframework.interfaces.BindView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;

import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.utils.CountDownTimerUtils;
import com.jaltevik.quanya.utils.RegexUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import okhttp3.FormBody;

/**
 * 绑定手机号: a WeChat user the server does not know signs in with a phone number and an SMS
 * code; the WeChat account (openid) is then bound to that user.
 */
@Layout(R.layout.activity_bind_phone)
@SwipeBack(true)
public class BindPhoneActivity extends BaseActivity1 {

    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_smscode)
    EditText edSmscode;
    @BindView(R.id.tv_send_smscode)
    TextView tvSendSmscode;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.iv_cancel)
    TextView ivCancel;

    private String accessToken;
    private String openid;

    @Override
    public void initDatas(JumpParameter parameter) {
        // Read once on opening and kept only for bindWeChat, which sends them with the user's id.
        accessToken = parameter.getString("access_token");
        openid = parameter.getString("openid");
    }

    @Override
    public void setEvents() {
        // Built once and shared by every click of the send button: 60000 ms in 1000 ms ticks, so
        // 60 ticks.
        CountDownTimerUtils countDownTimer = new CountDownTimerUtils(this, tvSendSmscode, 60000, 1000);
        ivCancel.setOnClickListener(v -> finish());
        tvSendSmscode.setOnClickListener(v -> {
            // The SMS is asked for only when the trimmed phone passes the phone regex; otherwise a
            // toast is shown and nothing is sent.
            if (!RegexUtils.phoneRegex(phone())) {
                ToastUtils.show("请输入正确的手机号码");
                return;
            }
            // The countdown starts before the request and whatever its result, so a failed send
            // still has to wait it out.
            countDownTimer.start();
            addSubscribe(DataRepository.getInstance().getCode(BaseFinal.androidId, new FormBody.Builder().add("mobile", phone()).build())
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(entity -> ToastUtils.show(entity.getCode() == 1 ? "获取验证码成功" : "获取验证码失败")));
        });
        // Checks run in order: phone first, then an empty trimmed code, and only then the sign-in.
        btLogin.setOnClickListener(v -> {
            if (!RegexUtils.phoneRegex(phone())) {
                ToastUtils.show("请输入正确的手机号码");
            } else if (TextUtils.isEmpty(edSmscode.getText().toString().trim())) {
                ToastUtils.show("请填写验证码");
            } else {
                signIn();
            }
        });
    }

    private String phone() {
        return edPhone.getText().toString().trim();
    }

    /** Signs in with the phone and its code, then binds the WeChat account to that user. */
    private void signIn() {
        // The dialog stays up across both requests; it is hidden on a failed login here or by
        // bindWeChat's doFinally.
        showLoading("绑定中...");
        FormBody form = new FormBody.Builder()
                .add("mobile", phone())
                .add("captcha", edSmscode.getText().toString().trim())
                .build();
        addSubscribe(DataRepository.getInstance().login(BaseFinal.androidId, form)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe((BaseResponse<LoginBean> entity) -> {
                    // getData() is read only on code 1, since the ub_id is needed for the binding.
                    if (entity.getCode() == 1) {
                        bindWeChat(entity.getData().getUb_id());
                    } else {
                        // On this path bindWeChat never runs, so its doFinally cannot hide the
                        // dialog; it is hidden here.
                        hideLoading();
                        ToastUtils.show(entity.getMsg());
                    }
                }));
    }

    /**
     * The openid and access token from initDatas go with the ub_id the phone login returned.
     */
    private void bindWeChat(String ubId) {
        FormBody form = new FormBody.Builder()
                .add("ub_id", ubId)
                .add("openid", openid)
                .add("token", accessToken)
                .build();
        addSubscribe(DataRepository.getInstance().bindWeChat(BaseFinal.androidId, form)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doFinally(() -> hideLoading())
                .subscribe(entity -> {
                    if (entity.getCode() == 1) {
                        // Shares the sign-in steps with password login, so both paths save the
                        // user and leave the same way.
                        LoginPasswordActivity.signedIn(BindPhoneActivity.this, ubId);
                    } else {
                        ToastUtils.show(entity.getMsg());
                    }
                }));
    }

    @Override
    protected boolean register() {
        return false;
    }
}
