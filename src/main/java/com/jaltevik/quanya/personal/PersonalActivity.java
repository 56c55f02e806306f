/*
 * Loads and shows another user's profile, chosen by the d_ub_id jump parameter, above a five-tab
 * pager of that user's content. initDatas reads the signed-in id and the profile id, starts the
 * profile request and builds the tabs. The request callback fills the header views, keeps the
 * returned user info in userInfoBean and posts a BITMAP event carrying the avatar URL. Clicks go
 * through onViewClicked to the back action, to the follow toggle in setFollow, or to follower and
 * following lists that are passed the two ids. setEvents hides the follow button when both ids
 * match.
 */
package com.jaltevik.quanya.personal;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.ViewPagerFragmentAdapter;
import com.jaltevik.quanya.adapter.VpAdapter;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.mine.child.MyAttentionActivity;
import com.jaltevik.quanya.mine.child.PullNewFansActivity;
import com.jaltevik.quanya.mine.fragment.ContributionFragment;
import com.jaltevik.quanya.personal.fragment.CircleFragment;
import com.jaltevik.quanya.personal.fragment.PhotoFragment;
import com.jaltevik.quanya.personal.global.PersonalBean;
import com.jaltevik.quanya.recommended.RecommendedFragment;
import com.jaltevik.quanya.recommended.global.DianZanBean;
import com.jaltevik.quanya.ui.CircleImageView;
import com.jaltevik.quanya.ui.SwitchView.SwitchView;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.GlideRoundTransform;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.IntegerUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户个人主页
 */
@Layout(R.layout.activity_personala)
@SwipeBack(true)
public class PersonalActivity extends BaseActivity1 {

    @BindView(R.id.img_personala_return)
    ImageView imgPersonalaReturn;
    @BindView(R.id.tv_personala_isattention)
    TextView tvPersonalaIsattention;
    @BindView(R.id.img_personala_heda)
    CircleImageView imgPersonalaHeda;
    @BindView(R.id.tv_personala_nikename)
    TextView tvPersonalaNikename;
    @BindView(R.id.img_personala_sex)
    ImageView imgPersonalaSex;
    @BindView(R.id.img_header2)
    ImageView imgHeader2;
    @BindView(R.id.tv_personala_lv)
    TextView tvPersonalaLv;
    @BindView(R.id.tv_personala_dec)
    TextView tvPersonalaDec;
    @BindView(R.id.tv_personala_attention_num)
    TextView tvPersonalaAttentionNum;
    @BindView(R.id.tv_personala_fan_num)
    TextView tvPersonalaFanNum;
    @BindView(R.id.tv_personala_popularity_num)
    TextView tvPersonalaPopularityNum;
    @BindView(R.id.ll_personala_num)
    LinearLayout llPersonalaNum;
    @BindView(R.id.personala_bnve)
    TabLayout personalaBnve;
    @BindView(R.id.switchview)
    SwitchView switchview;
    @BindView(R.id.vp_personala)
    ViewPager vpPersonala;
    /**
     * Tab titles, in the same order as the fragments added in initData; the adapter pairs titles
     * and fragments by position.
     */
    String[] titles = {"动态", "圈子", "相册", "视频", "贡献榜"};
    private List<Fragment> fragments;
    private VpAdapter adapter;
    /**
     * ub_id is the signed-in user's id read from SpUtils and d_ub_id is the profile being viewed;
     * both start empty and are set in initDatas.
     */
    private String ub_id = "";
    private String d_ub_id = "";
    @BindView(R.id.tv_personala_circle_num)
    TextView tvPersonalaCircleNum;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    private Bitmap bitmap;
    /**
     * Null until the profile request succeeds; the fans click checks it before reading the avatar,
     * name, level and share URL.
     */
    private PersonalBean.UserInfoBean userInfoBean;

