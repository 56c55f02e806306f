/*
 * Shows one post in detail. It resolves the post id, author id and circle id from a deep-link URI
 * or from launch parameters, then requests the detail from DataRepository. The response fills the
 * header, content, media, counters and a strip of related posts. Two pager fragments get the same
 * ids as arguments. The tap actions (like, follow, report, visibility, delete, reward order) each
 * send a form request. On success they update infoBean in place and the matching views, and some
 * post an EventBus event. Every tap action needs infoBean, which is null until getTitleData
 * succeeds, so onViewClicked checks it first.
 */
package com.jaltevik.quanya.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.example.wechatsmallvideoview.SurfaceVideoViewCreator;
import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.ViewPagerFragmentAdapter;
import com.jaltevik.quanya.adapter.VpAdapter;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.detail.fragment.AllRewardFragment;
import com.jaltevik.quanya.detail.fragment.CommentFragment;
import com.jaltevik.quanya.detail.global.DetailBean;
import com.jaltevik.quanya.dialog.ActionSheetDialog;
import com.jaltevik.quanya.dialog.CheckedDialog;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.global.CircleListBean;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.personal.PersonalActivity;
import com.jaltevik.quanya.recommended.global.CallListBean;
import com.jaltevik.quanya.recommended.global.DianZanBean;
import com.jaltevik.quanya.reward.RewardActionSheetDialog;
import com.jaltevik.quanya.reward.RewardOrderCommitActivity;
import com.jaltevik.quanya.ui.CircleImageView;
import com.jaltevik.quanya.ui.HorizontalListView;
import com.jaltevik.quanya.ui.PagerSlidingTabStrip;
import com.jaltevik.quanya.ui.RoundRectImageView;
import com.jaltevik.quanya.ui.SwitchView.SwitchView;
import com.jaltevik.quanya.ui.nineGridLayout.MyNineGridLayout;
import com.jaltevik.quanya.utils.ClickFilter;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.LogUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.TimeUtils;
import com.jaltevik.quanya.utils.ToastUtils;
import com.jaltevik.quanya.utils.share.KUMShareListener;
import com.jaltevik.quanya.utils.share.ShareUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views come from activity_details through the framework's Layout annotation, and the BindView
 * fields below are looked up in that layout, so each bound id must exist there.
 */
