/*
 * Lets the user change their nickname. initDatas puts the "nickname" jump parameter into the
 * field. The button rejects an empty entry with a toast and otherwise posts the new name to the
 * server. On a success code the cached user info takes the new name, an UPDATE_USER_INFO event is
 * posted through EventBusUtils, and the activity finishes.
 */
package com.jaltevik.quanya.mine.child;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

@Layout(R.layout.activity_up_nick_name)
@SwipeBack(true)
public class UpNickNameActivity extends BaseActivity1 {

    @BindView(R.id.tb_nick_title_bar)
    TitleBar tbNickTitleBar;
    @BindView(R.id.ed_up_nick_name)
    EditText edUpNickName;
    @BindView(R.id.bt_up_nick_name)
    Button btUpNickName;

    /**
     * Holds the nickname passed in when the screen opened; its only use is to prefill the field.
     */
    private String nickname;

    @Override
    public void initViews() {

    }

    @Override
    public void initDatas(JumpParameter jumpParameter) {
        nickname = jumpParameter.getString("nickname");
        edUpNickName.setText(nickname);
    }

    @Override
    public void setEvents() {
        tbNickTitleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

        btUpNickName.setOnClickListener(v->{
            String nickName = edUpNickName.getText().toString();
            // Empty text is refused before any request; a name made only of spaces is not empty
            // and is sent as typed.
            if (TextUtils.isEmpty(nickName)){
                ToastUtils.show("请输入昵称");
            }else {
                changeNickName(nickName);
            }
        });
    }

    /**
     * Sends the name as a form field, along with the device id and the ub_id from the cached user
     * info. Every reply's message is toasted, and only code 1 updates the cache, posts the event
     * and closes the screen.
     */
    private void changeNickName(String nickName){
        FormBody requestBody = new FormBody.Builder()
                .add("nickname", nickName)
                .build();

        addSubscribe(DataRepository.getInstance()
                .changeNIckName(BaseFinal.androidId,BaseFinal.usersInfoBean.getUserInfo().getUb_id(), requestBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(baseResponse -> {
                    ToastUtils.show(baseResponse.getMsg());
                    if (baseResponse.getCode() == 1){
                        BaseFinal.usersInfoBean.getUserInfo().setNickname(nickName);
                        EventBusUtils.post(new Event(EventType.UPDATE_USER_INFO,null));
                        finish();
                    }
                }));
    }

    @Override
    protected boolean register() {
        // Returns false, as UpMineDecActivity does; ThridBindActivity returns true and is the one
        // of the three with an event subscriber.
        return false;
    }
}
