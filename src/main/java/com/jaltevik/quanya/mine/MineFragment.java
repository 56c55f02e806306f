/*
 * Shows the signed-in user's profile header, counters and wallet, with a five-tab pager of child
 * fragments below. onVisible, pull-to-refresh and the UPDATE_USER_INFO event all go through
 * getUserInfo, which stores the response in BaseFinal.usersInfoBean and renders it with
 * setDataToView; clicks are refused until one such fetch has succeeded. Withdrawal needs a bound
 * WeChat account: the dialog sends an auth request, the WEIXIN_AUTH_SUCCESS event carries the code
 * to getWeiXinToken, and serverBindWeiXin posts the resulting openid to the server. The receive
 * button either opens the red-packet dialog or refetches and lets setDataToView decide; confirming
 * the dialog calls getQuanYaBao.
 */
package com.jaltevik.quanya.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.ViewPagerFragmentAdapter;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.base.BaseFragment1;
import com.jaltevik.quanya.dialog.NotifyDialog;
import com.jaltevik.quanya.dialog.OnDialogActionListener;
import com.jaltevik.quanya.dialog.RedPackageDialog;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.mine.child.MyAttentionActivity;
import com.jaltevik.quanya.mine.child.PullNewFansActivity;
import com.jaltevik.quanya.mine.child.RecordCallActivity;
import com.jaltevik.quanya.mine.child.RedDetailActivity;
import com.jaltevik.quanya.mine.child.SettingActivity;
import com.jaltevik.quanya.mine.child.WithdrawalActivity;
import com.jaltevik.quanya.mine.child.global.WeiXinAccessBean;
import com.jaltevik.quanya.mine.fragment.ContributionFragment;
import com.jaltevik.quanya.mine.global.QuanYaBaoBean;
import com.jaltevik.quanya.mine.global.UsersInfoBean;
import com.jaltevik.quanya.personal.fragment.CircleFragment;
import com.jaltevik.quanya.personal.fragment.PhotoFragment;
import com.jaltevik.quanya.recommended.RecommendedFragment;
import com.jaltevik.quanya.ui.CircleImageView;
import com.jaltevik.quanya.utils.ClickFilter;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.IntegerUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;
import com.jaltevik.quanya.utils.WeChatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的fragment
 */
@Layout(R.layout.fragment_mine)
public class MineFragment extends BaseFragment1<MainActivity> {
    @BindView(R.id.tv_mine_nikename)
    TextView tvMineNikename;//昵称

    @BindView(R.id.img_mine_sex)
    ImageView imgMineSex;//性别图标

    @BindView(R.id.tv_mine_dec)
    TextView tvMineDec;//简介

    @BindView(R.id.tv_mine_lv)
    TextView tvMineLv;//等级

    @BindView(R.id.tv_mine_isattention)
    ImageView tvMineIsattention;//设置入口

    @BindView(R.id.img_mine_heda)
    CircleImageView imgMineHeda;//头像

    @BindView(R.id.tv_mine_popularity_num)
    TextView tvMinePopularityNum;//人气

    @BindView(R.id.tv_mine_attention_num)
    TextView tvMineAttentionNum;//关注

    @BindView(R.id.tv_personala_circle_num)
    TextView tvPersonalaCircleNum;//粉丝

    @BindView(R.id.tv_mine_fan_num)
    TextView tvMineFanNum;//拉新

    @BindView(R.id.vp_mine)
    ViewPager vpMine;//底部viewpager

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;//tab标签
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;//刷新控件
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;//appbarLayout
    @BindView(R.id.bt_mine_withdrawal)
    Button btMineWithdrawal;//提现按钮
    @BindView(R.id.tv_crash_money)
    TextView tvCashMoney;//钱袋里的钱
    @BindView(R.id.img_header2)
    ImageView imageHeader2;

    @BindView(R.id.ll_mine_fan)
    LinearLayout llMineFan;

    @BindView(R.id.ll_mine_num)
    LinearLayout llMineNum;

    @BindView(R.id.ll_mine_attention)
    LinearLayout llMineAttention;

    @BindView(R.id.ll_circle)
    LinearLayout llCircle;

    /**
     * Tab labels, paired by index with the fragments list built in initData, so both must keep the
     * same order and length of five.
     */
    String[] titles = {"动态","圈子", "相册","视频", "贡献榜"};

