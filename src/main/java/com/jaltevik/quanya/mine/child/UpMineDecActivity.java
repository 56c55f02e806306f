/*
 * Lets the user edit their profile bio, capped at 30 characters. initDatas fills the field from
 * the cached BaseFinal.usersInfoBean. setEvents disables the title bar's right button, and a text
 * watcher then enables it only while the text is non-empty, keeping a count label such as "12/30"
 * in step. The right button sends the text to the server. On a success code the cached bio is
 * updated, an UPDATE_USER_INFO event is posted through EventBusUtils and the screen closes.
 */
package com.jaltevik.quanya.mine.child;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import okhttp3.FormBody;

@Layout(R.layout.activity_up_mine_dec)
@SwipeBack(true)
public class UpMineDecActivity extends BaseActivity1 {
    @BindView(R.id.tb_title_bar)
    TitleBar tbMainTitleBar;
    @BindView(R.id.ed_up_mine_dec)
    EditText edUpMineDec;
    @BindView(R.id.tv_up_mine_dec)
    TextView tvUpMineDec;

    @Override
    public void initViews() {

    }

    @Override
    public void initDatas(JumpParameter jumpParameter) {
        String bio = BaseFinal.usersInfoBean.getUserInfo().getBio();
        // A null or empty bio leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(bio)) {
            edUpMineDec.setText(bio);
        }
    }

    @Override
    public void setEvents() {
        // Starts disabled, and only the text watcher below enables it.
        tbMainTitleBar.getRightView().setEnabled(false);
        tbMainTitleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                changeBio(edUpMineDec.getText().toString());
            }
        });

        edUpMineDec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Over 30, for example a paste that brings the length to 35, shows a toast and
                // cuts the text to its first 30 chars. That setText fires this watcher again with
                // length 30, which takes the else branch and updates the count and the button. The
                // substring counts UTF-16 units, not visible characters.
                if (s.length() > 30) {
                    ToastUtils.show("亲,只能输入30个字哦");
                    edUpMineDec.setText(s.toString().substring(0, 30));
                    tvUpMineDec.setText("30/30");
                } else {
                    tvUpMineDec.setText(s.length() + "/30");
                    if (s.length() > 0) {
                        tbMainTitleBar.getRightView().setEnabled(true);
                    } else {
                        tbMainTitleBar.getRightView().setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected boolean register() {
        return false;
    }

    /**
     * Sends the bio as a form field, along with the device id and the cached user's ub_id. The
     * server message is toasted on every reply. Only code 1 updates the cache, posts the event and
     * closes the screen, so after a failure the user stays on this screen and can send again.
     */
    private void changeBio(String bio) {
        FormBody requestBody = new FormBody.Builder()
                .add("bio", bio)
                .build();

        addSubscribe(DataRepository.getInstance()
                .changeBio(BaseFinal.androidId, BaseFinal.usersInfoBean.getUserInfo().getUb_id(), requestBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(baseResponse -> {
                    ToastUtils.show(baseResponse.getMsg());
                    if (baseResponse.getCode() == 1){
                        BaseFinal.usersInfoBean.getUserInfo().setBio(bio);
                        EventBusUtils.post(new Event(EventType.UPDATE_USER_INFO, null));
                        finish();
                    }
                }));
    }
}
