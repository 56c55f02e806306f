/*
 * Runs the flow for changing the phone number bound to the account, or for binding one when none
 * is bound yet. With an existing number, a code is sent to that number and checked through
 * changeBindMobile with type "1", and then the screen switches to the new-number panel. The new
 * number gets its own code and is bound with type "2". The fields initNeverBind, isUnBind and
 * oldMobile carry the current step between click handlers and network callbacks. The three
 * LinearLayouts are toggled so that only the panel for the current step is visible.
 */
package com.jaltevik.quanya.mine.child;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.BindView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.ui.VerificationCodeEditText;
import com.jaltevik.quanya.utils.ClickFilter;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.RegexUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import okhttp3.FormBody;

@Layout(R.layout.activity_up_phone)
@SwipeBack(true)
public class UpPhoneActivity extends BaseActivity1 {

    @BindView(R.id.tb_nick_title_bar)
    TitleBar tbNickTitleBar;
    @BindView(R.id.tv_up_phone)
    TextView tvUpPhone;
    @BindView(R.id.ed_phone_smscode)
    VerificationCodeEditText edPhoneSmscode;
    @BindView(R.id.bt_up_phone)
    Button btUpPhone;
    @BindView(R.id.ed_up_phone)
    EditText edUpPhone;
    @BindView(R.id.bt_up_phone_next)
    Button btUpPhoneNext;
    @BindView(R.id.ll_up_phone)
    LinearLayout llUpPhone;
    @BindView(R.id.ll_up_phone_next)
    LinearLayout llUpPhoneNext;
    @BindView(R.id.ll_up_phone_success)
    LinearLayout llUpPhoneSuccess;
    @BindView(R.id.tv_success_remind)
    TextView tvSuccessRemind;
    /**
     * Cleared in initDatas when the cached user info already holds a mobile; while it stays true,
     * every code confirmation goes straight to binding the entered number.
     */
    private boolean initNeverBind = true;//是否第一次未绑定过手机号码
    /**
     * Becomes true once the old number has been verified, or at once on a first-time bind; it
     * decides whether the code button verifies the old number or binds the new one.
     */
    private boolean isUnBind = false;//初始化的时候是否是解绑
    /**
     * Kept so the new-number step can refuse the same number again.
     */
    private String oldMobile;//原本绑定的手机号

