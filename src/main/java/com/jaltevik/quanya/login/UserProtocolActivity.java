/*
 * Shows the user agreement; agreeing hands agree=true back through setResponse and closes the
 * screen, while cancel closes it with no response, leaving the caller without the flag.
 */
package com.jaltevik.quanya.login;

import android.widget.Button;
import android.widget.TextView;

import com.kongzue.baseframework.interfaces.BindView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;

import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseActivity1;

/**
 * 用户协议: agreeing hands agree=true back to the login screen.
 */
@Layout(R.layout.activity_user_protocol)
@SwipeBack(true)
public class UserProtocolActivity extends BaseActivity1 {

    @BindView(R.id.iv_cancel)
    TextView ivCancel;
    @BindView(R.id.bt_agree)
    Button btAgree;

    @Override
    public void setEvents() {
        ivCancel.setOnClickListener(v -> finish());
        btAgree.setOnClickListener(v -> {
            // The response is set before finish so it is in place when the screen closes.
            setResponse(new JumpParameter().put("agree", true));
            finish();
        });
    }

    @Override
    protected boolean register() {
        return false;
    }
}
