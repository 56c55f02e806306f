/*
 * Shows a paged list of users matching a search keyword, lets the user follow or unfollow each
 * one, and opens a user's profile on tap. The keyword starts as the "title" argument and is
 * replaced by UPDATASEARCH events from the event bus, and each change resets paging. getData
 * drives the shared currentPage and list fields: it requests page currentPage + 1 and advances
 * currentPage only after a successful, non-empty page. setFollow updates one row's follow flag
 * from the server's answer and posts follow and user-info update events.
 */
package com.jaltevik.quanya.search.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.base.BaseFragment1;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.personal.PersonalActivity;
import com.jaltevik.quanya.search.global.SearchUserBean;
import com.jaltevik.quanya.utils.ClickFilter;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.GlideUtils;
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

// 用户
@Layout(R.layout.frag_circle)
public class SearchUserFragment extends BaseFragment1 {

    @Override
    protected boolean register() {
        return true;
    }

    @BindView(R.id.lv_circle)
    RecyclerView lvCircle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.statusView)
    StatusView statusView;
    private GeneralAdapter<SearchUserBean.ListBean> adapter;
    private List<SearchUserBean.ListBean> list = new ArrayList<>();
    /**
     * Number of pages loaded for the current keyword; 0 means nothing is shown yet, which decides
     * whether a result replaces or extends the list and whether the empty or error view may
     * appear.
     */
    int currentPage = 0;
    private String key;
    /**
     * Set true by a response with code 1 and false by any other code; doFinally in getData reads
     * it to tell a failed first load from a successful one.
     */
    private boolean canShowEmpty = false;
    /**
     * Id of the signed-in user, read from preferences; it hides the follow button on the user's
     * own row and is sent as the follower in setFollow.
     */
    private String ub_id;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEventBus(Event event) {
        switch (event.getType()) {
            // Resetting currentPage to 0 makes the next successful page replace the list instead
            // of appending to it.
            case UPDATASEARCH:
                key = event.getObject().toString();
                currentPage = 0;
                getData(key);
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // The fragment must be created with arguments, because getArguments() is dereferenced
        // without a check; "title" carries the first keyword.
        key = getArguments().getString("title");
        // Appending "" turns the stored value into a String; the default is an empty string when
        // nothing is stored.
        ub_id = SpUtils.getData(me, BaseFinal.UBID, "") + "";
        adapter = new GeneralAdapter<SearchUserBean.ListBean>(me, R.layout.item_search_user) {
            @Override
            public void convert(GeneralViewHolder holder, SearchUserBean.ListBean user, int position) {
                GlideUtils.glideUtils(me, user.getAvatar(), holder.getView(R.id.img_hot_contribution_head), 90);
                holder.setText(R.id.tv_hot_circle_name, user.getNickname());
                holder.setText(R.id.tv_hot_circle_num1, user.getMembers() + "粉丝");
                holder.setOnItemClickListener(user, v -> jump(PersonalActivity.class,
                        new JumpParameter().put("d_ub_id", user.getUb_id() + "")));
                // 关注或取消关注
                holder.setOnClickListener(R.id.bt_search_circle, user, v -> {
                    // When ClickFilter.filter() returns true the tap is dropped and no request is
                    // sent.
                    if (ClickFilter.filter()) {
                        return;
                    }
                    // setFollow looks the user up by this position in list, so list must stay in
                    // the same order as the adapter's rows.
                    setFollow(position);
                });
                // Is_join 0 shows the unselected "关注+" state; any other value shows the selected
                // "已关注" state.
                if (user.getIs_join() == 0) {
                    holder.setText(R.id.bt_search_circle, "关注+");
                    holder.getView(R.id.bt_search_circle).setSelected(false);
                } else {
                    holder.setText(R.id.bt_search_circle, "已关注");
                    holder.getView(R.id.bt_search_circle).setSelected(true);
                }
                if (user.getGender() == 2) {
                    holder.getView(R.id.img_header2).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.red_my_sex_woman), holder.getView(R.id.img_header2));
                } else if (user.getGender() == 1) {
                    holder.getView(R.id.img_header2).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.red_my_sex_man), holder.getView(R.id.img_header2));
                } else {
                    GlideUtils.glideUtils(me, getResources().getDrawable(R.mipmap.red_my_sex_baomi), holder.getView(R.id.img_header2));
                }
                // INVISIBLE keeps the button's space, so the user's own row lines up with the
                // others; getUb_id() must not be null here.
                if (user.getUb_id().equals(ub_id)) {
                    holder.getView(R.id.bt_search_circle).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.bt_search_circle).setVisibility(View.VISIBLE);
                }
            }
        };
        lvCircle.setLayoutManager(new LinearLayoutManager(getContext()));
        lvCircle.setAdapter(adapter);
    }

    // 关注或取消关注
    private void setFollow(int position) {
        // f_ub_id is the row's user and ub_id the signed-in user; the server decides whether the
        // call follows or unfollows and says which in sign.
        FormBody requestBody = new FormBody.Builder()
                .add("f_ub_id", list.get(position).getUb_id() + "")
                .add("ub_id", ub_id)
                .build();
        addSubscribe(DataRepository.getInstance().setFollow(BaseFinal.androidId, requestBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(result -> {
                    if (result.getCode() == 1) {
                        // Both events are posted on every successful call, whichever way the
                        // follow went, before the row itself is updated.
                        EventBusUtils.post(new Event(EventType.FOLLOW_UP_DATA, null));
                        EventBusUtils.post(new Event(EventType.UPDATE_USER_INFO, null));
                        // Sign 1 means the user is now followed; any other sign is taken as
                        // unfollowed. notifyItemChanged rebinds only this row.
                        if (result.getData().getSign() == 1) {  // 关注
                            list.get(position).setIs_join(1);
                            adapter.notifyItemChanged(position);
                            ToastUtils.show("关注成功");
                        } else {    // 未关注或取消关注
                            list.get(position).setIs_join(0);
                            adapter.notifyItemChanged(position);
                            ToastUtils.show("取消关注");
                        }
                    } else {
                        // On a non-1 code only the server message is shown and the row keeps its
                        // state.
                        ToastUtils.show(result.getMsg());
                    }
                }));

    }

    @Override
    public void setEvents() {
        // The retry button on the error view resets paging, so the reload starts again from page
        // 1.
        statusView.setOnErrorViewConvertListener(holder ->
                holder.getView(R.id.bt_empty).setOnClickListener(v -> {
                    currentPage = 0;
                    if (BaseFinal.netWorkState) {
                        statusView.showLoadingView();
                        getData(key);
                    } else {
                        ToastUtils.show("已断开网络连接，请检查网络状态");
                    }
                }));
        statusView.setOnEmptyViewConvertListener(holder -> {
            ((TextView) holder.getView(R.id.tv_empty)).setText("搜索不到用户");
            holder.getView(R.id.img_empty).setBackgroundResource(R.mipmap.noattention);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                getData(key);
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                // Offline, finishLoadMore stops the load-more spinner at once, because no request
                // will end it.
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    private void getData(String key) {
        // Pages are one-based: with currentPage 0 page 1 is requested, and with currentPage 2 page
        // 3.
        addSubscribe(DataRepository.getInstance().getSearchUserList(BaseFinal.androidId, currentPage + 1, key, SpUtils.getData(me, BaseFinal.UBID, "").toString()).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doFinally(() -> {
                    // doFinally runs after success and after error, and when nothing has loaded
                    // yet for this keyword and canShowEmpty is false it shows the error view.
                    if (currentPage == 0 && !canShowEmpty) {
                        statusView.showErrorView();
                    }
                    // The subscribe callback does not run on the error path, so the spinner is
                    // also stopped here.
                    smartRefreshLayout.finishLoadMore();
                })
                .subscribe(new Consumer<BaseResponse<SearchUserBean>>() {
                    @Override
                    public void accept(BaseResponse<SearchUserBean> response) throws Exception {
                        smartRefreshLayout.finishLoadMore();
                        if (response.getCode() == 1) {
                            canShowEmpty = true;
                            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                                statusView.showContentView();
                                // Traced from a new keyword: currentPage 0 becomes 1 and the list
                                // is replaced; the next load-more asks for page 2, currentPage
                                // becomes 2, and the page is appended.
                                currentPage++;
                                if (currentPage == 1) {
                                    list.clear();
                                    list.addAll(response.getData().getList());
                                    adapter.setData(list);
                                } else {
                                    list.addAll(response.getData().getList());
                                    adapter.addData(list);
                                }
                            } else {
                                // An empty first page shows the "搜索不到用户" empty view; an empty
                                // later page leaves the list as it is and only stops loading.
                                if (currentPage == 0) {
                                    statusView.showEmptyView();
                                }
                            }
                        } else {
                            canShowEmpty = false;
                            // A non-1 code replaces the view only while nothing has loaded; with
                            // pages already shown, the list stays.
                            if (currentPage == 0) {
                                statusView.showErrorView();
                            }
                        }
                    }
                }));
    }

    @Override
    protected void loadData() {
        // The first load uses the keyword taken from the arguments in initViews.
        getData(key);
    }
}
