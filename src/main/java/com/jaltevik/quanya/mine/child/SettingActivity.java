/*
 * Maps each settings row to the screen it opens through jump. The logout row posts a LOGOUT event
 * on the app's event bus and then closes this screen. Only the nickname row passes a parameter,
 * read from BaseFinal.usersInfoBean at tap time.
 */
package com.jaltevik.quanya.mine.child;

import android.widget.TextView;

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
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.mine.bank.BindCardListActivity;
import com.jaltevik.quanya.utils.EventBusUtils;

/**
 * 设置: opens the account screens (nickname, bio, phone, password, third-party binding, bank
 * cards) and logs out.
 */
@Layout(R.layout.activity_setting)
@SwipeBack(true)
public class SettingActivity extends BaseActivity1 {

    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.tv_setting_nickname)
    TextView tvSettingNickname;
    @BindView(R.id.tv_setting_bio)
    TextView tvSettingBio;
    @BindView(R.id.tv_setting_phone)
    TextView tvSettingPhone;
    @BindView(R.id.tv_setting_password)
    TextView tvSettingPassword;
    @BindView(R.id.tv_setting_third_bind)
    TextView tvSettingThirdBind;
    @BindView(R.id.tv_setting_bank_card)
    TextView tvSettingBankCard;
    @BindView(R.id.tv_setting_logout)
    TextView tvSettingLogout;

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void setEvents() {
        tbTitleBar.setOnTitleBarListener(new TitleBarListener());

        // UpNickNameActivity starts from the "nickname" parameter; the other screens read the
        // cached user info themselves.
        tvSettingNickname.setOnClickListener(v -> jump(UpNickNameActivity.class,
                new JumpParameter().put("nickname", BaseFinal.usersInfoBean.getUserInfo().getNickname())));
        // These rows pass no JumpParameter, so each target screen starts with nothing from this
        // one.
        tvSettingBio.setOnClickListener(v -> jump(UpMineDecActivity.class));
        tvSettingPhone.setOnClickListener(v -> jump(UpPhoneActivity.class));
        tvSettingPassword.setOnClickListener(v -> jump(SettingPasswordActivity.class));
        tvSettingThirdBind.setOnClickListener(v -> jump(ThridBindActivity.class));
        tvSettingBankCard.setOnClickListener(v -> jump(BindCardListActivity.class));

        // MainActivity handles LOGOUT: it forgets the user and opens the login screen.
        tvSettingLogout.setOnClickListener(v -> {
            // The event carries a null payload because LOGOUT needs no data; the type alone tells
            // subscribers what to do.
            EventBusUtils.post(new Event<>(EventType.LOGOUT, null));
            // Only this screen is closed here; clearing the user and showing the login screen is
            // left to the event's subscriber.
            finish();
        });
    }
}
