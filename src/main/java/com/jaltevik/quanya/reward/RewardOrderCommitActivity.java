/*
 * Shows an order to pay for and lets the user pick one of four payment methods, each of which sets
 * a type, channel and pay-channel triple. The order button posts that triple with the order id to
 * the pay server. The reply is parsed by method and posted again as an EventBus event.
 * mainEventBus handles that event on the main thread by launching the WeChat SDK or the
 * UnifyPayPlugin, or by only re-enabling the button. After the user comes back from a pay app,
 * onResume asks the server whether the order is paid and posts PAYSUCCESS or PAYERR into the same
 * handler; the plugin taken in initViews is released in onDestroy.
 */
package com.jaltevik.quanya.reward;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.address.AddressActivity;
import com.jaltevik.quanya.address.global.AddressBean;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.base.BaseUrl;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.global.PayBean;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.recommended.global.CallListBean;
import com.jaltevik.quanya.reward.global.PayCallBean;
import com.jaltevik.quanya.reward.global.WxPayBean;
import com.jaltevik.quanya.reward.global.WxPayForYSBean;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.LogUtils;
import com.jaltevik.quanya.utils.PayHttpUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.TimeUtils;
import com.jaltevik.quanya.utils.ToastUtils;
import com.jaltevik.quanya.utils.UnicodeUtils;