    @Override
    protected boolean register() {
        return true;
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN; the switch matches only the BITMAP
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEventBus(Event event) {
        switch (event.getType()) {
            case BITMAP:

                break;
        }
    }


    @Override
    public void initDatas(JumpParameter parameter) {
        // Appending an empty string turns whatever SpUtils returns into a String, and turns a null
        // into the text "null".
        ub_id = SpUtils.getData(me, BaseFinal.UBID, "") + "";
        // Same conversion for the jump parameter; this id feeds both the profile request and every
        // tab fragment's arguments, so it is set before either call below.
        d_ub_id = parameter.get("d_ub_id") + "";
        getPersonalData(d_ub_id);
        initData();
    }

    /**
     * Sends the device id, the signed-in id and to_ubid. The subscription is handed to
     * addSubscribe, and only the success consumer touches the views.
     */
    private void getPersonalData(String to_ubid) {
        addSubscribe(DataRepository.getInstance().getUserInfo(BaseFinal.androidId, SpUtils.getData(me, BaseFinal.UBID, "") + "", to_ubid)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribe(new Consumer<BaseResponse<PersonalBean>>() {
                    @Override
                    public void accept(BaseResponse<PersonalBean> personalBeanBaseResponse) throws Exception {
                        // Code 1 is treated as success; any other code shows a generic
                        // network-error toast and leaves the header as it was.
                        if (personalBeanBaseResponse.getCode() == 1) {
                            userInfoBean = personalBeanBaseResponse.getData().getUserInfo();
                            String nickname = userInfoBean.getNickname();
                            tvPersonalaNikename.setText(nickname);
                            Glide.with(me).load(userInfoBean.getAvatar()).apply(GlideRoundTransform.glideRoundTransform(90)).into(imgPersonalaHeda);
                            // Gender "2" and "1" select the female and male icons, and any other
                            // value selects the undisclosed icon; each branch sets both the small
                            // sex badge and the header background image imgHeader2.
                            if (userInfoBean.getGender().equals("2")) {
                                imgPersonalaSex.setVisibility(View.VISIBLE);

                                Glide.with(me).load(getDrawable(R.mipmap.female)).apply(GlideRoundTransform.glideRoundTransform(5)).into(imgPersonalaSex);
                                GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.red_my_sex_woman), imgHeader2);
                            } else if (userInfoBean.getGender().equals("1")) {
                                imgPersonalaSex.setVisibility(View.VISIBLE);
                                GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.red_my_sex_man), imgHeader2);
                                Glide.with(me).load(getDrawable(R.mipmap.man)).apply(GlideRoundTransform.glideRoundTransform(5)).into(imgPersonalaSex);
                            } else {
                                imgPersonalaSex.setVisibility(View.VISIBLE);
                                Glide.with(me).load(getDrawable(R.mipmap.my_sex_baomi)).apply(GlideRoundTransform.glideRoundTransform(5)).into(imgPersonalaSex);
                                GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.red_my_sex_baomi), imgHeader2);
                            }
                            // An empty or null level hides the level label rather than showing a
                            // bare "LV. ".
                            if (TextUtils.isEmpty(userInfoBean.getLevel())) {
                                tvPersonalaLv.setVisibility(View.GONE);
                            } else {
                                tvPersonalaLv.setVisibility(View.VISIBLE);

                                tvPersonalaLv.setText("LV. " + userInfoBean.getLevel());
                            }
                            tvPersonalaDec.setText("简介: " + userInfoBean.getBio());
                            tvPersonalaAttentionNum.setText(userInfoBean.getFollow_number() + "");
                            tvPersonalaFanNum.setText(userInfoBean.getLaxin_number() + "");
                            // The view bound to tv_personala_circle_num shows fans_number, while
                            // tvPersonalaFanNum above shows laxin_number.
                            tvPersonalaCircleNum.setText(userInfoBean.getFans_number() + "");
                            // Popularity above 10000 is shown as IntegerUtils.div by 10000.0 with
                            // scale argument 2, followed by W. For example, 25000 passes the test
                            // and is shown as the result of 25000 / 10000.0 followed by W. Exactly
                            // 10000 fails the strict test and is shown as it is.
                            if (Integer.parseInt(userInfoBean.getPopularity()) > 10000) {
                                tvPersonalaPopularityNum.setText(IntegerUtils.div(Integer.parseInt(userInfoBean.getPopularity()), 10000.0, 2) + "W");
                            } else {
                                tvPersonalaPopularityNum.setText(userInfoBean.getPopularity() + "");
                            }
                            // is_follow 0 shows the follow prompt, and any other value shows the
                            // followed label; setFollow later rewrites the same view.
                            if (userInfoBean.getIs_follow() == 0) {
                                tvPersonalaIsattention.setText("关注  +");
                            } else {
                                tvPersonalaIsattention.setText("已关注");
                            }
                            // Posted after the header is filled, and carries the avatar URL as its
                            // payload; mainEventBus in this class also matches BITMAP.
                            EventBusUtils.post(new Event(EventType.BITMAP, userInfoBean.getAvatar()));
                        } else {
                            ToastUtils.show("网络错误");
                        }
                    }
                }));
    }


    @Override
    public void setEvents() {
        //查看自己的主页时隐藏关注按钮
        if (d_ub_id.equals(ub_id)) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            tvPersonalaIsattention.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the five tab fragments, giving each the profile id through its arguments before it is
     * added.
     */
    private void initData() {
        fragments = new ArrayList<>(5);
        RecommendedFragment dynamicFragment = new RecommendedFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("id", d_ub_id);
        dynamicFragment.setArguments(bundle1);

        CircleFragment circleFragment = new CircleFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("id", d_ub_id);
        circleFragment.setArguments(bundle2);

        PhotoFragment photoFragment = new PhotoFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("id", d_ub_id);
        bundle3.putString("title", "相册");
        photoFragment.setArguments(bundle3);

        // Same fragment class as the first tab; the extra "isvideo" argument is what sets this tab
        // apart.
        RecommendedFragment videoFragment = new RecommendedFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("id", d_ub_id);
        bundle4.putString("isvideo", "isvideo");
        videoFragment.setArguments(bundle4);

        // This fragment receives the profile id under the key "d_ub_id" rather than "id".
        ContributionFragment contributionFragment = new ContributionFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putString("title", "贡献榜单");
        bundle5.putString("d_ub_id", d_ub_id);
        contributionFragment.setArguments(bundle5);

        fragments.add(dynamicFragment);
        fragments.add(circleFragment);
        fragments.add(photoFragment);
        fragments.add(videoFragment);
        fragments.add(contributionFragment);

        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        // A limit of 5 exceeds the four other pages, so the pager keeps every tab's fragment alive
        // instead of recreating it on swipe.
        vpPersonala.setOffscreenPageLimit(5);
        vpPersonala.setAdapter(adapter);

        //TabLayout与ViewPager绑定
        personalaBnve.setupWithViewPager(vpPersonala);
    }


    /**
     * One handler serves six views, and the binding class forwards each click here. The switch
     * dispatches on view id, and the avatar case does nothing.
     */
    @OnClick({R.id.img_personala_return, R.id.img_personala_heda, R.id.tv_personala_isattention, R.id.ll_circle, R.id.ll_personala_fans, R.id.ll_mine_attention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_personala_return://返回
                finish();
                break;
            case R.id.img_personala_heda://头像
                break;
            case R.id.tv_personala_isattention://关注
                setFollow();
                break;
            case R.id.ll_personala_fans:
                // Nothing to show before the profile has loaded.
                if (userInfoBean == null) {
                    break;
                }
                // Builds the follower-page jump from the loaded profile fields. Appending "" turns
                // null fields into the text "null", and bitmap is passed as currently held.
                JumpParameter jumpParameter = new JumpParameter().put("img", userInfoBean.getAvatar() + "").put("name", userInfoBean.getNickname() + "")
                        .put("lv", userInfoBean.getLevel() + "");
                jumpParameter.put("ubid", d_ub_id + "").put("bitmap", bitmap).put("type", 1).put("source_status", 1).put("content", userInfoBean.getShare_url())
                        .put("ubId", SpUtils.getData(me, BaseFinal.UBID, "").toString()).put("dubId", d_ub_id);
                jump(PullNewFansActivity.class, jumpParameter);
                break;
            case R.id.ll_circle:
                JumpParameter jumpParameter2 = new JumpParameter();
                // Type is passed as the string "4" here and as "3" for the following list, while
                // the fans jump above passes the integer 1.
                jumpParameter2.put("type", "4");
                jumpParameter2.put("ubId", SpUtils.getData(me, BaseFinal.UBID, "").toString()).put("dubId", d_ub_id);
                jump(MyAttentionActivity.class, jumpParameter2);
                break;
            case R.id.ll_mine_attention:
                JumpParameter jumpParameter1 = new JumpParameter();
                jumpParameter1.put("type", "3");
                jumpParameter1.put("ubId", SpUtils.getData(me, BaseFinal.UBID, "").toString()).put("dubId", d_ub_id);
                jump(MyAttentionActivity.class, jumpParameter1);
                break;
        }
    }

    /**
     * Posts the profile id as f_ub_id and the signed-in id as ub_id. The server decides whether
     * this is a follow or an unfollow, and its sign field reports which.
     */
    private void setFollow() {
        FormBody requestBody = new FormBody.Builder().add("f_ub_id", d_ub_id + "").add("ub_id", ub_id).build();


        addSubscribe(DataRepository.getInstance().setFollow(BaseFinal.androidId, requestBody).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribe(new Consumer<BaseResponse<DianZanBean>>() {
                    @Override
                    public void accept(BaseResponse<DianZanBean> dianZanBeanBaseResponse) throws Exception {
                        if (dianZanBeanBaseResponse.getCode() == 1) {
                            //刷新关注 分组数据
                            EventBusUtils.post(new Event(EventType.FOLLOW_UP_DATA, null));
                            // Sign 1 means the profile is now followed; any other value is treated
                            // as an unfollow, and the label becomes the plain follow text.
                            if (dianZanBeanBaseResponse.getData().getSign() == 1) {
                                ToastUtils.show("关注成功");
                                tvPersonalaIsattention.setText("已关注");
                            } else {
                                tvPersonalaIsattention.setText("关注");
                                ToastUtils.show("取消关注");
                            }
                            //刷新列表数据 关注 取消关注同步
                            EventBusUtils.post(new Event(EventType.UPDATE_USER_INFO, null));
                        } else {
                            // On any code other than 1 the server's message is shown, and the
                            // button label and events are left untouched.
                            ToastUtils.show(dianZanBeanBaseResponse.getMsg());
                        }
                    }
                }));

    }
}
