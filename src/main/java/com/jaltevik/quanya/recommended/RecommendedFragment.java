/*
 * Shows a paged feed of posts in a RecyclerView backed by NineGridAdapter, and lets the user act
 * on each row. The fragment's string arguments decide which feed loadData fetches. parseData
 * merges each page into mList and moves the StatusView between content, empty and error states.
 * Event-bus messages reload the feed or remove a row. Row callbacks (like, follow, delete, pin,
 * open, report, reward) send a form request and then patch mList in place with a targeted notify.
 * The shared state is mList, currentPage, canShowEmpty and type; isThisFragment marks events this
 * fragment posts itself so its own handler skips them.
 */
package com.jaltevik.quanya.recommended;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.base.BaseFragment1;
import com.jaltevik.quanya.detail.DetailActivity;
import com.jaltevik.quanya.dialog.CheckedDialog;
import com.jaltevik.quanya.dialog.CommonDialog;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.global.RecommendedBean;
import com.jaltevik.quanya.group.AllGroupActivity;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.personal.PersonalActivity;
import com.jaltevik.quanya.recommended.global.CallListBean;
import com.jaltevik.quanya.reward.RewardActionSheetDialog;
import com.jaltevik.quanya.reward.RewardOrderCommitActivity;
import com.jaltevik.quanya.ui.decoration.VerticalItemDecoration;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.LogUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.jaltevik.quanya.base.BaseFinal.UBID;

@Layout(R.layout.frag_recommended)
public class RecommendedFragment extends BaseFragment1<BaseActivity1> {