@Layout(R.layout.activity_details)
@SwipeBack(true)
public class DetailActivity extends BaseActivity1 {

    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;
    @BindView(R.id.img_circle)
    RoundRectImageView imgCircle;
    @BindView(R.id.tv_circle_title)
    TextView tvCircleTitle;
    @BindView(R.id.tv_circle_dec)
    TextView tvCircleDec;
    @BindView(R.id.ll_detail_circle)
    LinearLayout llDetailCircle;
    @BindView(R.id.image_head)
    CircleImageView imageHead;
    @BindView(R.id.img_header2)
    ImageView imagheader2;
    @BindView(R.id.dis_disname_tv)
    TextView disDisnameTv;
    @BindView(R.id.tv_detail_isboss)
    TextView tvDetailIsboss;
    @BindView(R.id.tv_detail_lv)
    TextView tvDetailLv;
    @BindView(R.id.ll_detail_head_lv)
    LinearLayout llDetailHeadLv;
    @BindView(R.id.img_detail_ismore)
    ImageView imgDetailIsmore;
    @BindView(R.id.tv_detail_create_time)
    TextView tvDetailCreateTime;
    @BindView(R.id.img_detail_more_dialog)
    ImageView imgDetailMoreDialog;
    @BindView(R.id.ll_detail_more)
    LinearLayout llDetailMore;
    @BindView(R.id.ll_detail_title)
    LinearLayout llDetailTitle;
    @BindView(R.id.tv_detail_adshop)
    TextView tvDetailAdshop;
    @BindView(R.id.tv_detail_adlv)
    TextView tvDetailAdlv;
    @BindView(R.id.ll_detail_ad)
    LinearLayout llDetailAd;
    @BindView(R.id.tv_detail_num)
    TextView tvDetailNum;
    @BindView(R.id.layout_nine_grid)
    MyNineGridLayout layoutNineGrid;
    @BindView(R.id.jz_video)
    JzvdStd jzVideo;
    @BindView(R.id.layout_nine_video)
    RelativeLayout layoutNineVideo;
    @BindView(R.id.tv_detail_dianzan_num)
    TextView tvDetailDianzanNum;
    @BindView(R.id.tv_detail_dec)
    TextView tvDetailDec;
    @BindView(R.id.ll_detail_selected)
    LinearLayout llDetailSelected;
    @BindView(R.id.ll_detail_selected1)
    LinearLayout llDetailSelected1;
    @BindView(R.id.tv_detail_other_title)
    TextView tvDetailOtherTitle;
    @BindView(R.id.hl_detail)
    HorizontalListView hlDetail;
    @BindView(R.id.detail_bnve)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.detail_viewpager)
    ViewPager detailViewpager;
    @BindView(R.id.detail_switchview)
    SwitchView detailSwitchview;
    @BindView(R.id.tv_dsnum)
    TextView tvDsnum;
    @BindView(R.id.tv_plnum)
    TextView tvPlnum;
    @BindView(R.id.tv_dznum)
    TextView tvDznum;
    @BindView(R.id.ll_pinglun)
    LinearLayout llPinglun;
    @BindView(R.id.ll_dianzan)
    LinearLayout llDianzan;
    @BindView(R.id.img_dianzan)
    ImageView imgDianzan;
    @BindView(R.id.ll_dashan)
    LinearLayout llDashan;

    /**
     * Fills the horizontal list of related posts; its click callback looks up entries in
     * replyBeanList by position.
     */
    private DetailHorizontalAdapter adapter;
    /**
     * Not read anywhere in the shown code; the player in use is jzVideo.
     */
    private SurfaceVideoViewCreator surfaceVideoViewCreator;
    private List<CircleListBean.ListBean> list = new ArrayList<>();
    private List<Fragment> fragments;
    /**
     * Pairs titles with fragments by index, so the first tab is the comment fragment and the
     * second is the reward fragment.
     */
    private ViewPagerFragmentAdapter veiwadapter;
    /**
     * Order must match the fragments added in initDatas: index 0 titles CommentFragment and index
     * 1 titles AllRewardFragment.
     */
    String[] titles = {"全部评论", "全部打Call"};
    /**
     * Set only by a successful detail response, then changed in place by the like, follow,
     * visibility and reply-count handlers so later taps see the current state.
     */
    private DetailBean.InfoBean infoBean;
    /**
     * Stays null until a detail response with code 1 arrives; ShareDetail checks for that.
     */
    private DetailBean.ShareBean shareBean;
    /**
     * Built on the first reward tap and reused afterwards; getrewardDialogData writes prop data
     * into it or dismisses it.
     */
    private RewardActionSheetDialog dialog;
    /**
     * Replaced with a new instance on every report tap, so setReport dismisses the dialog that
     * sent the report.
     */
    private CheckedDialog checkedDialog;
    private VpAdapter vpAdapter;
    // 关注
    private String followLabel = "关注TA/取消关注";
    /**
     * Same rule as followLabel, driven by is_auth: 0 gives the circle-only label and 1 the public
     * label.
     */
    private String openLabel = "公开/圈内可见";
    /**
     * Set only when the response has at least one reply; the strip's click handler indexes into
     * it.
     */
    private List<DetailBean.ReplyBean> replyBeanList;
    /**
     * Circle id; 0 means the URI did not supply a usable value, and that sends initDatas to the
     * launch parameters.
     */
    private int c_id;
    private String d_id;
    private String d_ub_id;

    @Override
    public void initDatas(JumpParameter parameter) {
        // Non-null only when the activity was started with a data URI, such as a link carrying the
        // ids as query parameters.
        Uri uri = getIntent().getData();
        /*        接受url路径的参数  d_id,c_id,ub_id    */
        if (uri != null) {
            d_id = uri.getQueryParameter("d_id");
            d_ub_id = uri.getQueryParameter("ub_id");
            // A missing c_id becomes 0. A present one goes through Integer.parseInt, so it has to
            // be a decimal integer string.
            c_id = uri.getQueryParameter("c_id") == null ? 0 : Integer.parseInt(uri.getQueryParameter("c_id"));
            LogUtils.e("onCreate", d_ub_id + "========did:" + d_id + "==============cid:" + c_id);
        }

        // The launch parameters replace all three ids together whenever the URI leaves any of d_id,
        // ub_id or c_id unset or gives c_id as 0. The URI values are never mixed with the
        // parameters. For example, a URI with d_id and ub_id but c_id=0 ends up using all three
        // values from the parameters.
        if (d_id == null || d_ub_id == null || c_id == 0) {
            d_id = parameter.getString("d_id");
            d_ub_id = parameter.getString("d_ub_id");
            c_id = parameter.getInt("c_id");
        }
        LogUtils.e("initDatas", d_ub_id + "========did:" + d_id + "==============cid:" + c_id);
        // Starts the detail request asynchronously; the views are filled only when its response
        // arrives.
        getTitleData(d_id);
        // The adapter starts empty and gets its rows from the detail response.
        adapter = new DetailHorizontalAdapter(this, R.layout.item_circle);
        hlDetail.setAdapter(adapter);

        fragments = new ArrayList<>(2);
        // Tapping a related post opens another DetailActivity for it. The ids travel as
        // JumpParameter values, which is the path initDatas falls back to when the intent has no
        // URI.
        adapter.setOnItemClickListener(new DetailHorizontalAdapter.onItemListener() {
            @Override
            public void toDetils(int i) {
                LogUtils.e("toDetils", "" + replyBeanList.get(i).getC_id());
                jump(DetailActivity.class, new JumpParameter().put("d_id", "" + replyBeanList.get(i).getId())
                        .put("d_ub_id", replyBeanList.get(i).getUb_id())
                        .put("c_id", replyBeanList.get(i).getC_id()));
            }
        });
        // The comment fragment gets the post, circle and author ids; the reward fragment below
        // gets only the post and circle ids.
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("d_id", d_id);
        bundle.putInt("c_id", c_id);
        bundle.putString("ub_id", d_ub_id);
        commentFragment.setArguments(bundle);
        AllRewardFragment allRewardFragment = new AllRewardFragment();
        Bundle allbundle = new Bundle();
        allbundle.putString("d_id", d_id);
        allbundle.putInt("c_id", c_id);
        allRewardFragment.setArguments(allbundle);
        fragments.add(commentFragment);
        fragments.add(allRewardFragment);
        // Both fragments are created here before any data loads, so they must fetch their own
        // lists from the ids in their arguments.
        veiwadapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        detailViewpager.setAdapter(veiwadapter);
        // The tab strip is bound after the pager has its adapter, because it reads the page titles
        // from that adapter.
        tabLayout.setViewPager(detailViewpager);
    }

    /**
     * Sends the device id, the post id and the stored user id, which is an empty string when none
     * is saved. A code other than 1 shows the server message. If that message contains the same
     * word as the delete menu item, the activity closes, because there is no post to show.
     */
    private void getTitleData(String d_id) {
        addSubscribe(DataRepository.getInstance().getDetail(BaseFinal.androidId, d_id, SpUtils.getData(
                me, BaseFinal.UBID, "") +
                "").compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).subscribe(new Consumer<BaseResponse<DetailBean>>() {
            @Override
            public void accept(BaseResponse<DetailBean> detailBeanBaseResponse) throws Exception {
                if (detailBeanBaseResponse.getCode() == 1) {
                    // Kept in fields so the click handlers and ShareDetail can use the loaded post
                    // and share data later.
                    infoBean = detailBeanBaseResponse.getData().getInfo();
                    shareBean = detailBeanBaseResponse.getData().getShare();
                    GlideUtils.glideUtils(me, infoBean.getAvatar(), imageHead);
                    disDisnameTv.setText(infoBean.getNickname());
                    // The admin badge appears only when is_admin is exactly 1.
                    if (infoBean.getIs_admin() == 1) {
                        tvDetailIsboss.setVisibility(View.VISIBLE);
                    } else {
                        tvDetailIsboss.setVisibility(View.GONE);
                    }
                    tvDetailLv.setText("LV." + infoBean.getLevel());
                    // For a reported post the notice text is set but the content view is hidden,
                    // and the alternate section replaces the normal one. The else branch restores
                    // the colour and content, so both sets of views end up consistent either way.
                    if (infoBean.getIs_report() == 1) {
                        tvDetailDec.setTextColor(getResources().getColor(R.color.bg_red));
                        tvDetailDec.setText("该动态已被举报");
                        tvDetailDec.setVisibility(View.GONE);
                        llDetailSelected.setVisibility(View.GONE);
                        llDetailSelected1.setVisibility(View.VISIBLE);
                    } else {
                        tvDetailDec.setVisibility(View.VISIBLE);
                        llDetailSelected.setVisibility(View.VISIBLE);
                        llDetailSelected1.setVisibility(View.GONE);
                        tvDetailDec.setTextColor(getResources().getColor(R.color.color1d1c18));
                        tvDetailDec.setText(infoBean.getContent());
                    }
                    // Gender "2" and "1" pick an icon and make the view visible; any other value
                    // loads the neutral icon but leaves the visibility as it already was.
                    if (infoBean.getGender().equals("2")) {
                        imagheader2.setVisibility(View.VISIBLE);
                        GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.red_my_sex_woman), imagheader2);
                    } else if (infoBean.getGender().equals("1")) {
                        imagheader2.setVisibility(View.VISIBLE);
                        GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.red_my_sex_man), imagheader2);
                    } else {
                        GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.red_my_sex_baomi), imagheader2);
                    }
                    // create_time is in seconds. Multiplying by 1000L keeps the result a long:
                    // 2,200,000 s becomes 2,200,000,000 ms, which is already above int's maximum
                    // of 2,147,483,647.
                    tvDetailCreateTime.setText(TimeUtils.getTimeShowString(infoBean.getCreate_time() * 1000L));
                    tvDetailNum.setText(infoBean.getBrowse_number() + "次浏览");
                    GlideUtils.glideUtils(me, infoBean.getLogo_img(), imgCircle, 15);
                    // is_like 0 shows the unliked icon; any other value shows the liked one.
                    if (detailBeanBaseResponse.getData().getInfo().getIs_like() == 0) {
                        GlideUtils.glideUtils(me, getDrawable(R.mipmap.dianz), imgDianzan);
                    } else {
                        GlideUtils.glideUtils(me, getDrawable(R.mipmap.yidianz), imgDianzan);
                    }
                    tvCircleTitle.setText(infoBean.getName() + "");
                    tvCircleDec.setText(infoBean.getIntro() + "");
                    // The like count appears in two places, the label under the content and the
                    // bottom bar, and dianzhan keeps both in step.
                    tvDetailDianzanNum.setText("赞 " + infoBean.getLike_number());
                    tvDznum.setText(infoBean.getLike_number() + "");
                    tvPlnum.setText(infoBean.getReply_number() + "");
                    tvDsnum.setText(infoBean.getTotal() + "");
                    //详情下面的列表
                    if (detailBeanBaseResponse.getData().getReply().size() == 0) {
                        tvDetailOtherTitle.setVisibility(View.GONE);
                        hlDetail.setVisibility(View.GONE);

                    } else {
                        tvDetailOtherTitle.setVisibility(View.VISIBLE);
                        hlDetail.setVisibility(View.VISIBLE);
                        replyBeanList = detailBeanBaseResponse.getData().getReply();
                        adapter.setList(detailBeanBaseResponse.getData().getReply());
                    }
                    // res_type selects the media. 0 hides the image grid, 1 loads the image URLs
                    // into it, 2 shows the video container and sets up the player, and other
                    // values change nothing here.
                    switch (infoBean.getRes_type()) {
                        case 0:
                            layoutNineGrid.setVisibility(View.GONE);
                            break;
                        case 1:
                            layoutNineGrid.setUrlList(infoBean.getImg());
                            break;
                        case 2:
                            layoutNineVideo.setVisibility(View.VISIBLE);
                            getvideos(jzVideo, infoBean.getVideo());
                            break;
                        default:
                            break;
                    }
                    layoutNineGrid.setUrlList(infoBean.getImg());
                } else {
                    ToastUtils.show(detailBeanBaseResponse.getMsg());
                    if (detailBeanBaseResponse.getMsg().contains("删除")) {
                        finish();
                    }

                }
            }
        }));
    }

    /**
     * Sets the player's source with an empty title and loads a cover image for the thumbnail from
     * the same video URL.
     */
    private void getvideos(JzvdStd jzvdStd, String video) {
        jzvdStd.setUp(video, "");
        GlideUtils.loadCover(me, jzvdStd.thumbImageView, video);
    }

    @Override
    public void setEvents() {
        // The left button does the same up navigation as onBackPressed, without the player's back
        // handling; the right button shares the post.
        tbTitleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                Intent upIntent = NavUtils.getParentActivityIntent(DetailActivity.this);
                // When this activity is not running in the app's own task, for example after a
                // deep-link launch, the parent stack is rebuilt so up leads into the app.
                if (NavUtils.shouldUpRecreateTask(DetailActivity.this, upIntent)) {
                    TaskStackBuilder.create(DetailActivity.this)
                            .addNextIntentWithParentStack(upIntent)
                            .startActivities();
                } else {
                    // CLEAR_TOP returns to an existing parent instance and removes the activities
                    // above it, instead of stacking a new copy of the parent.
                    upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    NavUtils.navigateUpTo(DetailActivity.this, upIntent);
                }
                // Closes this screen after navigating in either branch.
                finish();
            }

            @Override
            public void onRightClick(View v) {
                ShareDetail();
            }
        });
    }

    /**
     * The share fields come from the share block of the last successful detail response; before
     * one, a tap only shows a toast.
     */
    private void ShareDetail() {
        if (shareBean == null) {
            ToastUtils.show("动态详情不存在");
            return;
        }
        ShareUtils.shareMianB(this, shareBean.getUrl(), shareBean.getTitle(), shareBean.getText(),
                shareBean.getImg(), R.mipmap.logo, new KUMShareListener(true) {
                });
    }

    /**
     * Every listed view goes through the infoBean check first. The items that open dialogs or send
     * requests also return early when ClickFilter.filter() returns true, while plain navigation
     * items skip that check.
     */
    @OnClick({R.id.ll_detail_more_dialog, R.id.tv_detail_dianzan_num, R.id.ll_dianzan, R.id.ll_pinglun,
            R.id.image_head, R.id.ll_dashan, R.id.bt_to_detils})
    public void onViewClicked(View view) {
        if (infoBean==null) {
            ToastUtils.show("动态详情不存在");
            return;
        }
        switch (view.getId()) {
            case R.id.ll_detail_more_dialog:
                if (ClickFilter.filter()) return;
                showDialog();
                break;
            case R.id.tv_detail_dianzan_num:
                jump(DianZanActivity.class, new JumpParameter().put("id", infoBean.getId()));
                break;
            case R.id.ll_dianzan:
                if (ClickFilter.filter()) return;
                dianzhan();
                break;
            case R.id.ll_pinglun:
                if (ClickFilter.filter()) return;
                // No comment UI opens here. The event carries the author's nickname, and whichever
                // subscriber listens for POST_COMMENT reacts to it.
                EventBusUtils.post(new Event(EventType.POST_COMMENT, infoBean.getNickname()));
                break;
            case R.id.image_head:
                /*用户详情*/
                jump(PersonalActivity.class, new JumpParameter().put("d_ub_id", d_ub_id));
                break;

            case R.id.ll_dashan:
                if (ClickFilter.filter()) return;
                getrewardDialog(me);
                break;
            case R.id.bt_to_detils:
                // The circle id is passed as a string under c_id.
                jump(GroupDetailActivity.class, new JumpParameter().put("c_id", "" + infoBean.getC_id()));
                break;
        }
    }

    /**
     * 打赏的dialog
     */
    private void getrewardDialog(BaseActivity me) {
        // The prop request goes out first. Its callback writes into dialog, which on the first tap
        // is only assigned below, so the dialog appears straight away and its items arrive later.
        getrewardDialogData();
        // The dialog and its item listener are set up once; later taps show the same instance
        // again.
        if (dialog == null) {
            dialog = new RewardActionSheetDialog(me).builder()
                    .setCanceledOnTouchOutside(true);
            dialog.setOnItemClickListener(new RewardActionSheetDialog.onItemListener() {
                @Override
                public void onRewardOrderClick(int i) {
                    // i is a position in callList, the prop list most recently loaded into the
                    // dialog.
                    getOrderUrl(i);
                }
            });
        }
        dialog.show();
    }

    /**
     * 打赏的订单
     */
    private void getOrderUrl(int i) {
        // Builds the reward order for the prop at position i. source_id is the post id, and the
        // circle id and stored user id come from the same values the other requests use.
        FormBody rb = new FormBody.Builder()
                .add("ub_id", SpUtils.getData(me, BaseFinal.UBID, "") + "")
                .add("c_id", infoBean.getC_id() + "")
                .add("group_id", "0")
                .add("source_type", "1")
                .add("source_id", infoBean.getId() + "")
                .add("prop_id", callList.get(i).getId() + "")
                .add("num", "1")
                .add("type", "2")
                .build();
        // On success the server's order id is handed to the order screen; otherwise its message is
        // shown and nothing opens.
        addSubscribe(DataRepository.getInstance().getOrderUrl(BaseFinal.androidId, rb)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(o -> {
                })
                .subscribe(getUrlBeanBaseResponse -> {
                    if (getUrlBeanBaseResponse.getCode() == 1) {
                        // The author's ub_id travels under the key d_id, the circle id under cid
                        // and the post id under donttaiid, so the receiving activity must read
                        // those exact keys.
                        JumpParameter parameter = new JumpParameter().put("callList", callList.get(i))
                                .put("d_id", infoBean.getUb_id() + "")
                                .put("cid", infoBean.getC_id() + "")
                                .put("donttaiid", infoBean.getId() + "");

                        String orderId = getUrlBeanBaseResponse.getData().getId();
                        jump(RewardOrderCommitActivity.class, parameter.put("orderid", orderId + ""));
                    } else {
                        ToastUtils.show(getUrlBeanBaseResponse.getMsg());
                    }
                }));
    }

    /**
     * Starts empty and is replaced as a whole by each successful prop response; getOrderUrl
     * indexes into it.
     */
    private List<CallListBean.ListBean> callList = new ArrayList<>();

    private void getrewardDialogData() {
        // Props are requested for circle 0 when the post is an advert (is_advert non-zero);
        // otherwise for the post's circle. A normal post in circle 7 sends 7, an advert in circle
        // 7 sends 0.
        int circleId = 0;
        if (infoBean.getIs_advert() == 0) {
            circleId = infoBean.getC_id();
        } else {
            circleId = 0;
        }
        addSubscribe(DataRepository.getInstance().getCallProp(BaseFinal.androidId, circleId, infoBean.getId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(o -> {
                })
                .subscribe(callListBeanBaseResponse -> {
                            // On success the list is stored and pushed into the open dialog. On
                            // failure the dialog is dismissed and the server message shown.
                            if (callListBeanBaseResponse.getCode() == 1) {
                                callList = callListBeanBaseResponse.getData().getList();
                                dialog.setData(callList);
                            } else {
                                dialog.dissMiss();
                                ToastUtils.show(callListBeanBaseResponse.getMsg());
                            }
                        }
                ));
    }

    /**
     * Runs on the main thread, so it can update tvPlnum directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEventBus(Event event) {
        switch (event.getType()) {
            case DETAILPL:
                // A reply-count event arriving before the detail has loaded is ignored, because
                // there is no count to bump yet.
                if (infoBean != null) {
                    // Bumps the count locally instead of refetching: a reply_number of 3 becomes 4
                    // and is shown straight away.
                    infoBean.setReply_number(infoBean.getReply_number() + 1);
                    LogUtils.e("DETAILPL", infoBean.getReply_number() + "");
                    tvPlnum.setText(infoBean.getReply_number() + "");
                }
                break;
        }
    }

    /**
     * Refreshes the two toggle labels from the current infoBean, then builds one of four menus.
     * The post's owner gets delete, plus the visibility toggle when new_is_admin is 1. Anyone else
     * gets follow and report, plus the visibility toggle and delete when new_is_admin is 1.
     */
    private void showDialog() {
        if (infoBean.getIs_follow() == 0) {
            followLabel = "关注TA";
        } else if (infoBean.getIs_follow() == 1) {
            followLabel = "取消关注";
        }
        if (infoBean.getIs_auth() == 0) {
            openLabel = "圈内可见";
        } else if (infoBean.getIs_auth() == 1) {
            openLabel = "公开";
        }
        // Ownership means the post's ub_id equals the user id stored in preferences, compared as
        // strings.
        if (infoBean.getUb_id().equals(SpUtils.getData(me, BaseFinal.UBID, "").toString())) {
            if (infoBean.getNew_is_admin() == 1) {
                new ActionSheetDialog(me).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem(openLabel, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                setNetOpen(infoBean.getId());
                            }
                        }).addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Deletion sends the author id from initDatas as f_ub_id in every menu
                        // variant.
                        deleteDynamic(infoBean.getId(), d_ub_id);
                    }
                }).show();
            } else {
                new ActionSheetDialog(me).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                deleteDynamic(infoBean.getId(), d_ub_id);
                            }
                        }).show();
            }
        } else {
            if (infoBean.getNew_is_admin() == 1) {
                new ActionSheetDialog(me).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem(openLabel, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                setNetOpen(infoBean.getId());
                            }
                        }).addSheetItem(followLabel, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        setFollow();
                    }
                }).addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // A fresh report dialog is built for each tap, and checkedDialog points at
                        // it so setReport can dismiss it.
                        checkedDialog = new CheckedDialog(me);
                        checkedDialog.setOnClickBottomListenera(new CheckedDialog.OnClickBottomListener() {
                            @Override
                            public void onReport(String string) {
                                setReport(string);
                            }
                        });
                        checkedDialog.show();
                    }
                }).addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        deleteDynamic(infoBean.getId(), d_ub_id);
                    }
                }).show();
            } else {
                new ActionSheetDialog(me).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem(followLabel, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                setFollow();
                            }
                        }).addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        checkedDialog = new CheckedDialog(me);
                        checkedDialog.setOnClickBottomListenera(new CheckedDialog.OnClickBottomListener() {
                            @Override
                            public void onReport(String string) {
                                setReport(string);
                            }
                        });
                        checkedDialog.show();
                    }
                }).show();
            }
        }
    }

    /**
     * Toggles the like. A sign of 0 from the server means the like was removed; anything else
     * means it was added. Counts and the total are adjusted locally by one instead of refetched, so
     * like_number 5 becomes 6 after a like and 4 after an unlike.
     */
    private void dianzhan() {
        // member_id is the post's author and r_id the post id; the stored user id is sent as the
        // one liking.
        FormBody rb = new FormBody.Builder()
                .add("ub_id", SpUtils.getData(me, BaseFinal.UBID, "") + "")
                .add("c_id", infoBean.getC_id() + "")
                .add("member_id", infoBean.getUb_id())
                .add("r_id", infoBean.getId() + "")
                .add("like_type", "1")
                .build();
        addSubscribe(DataRepository.getInstance().Dianzan(BaseFinal.androidId, rb)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<BaseResponse<DianZanBean>>() {
                    @Override
                    public void accept(BaseResponse<DianZanBean> data) throws Exception {
                        if (data.getCode() == 1) {
                            // Posted on every successful toggle, liked or unliked, before the
                            // local counts change.
                            EventBusUtils.post(new Event(EventType.FOLLOW_UP_DATA, null));
                            if (data.getData().getSign() == 0) {
                                GlideUtils.glideUtils(me, getDrawable(R.mipmap.dianz), imgDianzan);
                                // The displayed value is computed before the field is updated, so
                                // view and field end up equal: like_number 5 shows 4 and is then
                                // stored as 4.
                                tvDznum.setText((infoBean.getLike_number() - 1) + "");
                                infoBean.setLike_number(infoBean.getLike_number() - 1);
                                tvDsnum.setText((infoBean.getTotal() - 1) + "");
                                infoBean.setTotal(infoBean.getTotal() - 1);
                                tvDetailDianzanNum.setText("赞 " + infoBean.getLike_number());

                            } else {
                                // Mirrors the unlike branch: the bottom-bar count, the total and
                                // the label each go up by one, and the icon switches to liked.
                                tvDznum.setText((infoBean.getLike_number() + 1) + "");
                                tvDsnum.setText((infoBean.getTotal() + 1) + "");
                                infoBean.setTotal(infoBean.getTotal() + 1);
                                infoBean.setLike_number(infoBean.getLike_number() + 1);
                                tvDetailDianzanNum.setText("赞 " + infoBean.getLike_number());
                                GlideUtils.glideUtils(me, getDrawable(R.mipmap.yidianz), imgDianzan);
                            }
                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                    }
                }));
    }

    private void setTop() {
        FormBody rb = new FormBody.Builder()
                .add("id", d_id)
                .build();
        addSubscribe(DataRepository.getInstance().setTop(BaseFinal.androidId, rb)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(o -> {
                })
                .subscribe(object -> {
                    if (object.getCode() == 1 && object.getData() != null) {
                        if ((Double) object.getData() > 0) {
                            ToastUtils.show("置顶成功");
                        } else {
                            ToastUtils.show("取消置顶成功");
                        }
                    } else {
                        ToastUtils.show(object.getMsg());
                    }
                }));
    }

    //切换公开/圈内可见
    private void setNetOpen(int id) {
        // Only the post id is sent, and the server flips the visibility itself.
        FormBody rb = new FormBody.Builder()
                .add("id", id + "")
                .build();
        addSubscribe(DataRepository.getInstance().setOpen(BaseFinal.androidId, rb)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(o -> {
                })
                .subscribe(object -> {
                    if (object.getCode() == 1) {
                        // The local flag is flipped to match, so the next showDialog shows the
                        // other label: is_auth 1 becomes 0 and the menu then offers the
                        // circle-only label.
                        if (infoBean.getIs_auth() == 1) {
                            infoBean.setIs_auth(0);
                        } else {
                            infoBean.setIs_auth(1);
                        }
                        ToastUtils.show("修改成功");
                        // GROUPUPDATE lets other listeners refresh after the change.
                        EventBusUtils.post(new Event(EventType.GROUPUPDATE, null));
                    } else {
                        ToastUtils.show(object.getMsg());
                    }
                }));
    }

    //删除动态
    private void deleteDynamic(int id, String f_ub_id) {
        // Sends the current user, the post id and the given author id.
        String ub_id = SpUtils.getData(me, BaseFinal.UBID, "") + "";
        FormBody rb = new FormBody.Builder()
                .add("ub_id", ub_id)
                .add("d_id", id + "")
                .add("f_ub_id", f_ub_id)
                .build();
        addSubscribe(DataRepository.getInstance().deleteDynamic(BaseFinal.androidId, rb)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(o -> {
                })
                .subscribe(object -> {
                    // On success DELETE_DYNAMIC carries the post id as a string so listeners can
                    // drop it, and the screen closes.
                    if (object.getCode() == 1) {
                        EventBusUtils.post(new Event(EventType.DELETE_DYNAMIC, infoBean.getId() + ""));
                        ToastUtils.show("删除成功");
                        finish();
                    } else {
                        ToastUtils.show(object.getMsg());
                    }
                }));
    }


    //关注和取消关注
    private void setFollow() {
        // Follows or unfollows the post's author on behalf of the stored user; the server decides
        // which and reports it through sign.
        FormBody rb = new FormBody.Builder()
                .add("f_ub_id", infoBean.getUb_id() + "")
                .add("ub_id", SpUtils.getData(me, BaseFinal.UBID, "") + "")
                .build();
        addSubscribe(DataRepository.getInstance().setFollow(BaseFinal.androidId, rb)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(o -> {
                })
                .subscribe(object -> {
                    // Both refresh events are posted before the local flag changes. sign 1 means
                    // now following and anything else means unfollowed. is_follow is set to match,
                    // and that picks followLabel on the next menu.
                    if (object.getCode() == 1) {
                        EventBusUtils.post(new Event(EventType.FOLLOW_UP_DATA, null));
                        EventBusUtils.post(new Event(EventType.UPDATE_USER_INFO, null));
                        if (object.getData().getSign() == 1) {
                            infoBean.setIs_follow(1);
                            ToastUtils.show("关注成功");
                        } else {
                            infoBean.setIs_follow(0);
                            ToastUtils.show("取消关注");
                        }

                    } else {
                        // A failure shows a fixed network-error toast here, not the server's
                        // message.
                        ToastUtils.show("网络错误");
                    }
                }));
    }

    //举报
    private void setReport(String content) {
        // Sends the text chosen in the report dialog as report_news, with the post and the current
        // user.
        FormBody rb = new FormBody.Builder()
                .add("d_id", infoBean.getId() + "")
                .add("ub_id", SpUtils.getData(me, BaseFinal.UBID, "").toString() + "")
                .add("report_news", content)
                .build();
        addSubscribe(DataRepository.getInstance().setReport(BaseFinal.androidId, rb)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(o -> {
                })
                .subscribe(object -> {
                    // Both outcomes show the server message and close the report dialog; the two
                    // branches differ in nothing else.
                    if (object.getCode() == 1) {
                        ToastUtils.show(object.getMsg());
                        checkedDialog.dismiss();
                    } else {
                        ToastUtils.show(object.getMsg());
                        checkedDialog.dismiss();
                    }
                }));
    }


    @Override
    protected boolean register() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the screen leaves the foreground so playback does not
        // continue in the background.
        if (jzVideo != null)
            JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the press, for example by leaving fullscreen, nothing else
        // happens.
        if (JzvdStd.backPress()) {
            return;
        }
        // The same up navigation as the title bar. super.onBackPressed then finishes this activity
        // after the parent has been started or brought forward.
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
            TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities();
        } else {
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NavUtils.navigateUpTo(this, upIntent);
        }
        super.onBackPressed();
    }
}
