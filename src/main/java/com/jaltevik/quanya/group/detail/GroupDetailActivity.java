/*
 * Shows one circle's detail screen: a header filled from a group-detail request, above a three-tab
 * pager of feeds keyed by the circle id from the jump parameters. initDatas builds the tabs and
 * fires the first load, and pull-to-refresh repeats that load. The response is cached in bean,
 * which the click handlers later read for membership, ownership and share data. Join/leave and
 * dissolve each post a form with the stored user id and circle id; on success they update the
 * header locally or finish, and broadcast a GROUPUPDATE event.
 */
package com.jaltevik.quanya.group.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.ViewPagerFragmentAdapter;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.dialog.CommonDialog;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.group.CreateGroupActivity;
import com.jaltevik.quanya.group.GroupRankingActivity;
import com.jaltevik.quanya.group.detail.fragment.PopularFragment;
import com.jaltevik.quanya.group.global.GroupDetailBean;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.member.MemberActivity;
import com.jaltevik.quanya.recommended.RecommendedFragment;
import com.jaltevik.quanya.release.ReleasActivity;
import com.jaltevik.quanya.ui.RoundRectImageView;
import com.jaltevik.quanya.utils.ClickFilter;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;
import com.jaltevik.quanya.utils.share.KUMShareListener;
import com.jaltevik.quanya.utils.share.ShareUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

