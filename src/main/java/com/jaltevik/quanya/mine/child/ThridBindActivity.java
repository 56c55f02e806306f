/*
 * Shows whether the current user has WeChat linked, and lets them link or unlink it. initDatas
 * creates and registers the WeChat API client, then asks the server for fresh user info. setEvents
 * first shows the bound or unbound label from the cached BaseFinal.usersInfoBean, and the server
 * reply later overwrites it. Tapping the WeChat row either confirms and posts an unbind request
 * or, when not bound, starts a WeChat authorization request. The screen closes when a
 * WEIXIN_AUTH_SUCCESS event reaches the main-thread subscriber. Both network calls are added with
 * addSubscribe and pass through the shared Rx scheduler and exception transformers.
 */
package com.jaltevik.quanya.mine.child;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.dialog.NotifyDialog;
import com.jaltevik.quanya.dialog.OnDialogActionListener;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(R.layout.activity_third_bind)
@SwipeBack(true)
public class ThridBindActivity extends BaseActivity1 {
    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.tv_wechat_nickname)
    TextView tvWeChatNickName;

    /**
     * Created in initDatas and used by onViewClicked, so clicks rely on initDatas having run
     * first.
     */
    private IWXAPI api;

    @Override
    public void initDatas(JumpParameter jumpParameter) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        getUserInfo();
    }

    @Override
    public void setEvents() {

        // Reads the cached flag, where 1 shows the bound label and any other value shows the
        // unbound one; the getUserInfo reply later replaces this text.
        if (BaseFinal.usersInfoBean.getUserInfo().getIs_wechat() == 1) {
            tvWeChatNickName.setText("已绑定");

        } else {
            tvWeChatNickName.setText("未绑定");
        }

        tbTitleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs on the main thread. Only WEIXIN_AUTH_SUCCESS is acted on, by closing the screen; other
     * event types fall through to the empty default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEventBus(Event event) {
        switch (event.getType()) {
            case WEIXIN_AUTH_SUCCESS:
                finish();
                break;
            default:
        }
    }

    /**
     * Three row ids are bound to this handler, but only ll_weixin has a case; the other ids reach
     * the empty default.
     */
    @OnClick({R.id.ll_weixin, R.id.ll_weibo, R.id.ll_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_weixin:
                // A bound account (flag 1) gets a confirm dialog whose confirm button calls
                // serverUnBindWeiXin. Otherwise an authorization request starts, but only if the
                // WeChat app is installed; if it is not, a toast asks the user to install it.
                if (BaseFinal.usersInfoBean.getUserInfo().getIs_wechat() == 1) {
                    NotifyDialog dialog = new NotifyDialog(me, "确定解绑微信吗？", true);
                    dialog.setConfirmBtnText("去解绑");
                    dialog.setOnDialogActionListener(new OnDialogActionListener() {
                        @Override
                        public void onConfirmed() {
                            serverUnBindWeiXin();
                        }
                    });
                    dialog.showDialog();
                } else {
                    if (api.isWXAppInstalled()) {
                        // Requests the snsapi_userinfo scope, and the fixed state string travels
                        // with the request. The result is not read here; the screen closes only
                        // when a WEIXIN_AUTH_SUCCESS event arrives.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "jaltevik";
                        api.sendReq(req);
                    } else {
                        ToastUtils.show("请先安装微信");
                    }
                }
                break;
            default:
        }
    }

    private void getUserInfo() {
        // Sends the device id and the stored UBID, which defaults to an empty string when none is
        // saved; the doOnSubscribe hook does nothing.
        addSubscribe(DataRepository.getInstance()
                .getUserInfo(BaseFinal.androidId, (String) SpUtils.getData(me, BaseFinal.UBID, ""))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(usersInfoBean -> {
                    // A success code updates the label and the cached flag to what the server
                    // reports, bound or not.
                    if (usersInfoBean.getCode() == 1) {
                        int isWechat = usersInfoBean.getData().getUserInfo().getIs_wechat();
                        tvWeChatNickName.setText(isWechat == 1 ? "已绑定" : "未绑定");
                        BaseFinal.usersInfoBean.getUserInfo().setIs_wechat(isWechat);
                    }
                }));
    }

    /**
     * 解绑微信
     */
    private void serverUnBindWeiXin() {
        showLoading("解绑中...");
        // Prefixing "" turns whatever SpUtils returns into a String for the form body.
        String ubid = "" + SpUtils.getData(me, BaseFinal.UBID, "");
        FormBody requestBody = new FormBody.Builder()
                .add("ub_id", ubid)
                .add("token", BaseFinal.usersInfoBean.getToken())
                .build();
        // doFinally hides the loading indicator however the call ends, including on error or
        // disposal.
        addSubscribe(DataRepository.getInstance()
                .unBindWeChat(
                        BaseFinal.androidId, requestBody
                )
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> hideLoading())
                .subscribe(baseResponse -> {
                    hideLoading();
                    // Code 1 means success. The label and the cached flag are both set to unbound
                    // (0), so the next tap on the row takes the authorization path; any other code
                    // only shows a failure toast.
                    if (baseResponse.getCode() == 1) {
                        ToastUtils.show("解绑微信成功");
                        tvWeChatNickName.setText("未绑定");
                        BaseFinal.usersInfoBean.getUserInfo().setIs_wechat(0);
                    } else {
                        ToastUtils.show("解绑失败");
                    }
                }));
    }

    @Override
    protected boolean register() {
        return true;
    }

}
