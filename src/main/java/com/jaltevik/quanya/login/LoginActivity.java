/*
 * Signs a user in either by phone number and SMS code or through WeChat authorization, then opens
 * MainActivity. Text watchers format the phone field into 3-4-4 groups and unlock the send-code
 * text and the login button. onViewClicked sends each click to sendSmsCode, login or a WeChat
 * SendAuth request. The WeChat answer comes back as an EventBus event, which getWeiXinToken turns
 * into an access token and openid for weChatLogin. The server reply then chooses MainActivity or
 * BindPhoneActivity. Both login paths store the returned ub_id in SpUtils and in the shared
 * BaseFinal.usersInfoBean that initDatas creates.
 */
package com.jaltevik.quanya.login;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.mine.child.global.WeiXinAccessBean;
import com.jaltevik.quanya.mine.global.UsersInfoBean;
import com.jaltevik.quanya.utils.ClickFilter;
import com.jaltevik.quanya.utils.CountDownTimerUtils;
import com.jaltevik.quanya.utils.RegexUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;
import com.jaltevik.quanya.utils.WeChatUtils;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */

@Layout(R.layout.activity_login)
@SwipeBack(true)
public class LoginActivity extends BaseActivity1 {

    /**
     * Phone input; it holds digits with spaces that the watcher in initView inserts, and the
     * spaces are removed before the number is tested or sent.
     */
    @BindView(R.id.ed_phone)
    EditText edPhone;
    /**
     * Code input; six or more characters in it enable btLogin.
     */
    @BindView(R.id.ed_smscode)
    EditText edSmscode;
    /**
     * Send-code text; it is made clickable only while the phone field holds a number that passes
     * RegexUtils.phoneRegex.
     */
    @BindView(R.id.tv_send_smscode)
    TextView tvSendSmscode;
    @BindView(R.id.bt_login)
    Button btLogin;
    /**
     * Agreement indicator; it switches to the selected drawable once the user agrees in
     * UserProtocolActivity.
     */
    @BindView(R.id.ib_default)
    ImageView ibDefault;

    /**
     * Gates login in checkEdit; it is set true only by an "agree" result from UserProtocolActivity
     * and is never reset in this class.
     */
    private boolean readProtocol = false;
    private CountDownTimerUtils mCountDownTimerUtils;

    /**
     * WeChat API handle, created and registered in initViews; the iv_weixin click uses it to check
     * that WeChat is installed and to send the auth request.
     */
    private IWXAPI api;

    @Override
    public void initViews() {
        super.initViews();

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        initView();
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        // Replaces the shared user bean with an empty one that holds an empty UserInfoBean, so
        // login() and weChatLogin() can set ub_id through getUserInfo() without a null inner
        // object.
        BaseFinal.usersInfoBean = new UsersInfoBean();
        UsersInfoBean.UserInfoBean userInfo = new UsersInfoBean.UserInfoBean();
        BaseFinal.usersInfoBean.setUserInfo(userInfo);
    }