    @BindView(R.id.rv_recommended)
    RecyclerView rvRecommended;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.statusView)
    StatusView statusView;

    /**
     * Every change to mList is followed by setList and a notify call, so the adapter's rows and
     * mList must stay in step.
     */
    protected NineGridAdapter mAdapter;
    /**
     * Holds all loaded rows in display order; the positions passed to the adapter callbacks index
     * directly into this list.
     */
    protected List<RecommendedBean.ListBean> mList = new ArrayList<>();
    /**
     * Each field is filled from the fragment argument of the same key in initViews, and stays null
     * when that argument is missing or empty; loadData picks the feed from which of them are
     * non-null.
     */
    private String d_ub_id = null, isvideo = null, c_id = null, group = null, serch = null, mine = null, follow = null;
    /**
     * Passed to the adapter by parseData. It is "mine" for the personal feed and "rem", "group" or
     * "groupdetail" when loadData sets it; otherwise it stays null.
     */
    private String type = null;
    /**
     * Set to the row position when the reward dialog is opened from onCallDialog.
     */
    private int rewardp = -1;
    /**
     * Number of pages already merged into mList. Requests ask for currentPage + 1, and parseData
     * increments it only when a page returns rows. Setting it to 0 before loadData makes the next
     * page replace the whole list.
     */
    private int currentPage = 0;
    private String title = "";
    /**
     * True after the last parsed response had code 1. The doFinally blocks read it to decide
     * whether a first-page request that produced no usable response should show the error view.
     */
    private boolean canShowEmpty = false;
    /**
     * Time in milliseconds of the last loadData call that was let through the throttle.
     */
    private long startTime = 0L;

    /**
     * Reward props shown in the open reward dialog; getOrderUrl looks up the chosen prop in it by
     * the index the dialog reports.
     */
    private List<CallListBean.ListBean> callList = new ArrayList<>();
    private RecyclerView.LayoutManager mLayoutManager;
    private CheckedDialog checkedDialog;

    @Override
    public void initViews() {
        super.initViews();
        // An argument is copied only when it is non-empty, so an empty string leaves its field
        // null and loadData treats that filter as absent.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("id"))) {
            d_ub_id = getArguments().getString("id");
        }
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("isvideo"))) {
            isvideo = getArguments().getString("isvideo");
        }
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("c_id"))) {
            c_id = getArguments().getString("c_id");
        }
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("group"))) {
            group = getArguments().getString("group");
        }
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("serch"))) {
            serch = getArguments().getString("serch");
        }
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("mine"))) {
            mine = getArguments().getString("mine");
            // A "mine" argument also fixes the adapter type. loadData never overwrites it, because
            // every branch that assigns type requires mine to be null.
            type = "mine";

        }
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("follow"))) {
            follow = getArguments().getString("follow");
        }
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("title"))) {
            title = getArguments().getString("title");
        }

    }

    @Override
    public void initDatas() {
        // Keeps up to five off-screen rows bound so that short scrolls back do not rebind them.
        rvRecommended.setItemViewCacheSize(5);

        mLayoutManager = new LinearLayoutManager(getActivity());
        // Lets the layout manager prefetch rows that are about to scroll in.
        mLayoutManager.setItemPrefetchEnabled(true);
        rvRecommended.setLayoutManager(mLayoutManager);
        //高度已经确定不会改变
        rvRecommended.setHasFixedSize(true);

        mAdapter = new NineGridAdapter(getActivity(), getActivity());
        rvRecommended.setAdapter(mAdapter);
        // Adds the gray spacer drawable between rows.
        VerticalItemDecoration verticalItemDecoration = new VerticalItemDecoration.Builder(me)
                .type(0, R.drawable.shape_decoration_all_group_gray_10_padding)
                .create();
        rvRecommended.addItemDecoration(verticalItemDecoration);

        // Only detach is handled; attaching a row does nothing.
        rvRecommended.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                //区分视频    item 和 图片Item
                JzvdStd jzvdStd = view.findViewById(R.id.jz_video);
                // Image rows have no jz_video view, so findViewById returns null and they are
                // skipped.
                if (jzvdStd == null) {
                    return;
                }
                LogUtils.e("onChildViewDetachedFromWindow", jzvdStd.state + "123");
                // Any video row leaving the screen releases every video, not only its own, unless
                // its player is idle (STATE_IDLE).
                if (jzvdStd != null && jzvdStd.state != Jzvd.STATE_IDLE) {

                    Jzvd.releaseAllVideos();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEventBus(com.jaltevik.quanya.event.Event event) {
        switch (event.getType()) {
            case PAYSUCCESS://支付成功
            case RELEASSUCCESS://发布
                // Page 0 makes parseData clear mList and show the fresh first page. The call can
                // still be dropped by the 800 ms throttle in loadData.
                currentPage = 0;
                loadData();
                break;
            case MAIN_AUTO_REFRESH:
                // Only an object equal to 0 acts; the cast requires the object to be an Integer,
                // and any other number is ignored.
                if (event.getObject() != null) {
                    if ((int) event.getObject() == 0) {
                         // The list is scrolled to the top before the refresh only when visible,
                         // and again after autoRefresh in every case. The refresh listener then
                         // reloads page 0.
                         if (isVisible) {
                            rvRecommended.scrollToPosition(0);
                        }
                        smartRefreshLayout.autoRefresh();
                        rvRecommended.scrollToPosition(0);
                    }
                }
                break;
            case QYBOREDR://全言币
                // A coin balance event reloads the feed from page 0, like payment and publish.
                currentPage = 0;
                loadData();
                break;
            //更新群子动态
            case UPDATE_GROUP_DYNAMIC:
                // isThisFragment is set just before this fragment posts GROUPUPDATE or
                // FOLLOW_UP_DATA. The first such event it receives is taken as its own echo: the
                // flag is cleared and nothing reloads. This case also consumes the flag.
                if (isThisFragment){
                    isThisFragment = false;
                    return;
                }
                // Only the feed whose title argument is "圈子讨论" reloads on this event; other feeds
                // ignore it.
                if ("圈子讨论".equals(title)){
                    currentPage = 0;
                    loadData();
                }
                break;
            case DELETE_DYNAMIC:
                // The event object must be non-null. Its string form is compared with each row's
                // id turned into a string.
                String deleteId = event.getObject().toString();
                int deletePos = -1;
                // The loop does not stop at a match, so if several rows share the id the last one
                // is removed; with no match nothing changes.
                for (int i = 0; i < mList.size(); i++) {
                    if (deleteId.equals(mList.get(i).getId() + "")) {
                        deletePos = i;
                    }
                }
                if (deletePos >= 0) {
                    // The size check comes before the removal because one remaining row means the
                    // list becomes empty.
                    if (mList.size() == 1) {
                        statusView.showEmptyView();
                    }
                    mList.remove(deletePos);
                    mAdapter.setList(mList);
                    mAdapter.notifyItemRemoved(deletePos);
                }
                break;
            case UPDATASEARCH:
                // Only a fragment created with a search argument reacts. It replaces the query
                // with the event's text and loads its first page.
                if (serch != null) {
                    serch = event.getObject().toString();
                    currentPage = 0;
                    loadData();
                }
                break;
            case MINE_DYNAMIC_REFRESH:
                // Reloads only the personal feed created with the "mine" argument.
                if (mine != null) {
                    currentPage = 0;
                    loadData();
                }
                break;
            //群子更改当前界面
            case GROUPUPDATE:
                if (isThisFragment){
                    isThisFragment = false;
                    return;
                }
                if ("圈子讨论".equals(title)){
                    currentPage = 0;
                    loadData();
                }
                break;
            case FOLLOW_UP_DATA:
                // Same echo check as UPDATE_GROUP_DYNAMIC, which keeps setFollow's own post from
                // reloading this list.
                if (isThisFragment) {
                    isThisFragment = false;
                    return;
                }
                // While isFirstLoad is true the event is ignored and the flag is left untouched.
                if (isFirstLoad) {
                    break;
                }
                currentPage = 0;
                loadData();
                break;
        }
    }

    @Override
    public void setEvents() {

        smartRefreshLayout.setEnableRefresh(true);


        // The empty view's text depends on the feed kind. The checks run in order, so a later
        // match overwrites an earlier one; with both mine and isvideo set, the video text and
        // image win.
        statusView.setOnEmptyViewConvertListener(holder -> {
            if ("关注".equals(title)){
                ((TextView)holder.getView(R.id.tv_empty)).setText("您还没有任何关注动态");
            }
            if ("圈子讨论".equals(title)){
                // The discussion feed swaps the normal empty layout for one with a button.
                holder.getView(R.id.rl_normal).setVisibility(View.GONE);
                holder.getView(R.id.rl_click_event).setVisibility(View.VISIBLE);
                ((TextView)holder.getView(R.id.tv_empty_content)).setText("您还暂未加入任何圈子");
                ((TextView)holder.getView(R.id.bt_empty_tip)).setText("去加入");
                // The button opens the full group list.
                holder.getView(R.id.bt_empty_tip).setOnClickListener(v -> {
                    jump(AllGroupActivity.class);
                });
            }

            if (mine != null) {
                ((TextView) holder.getView(R.id.tv_empty)).setText("TA暂时没有任何动态");
                holder.getView(R.id.img_empty).setBackgroundResource(R.mipmap.no_dongtai);
            }
            if (serch != null) {
                ((TextView) holder.getView(R.id.tv_empty)).setText("搜索无结果");
                holder.getView(R.id.img_empty).setBackgroundResource(R.mipmap.no_dongtai);
            }
            if (isvideo != null) {
                ((TextView) holder.getView(R.id.tv_empty)).setText("TA暂时没有任何视频");
                holder.getView(R.id.img_empty).setBackgroundResource(R.mipmap.no_radio);
            }
        });
        // The error view's retry button resets to page 0 and reloads only when
        // BaseFinal.netWorkState is true; otherwise it shows an offline toast and stays on the
        // error view.
        statusView.setOnErrorViewConvertListener(holder -> holder.getView(R.id.bt_empty)
                .setOnClickListener(view -> {
                    currentPage = 0;
                    if (BaseFinal.netWorkState) {
                        statusView.showLoadingView();
                        loadData();
                    } else {
                        ToastUtils.show("已断开网络连接，请检查网络状态");
                    }
                }));

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh resets to page 0. When offline, the indicator is stopped at once because
            // no request will end it.
            if (BaseFinal.netWorkState) {
                currentPage = 0;
                loadData();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishRefresh();
            }
        });

        // The personal feed bypasses the 800 ms throttle in loadData here. It asks for pages of
        // 30 rows, as its first load does.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more leaves currentPage as it is, so the request asks for page currentPage + 1.
            if (BaseFinal.netWorkState) {
                if (mine != null) {
                    getPersonal(30);
                } else {
                    loadData();
                }

            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishLoadMore();
            }
        });
        // Each callback receives an adapter position that indexes into mList.
        mAdapter.setOnItemClickListener(new NineGridAdapter.onItemListener() {
            @Override
            public void onDeleteClick(int position) {
                deleteDynamic(position);
            }

            @Override
            public void onSetTopClick(int position) {
                setTop(position);
            }

            @Override
            public void onFollowClick(int position) {
                setFollow(position);
            }

            @Override
            public void onDianZanClick(int position) {
                dianzhan(position);
            }

            @Override
            public void onToPersonal(int position) {
                // Opens the author's profile with the row's ub_id.
                jump(PersonalActivity.class, new JumpParameter().put("d_ub_id", mList.get(position).getUb_id()));
            }

            @Override
            public void onToDetail(int position) {
                // Opens the post detail with the post id as a string, plus the author and circle
                // ids.
                jump(DetailActivity.class, new JumpParameter().put("d_id", (mList.get(position).getId()) + "").put("d_ub_id", mList.get(position).getUb_id()).put("c_id", mList.get(position).getC_id()));
            }

            @Override
            public void onToGroupDetail(int position) {
                // Opens the row's circle with its c_id as a string.
                jump(GroupDetailActivity.class, new JumpParameter().put("c_id", (mList.get(position).getC_id()) + ""));
            }

            @Override
            public void onToPlDetail(int position) {
                LogUtils.e("onToPlDetail", mList.get(position).getC_id() + "");
                jump(DetailActivity.class, new JumpParameter().put("d_id", (mList.get(position).getId()) + "").put("d_ub_id", mList.get(position).getUb_id()).put("c_id", mList.get(position).getC_id()));
            }

            @Override
            public void onCallDialog(int position) {
                // A tap while the reward dialog is showing is ignored, so only one dialog is open
                // at a time.
                if (dialog != null) {
                    if (dialog.isShow()) {
                        return;
                    }
                }
                rewardp = position;
                getrewardDialog(me, position);
            }

            @Override
            public void onIsTop(int position) {
                setTop(position);
            }

            @Override
            public void onISOpen(int position) {
                setOpen(position);
            }

            @Override
            public void onGuanzhuClick(int position) {
                setFollow(position);
            }

            @Override
            public void onReport(int position) {
                showReport(position);
            }

            @Override
            public void onToBlackClick(int position, CommonDialog dialog) {
            }
        });

        // The loading view stays until the first response, when parseData or a doFinally block
        // replaces it.
        statusView.showLoadingView();
    }

    private void showReport(int position) {
        // A new dialog is built on each report. It is kept in checkedDialog so that setReport can
        // close it after success.
        checkedDialog = new CheckedDialog(me);
        checkedDialog.setOnClickBottomListenera(new CheckedDialog.OnClickBottomListener() {
            @Override
            public void onReport(String string) {
                setReport(string, position);
            }
        });
        checkedDialog.show();
    }

    //举报
    private void setReport(String string, int position) {
        //"d_id":"","ub_id":"","report_news":""
        FormBody body = new FormBody.Builder()
                .add("d_id", mList.get(position).getId() + "")
                .add("ub_id", SpUtils.getData(me, UBID, "").toString())
                .add("report_news", string)
                .build();
        // On code 1 the server message is shown and the dialog closes; on any other code the
        // message is shown and the dialog stays open for another try.
        addSubscribe(DataRepository.getInstance().setReport(BaseFinal.androidId, body)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).subscribe(response -> {
                    if (response.getCode() == 1) {
                        ToastUtils.show(response.getMsg());
                        checkedDialog.dismiss();
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                })
        );
    }

    private void setOpen(int position) {
        // Delegates straight to setNetOpen.
        setNetOpen(position);
    }

    private void setNetOpen(int position) {
        FormBody body = new FormBody.Builder()
                .add("id", mList.get(position).getId() + "")
                .build();
        addSubscribe(DataRepository.getInstance().setOpen(BaseFinal.androidId, body)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).subscribe(response -> {
                    // After the server accepts, is_auth is flipped locally: 1 becomes 0, and any
                    // other value becomes 1.
                    if (response.getCode() == 1) {
                        if (mList.get(position).getIs_auth() == 1) {
                            mList.get(position).setIs_auth(0);
                        } else {
                            mList.get(position).setIs_auth(1);
                        }
                        mAdapter.setList(mList);
                        // Payload 3 lets the adapter rebind only the part of the row affected by
                        // this change.
                        mAdapter.notifyItemChanged(position, 3);
                        ToastUtils.show("修改成功");
                        //群子更改
                        isThisFragment = true;
                        // The flag is set first so this fragment skips its own GROUPUPDATE, while
                        // other instances titled "圈子讨论" reload.
                        EventBusUtils.post(new com.jaltevik.quanya.event.Event(EventType.GROUPUPDATE, null));
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                })
        );
    }

    /**
     * Calls within 800 ms of the last accepted call are dropped; a dropped call only stops the
     * refresh and load-more indicators. For example, a refresh at 1000 ms followed by an event at
     * 1500 ms loads once, and a call at 1900 ms loads again. startTime starts at 0, so the first
     * call always passes.
     */
    @Override
    protected void loadData() {
        long time = System.currentTimeMillis();
        if (time - startTime > 800) {
            startTime = time;
            LogUtils.e("loadData", d_ub_id + "--" + c_id + "--" + group + "--" + isvideo + "--" + serch + "--");
            // The branch conditions exclude each other, so at most one request starts. For
            // example, mine null, c_id set and group null selects only the group list.
            // Combinations that match no branch start no request.
            if (mine == null && d_ub_id == null && c_id == null && isvideo == null && serch == null && follow == null) {
                type = "rem";
                // The recommended feed is the default when no filter argument is set. All feeds
                // except search ask for 30 rows per page.
                getData(30);
            }
            if (mine == null && isvideo != null && c_id == null && serch == null && follow == null) {
                getVideoData(30);
            }
            if (mine == null && c_id != null && group == null && follow == null) {
                getGroupData(30);
                // type is assigned after the request starts; the response is handled later, so
                // parseData already sees the new value.
                type = "group";
            }
            if (mine == null && c_id != null && group != null && follow == null) {
                getGroupDetailData(30);
                type = "groupdetail";
            }
            if (mine == null && d_ub_id != null && c_id == null && isvideo == null && serch == null && follow == null) {
                // Another user's profile feed: d_ub_id is set and mine is not.
                getPersonal(30);
            }
            if (mine != null && c_id == null && isvideo == null && serch == null && follow == null) {
                // The "mine" feed goes through the same endpoint as a profile feed.
                getPersonal(30);
            }
            if (mine == null && serch != null && d_ub_id == null && c_id == null && isvideo == null && follow == null) {
                getSerchData();
            }
            if (mine == null && follow != null && d_ub_id == null && c_id == null && isvideo == null) {
                getFollowData(30);
            }
        } else {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    private void getData(int size) {
        // The server page is currentPage + 1, so page 0 locally asks for page 1. The user id comes
        // from SpUtils under UBID, defaulting to an empty string.
        addSubscribe(DataRepository.getInstance().getRecommended(BaseFinal.androidId, currentPage + 1, size, SpUtils.getData(me, UBID, "").toString())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).doFinally(() -> {
                    // doFinally runs once the stream ends, after parseData if a response arrived.
                    // On the first page the error view appears only if canShowEmpty is false. A
                    // code-1 response sets it true, so a success keeps the content or empty view.
                    // A failure with no earlier success shows the error view.
                    if (currentPage == 0 && !canShowEmpty) {
                        statusView.showErrorView();
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }).subscribe(response -> {
                    parseData(response);
                }));
    }

    //关注页面数据
    private void getFollowData(int size) {
        // Same flow as getData, using the current user's follow feed.
        addSubscribe(DataRepository.getInstance().getFollowRecommended(BaseFinal.androidId, "" + SpUtils.getData(me, UBID, ""), currentPage + 1, size)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).doFinally(() -> {
                    if (currentPage == 0 && !canShowEmpty) {
                        statusView.showErrorView();
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }).subscribe(response -> {
                    parseData(response);
                }));
    }

    private void getSerchData() {
        // Same flow as getData, but for the current query in serch; this endpoint takes no
        // page-size argument.
        addSubscribe(DataRepository.getInstance().getSearchRecommended(BaseFinal.androidId, serch, currentPage + 1, SpUtils.getData(me, UBID, "").toString())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).doFinally(() -> {
                    if (currentPage == 0 && !canShowEmpty) {
                        statusView.showErrorView();
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }).subscribe(response -> {
                    parseData(response);
                }));
    }

    private void getPersonal(int size) {
        // Fetches posts by d_ub_id as seen by the current user; the "mine" feed and other users'
        // profiles both come through here.
        addSubscribe(DataRepository.getInstance().getMyRecommended(BaseFinal.androidId, "" + SpUtils.getData(me, UBID, ""), d_ub_id, currentPage + 1, size)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).doFinally(() -> {
                    if (currentPage == 0 && !canShowEmpty) {
                        statusView.showErrorView();
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }).subscribe(response -> {
                    parseData(response);
                }));
    }

    private void getGroupDetailData(int size) {
        // Posts of one circle, filtered by both the group argument and c_id.
        addSubscribe(DataRepository.getInstance().getMyCircleDetailRecommende(BaseFinal.androidId, "" + SpUtils.getData(me, UBID, ""), group, currentPage + 1, size, c_id)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).doFinally(() -> {
                    if (currentPage == 0 && !canShowEmpty) {
                        statusView.showErrorView();
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }).subscribe(response -> {
                    parseData(response);
                }));
    }

    private void getGroupData(int size) {
        // Posts from the circles of the current user, paged the same way as the other feeds.
        addSubscribe(DataRepository.getInstance().getMyCircleRecommende(BaseFinal.androidId, "" + SpUtils.getData(me, UBID, ""), 1, currentPage + 1, size)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).doFinally(() -> {
                    if (currentPage == 0 && !canShowEmpty) {
                        statusView.showErrorView();
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }).subscribe(response -> {
                    parseData(response);
                }));
    }

    private void getVideoData(int size) {
        // Video posts by d_ub_id, paged like the other feeds.
        addSubscribe(DataRepository.getInstance().getMyVideo(BaseFinal.androidId, "" + SpUtils.getData(me, UBID, ""), d_ub_id, currentPage + 1, size)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).doFinally(() -> {
                    if (currentPage == 0 && !canShowEmpty) {
                        statusView.showErrorView();
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }).subscribe(response -> {
                    parseData(response);
                }));
    }



    private void parseData(BaseResponse<RecommendedBean> response) {
        // Both indicators are stopped here and again in doFinally; stopping one that is not
        // running has no effect.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (response.getCode() == 1) {
            // Any code-1 response, even an empty one, allows the empty view instead of the error
            // view from then on.
            canShowEmpty = true;
            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                statusView.showContentView();
                if (currentPage == 0) {
                    // The old rows are cleared only when a fresh first page actually has rows. An
                    // empty refresh keeps the old rows in mList but shows the empty view over
                    // them.
                    mList.clear();
                }
                // currentPage advances only on a page with rows. For example, with currentPage 2,
                // load-more asks for page 3; if that page is empty currentPage stays 2, and the
                // next load-more asks for page 3 again.
                currentPage++;
                mList.addAll(response.getData().getList());
                mAdapter.setList(mList, type);
            } else if (currentPage == 0) {
                // An empty later page changes nothing, so the list keeps what it already shows.
                statusView.showEmptyView();
            }

        } else {
            // A non-1 code clears canShowEmpty, so a later failed first page shows the error view.
            canShowEmpty = false;
            ToastUtils.show(response.getMsg());
            if (currentPage == 0) {
                statusView.showErrorView();
            }
        }
    }


    //点赞
    private void dianzhan(int position) {
        // like_type 1 marks a like on a post. r_id is the post id and member_id is its author.
        FormBody body = new FormBody.Builder()
                .add("ub_id", "" + SpUtils.getData(me, UBID, ""))
                .add("c_id", "" + mList.get(position).getC_id())
                .add("member_id", "" + mList.get(position).getUb_id())
                .add("r_id", "" + mList.get(position).getId())
                .add("like_type", "1")
                .build();
        addSubscribe(DataRepository.getInstance().Dianzan(BaseFinal.androidId, body)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).subscribe(response -> {
                    if (response.getCode() == 1) {
                        // sign 1 means the post is now liked: like_number and total each go up by
                        // 1. Any other sign means the like was removed, and both go down by 1.
                        // is_like stores the sign as returned.
                        if (response.getData().getSign() == 1) {
                            ToastUtils.show("点赞成功");
                            mList.get(position).setLike_number(mList.get(position).getLike_number() + 1);
                            mList.get(position).setTotal(mList.get(position).getTotal() + 1);
                            mList.get(position).setIs_like(response.getData().getSign());
                            mAdapter.setList(mList);
                            // Payload 1 lets the adapter redraw just the like part of the row.
                            mAdapter.notifyItemChanged(position, 1);
                        } else {
                            mList.get(position).setLike_number(mList.get(position).getLike_number() - 1);
                            mList.get(position).setTotal(mList.get(position).getTotal() - 1);
                            mList.get(position).setIs_like(response.getData().getSign());
                            mAdapter.setList(mList);
                            mAdapter.notifyItemChanged(position, 1);
                            ToastUtils.show("取消点赞");
                        }
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                })
        );
    }

    private void deleteDynamic(int position) {
        // The current user's id is sent both as ub_id and as f_ub_id.
        FormBody body = new FormBody.Builder()
                .add("ub_id", "" + SpUtils.getData(me, UBID, ""))
                .add("d_id", mList.get(position).getId() + "")
                .add("f_ub_id", "" + SpUtils.getData(me, UBID, ""))
                .build();
        addSubscribe(DataRepository.getInstance().deleteDynamic(BaseFinal.androidId, body)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).subscribe(response -> {
                    if (response.getCode() == 1) {
                        ToastUtils.show("删除成功");
                        // One remaining row means the list becomes empty, so the empty view is
                        // shown first.
                        if (mList.size() == 1) {
                            statusView.showEmptyView();
                        }
                        // Uses the position captured at click time. The row is removed only after
                        // the server confirms with code 1.
                        mList.remove(position);
                        mAdapter.setList(mList);
                        mAdapter.notifyItemRemoved(position);
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }

    private void setFollow(int position) {
        // f_ub_id is the author of the clicked row and ub_id is the current user.
        FormBody body = new FormBody.Builder()
                .add("f_ub_id", "" + mList.get(position).getUb_id())
                .add("ub_id", "" + SpUtils.getData(me, UBID, ""))
                .build();
        addSubscribe(DataRepository.getInstance().setFollow(BaseFinal.androidId, body)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).subscribe(response -> {
                    // Both events are posted for every response, before the code is checked.
                    // Setting the flag first makes this fragment's own FOLLOW_UP_DATA handler
                    // return without a reload.
                    isThisFragment = true;
                    EventBusUtils.post(new com.jaltevik.quanya.event.Event(EventType.FOLLOW_UP_DATA, null));
                    EventBusUtils.post(new Event(EventType.UPDATE_USER_INFO, null));
                    if (response.getCode() == 1) {
                        int count = 0;
                        int firstPosition = 0;

                        // sign 1 means the author is now followed; any other sign means
                        // unfollowed.
                        if (response.getData().getSign() == 1) {
                            ToastUtils.show("关注成功");
                            for (int i = 0; i < mList.size(); i++) {
                                // Every row by the same author gets the new is_follow value. The
                                // clicked row's ub_id must be non-null for equals to be called.
                                if (mList.get(position).getUb_id().equals(mList.get(i).getUb_id())) {
                                    if (count == 0) {
                                        firstPosition = i;
                                    }
                                    // count spans from the first match to the current one. For
                                    // example, matches at 2, 5 and 7 give firstPosition 2 and a
                                    // final count of 7 - 2 + 1 = 6, which covers rows 2 to 7.
                                    count = i - firstPosition + 1;
                                    LogUtils.e("关注成功", i + "");
                                    mList.get(i).setIs_follow(1);
                                }
                            }
                        } else {
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(position).getUb_id().equals(mList.get(i).getUb_id())) {
                                    if (count == 0) {
                                        firstPosition = i;
                                    }
                                    count = i - firstPosition + 1;
                                    LogUtils.e("取消关注");
                                    mList.get(i).setIs_follow(0);
                                }
                            }
                            ToastUtils.show("取消关注");
                        }
                        mAdapter.setList(mList);
                        // The range starts at the first matching row and ends at the last one,
                        // so it covers every match. Payload 2 lets the adapter update only part of
                        // each row.
                        mAdapter.notifyItemRangeChanged(firstPosition, count, 2);
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }

    private void setTop(int position) {
        FormBody body = new FormBody.Builder()
                .add("id", mList.get(position).getId() + "")
                .build();
        addSubscribe(DataRepository.getInstance().setTop(BaseFinal.androidId, body)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).subscribe(response -> {
                    // The data must be non-null and a Double for the cast that follows.
                    if (response.getCode() == 1 && response.getData() != null) {
                        // A positive value means the post is now pinned; zero or below means it
                        // was unpinned.
                        if ((Double) response.getData() > 0) {
                            ToastUtils.show("置顶成功");
                            mList.get(position).setIs_top(1);
                            // The row is moved to index 0 and the rows before it shift down by
                            // one. For example, pinning position 4 moves it to 0 and old rows 0 to
                            // 3 become 1 to 4; notifyItemMoved animates the same move.
                            mList.add(0, mList.remove(position));
                            mAdapter.setList(mList);
                            mAdapter.notifyItemMoved(position,0);
                        } else {
                            ToastUtils.show("取消置顶成功");
                            // Unpinning does not move the row back locally; the whole feed is
                            // reloaded from page 0 instead.
                            currentPage = 0;
                            loadData();
                        }
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }

    /**
     * Kept so that onCallDialog can check isShow and so that the prop request can fill or close
     * the dialog.
     */
    private RewardActionSheetDialog dialog;
    /**
     * True between this fragment posting GROUPUPDATE or FOLLOW_UP_DATA and its own handler
     * consuming the matching event.
     */
    private boolean isThisFragment;

    private void getrewardDialog(Activity activity, final int position) {

        // The prop request starts before dialog is assigned. Its callback uses dialog, so it
        // depends on the response arriving after this method has finished.
        getrewardDialogData(position);
        dialog = new RewardActionSheetDialog(activity)
                .builder()
                .setCanceledOnTouchOutside(true);

        dialog.setOnItemClickListener(new RewardActionSheetDialog.onItemListener() {
            @Override
            public void onRewardOrderClick(int propPosition) {
                // propPosition is the prop's index in callList and is passed to getOrderUrl.
                getOrderUrl(position, propPosition);
            }
        });

        dialog.show();
    }

    private void getrewardDialogData(final int position) {
        // Advert rows, where is_advert is not 0, send circle id 0; other rows send their own
        // circle.
        int circleId = 0;
        if (mList.get(position).getIs_advert() == 0) {
            circleId = mList.get(position).getC_id();
        }
        addSubscribe(DataRepository.getInstance().getCallProp(BaseFinal.androidId, circleId, mList.get(position).getId())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                }).subscribe(response -> {
                    if (response.getCode() == 1) {
                        // Replaces callList so that the dialog's item indexes line up with the
                        // list that getOrderUrl reads.
                        callList = response.getData().getList();
                        dialog.setData(callList);
                    } else {
                        // On failure the dialog closes and the server message is shown.
                        dialog.dissMiss();
                        ToastUtils.show(response.getMsg());
                    }
                })
        );
    }

    private void getOrderUrl(final int position, final int propPosition) {
        // prop_id is looked up by the dialog's index, so callList must still be the list the
        // dialog shows; source_id is the post id.
        FormBody body = new FormBody.Builder()
                .add("ub_id", SpUtils.getData(me, UBID, "").toString())
                .add("c_id", mList.get(position).getC_id() + "")
                .add("group_id", "0")
                .add("source_type", "1")
                .add("source_id", mList.get(position).getId() + "")
                .add("prop_id", callList.get(propPosition).getId() + "")
                .add("num", "1")
                .add("type", "2")

                .build();
        addSubscribe(DataRepository.getInstance().getOrderUrl(BaseFinal.androidId, body)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                }).subscribe(response -> {
                    if (response.getCode() == 1) {

                        // Passes the chosen prop object to the order screen. The d_id key carries
                        // the author's ub_id, and the post id goes under donttaiid.
                        JumpParameter jumpParameter = new JumpParameter().put("callList", callList.get(propPosition))
                                .put("d_id", mList.get(position).getUb_id() + "")
                                .put("cid", mList.get(position).getC_id() + "")
                                .put("donttaiid", mList.get(position).getId() + "")
                                ;
                        // The order id from the response is turned into a string and added as
                        // orderid.
                        String orderId = response.getData().getId();
                        jump(RewardOrderCommitActivity.class, jumpParameter.put("orderid", orderId + ""));
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }

    //页面不可见的时候释放视频
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Leaving the screen stops and releases every video player, playing or not.
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected boolean register() {
        // Returning true tells the base class to register this fragment, which is how mainEventBus
        // receives its events.
        return true;
    }
}