    @Override
    public void initDatas(JumpParameter parameter) {
        // A non-empty cached mobile means the user is replacing a number, so a code goes to the
        // old number at once; otherwise the code panel is hidden until a new number has been
        // entered.
        if (BaseFinal.usersInfoBean.getUserInfo() != null && !TextUtils.isEmpty(BaseFinal.usersInfoBean.getUserInfo().getMobile())) {
            initNeverBind = false;
            oldMobile = BaseFinal.usersInfoBean.getUserInfo().getMobile();
            tvUpPhone.setText(oldMobile);
            sendSmsCode(oldMobile);
        } else {
            llUpPhone.setVisibility(View.GONE);
            llUpPhoneNext.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setEvents() {
        tbNickTitleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

        edUpPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Empty text needs no formatting.
                if (text == null || text.length() == 0) {
                    return;
                }
                // Rebuilds the text as 3-4-4 digit groups ("138 1234 5678"). Spaces are dropped
                // except at indexes 3 and 8, and a space is inserted before the character that
                // makes the builder 4 or 9 long. Example: typing a fourth digit turns "1381" into
                // "138 1".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < text.length(); i++) {
                    if (i != 3 && i != 8 && text.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(text.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9)) {
                            char c = sb.charAt(sb.length() - 1);
                            if (c != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // The text is only rewritten when formatting changed it. setText re-enters this
                // watcher, and the second pass yields the same string, which stops the recursion.
                if (!sb.toString().equals(text.toString())) {
                    // Places the cursor after the changed character, shifted past any space the
                    // formatter added. Example: typing the 4th digit gives start 3 and before 0,
                    // and sb.charAt(3) is a space, so index becomes 5, right after the new digit
                    // in "138 1". A one-character deletion that lands on a digit puts the cursor
                    // back at start.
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
                    edUpPhone.setText(sb.toString());
                    edUpPhone.setSelection(index);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 13 characters is a full 11-digit number plus its two spaces. Only then are the
                // bare digits checked with RegexUtils.phoneRegex; in every other case the next
                // button stays unclickable.
                if (editable.length() == 13) {
                    if (RegexUtils.phoneRegex(editable.toString().replaceAll(" ", ""))) {
                        btUpPhoneNext.setClickable(true);
                    } else {
                        ToastUtils.show("请输入正确的手机号码");
                        btUpPhoneNext.setClickable(false);
                    }
                } else {
                    btUpPhoneNext.setClickable(false);
                }

            }
        });

        edPhoneSmscode.setOnInputListener(new VerificationCodeEditText.OnInputListener() {

            @Override
            public void OnEdittextChange(CharSequence s, int start, int before, int count) {
                // Any edit that leaves fewer than 6 characters disables the confirm button again;
                // OnInputOk re-enables it.
                if (s.length() < 6) {
                    btUpPhone.setClickable(false);
                }
            }

            @Override
            public void OnInputOk(String code) {
                btUpPhone.setClickable(true);
            }
        });


    }


    @OnClick({R.id.bt_up_phone, R.id.bt_up_phone_next, R.id.tv_success})
    public void onViewClicked(View view) {
        // When ClickFilter.filter() returns true, the click is dropped entirely.
        if (ClickFilter.filter()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_up_phone:
                // On a first-time bind there is no old number to verify, so the code confirmation
                // binds the entered number directly.
                if (initNeverBind) {
                    isUnBind = true;
                }
                if (isUnBind) {
                    String userinputPhone = edUpPhone.getText().toString();
                    if (!TextUtils.isEmpty(userinputPhone)) {
                        changeBindMobile(userinputPhone.replaceAll(" ", ""), true);
                    }
                } else {
                    // Verification step: the old number from the cached user info is sent with the
                    // code as type "1".
                    changeBindMobile(BaseFinal.usersInfoBean.getUserInfo().getMobile(), false);
                }
                break;
            case R.id.bt_up_phone_next:
                String userinputPhone = edUpPhone.getText().toString();
                if (!TextUtils.isEmpty(userinputPhone)) {
                    String phone = userinputPhone.replaceAll(" ", "");
                    // The entry is compared with oldMobile only when an existing number is being
                    // replaced; a match stops here without sending a code.
                    if (!initNeverBind) {
                        if (phone.equals(oldMobile)) {
                            ToastUtils.show("不能绑定重复手机号码");
                            break;
                        }
                    }
                    sendSmsCode(phone);
                    // After the old number has been verified, the header shows the number the new
                    // code is sent to; this is set before the send result arrives.
                    if (isUnBind) {
                        tvUpPhone.setText(phone);
                    }
                } else {
                    ToastUtils.show("请填写手机号码");
                }
                break;
            case R.id.tv_success:
                finish();
                break;
        }
    }

    @Override
    protected boolean register() {
        return false;
    }




    /**
     * 发送手机验证码
     * @param mobile
     */
    private void sendSmsCode(String mobile) {

        // Posts the number as a form field. On code 1 the callback shows the code panel again when
        // the flow is in the new-number step, so the user can enter the code sent to that number.
        FormBody formPram = new FormBody.Builder()
                .add("mobile", mobile)
                .build();
        addSubscribe(DataRepository.getInstance().getCode(BaseFinal.androidId, formPram)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                }).subscribe(baseResponse -> {
                    if (baseResponse.getCode() == 1) {
                        ToastUtils.show("获取验证码成功");
                        // Mirrors the click handler: a first-time bind is always in the new-number
                        // step.
                        if (initNeverBind){
                            isUnBind = true;
                        }
                        if (isUnBind) {
                            llUpPhone.setVisibility(View.VISIBLE);
                            llUpPhoneNext.setVisibility(View.GONE);
                        }

                    } else {
                        ToastUtils.show("获取验证码失败");
                    }
                })
        );
    }


    /**
     * 换绑操作：isUnBind 为 false 时验证原手机号，为 true 时绑定新手机号
     * @param mobile
     * @param isUnBind
     */
    private void changeBindMobile(String mobile, boolean isUnBind) {
        // The parameter isUnBind shadows the field and picks type "2" (bind a new number) or "1"
        // (verify the old number). The code is read from the current contents of edPhoneSmscode.
        FormBody formPram = new FormBody.Builder()
                .add("mobile", mobile)
                .add("code", edPhoneSmscode.getCode())
                .add("type", isUnBind ? "2" : "1")
                .build();
        addSubscribe(DataRepository.getInstance().changeBindMobile(BaseFinal.androidId, formPram)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                }).subscribe(baseResponse -> {
                    // The server message is shown whatever the result code.
                    ToastUtils.show(baseResponse.getMsg());
                    if (baseResponse.getCode() == 1) {
                        // Binding succeeded: show the success panel, store the new mobile in the
                        // cached user info, and post UPDATE_USER_INFO.
                        if (isUnBind) {
                            llUpPhone.setVisibility(View.GONE);
                            llUpPhoneNext.setVisibility(View.GONE);
                            llUpPhoneSuccess.setVisibility(View.VISIBLE);
                            tvSuccessRemind.setText(mobile + " +验证码");
                            BaseFinal.usersInfoBean.getUserInfo().setMobile(mobile);
                            EventBusUtils.post(new Event(EventType.UPDATE_USER_INFO,null));
                        } else {
                            // The old number is verified. this.isUnBind sets the field, not the
                            // parameter, which moves the flow to the new-number step. The code box
                            // is emptied before the code for the new number is entered.
                            this.isUnBind = true;
                            edPhoneSmscode.clearCode();
                            llUpPhone.setVisibility(View.GONE);
                            llUpPhoneNext.setVisibility(View.VISIBLE);
                        }
                    }

                })
        );
    }
}