    @Override
    public void setEvents() {
        // Requests storage, phone-state and camera permissions together; the callback receives one
        // flag that is true only if all three were granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtils.show("拒绝权限将影响程序功能的使用");
                        // Asks again only while the system would still show the request; a
                        // permission denied with "don't ask again" is not asked for again.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            setEvents();
                        }
                    }
                });
    }

    private void initView() {
        // Built before the watchers so a send-code click can start it; the send-code text starts
        // unclickable until a valid number is entered.
        mCountDownTimerUtils = new CountDownTimerUtils(this, tvSendSmscode, 60000, 1000);
        tvSendSmscode.setClickable(false);

        edSmscode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A code of six or more characters enables login, and deleting below six disables
                // it again.
                if (s.length() >= 6) {
                    btLogin.setEnabled(true);
                } else {
                    btLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text needs no formatting.
                if (s == null || s.length() == 0) return;
                // Rebuilds the text with group spaces only at indexes 3 and 8: any other space is
                // dropped, and a space is inserted before the 4th and 9th kept character. Typing
                // 13812345678 yields 138 1234 5678, which is 13 characters, the length
                // afterTextChanged checks for.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // Rewrites only when formatting changed the text; setText re-enters this watcher,
                // the already formatted text then compares equal, and that ends the recursion.
                if (!sb.toString().equals(s.toString())) {
                    // Puts the cursor after the edit, stepping over a space added ahead of it on
                    // insert, or back across one on delete. Typing the fourth digit of 1381: start
                    // is 3, before is 0, and sb is 138 1 with a space at 3, so index becomes
                    // 3+1+1=5, just after the last 1.
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    edPhone.setText(sb.toString());
                    edPhone.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //判断手机号合法性，然后改变发送验证码栏UI
                if (s.length() == 13) {
                    // Thirteen characters is the 3-4-4 formatted length of an 11-digit number, so
                    // the spaces are removed before the regex test.
                    String phone = s.toString().replaceAll(" ", "");
                    if (RegexUtils.phoneRegex(phone)) {
                        tvSendSmscode.setBackground(getResources().getDrawable(R.drawable.login_tv_smscode_bg_red));
                        tvSendSmscode.setTextColor(getResources().getColor(R.color.colorffac25));
                        tvSendSmscode.setClickable(true);
                    } else {
                        ToastUtils.show("请输入正确的手机号码");
                        tvSendSmscode.setBackground(getResources().getDrawable(R.drawable.login_tv_smscode_bg));
                        tvSendSmscode.setTextColor(getResources().getColor(R.color.colora7a5a0));
                        tvSendSmscode.setClickable(false);
                    }
                } else {
                    // Any other length, including a partly deleted number, returns the send-code
                    // text to its inactive look and makes it unclickable.
                    tvSendSmscode.setBackground(getResources().getDrawable(R.drawable.login_tv_smscode_bg));
                    tvSendSmscode.setTextColor(getResources().getColor(R.color.colora7a5a0));
                    tvSendSmscode.setClickable(false);
                }
            }
        });
    }

    @OnClick({R.id.tv_password_login, R.id.bt_login, R.id.iv_qq, R.id.iv_weixin, R.id.iv_weibo, R.id.iv_cancel,
            R.id.tv_send_smscode, R.id.ll_default, R.id.tv_user_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_smscode://获取验证码
                // Greys out the send-code text, starts the countdown and sends the request; no
                // phone check happens here, because the text is clickable only for a valid number.
                tvSendSmscode.setBackground(getResources().getDrawable(R.drawable.login_tv_smscode_bg));
                tvSendSmscode.setTextColor(getResources().getColor(R.color.colora7a5a0));
                mCountDownTimerUtils.start();
                sendSmsCode();
                break;

            case R.id.tv_password_login:
                jump(LoginPasswordActivity.class);
                break;

            case R.id.bt_login:
                // A click that ClickFilter.filter() rejects shows a wait toast and returns without
                // validating or logging in.
                if (ClickFilter.filter()) {
                    ToastUtils.show("请稍候...");
                    return;
                }
                if (checkEdit()) {
                    login();
                }
                break;
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_qq:
                break;
            case R.id.iv_weixin:
                // The auth result is not handled here; mainEventBus1 continues the flow when a
                // WEIXIN_AUTH_SUCCESS event carrying a code string arrives.
                boolean wxAppInstalled = api.isWXAppInstalled();
                if (wxAppInstalled) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "jaltevik";
                    api.sendReq(req);
                } else {
                    ToastUtils.show("请先安装微信");
                }
                break;
            case R.id.iv_weibo:
                break;
            case R.id.ll_default:
            case R.id.tv_user_protocol:
                // Opens the agreement screen from either the indicator row or the link; only a
                // returned "agree" of true sets readProtocol, and declining leaves any earlier
                // agreement in place.
                jump(UserProtocolActivity.class, new JumpParameter(), parameter -> {
                    if (parameter.getBoolean("agree")) {
                        readProtocol = true;
                        ibDefault.setBackgroundResource(R.drawable.selectered);
                    }
                });
                break;
        }
    }

    /**
     * Runs on a background thread and persists the token held in the shared user bean when a
     * SAVE_TOKEN event is posted.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void mainEventBus(Event event) {
        if (event.getType() == EventType.SAVE_TOKEN) {
            SpUtils.saveData(LoginActivity.this, BaseFinal.TOKEN, BaseFinal.usersInfoBean.getToken());
        }
    }

    /**
     * Main-thread handler: it closes this screen on KILL_LOGIN_ACTIVITY, and on
     * WEIXIN_AUTH_SUCCESS it shows loading and treats the event object as the WeChat authorization
     * code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEventBus1(Event event) {
        if (event.getType() == EventType.KILL_LOGIN_ACTIVITY) {
            finish();
        }
        if (event.getType() == EventType.WEIXIN_AUTH_SUCCESS) {
            showLoading("登录中...");
            getWeiXinToken((String) event.getObject());
        }
    }

    /**
     * Checks the phone, then the code, then the agreement; the first failure shows its toast and
     * returns false. Only emptiness is tested here, because the send-code gating and the login
     * button's six-character rule cover format and length.
     */
    private boolean checkEdit() {
        if (TextUtils.isEmpty(edPhone.getText().toString())) {
            ToastUtils.show("请填写手机号码");
            return false;
        }
        if (TextUtils.isEmpty(edSmscode.getText().toString())) {
            ToastUtils.show("请填写验证码");
            return false;
        }
        if (!readProtocol) {
            ToastUtils.show("请先勾选用户协议");
            return false;
        }
        return true;
    }

    /**
     * 获取验证码
     */
    private void sendSmsCode() {
        // Strips the group spaces so the server receives bare digits; for example, 138 1234 5678
        // becomes 13812345678.
        String phone = edPhone.getText().toString().trim().replaceAll(" ", "");

        FormBody form = new FormBody.Builder()
                .add("mobile", phone)
                .build();

        // Sends the number together with BaseFinal.androidId and hands the subscription to
        // addSubscribe. Response code 1 means the code was sent; any other code only shows a
        // failure toast and leaves the running countdown going.
        addSubscribe(DataRepository.getInstance().getCode(BaseFinal.androidId, form)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(entity -> {
                    if (entity.getCode() == 1) {
                        ToastUtils.show("获取验证码成功");
                    } else {
                        ToastUtils.show("获取验证码失败");
                    }
                }));

    }

    /**
     * 登录
     */
    private void login() {
        // Loading is shown before the request, and doFinally hides it whatever the outcome.
        showLoading("登录中...");

        FormBody form = new FormBody.Builder()
                .add("mobile", edPhone.getText().toString().replaceAll(" ", "").trim())
                .add("captcha", edSmscode.getText().toString().trim())
                .build();

        addSubscribe(DataRepository.getInstance().login(BaseFinal.androidId, form)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> hideLoading())
                .subscribe((BaseResponse<LoginBean> entity) -> {
                    if (entity.getCode() == 1) {

                        // Blocks a second login tap while MainActivity is starting.
                        btLogin.setClickable(false);
                        LoginBean data = entity.getData();

                        // The ub_id is kept both in SpUtils and in the shared user bean that
                        // initDatas created.
                        SpUtils.saveData(LoginActivity.this, BaseFinal.UBID, data.getUb_id());
                        BaseFinal.usersInfoBean.getUserInfo().setUb_id(data.getUb_id());

                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        hideLoading();
                        finish();
                    } else {
                        ToastUtils.show(entity.getMsg());
                        hideLoading();
                    }
                }));
    }

    @Override
    protected boolean register() {
        return true;
    }

    /**
     * Exchanges the authorization code for an access token and openid through WeChatUtils. Both
     * callbacks switch to the main thread with runOnMain before touching views, and on failure the
     * loading shown by mainEventBus1 is hidden.
     */
    private void getWeiXinToken(String code) {
        WeChatUtils.getWeChatInfo(code, new WeChatUtils.OnGetWeChatInfoListener() {
            @Override
            public void success(WeiXinAccessBean accessBean) {
                runOnMain(() -> weChatLogin(accessBean.getAccess_token(), accessBean.getOpenid()));
            }

            @Override
            public void failed() {
                runOnMain(() -> {
                    hideLoading();
                    ToastUtils.show("微信登录失败");
                });
            }
        });
    }

    /**
     * Logs in by openid alone; access_token is only passed on to BindPhoneActivity, and an empty
     * openid ends the flow with a failure toast.
     */
    private void weChatLogin(String access_token, String openid) {
        if (TextUtils.isEmpty(openid)) {
            hideLoading();
            ToastUtils.show("微信登录失败");
            return;
        }

        FormBody form = new FormBody.Builder()
                .add("openid", openid)
                .build();

        addSubscribe(DataRepository.getInstance().wechatLogin(BaseFinal.androidId, form)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> hideLoading())
                .subscribe((BaseResponse<LoginBean> entity) -> {
                    // Code 1 with a non-empty ub_id is a known account and opens MainActivity.
                    // Code 1 without ub_id, or code 2, means no account is linked yet, so
                    // BindPhoneActivity receives the token and openid. Any other code shows the
                    // server message.
                    if (entity.getCode() == 1) {
                        if (entity.getData() != null && !TextUtils.isEmpty(entity.getData().getUb_id())) {
                            LoginBean data = entity.getData();

                            SpUtils.saveData(LoginActivity.this, BaseFinal.UBID, data.getUb_id());
                            BaseFinal.usersInfoBean.getUserInfo().setUb_id(data.getUb_id());

                            jump(MainActivity.class);
                            hideLoading();
                            finish();
                        } else {
                            hideLoading();
                            jump(BindPhoneActivity.class, new JumpParameter()
                                    .put("access_token", access_token)
                                    .put("openid", openid)
                            );
                        }
                    } else if (entity.getCode() == 2) {
                        hideLoading();
                        jump(BindPhoneActivity.class, new JumpParameter()
                                .put("access_token", access_token)
                                .put("openid", openid)
                        );
                    } else {
                        hideLoading();
                        ToastUtils.show(entity.getMsg());
                    }
                }));
    }
}