    /**
     * Filled by initData and handed to the adapter in initBottomViewPager, which is why initViews
     * calls them in that order.
     */
    private List<Fragment> fragments;
    private ViewPagerFragmentAdapter adapter;
    /**
     * Created in initDatas and used by the withdrawal dialog to check for the WeChat app and send
     * the auth request.
     */
    private IWXAPI api;

    private Bitmap bitmap;
    /**
     * Set to true after the first successful getUserInfo and never reset here; onViewClicked
     * refuses every click until then, since most branches read usersInfoBean.
     */
    boolean getUserInfo;
    /**
     * Follows is_wechat == 1 in setDataToView, and is also set to true directly after a successful
     * bind so the next withdrawal click opens WithdrawalActivity without a refetch.
     */
    private boolean isBindWeChat;
    private boolean hasDefaultBankCard;

    @Override
    protected boolean register() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();

        // initData must run first: initBottomViewPager passes the fragments list to the adapter.
        initData();
        initBottomViewPager();

    }

    @Override
    public void initDatas() {
        // The API object is created and registered once here, before onViewClicked can use it for
        // isWXAppInstalled and sendReq.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Only fetches when a user is signed in; it also asks the dynamic tab to refresh.
        if (!TextUtils.isEmpty((String) SpUtils.getData(getContext(), BaseFinal.UBID, ""))) {
            getUserInfo();
            EventBusUtils.post(new Event(EventType.MINE_DYNAMIC_REFRESH,null));
        }
    }

    @Override
    public void setEvents() {
        // When online, getUserInfo stops the spinner in its doFinally; when offline no request is
        // made, so finishRefresh has to be called here or the header would keep spinning.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                getUserInfo();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void initData() {
        // Two RecommendedFragment instances are used: the first gets a "mine" argument, the fourth
        // an "isvideo" argument, and each fragment's "title" argument is separate from the tab
        // label in titles.
        fragments = new ArrayList<>(5);
        RecommendedFragment recommendedFragment = new RecommendedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", "动态");
        bundle.putString("mine","mine");
        recommendedFragment.setArguments(bundle);
        CircleFragment circleFragment = new CircleFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("title", "圈子");
        circleFragment.setArguments(bundle1);
        PhotoFragment photoFragment = new PhotoFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("title", "相册");
        photoFragment.setArguments(bundle2);
        RecommendedFragment recommendedFragment2 = new RecommendedFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("isvideo", "isvideo");
        bundle3.putString("title", "视频");
        recommendedFragment2.setArguments(bundle3);
        ContributionFragment contributionFragment = new ContributionFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("title", "贡献榜单");
        contributionFragment.setArguments(bundle4);
        fragments.add(recommendedFragment);
        fragments.add(circleFragment);
        fragments.add(photoFragment);
        fragments.add(recommendedFragment2);

        fragments.add(contributionFragment);
    }

    private void initBottomViewPager() {
        // A limit of 5 with five pages keeps every page alive while switching tabs.
        vpMine.setOffscreenPageLimit(5);
        adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), titles, fragments);
        vpMine.setAdapter(adapter);
        // The tabs are built from the adapter's page titles and follow the pager's selection.
        tabLayout.setupWithViewPager(vpMine);
    }

    @OnClick({R.id.ll_mine_fan, R.id.tv_mine_isattention, R.id.bt_mine_withdrawal, R.id.bt_mine_receive, R.id.ll_mine_attention, R.id.ll_circle, R.id.ll_qr_code, R.id.ll_record_call, R.id.ll_red_detail, R.id.img_mine_heda})
    public void onViewClicked(View view) {
        // Guards against the usersInfoBean reads below before any successful fetch.
        if (!getUserInfo) {
            ToastUtils.show("数据异常，请先刷新重试");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_mine_isattention:
                // Setting weChatStart lets this fragment act on a later WEIXIN_AUTH_SUCCESS event;
                // nothing in this class sets it back to false.
                weChatStart = true;
                jump(SettingActivity.class);
                break;
            case R.id.bt_mine_withdrawal:
                if (isBindWeChat) {
                    jump(WithdrawalActivity.class);
                } else {
                    NotifyDialog notifyDialog = new NotifyDialog(getContext(), "请先绑定微信", true);
                    notifyDialog.setConfirmBtnText("去绑定");
                    notifyDialog.setOnDialogActionListener(new OnDialogActionListener() {
                        @Override
                        public void onConfirmed() {
                            // Only sends the auth request when the WeChat app is present; the
                            // result comes back as a WEIXIN_AUTH_SUCCESS event handled in
                            // mainEventBus.
                            if (api.isWXAppInstalled()) {
                                SendAuth.Req req = new SendAuth.Req();
                                req.scope = "snsapi_userinfo";
                                req.state = "jaltevik";
                                api.sendReq(req);
                            } else {
                                ToastUtils.show("请先安装微信");
                            }
                        }
                    });
                    notifyDialog.showDialog();
                }
                // Set on both branches, including when the account is already bound and
                // WithdrawalActivity opens.
                weChatStart = true;
                break;
            case R.id.ll_mine_fan://拉新
                // This branch and ll_qr_code build identical parameters for PullNewFansActivity
                // from the cached user info, with bitmap passed as it stands.
                JumpParameter jumpParameter = new JumpParameter()
                        .put("img", "" + usersInfoBean.getUserInfo().getAvatar())
                        .put("name", "" + usersInfoBean.getUserInfo().getNickname())
                        .put("lv", "" + usersInfoBean.getUserInfo().getLevel());
                String ubId = usersInfoBean.getUserInfo().getUb_id();
                jump(PullNewFansActivity.class, jumpParameter.put("ubid", "" + ubId)
                        .put("bitmap", bitmap)
                        .put("type", 0)
                        .put("source_status", usersInfoBean.getUserInfo().getSource_status())
                        .put("content", usersInfoBean.getUserInfo().getShare_url()));
                break;
            case R.id.ll_qr_code://拉新
                JumpParameter jumpParameter1 = new JumpParameter()
                        .put("img", "" + usersInfoBean.getUserInfo().getAvatar())
                        .put("name", "" + usersInfoBean.getUserInfo().getNickname())
                        .put("lv", "" + usersInfoBean.getUserInfo().getLevel());
                String ubId1 = usersInfoBean.getUserInfo().getUb_id();
                jump(PullNewFansActivity.class, jumpParameter1.put("ubid", "" + ubId1)
                        .put("bitmap", bitmap)
                        .put("type", 0)
                        .put("source_status", usersInfoBean.getUserInfo().getSource_status())
                        .put("content", usersInfoBean.getUserInfo().getShare_url()));
                break;
            // Both this branch and ll_circle open MyAttentionActivity; only the "type" value
            // differs, "1" here and "2" for the circle entry.
            case R.id.ll_mine_attention: //关注
                JumpParameter jumpParameter2 = new JumpParameter();
                jumpParameter2.put("type", "1");
                jump(MyAttentionActivity.class, jumpParameter2);
                break;
            case R.id.ll_circle://圈子
                JumpParameter jumpParameter3 = new JumpParameter();
                jumpParameter3.put("type", "2");
                jump(MyAttentionActivity.class, jumpParameter3);
                break;
            case R.id.ll_record_call:
                jump(RecordCallActivity.class);
                break;

            case R.id.ll_red_detail:
                jump(RedDetailActivity.class);
                break;
            case R.id.bt_mine_receive:
                // When ClickFilter.filter() returns true the click is dropped before any dialog or
                // request.
                if (ClickFilter.filter()) {
                    return;
                }
                //点击领取按钮
                if (reward > 0 || unclaimed > 0) {
                    showRedPackageDialog();
                } else {
                    canShowRedPackage = true;
                    getUserInfo();
                }
                break;
        }
    }

    /**
     * Gates WEIXIN_AUTH_SUCCESS handling so auth codes are only consumed after this fragment has
     * been used to start a settings or withdrawal flow.
     */
    private boolean weChatStart;
    private void showRedPackageDialog() {
        // A new dialog replaces the field on each call, so getQuanYaBao reports its result into
        // the most recently shown dialog.
        dialog = new RedPackageDialog(Objects.requireNonNull(getActivity()));
        dialog.setImgUrl(redPackageImgUrl);
        dialog.setmListener(new OnDialogActionListener() {
            @Override
            public void onConfirmed() {
                getQuanYaBao();
            }
        });
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEventBus(Event event) {
        switch (event.getType()) {
            case UPDATE_USER_INFO:
                getUserInfo();
                break;
            case MAIN_AUTO_REFRESH:
                // Only a non-null payload equal to 4 is acted on; any other index is ignored.
                if(event.getObject() != null) {
                    int index = (int) event.getObject();
                    switch (index) {
                        case 4:
                            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout
                                    .getLayoutParams()).getBehavior();
                            if (behavior instanceof AppBarLayout.Behavior) {
                                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                                int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                                // Resets the app bar to offset 0, fully expanded, before
                                // autoRefresh starts.
                                if (topAndBottomOffset != 0) {
                                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                                }
                            }
                            smartRefreshLayout.autoRefresh();
                            break;
                    }
                }
                break;
            case WEIXIN_AUTH_SUCCESS:
                // The event object is cast to String and used as the auth code; the loading
                // indicator is hidden later in getWeiXinToken's failure path or in
                // serverBindWeiXin.
                if (weChatStart) {
                    me.showLoading("授权中...");
                    String code = (String) event.getObject();
                    getWeiXinToken(code);
                }
                break;
            default:
        }
    }


    private UsersInfoBean usersInfoBean;
    private String oldHeadUrl = "";
    private String oldGender = "";
    /**
     * Set only by the receive button; consumed once by setDataToView and cleared by getUserInfo's
     * doFinally, so it lasts exactly one fetch.
     */
    private boolean canShowRedPackage;
    /**
     * Cached from the cash section of the last fetch; both at 0 means the receive button triggers
     * a refetch instead of the dialog.
     */
    float unclaimed, reward;
    RedPackageDialog dialog;

    /**
     * Image URL for the red-packet dialog; it keeps its previous value when a response has no
     * hongbao entry.
     */
    String redPackageImgUrl = "";

    /**
     * 给头像借性别标赋值
     */
    private void setDataToView() {
        // Reads the global bean, so this must run after getUserInfo has assigned
        // BaseFinal.usersInfoBean.
        usersInfoBean = BaseFinal.usersInfoBean;

        String nickName = "";
        if (!TextUtils.isEmpty(usersInfoBean.getUserInfo().getNickname())) {
            // Nicknames longer than 8 characters are cut: "abcdefghij" shows as "abcdefgh..."; an
            // empty nickname shows as empty text.
            if (usersInfoBean.getUserInfo().getNickname().length() > 8) {
                nickName = usersInfoBean.getUserInfo().getNickname().substring(0, 8);
                nickName = nickName + "...";
            } else {
                nickName = usersInfoBean.getUserInfo().getNickname();
            }
        }
        tvMineNikename.setText(nickName);

        String url = usersInfoBean.getUserInfo().getAvatar();
        // The avatar is reloaded only when its URL differs from the last one shown; oldHeadUrl
        // starts as "" so the first non-empty URL always loads.
        if (!oldHeadUrl.equals(url)) {
            oldHeadUrl = url;
            GlideUtils.glideUtils(me, url, imgMineHeda);
        }

        String gender = usersInfoBean.getUserInfo().getGender();

        // Gender is cached the same way; "2" and "1" pick the two gendered images and any other
        // value picks the third pair, for both the header background and the small icon.
        if (!oldGender.equals(gender)) {
            oldGender = gender;
            if (gender.equals("2")) { //女
                GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.red_my_sex_woman), imageHeader2);
                GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.female), imgMineSex, 5);
            } else if (gender.equals("1")) {
                GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.red_my_sex_man), imageHeader2);
                GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.man), imgMineSex, 5);
            } else {
                GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.red_my_sex_baomi), imageHeader2);
                GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.my_sex_baomi), imgMineSex, 5);
            }
        }


        tvMineLv.setText("LV. " + usersInfoBean.getUserInfo().getLevel());

        tvMineDec.setText("简介: " + usersInfoBean.getUserInfo().getBio());

        tvMineAttentionNum.setText(usersInfoBean.getUserInfo().getFollow_number() + "");

        tvPersonalaCircleNum.setText(usersInfoBean.getUserInfo().getFans_number() + "");

        tvMineFanNum.setText(usersInfoBean.getUserInfo().getLaxin_number() + "");

        // Popularity is parsed as an int; values above 10000 go through IntegerUtils.div with
        // 10000.0 and 2 and get a "W" suffix, while exactly 10000 or less shows the raw string.
        if (Integer.parseInt(usersInfoBean.getUserInfo().getPopularity()) > 10000) {
            tvMinePopularityNum.setText(IntegerUtils.div(Integer.parseInt(usersInfoBean.getUserInfo().getPopularity()), 10000.0, 2) + "W");
        } else {
            tvMinePopularityNum.setText(usersInfoBean.getUserInfo().getPopularity() + "");
        }

        if (usersInfoBean.getUserInfo().getIs_wechat() == 1) {
            isBindWeChat = true;
        } else {
            isBindWeChat = false;
        }

        // With no cash section the money text, reward, unclaimed and any pending red-packet
        // request are left as they were; doFinally then drops the request.
        if(usersInfoBean.getCash() != null){
            hasDefaultBankCard = usersInfoBean.getCash().getIs_bank() == 1;
            tvCashMoney.setText(usersInfoBean.getCash().getMoney());

            unclaimed = usersInfoBean.getCash().getUnclaimed();
            reward = usersInfoBean.getCash().getReward();

            // Only a receive click that found no amounts leads here, so a normal refresh never
            // opens the dialog on its own.
            if (canShowRedPackage) {
                canShowRedPackage = false;
                if (reward > 0 || unclaimed > 0) {
                    showRedPackageDialog();
                } else {
                    ToastUtils.show("亲，红包休息一会哟");
                }
            }
        }

        if (!TextUtils.isEmpty(usersInfoBean.getHongbao())) {
            redPackageImgUrl = usersInfoBean.getHongbao();
        }

    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The request uses the stored UBID; doFinally runs on success, error or disposal, ending
        // the refresh spinner and clearing canShowRedPackage after setDataToView has already read
        // it.
        addSubscribe(DataRepository.getInstance().getUserInfo(BaseFinal.androidId, (String) SpUtils.getData(getContext(), BaseFinal.UBID, ""))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                    canShowRedPackage = false;
                    smartRefreshLayout.finishRefresh();
                })
                .subscribe((BaseResponse<UsersInfoBean> response) -> {
                    if (response.getCode() == 1) {
                        getUserInfo = true;
                        usersInfoBean = response.getData();
                        // The new bean takes the token from the bean held before this fetch,
                        // because serverBindWeiXin later reads the token from
                        // BaseFinal.usersInfoBean.
                        usersInfoBean.setToken(BaseFinal.usersInfoBean.getToken());
                        BaseFinal.usersInfoBean = usersInfoBean;
                        setDataToView();
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                    smartRefreshLayout.finishRefresh();
                }));
    }

    private void getQuanYaBao() {
        // The only field sent is ub_id from preferences, converted to a string.
        FormBody body = new FormBody.Builder()
                .add("ub_id", SpUtils.getData(me, BaseFinal.UBID, "") + "")
                .build();
        addSubscribe(DataRepository.getInstance().getQuanYaBao(BaseFinal.androidId, body)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe((BaseResponse<QuanYaBaoBean> response) -> {
                    if (response.getCode() == 1) {
                        // A successful claim refetches user info so the wallet and amounts update,
                        // and passes the claimed amount and memo to the open dialog.
                        getUserInfo();
                        QuanYaBaoBean bean = response.getData();
                        if (dialog != null) {
                            dialog.getSuccess(bean.getAmount() + "", bean.getMemo());
                        }
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }

    private void getWeiXinToken(String code) {
        // Both callbacks hop to the main thread with runOnMain before touching the loading
        // indicator or starting the bind request.
        WeChatUtils.getWeChatInfo(code, new WeChatUtils.OnGetWeChatInfoListener() {

            @Override
            public void success(WeiXinAccessBean userInfoBean) {
                runOnMain(() -> {
                    serverBindWeiXin(userInfoBean.getOpenid());
                });
            }

            @Override
            public void failed() {
                runOnMain(() -> {
                    me.hideLoading();
                    ToastUtils.show("微信授权失败");
                });
            }
        });
    }

    private void serverBindWeiXin(String openId) {
        // Nothing is sent without an openid; the authorizing indicator goes away with a failure toast.
        if (TextUtils.isEmpty(openId)) {
            me.hideLoading();
            ToastUtils.show("微信授权失败");
            return;
        }
        // The form carries the stored UBID, the openid from WeChat and the token kept in the
        // global bean.
        String ubId = SpUtils.getData(me, BaseFinal.UBID, "") + "";
        FormBody body = new FormBody.Builder()
                .add("ub_id", ubId)
                .add("openid", openId)
                .add("token",BaseFinal.usersInfoBean.getToken())
                .build();
        addSubscribe(DataRepository.getInstance().bindWeChat(BaseFinal.androidId, body)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                    // hideLoading also runs here so the indicator is cleared on the error path,
                    // where the subscribe lambda is not reached.
                    me.hideLoading();
                })
                .subscribe((BaseResponse response) -> {
                    me.hideLoading();
                    if (response.getCode() == 1) {
                        ToastUtils.show("绑定成功");
                        // Updates both the global bean and the local flag, so withdrawal opens
                        // directly without waiting for another fetch.
                        BaseFinal.usersInfoBean.getUserInfo().setIs_wechat(1);
                        isBindWeChat = true;
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }
}