@Layout(R.layout.activity_circle_detail)
@SwipeBack(true)
public class GroupDetailActivity extends BaseActivity1 {
    @BindView(R.id.img_return)
    ImageView img_return;
    @BindView(R.id.img_blck)
    ImageView imgBlck;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.tv_hot_circle_next)
    TextView tvHotCircleNext;
    @BindView(R.id.img_header)
    RoundRectImageView imgHeader;
    @BindView(R.id.tv_nikename)
    TextView tvNikename;
    @BindView(R.id.img_prefix)
    ImageView imgPrefix;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_personala_dec)
    TextView tvPersonalaDec;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.img_hot)
    ImageView img_hot;
    @BindView(R.id.ll_my_group_admin)
    LinearLayout llMyGroupAdmin;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_close_group)
    TextView tvCloseGroup;
    @BindView(R.id.tv_edit_group)
    TextView tvEditGroup;
    /**
     * Tab titles are paired by index with the fragment list built in initDatas (feed, hot,
     * popularity), so the two orders must stay in step.
     */
    String[] titles = new String[]{"动态", "热门", "人气榜"};
    /**
     * Stays null until the first response with code 1. The publish and share taps check for null
     * before reading it, and JoinGroup edits its member fields in place.
     */
    private GroupDetailBean bean;
    private String c_id = null;
    /**
     * A single field is reused for both confirmation dialogs; their listeners dismiss through this
     * field, so it always refers to the most recently created dialog.
     */
    private CommonDialog dialog;

    @Override
    public void initDatas(JumpParameter parameter) {
        // String concatenation turns whatever object was passed into its text form. If no value
        // was passed, it becomes the text "null".
        c_id = parameter.get("c_id") + "";
        List<Fragment> list = new ArrayList<>();
        // The feed and hot tabs are the same fragment class; only the "group" argument ("1" or
        // "2") tells them apart, and both also get the circle id.
        RecommendedFragment dynamicFragment = new RecommendedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("c_id", c_id);
        bundle.putString("group", "1");
        dynamicFragment.setArguments(bundle);

        RecommendedFragment hotFragment = new RecommendedFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("c_id", c_id);
        bundle2.putString("group", "2");
        hotFragment.setArguments(bundle2);

        PopularFragment popularFragment = new PopularFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("c_id", c_id);
        popularFragment.setArguments(bundle3);
        list.add(dynamicFragment);
        list.add(hotFragment);
        list.add(popularFragment);
        // A limit of 3 pages on each side is more than this three-page pager needs, so every tab
        // stays alive once it is created.
        viewPager.setOffscreenPageLimit(3);
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), titles, list);
        viewPager.setAdapter(adapter);
        // The tab labels come from the adapter's page titles, which is why titles is passed to the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
        // This is the initial header load; the refresh listener in setEvents calls it again.
        getTitleData(c_id);
    }

    /**
     * 获取圈子数据
     */
    private void getTitleData(String cid) {
        // Sends the device id, the circle id and the stored user id (an empty string when none is
        // saved). The subscription is registered through addSubscribe.
        addSubscribe(DataRepository.getInstance()
                .getGroupDetail(BaseFinal.androidId, cid, "" + SpUtils.getData(me, BaseFinal.UBID, ""))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribe(new Consumer<BaseResponse<GroupDetailBean>>() {
                    @Override
                    public void accept(BaseResponse<GroupDetailBean> response) throws Exception {
                        // The spinner is stopped before the code check, so it ends for both a
                        // success and a failure response.
                        smartRefreshLayout.finishRefresh();
                        // Only code 1 counts as success. Any other code closes the screen instead
                        // of showing a partial header.
                        if (response.getCode() == 1) {
                            bean = response.getData();
                            //如果自己是圈主的话
                            if (bean.getCircle().getUb_id().equals(SpUtils.getData(me, BaseFinal.UBID, "").toString())) {
                                llMyGroupAdmin.setVisibility(View.VISIBLE);
                                tvJoin.setVisibility(View.GONE);
                            } else {
                                if (bean.getCircle().getIs_member() == 0) {
                                    tvJoin.setText("加入 +");
                                } else {
                                    tvJoin.setText("已加入");
                                }
                            }

                            GlideUtils.glideUtils(me, bean.getCircle().getLogo_img(), imgHeader, 40);
                            // Example: ranking_total 12 gives a white "第 <ranking_time> 位建立圈子"
                            // label on the commit1 background, arrow jiantou1 and a hidden hot
                            // icon. Ranking_total 3 gives a black "热门圈子第 3位" label with the hot
                            // icon shown.
                            if (bean.getCircle().getRanking_total() > 10) {
                                tvHotCircleNext.setBackground(getResources().getDrawable(R.drawable.bg_reward_textview_commit1));
                                tvHotCircleNext.setText("第 " + bean.getCircle().getRanking_time() + " 位建立圈子");
                                tvHotCircleNext.setTextColor(getResources().getColor(R.color.white));
                                GlideUtils.glideUtils(me, R.mipmap.jiantou1, img_return);
                                img_hot.setVisibility(View.GONE);
                            } else {
                                tvHotCircleNext.setTextColor(getResources().getColor(R.color.black));
                                tvHotCircleNext.setBackground(getResources().getDrawable(R.drawable.bg_reward_textview_commit));
                                img_hot.setVisibility(View.VISIBLE);
                                tvHotCircleNext.setText("热门圈子第 " + bean.getCircle().getRanking_total() + "位");
                                GlideUtils.glideUtils(me, R.mipmap.jiantou2, img_return);
                            }
                            tvNikename.setText(bean.getCircle().getName());
                            tvMember.setText(bean.getCircle().getMembers() + "成员");
                            // An is_vip of 0 hides the prefix badge; any other value shows it.
                            if (bean.getCircle().getIs_vip() == 0) {
                                imgPrefix.setVisibility(View.GONE);
                            } else {
                                imgPrefix.setVisibility(View.VISIBLE);
                            }
                            tvPersonalaDec.setText("简介:" + bean.getCircle().getIntro());
                        } else {
                            finish();
                        }
                    }
                }));
    }

    @Override
    public void setEvents() {
        // A refresh only hits the network when BaseFinal.netWorkState is true. Otherwise it ends
        // the spinner at once so it does not keep spinning.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (BaseFinal.netWorkState) {
                getTitleData(c_id);
            }else {
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * One handler serves all nine bound ids. img_fabu and fab fall through to the same publish
     * path.
     */
    @OnClick({R.id.fab, R.id.img_blck, R.id.img_fabu, R.id.img_share, R.id.tv_member,
            R.id.tv_join, R.id.tv_edit_group, R.id.tv_close_group, R.id.tv_hot_circle_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hot_circle_next:
                jump(GroupRankingActivity.class);
                break;
            case R.id.img_fabu:
            case R.id.fab:
                // Before the header has loaded, a publish tap does nothing at all.
                if (bean != null) {
                    //只有圈子成员才能发布
                    if (bean.getCircle().getIs_member() == 0) {
                        ToastUtils.show("请加入此圈子");
                        return;
                    }
                    // The owner flag is sent to the release screen with the circle's numeric id
                    // (as text), name and logo.
                    boolean quanzhu = bean.getCircle().getUb_id().equals(SpUtils.getData(me, BaseFinal.UBID, "").toString());
                    JumpParameter parameter = new JumpParameter();
                    int id = bean.getCircle().getId();
                    jump(ReleasActivity.class, parameter.put("cid", id + "")
                            .put("name", bean.getCircle().getName())
                            .put("quanzhu", quanzhu)
                            .put("img", bean.getCircle().getLogo_img()));
                }
                break;
            case R.id.tv_member:
                // The member list is opened with the circle id from the jump parameters, not the
                // one in bean.
                jump(MemberActivity.class, new JumpParameter().put("c_id", c_id));
                break;
            case R.id.tv_edit_group:
                JumpParameter parameter = new JumpParameter();
                int id = bean.getCircle().getId();
                jump(CreateGroupActivity.class, parameter.put("c_id", id + ""));
                break;
            case R.id.tv_join:
                // When ClickFilter.filter() returns true, the tap is dropped, so rapid repeats do
                // not open several dialogs or send several requests.
                if (ClickFilter.filter()) {
                    return;
                }
                //判断是否加入圈子
                if (tvJoin.getText().toString().contains("已")) {
                    dialog = new CommonDialog(me);
                    // The negative button carries the confirm label, so the confirm action lives
                    // in onNegtiveClick and "think again" in onPositiveClick.
                    dialog.setNegtive("确定");
                    dialog.setPositive("再想想");
                    dialog.setMessage("确定要退出此圈子吗？")
                            .setSingle(false)
                            .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegtiveClick() {
                                    // The request starts before the dialog is dismissed; its
                                    // result arrives later through the subscriber in JoinGroup.
                                    JoinGroup();
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    JoinGroup();
                }
                break;
            // The share entry needs the loaded bean, because the share data comes with the circle
            // detail.
            case R.id.img_share://分享
                // Sharing is offered only when the server sends a share block; nothing before the
                // circle has loaded.
                if (bean == null) {
                    break;
                }
                if (bean.getShare() != null) {
                    ShareGroupDetail();
                } else {
                    ToastUtils.show("暂未开放分享");
                }
                break;
            case R.id.tv_close_group://解散圈子
                if (ClickFilter.filter()) {
                    return;
                }
                // Dissolving always asks for confirmation, using the same button arrangement as
                // leaving: confirm on the negative side.
                dialog = new CommonDialog(me);
                dialog.setNegtive("确定");
                dialog.setPositive("再想想");
                dialog.setMessage("是否要解散圈子？")
                        .setSingle(false)
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {
                                // bean is read here, inside the confirm callback, when the user
                                // taps confirm.
                                dissolveGroup(bean.getCircle().getId());
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.img_blck:
                this.finish();
                break;
        }
    }

    /**
     * 圈子详情分享
     */
    private void ShareGroupDetail() {
        // Uses the server-supplied url, title, text and image plus the app logo resource. The
        // listener is an empty anonymous subclass of KUMShareListener built with true.
        ShareUtils.shareMianB(this, bean.getShare().getUrl(), bean.getShare().getTitle(), bean.getShare().getText(), bean.getShare().getImg(), R.mipmap.logo, new KUMShareListener(true) {
        });
    }

    /**
     * 解散圈子
     */
    private void dissolveGroup(int id) {
        // The form is built from the stored user id and the c_id field; the id argument does not
        // go into the body.
        FormBody requestBody = new FormBody.Builder()
                .add("ub_id", "" + SpUtils.getData(me, BaseFinal.UBID, ""))
                .add("c_id", "" + c_id)
                .build();
        addSubscribe(DataRepository.getInstance().getDeleteGroup(BaseFinal.androidId, requestBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        // On success, listeners are told via GROUPUPDATE, a toast confirms, and
                        // the screen closes because the circle is gone. Otherwise the server's
                        // message is shown and the screen stays.
                        if (response.getCode() == 1) {
                            EventBusUtils.post(new Event(EventType.GROUPUPDATE, null));
                            ToastUtils.show("圈子解散成功");
                            finish();
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                }));
    }

    /**
     * 加入或退出圈子
     */
    private void JoinGroup() {
        // The request does not say whether this is a join or a leave; the success handler decides
        // which way it went from the current label text.
        FormBody requestBody = new FormBody.Builder()
                .add("ub_id", "" + SpUtils.getData(me, BaseFinal.UBID, ""))
                .add("c_id", c_id)
                .build();
        addSubscribe(DataRepository.getInstance().getDeleteGroup(BaseFinal.androidId, requestBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).subscribe(response -> {
                    if (response.getCode() == 1) {
                        // Example: with 25 members, leaving gives 24, is_member 0 and label "加入
                        // +"; joining gives 26, is_member 1 and label "已加入". Updating bean keeps
                        // the publish check consistent without reloading.
                        if (tvJoin.getText().toString().contains("已")) {
                            tvJoin.setText("加入 +");
                            bean.getCircle().setIs_member(0);
                            bean.getCircle().setMembers(bean.getCircle().getMembers() - 1);
                            tvMember.setText(bean.getCircle().getMembers() + "成员");
                            ToastUtils.show("取消加入");
                        } else {
                            bean.getCircle().setIs_member(1);
                            bean.getCircle().setMembers(bean.getCircle().getMembers() + 1);
                            tvJoin.setText("已加入");
                            tvMember.setText(bean.getCircle().getMembers() + "成员");
                            ToastUtils.show("已加入");
                        }
                        // The event is posted after either change, so other screens listening for
                        // GROUPUPDATE can refresh their circle lists.
                        EventBusUtils.post(new Event(EventType.GROUPUPDATE, null));
                    } else {
                        // On failure the label, bean and counts are left untouched, and only the
                        // server's message is shown.
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after the base teardown and releases every JzvdStd player, so no video keeps
        // playing once this screen is gone.
        JzvdStd.releaseAllVideos();
    }
}
