/*
 * Shows a group's member list in a sticky-header list, with the creator row first and members
 * loaded 30 at a time. A first open, a pull-to-refresh and the error view's retry button all call
 * getCreatorData, which resets dataList to the creator row and then chains getUserData for member
 * page 1. Load-more calls getUserData alone for the next page. dataList, headList and currentPage
 * are shared by the network callbacks and the adapter's click callbacks, which index dataList by
 * position. A follow tap calls setFollow, which flips the row's flag only after the server returns
 * code 1.
 */
package com.jaltevik.quanya.member;

import android.view.View;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.group.searchs.GroupSearchActivity;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.member.adapter.MemberAdapter;
import com.jaltevik.quanya.member.global.CreatorBean;
import com.jaltevik.quanya.member.global.GroupUserBean;
import com.jaltevik.quanya.member.global.MemberBean;
import com.jaltevik.quanya.personal.PersonalActivity;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 群成员管理类
 */

@Layout(R.layout.activity_member_list)
@SwipeBack(true)
public class MemberActivity extends BaseActivity1 {

    private String c_id = null;//群组id
    /**
     * Signed-in user id, read from SpUtils under BaseFinal.UBID, sent with member requests and
     * handed to the adapter.
     */
    private String ub_id;
    /**
     * Rows handed to the adapter: index 0 is the creator row put there by getCreatorData, and
     * members follow it.
     */
    private List<MemberBean.Data> dataList = new ArrayList<>();
    /**
     * Two section headers, admins then members, added once by getHead.
     */
    private List<MemberBean.Head> headList = new ArrayList<>();
    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.slh)
    StickyListHeadersListView slh;
    @BindView(R.id.statusView)
    StatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    MemberAdapter memberAdapter;
    /**
     * Set true by any code-1 member response and false by any other code; it stops doFinally from
     * replacing the empty view with the error view.
     */
    private boolean canShowEmpty = false;
    /**
     * Number of member pages loaded so far; 0 means none, so the next request asks for page
     * currentPage + 1.
     */
    int currentPage = 0;

    @Override
    public void initDatas(JumpParameter parameter) {
        // String concatenation turns a missing value into the text "null" rather than a null
        // reference.
        c_id = parameter.get("c_id") + "";
        ub_id = SpUtils.getData(me, BaseFinal.UBID, "") + "";
        getHead();//添加头部布局
        memberAdapter = new MemberAdapter(me);
        memberAdapter.setUbid(ub_id);
        memberAdapter.setListener(new MemberAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Relies on the adapter's position matching the dataList index.
                jump(PersonalActivity.class, new JumpParameter().put("d_ub_id", dataList.get(position).getUb_id()));
            }

            @Override
            public void onClickFollow(int position) {
                setFollow(position, dataList.get(position));
            }
        });
        slh.setAdapter(memberAdapter);
    }

    /**
     * 添加头部部分数据
     */
    private void getHead() {
        MemberBean.Head head = new MemberBean.Head("管理员");
        MemberBean.Head head1 = new MemberBean.Head("成员");
        headList.add(head);
        headList.add(head1);
    }

    /**
     * 获取群组成员数据
     */
    private void getUserData(int pageSize) {
        // Requests page currentPage + 1; for example, right after a refresh currentPage is 0, so
        // page 1 with 30 rows is asked for.
        addSubscribe(DataRepository.getInstance().getGroupUser(BaseFinal.androidId, c_id, ub_id, currentPage + 1, pageSize)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .doFinally(() -> {
                    // Runs after success or failure; if no page has loaded and no code-1 response
                    // has been seen, the error view replaces whatever is shown.
                    if (currentPage == 0 && !canShowEmpty) {
                        statusView.showErrorView();
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                })
                .subscribe(new Consumer<BaseResponse<GroupUserBean>>() {
                    @Override
                    public void accept(BaseResponse<GroupUserBean> response) throws Exception {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (response.getCode() == 1) {
                            canShowEmpty = true;
                            // An empty or absent list adds nothing and leaves currentPage
                            // unchanged, so a later load-more asks for the same page again.
                            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                                statusView.showContentView();
                                currentPage++;
                                // Keeps only entry 0, the creator row, before appending; for
                                // example, the creator plus 30 members from page 1 gives 31 rows.
                                if (currentPage == 1) {
                                    MemberBean.Data data = dataList.get(0);
                                    dataList.clear();
                                    dataList.add(data);
                                }
                                for (int i = 0; i < response.getData().getList().size(); i++) {
                                    // Member rows pass is_admin 0 and 1, 1 as the last two
                                    // arguments, where the creator row passes the server's
                                    // is_admin and 0, 0.
                                    MemberBean.Data data = new MemberBean.Data("1",
                                            response.getData().getList().get(i).getUb_id(),
                                            response.getData().getList().get(i).getNickname(),
                                            response.getData().getList().get(i).getAvatar(),
                                            0,
                                            response.getData().getList().get(i).getIs_follow(),
                                            1, 1);
                                    dataList.add(data);
                                }
                                memberAdapter.setData(dataList, headList);
                            } else {
                                // Only the first page can show the empty view; an empty later page
                                // leaves the list as it is.
                                if (currentPage == 0) {
                                    statusView.showEmptyView();
                                    tbTitleBar.setTitle("(0) 成员");
                                    memberAdapter.setData(dataList, headList);
                                }
                            }
                        } else {
                            canShowEmpty = false;
                            // On a failed first page the title falls back to a count of 0 and the
                            // adapter still gets the current rows.
                            if (currentPage == 0) {
                                statusView.showErrorView();
                                tbTitleBar.setTitle("(0) 成员");
                                memberAdapter.setData(dataList, headList);
                            }
                        }
                    }
                }));
    }

    /**
     * 获取单个群组所有者详细数据
     */
    private void getCreatorData(String c_id) {
        addSubscribe(DataRepository.getInstance().getCreator(BaseFinal.androidId, c_id, SpUtils.getData(me, BaseFinal.UBID, "") + "")
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<BaseResponse<CreatorBean>>() {
                    @Override
                    public void accept(BaseResponse<CreatorBean> response) throws Exception {
                        if (response.getCode() == 1) {
                            MemberBean.Data data = new MemberBean.Data("1",
                                    response.getData().getUb_id(),
                                    response.getData().getNickname(),
                                    response.getData().getAvatar(),
                                    response.getData().getIs_admin(),
                                    response.getData().getIs_follow(),
                                    0, 0);
                            // A refresh starts over, so the new creator row is entry 0.
                            dataList.clear();
                            dataList.add(data);
                            // The title shows the server's member count, for example "(12) 成员",
                            // not the number of rows loaded so far.
                            tbTitleBar.setTitle("(" + response.getData().getMembers() + ") 成员");
                            // Member paging starts only after the creator loads; a non-1 code
                            // shows the error view, loads no members and ends the refresh.
                            getUserData(30);
                        } else {
                            statusView.showErrorView();
                            smartRefreshLayout.finishRefresh();
                        }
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

            @Override
            public void onRightClick(View v) {
                // The search screen receives the group id under the key "cid", not "c_id".
                jump(GroupSearchActivity.class, new JumpParameter().put("cid", c_id));
            }
        });


        // Resets currentPage before reloading the creator, so the chained member request starts
        // again at page 1.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                currentPage = 0;
                getCreatorData(c_id);
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                // Ends the refresh spinner because no request will run to end it.
                smartRefreshLayout.finishRefresh();
            }
        });
        // Keeps currentPage, so this asks for the page after the last one that returned rows.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                getUserData(30);
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishLoadMore();
            }
        });
        // Sets up the retry button inside the error view; it reloads like pull-to-refresh but
        // shows the loading view instead of the spinner.
        statusView.setOnErrorViewConvertListener(holder -> {
            View bt_retry = holder.getView(R.id.bt_empty);
            bt_retry.setOnClickListener(v -> {
                currentPage = 0;
                if (BaseFinal.netWorkState) {
                    statusView.showLoadingView();
                    getCreatorData(c_id);
                } else {
                    ToastUtils.show("已断开网络连接，请检查网络状态");
                }
            });
        });
        // The first load starts only after every listener above is attached.
        statusView.showLoadingView();
        getCreatorData(c_id);
    }

    /**
     * 设置/取消关注
     */
    private void setFollow(int position, MemberBean.Data dataBean) {
        // f_ub_id is the tapped row's user and ub_id is the signed-in user from SpUtils.
        FormBody requestBody = new FormBody.Builder()
                .add("f_ub_id", dataBean.getUb_id())
                .add("ub_id", SpUtils.getData(me, BaseFinal.UBID, "") + "")
                .build();
        addSubscribe(DataRepository.getInstance().setFollow(BaseFinal.androidId, requestBody)
                .compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(response -> {
                    // Any other code leaves the row and the list untouched.
                    if (response.getCode() == 1) {
                        Event event = new Event(EventType.FOLLOW_UP_DATA, null);
                        EventBusUtils.post(event);
                        // Flips the local flag instead of fetching it again: 1 becomes 0 with an
                        // unfollowed toast, and any other value becomes 1.
                        if (dataBean.getIs_follow() == 1) {
                            ToastUtils.show("取消关注");
                            dataBean.setIs_follow(0);
                        } else {
                            ToastUtils.show("已关注");
                            dataBean.setIs_follow(1);
                        }
                        // Writes the same object back at position, and the notify call redraws the
                        // list from it.
                        dataList.set(position, dataBean);
                        memberAdapter.notifyDataSetChanged();
                        // On success two events are posted: FOLLOW_UP_DATA before the flag changes
                        // and UPDATE_USER_INFO after it.
                        EventBusUtils.post(new Event(EventType.UPDATE_USER_INFO, null));
                    }
                }));
    }

    /**
     * Returns false to the base class's register hook.
     */
    @Override
    protected boolean register() {
        return false;
    }
}