import java.io.IOException;
import java.text.ParseException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(R.layout.activity_reward_order_commit)
@SwipeBack(true)
public class RewardOrderCommitActivity extends BaseActivity1 implements UnifyPayListener {

    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.order_phone)
    EditText orderPhone;

    @BindView(R.id.img_detail)
    ImageView imgDetail;
    @BindView(R.id.tv_detail_name)
    TextView tvDetailName;
    @BindView(R.id.tv_call_detail_shopnum)
    TextView tvCallDetailShopnum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_get_order)
    TextView tvGetOrder;

    @BindView(R.id.iv_quanya_select)
    ImageView ivQuanYaSelect;
    @BindView(R.id.iv_wx_select)
    ImageView ivWeiXinSelect;
    @BindView(R.id.iv_ali_select)
    ImageView ivAliSelect;
    @BindView(R.id.iv_wx_select_ys)
    ImageView ivWxSelectYs;

    @BindView(R.id.ll_quanya_pay)
    LinearLayout llQuanYaPay;
    @BindView(R.id.ll_wx_pay)
    LinearLayout llWeiXinPay;
    @BindView(R.id.ll_wx_pay_ys)
    LinearLayout llWxPayYs;
    @BindView(R.id.ll_ali_pay)
    LinearLayout llAliPay;

    @BindView(R.id.tv_quanya_remain)
    TextView tvQuanyaRemain;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    /**
     * Filled only from the "callList" jump parameter; while it stays null none of the order views
     * are set and tvQuanyaRemain keeps its layout text.
     */
    private CallListBean.ListBean callbean;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    private String id;
    private String d_id;
    private String c_id;
    private String orderid;
    /**
     * Replaced by getCity only when the server returns a non-empty city id; otherwise this default
     * stays.
     */
    private String cityId = "430105";
    /**
     * ordertype, channel and payChannel together name the chosen method. Their defaults ("Wechat",
     * "3", "999") are the same triple the ll_wx_pay_ys click sets, so that method is in effect
     * before any tap.
     */
    private String channel = "3";
    /**
     * Kept as a numeric string because the order button runs Float.parseFloat on it; initDatas
     * sets it to "0" whenever user info, cash or money is missing.
     */
    private String OverMoney;
    private String ordertype = "Wechat";
    private String payChannel = "999";
    private String time;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_name)
    TextView tvAddressName;
    @BindView(R.id.tv_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address)
    TextView tvAddressText;
    IWXAPI api;
    @BindView(R.id.tv_over_money)
    TextView tvOverMoney;
    private UnifyPayRequest payRequest;
    private UnifyPayPlugin payPlugin;
    private String dongtaiid;
    /**
     * Counts resumes so the first onResume after opening skips the order query; see onResume.
     */
    private int resume = 0;
    @BindView(R.id.rl_select_address)
    RelativeLayout rlSelectAddress;
    @BindView(R.id.tv_select_null)
    TextView tvSelectNull;

    @Override
    protected boolean register() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        Gson gson = new Gson();
        payPlugin = UnifyPayPlugin.getInstance(RewardOrderCommitActivity.this);
        try {
            time = TimeUtils.dateToStamp1(TimeUtils.getTimeString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initDatas(JumpParameter parameter) {
        // Appending "" turns whatever SpUtils returns into a String, with "" as the fallback.
        id = SpUtils.getData(me, BaseFinal.UBID, "") + "";
        d_id = parameter.getString("d_id");
        c_id = parameter.getString("cid");
        orderid = parameter.getString("orderid");
        LogUtils.e("orderid", orderid);
        dongtaiid = parameter.getString("donttaiid");

        // Each null level, whether user info, cash or the money value, falls back to "0", so the
        // balance check below always has a number to parse.
        if (BaseFinal.usersInfoBean == null || BaseFinal.usersInfoBean.getCash() == null) {
            OverMoney = "0";
        } else {
            if (BaseFinal.usersInfoBean.getCash().getMoney() == null) {
                OverMoney = "0";
            } else {
                OverMoney = BaseFinal.usersInfoBean.getCash().getMoney();
            }

        }

        if (parameter != null) {
            callbean = (CallListBean.ListBean) parameter.get("callList");
        }

        if (callbean != null) {
            rlAddress.setVisibility(View.GONE);
            GlideUtils.glideUtils(me, callbean.getIcon_image(), imgDetail, 20);
            tvDetailName.setText(callbean.getTitle());
            tvMoney.setText("¥ " + callbean.getCost());
            tvAllMoney.setText("¥ " + callbean.getCost());
            // The Qyb price is ten times the cash cost, for example cost 5 gives "50.0", which the
            // order button parses back into a float.
            tvQuanyaRemain.setText(callbean.getCost() * 10.0 + "");
            tvOverMoney.setText("目前剩余圈芽宝：" + OverMoney);
        }
    }

    /**
     * Requests the user's city with the stored device and user ids. A response code of 1 counts as
     * success, and any other code shows the server message as a toast.
     */
    private void getCity() {
        addSubscribe(DataRepository.getInstance().getCity(BaseFinal.androidId, id)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        if (!TextUtils.isEmpty(response.getData().getCity_id())) {
                            cityId = response.getData().getCity_id();
                        }

                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }

    @Override
    public void setEvents() {
        tbTitleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();

            }
        });
    }

    /**
     * The four payment rows each set one triple and light exactly one of the four select icons
     * ("selectered"), resetting the other three to "selecter"; rl_address opens the address picker
     * and the order button submits.
     */
    @OnClick({R.id.ll_wx_pay_ys, R.id.tv_get_order, R.id.ll_ali_pay, R.id.ll_wx_pay, R.id.ll_quanya_pay, R.id.rl_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                // The picked address only switches which view is visible. Its fields are not
                // copied into this screen. Coming back from the picker is no return from paying,
                // so the next onResume does not query the order.
                resume = 0;
                jump(AddressActivity.class, parameter -> {
                    AddressBean.AddrListBean addrListBean = (AddressBean.AddrListBean) parameter.get("select_address");
                    if (addrListBean != null) {
                        rlSelectAddress.setVisibility(View.VISIBLE);
                        tvSelectNull.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.ll_wx_pay_ys:
                ordertype = "Wechat";
                channel = "3";
                ivWeiXinSelect.setBackgroundResource(R.drawable.selecter);
                ivAliSelect.setBackgroundResource(R.drawable.selecter);
                ivQuanYaSelect.setBackgroundResource(R.drawable.selecter);
                ivWxSelectYs.setBackgroundResource(R.drawable.selectered);
                payChannel = "999";
                break;
            case R.id.ll_quanya_pay:
                ordertype = "Qyb";
                channel = "1";
                ivWeiXinSelect.setBackgroundResource(R.drawable.selecter);
                ivAliSelect.setBackgroundResource(R.drawable.selecter);
                ivQuanYaSelect.setBackgroundResource(R.drawable.selectered);
                ivWxSelectYs.setBackgroundResource(R.drawable.selecter);
                payChannel = "888";
                break;
            case R.id.ll_ali_pay:
                payChannel = "02";
                ordertype = "MixApp";
                channel = "1";
                ivWeiXinSelect.setBackgroundResource(R.drawable.selecter);
                ivAliSelect.setBackgroundResource(R.drawable.selectered);
                ivQuanYaSelect.setBackgroundResource(R.drawable.selecter);
                ivWxSelectYs.setBackgroundResource(R.drawable.selecter);
                break;
            case R.id.ll_wx_pay:
                ordertype = "MixApp";
                channel = "2";
                ivWeiXinSelect.setBackgroundResource(R.drawable.selectered);
                ivAliSelect.setBackgroundResource(R.drawable.selecter);
                ivQuanYaSelect.setBackgroundResource(R.drawable.selecter);
                ivWxSelectYs.setBackgroundResource(R.drawable.selecter);
                payChannel = "01";
                break;
            case R.id.tv_get_order:
                // The button stays disabled until a result comes back. Insufficient balance,
                // QYBOREDR, PAYSUCCESS and PAYERR (also when the pay server is unreachable) each
                // re-enable it.
                tvGetOrder.setEnabled(false);
                // Compares the displayed Qyb price with the stored balance, for example 50.0 >
                // 30.0 shows the insufficient-balance toast and re-enables the button without
                // contacting the server.
                Float remainMoney = Float.parseFloat(tvQuanyaRemain.getText().toString());
                LogUtils.e("tv_get_order", OverMoney);
                Float balance = Float.parseFloat(OverMoney);
                // Only the Qyb method is checked locally; the other methods are paid in an
                // external app, so they go straight to the server.
                if (ordertype.equals("Qyb")) {
                    if (remainMoney > balance) {
                        ToastUtils.show("您的圈芽宝不足");
                        tvGetOrder.setEnabled(true);
                    } else {
                        getOrderDteli();
                    }
                } else {
                    getOrderDteli();
                }
                break;
        }
    }

    /**
     * 提交支付订单，按支付方式分发返回结果
     */
    private void getOrderDteli() {
        // The server gets the method ("type", "channel") and the order id; payChannel is not sent
        // and is only used locally to pick the reply parser and the plugin channel.
        FormBody formBody = new FormBody.Builder()
                .add("type", ordertype)
                .add("channel", channel)
                .add("device", "Android")
                .add("id", orderid)
                .build();
        PayHttpUtils.getInstance().postDataAsyn(BaseUrl.PAYBase, formBody, new PayHttpUtils.NetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                // An OkHttp body can be read only once, so the string is kept and reused for
                // logging and parsing.
                String success = response.body().string();
                LogUtils.e("success", success);
                // Dispatch checks Qyb first, then payChannel "02" and "01", then ordertype
                // "Wechat"; each triple set in onClick matches exactly one branch.
                if (ordertype.equals("Qyb")) {
                    PayBean payBean = new Gson().fromJson(success, PayBean.class);
                    // 1000000 is the only status code treated as success in every branch.
                    if (payBean.getStatus().getCode() == 1000000) {
                        EventBusUtils.post(new Event(EventType.QYBOREDR, payBean));
                        finish();
                    } else {
                        // The server's own status message becomes the PAYERR toast text.
                        EventBusUtils.post(new Event(EventType.PAYERR, payBean.getStatus().getMsg()));
                    }

                } else if (payChannel.equals("02")) {
                    PayBean payBean = new Gson().fromJson(success, PayBean.class);
                    if (payBean.getStatus().getCode() == 1000000) {
                        EventBusUtils.post(new Event(EventType.ZFBOREDR, payBean));
                    } else {
                        EventBusUtils.post(new Event(EventType.PAYERR, "调起支付宝失败"));
                    }
                } else if (payChannel.equals("01")) {
                    WxPayBean payBean = new Gson().fromJson(success, WxPayBean.class);
                    if (payBean.getStatus().getCode() == 1000000) {
                        LogUtils.e("WXOREDR", payBean.toString());
                        EventBusUtils.post(new Event(EventType.WXOREDR, payBean));
                    } else {
                        EventBusUtils.post(new Event(EventType.PAYERR, "调起微信失败"));
                    }
                } else if (ordertype.equals("Wechat")) {
                    WxPayForYSBean wxPayForYSBean = new Gson().fromJson(success, WxPayForYSBean.class);
                    if (wxPayForYSBean.getStatus().getCode() == 1000000) {
                        LogUtils.e("WXYsOREDR", wxPayForYSBean.toString());
                        EventBusUtils.post(new Event(EventType.WXYSOREDR, wxPayForYSBean));
                    } else {
                        EventBusUtils.post(new Event(EventType.PAYERR, "调起微信失败"));
                    }
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // A transport failure is reported through the same PAYERR path, so the handler
                // re-enables the button.
                EventBusUtils.post(new Event(EventType.PAYERR, "网络错误"));
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so this handler can touch views even
     * though the events are posted from network callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEventBus(Event event) {
        switch (event.getType()) {

            case WXYSOREDR:
                WxPayForYSBean wxPayBean = (WxPayForYSBean) event.getObject();
                if (wxPayBean != null) {
                    // The API object is created with the app id from the server reply; weixinOrder
                    // reuses it and creates one only if it is still null.
                    api = WXAPIFactory.createWXAPI(me, wxPayBean.getData().getAppid(), false);

                    // Without an installed WeChat app no request is sent.
                    if (api.isWXAppInstalled()) {
                        weixinOrder(wxPayBean);

                    } else {
                        ToastUtils.show("请先安装微信");
                    }
                }
                break;
            case WXOREDR:
                WxPayBean payBean2 = (WxPayBean) event.getObject();

                payRequest = new UnifyPayRequest();
                // payChannel is still "01" here because this event comes only from the ll_wx_pay
                // branch.
                payRequest.payChannel = payChannel;

                Gson gson = new Gson();
                // The request object is serialised to JSON with Gson and then passed through
                // UnicodeUtils.Unicode2GBK before it becomes the plugin payload.
                String Str = gson.toJson(payBean2.getData().getAppPayRequest());
                payRequest.payData = UnicodeUtils.Unicode2GBK(Str);
                payPlugin.sendPayRequest(payRequest);
                break;
            case ZFBOREDR:
                PayBean payBean1 = (PayBean) event.getObject();

                payRequest = new UnifyPayRequest();
                payRequest.payChannel = payChannel;
                Log.e("payrequest", payBean1.getData().getAppPayRequest().toString());
                // Unlike WXOREDR, the payload here is the object's toString() rather than Gson
                // JSON.
                payRequest.payData = payBean1.getData().getAppPayRequest().toString();

                payPlugin.sendPayRequest(payRequest);
                break;
            case QYBOREDR:
                // Unlike PAYSUCCESS this does not finish the activity; getOrderDteli calls
                // finish() after posting this event.
                tvGetOrder.setEnabled(true);
                ToastUtils.show("支付成功");
                break;
            case PAYSUCCESS:
                tvGetOrder.setEnabled(true);
                ToastUtils.show("支付成功");
                finish();
                break;
            case PAYERR:
                tvGetOrder.setEnabled(true);
                String msg = String.valueOf(event.getObject());
                // For the message "1000" the resume logic runs again; since resume is 1 after the
                // first showing, this starts another order query.
                if (msg.equals("1000")) {
                    onResume();
                }
                ToastUtils.show(msg);
                break;
        }
    }

    /**
     * Builds the WeChat PayReq from the server's prepay data and sends it on a new background
     * thread.
     */
    private void weixinOrder(WxPayForYSBean wxPayBean) {
        Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                PayReq req = new PayReq();
                req.appId = wxPayBean.getData().getAppid();
                req.partnerId = wxPayBean.getData().getPartnerid();
                req.prepayId = wxPayBean.getData().getPrepayid();
                // Fixed package string for the WeChat app-pay request; every other field comes
                // from the server reply.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = wxPayBean.getData().getNoncestr();
                req.timeStamp = wxPayBean.getData().getTimestamp();
                req.sign = wxPayBean.getData().getSign();
                    if (api == null) {
                        api = WXAPIFactory.createWXAPI(me, wxPayBean.getData().getAppid(), false);
                    }
                    api.sendReq(req);

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void onResult(String s, String s1) {
        LogUtils.e("支付结果", s + "===============" + s1);

    }

    @Override
    protected void onResume() {
        // Trace: opening the screen moves resume from 0 to 1 with no query, and each later resume
        // queries the order while resume stays 1. After rl_address sets it back to 0, the return
        // from the picker moves it to 1 again without a query.
        super.onResume();
        // 首次进入不查询，从支付页面返回后查询订单支付结果
        if (resume == 1) {
            getPayCallBack();
            resume = 1;
        } else {
            resume++;
        }
    }

    /**
     * 查询订单支付结果
     */
    private void getPayCallBack() {
        FormBody formBody = new FormBody.Builder()
                .add("id", orderid)
                .build();
        // Sends only the order id to the queryOrder path on the pay server.
        PayHttpUtils.getInstance().postDataAsyn(BaseUrl.PAYBase + "/index/Index/queryOrder", formBody, new PayHttpUtils.NetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                String paycallback = response.body().string();
                PayCallBean payCallBean = new Gson().fromJson(paycallback, PayCallBean.class);
                // A status other than 1000000 posts no event, so the handler is not called for
                // that reply.
                if (payCallBean.getStatus().getCode() == 1000000) {
                    // is_pay of 1 means paid; any other value is reported as a payment failure.
                    if (payCallBean.getData().getIs_pay() == 1) {
                        EventBusUtils.post(new Event(EventType.PAYSUCCESS, "支付成功"));
                    } else {
                        EventBusUtils.post(new Event(EventType.PAYERR, "支付失败"));
                    }
                }

            }

            @Override
            public void failed(Call call, IOException e) {
                LogUtils.e("failed", e.toString() + "=========" + call.toString());
                // Posts the number 0, which the handler turns into the toast text "0".
                EventBusUtils.post(new Event(EventType.PAYERR, 0));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UnifyPayPlugin instance taken in initViews.
        payPlugin.clean();
    }
}
