/*
 * Shows circle search results as a paged list and lets the user join or leave each circle from its
 * row. The keyword comes first from the fragment arguments and later from UPDATASEARCH events, and
 * each new keyword resets currentPage so getData starts again from page one. getData, the list
 * field and currentPage share the paging state: currentPage counts the pages already loaded, each
 * request asks for currentPage + 1, and only a non-empty reply advances it. The status view
 * switches between content, empty and error views according to the reply code, the data size and
 * canShowEmpty.
 */
package com.jaltevik.quanya.search.fragment;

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
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.search.global.SearchCircleBean;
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

@Layout(R.layout.frag_circle)
public class SearchCircleFragment extends BaseFragment1 {

    @BindView(R.id.lv_circle)
    RecyclerView lvCircle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.statusView)
    StatusView statusView;

    /**
     * Backing rows for the adapter; addGroup indexes into it by adapter position, so it must stay
     * in the same order as the rows on screen.
     */
    private List<SearchCircleBean.ListBean> list = new ArrayList<>();
    /**
     * Number of pages loaded for the current keyword; 0 means nothing is loaded yet, which is also
     * how the code tells a first load from a load-more.
     */
    int currentPage = 0;
    /**
     * Set true by any reply with code 1 and false by a reply with another code; doFinally reads it
     * to decide whether a first page should fall back to the error view.
     */
    private boolean canShowEmpty = false;

    private GeneralAdapter<SearchCircleBean.ListBean> adapter;
    private String key;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEventBus(Event event) {
        switch (event.getType()) {
            case UPDATASEARCH:
                // The event payload becomes the keyword through toString, so a null payload throws
                // here.
                key = event.getObject().toString();
                // A new keyword starts again from the first page
                currentPage = 0;
                getData(key);
                break;
        }

    }

    @Override
    public void initViews() {
        super.initViews();
        // The initial keyword comes from the "title" argument; loadData uses it for the first
        // request.
        key = getArguments().getString("title");
        adapter = new GeneralAdapter<SearchCircleBean.ListBean>(me, R.layout.item_search_circle) {
            @Override
            public void convert(GeneralViewHolder holder, SearchCircleBean.ListBean itemData, int position) {
                GlideUtils.glideUtils(me, itemData.getLogo_img(), holder.getView(R.id.img_hot_contribution_head), 20);
                holder.setText(R.id.tv_hot_circle_name, itemData.getName());
                holder.setText(R.id.tv_hot_circle_num1, itemData.getMembers() + "成员");
                holder.setOnItemClickListener(itemData, view -> jump(GroupDetailActivity.class, new JumpParameter().put("c_id", "" + itemData.getId())));
                // Only an is_join of 1 counts as joined; any other value shows the join label and
                // clears the selected state that drives the button's look.
                if (itemData.getIs_join() == 1) {
                    holder.setText(R.id.bt_search_circle, "已加入");
                    holder.getView(R.id.bt_search_circle).setSelected(true);
                } else {
                    holder.setText(R.id.bt_search_circle, "加入+");
                    holder.getView(R.id.bt_search_circle).setSelected(false);
                }
                // position is the one captured when this row was bound; addGroup reads the list at
                // that index both when sending and when the reply arrives.
                holder.setOnClickListener(R.id.bt_search_circle, itemData, view -> {
                    // A click that ClickFilter filters sends no request.
                    if (ClickFilter.filter()) {
                        return;
                    }
                    addGroup(position);
                });
            }
        };
        lvCircle.setLayoutManager(new LinearLayoutManager(getContext()));
        lvCircle.setAdapter(adapter);
    }

    /**
     * Sends the user's ub_id and the row's circle id, and on code 1 flips that row's is_join
     * locally instead of reloading. For example, a row with is_join 0 becomes 1 and shows "已加入",
     * while a row with any other value becomes 0. Any other code leaves the row unchanged and
     * shows the server message.
     */
    private void addGroup(int position) {
        FormBody formBody = new FormBody.Builder()
                .add("ub_id", "" + SpUtils.getData(me, BaseFinal.UBID, ""))
                .add("c_id", "" + list.get(position).getId())
                .build();
        addSubscribe(DataRepository.getInstance().getDeleteGroup(BaseFinal.androidId, formBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        if (baseResponse.getCode() == 1) {
                            // Announces the membership change as a GROUPUPDATE event before this
                            // row is updated.
                            EventBusUtils.post(new Event(EventType.GROUPUPDATE, null));
                            if (list.get(position).getIs_join() == 0) {
                                list.get(position).setIs_join(1);
                                // Redraws only this row, so convert rebinds its label and selected
                                // state.
                                adapter.notifyItemChanged(position);
                            } else {
                                list.get(position).setIs_join(0);
                                adapter.notifyItemChanged(position);
                            }
                        } else {
                            ToastUtils.show(baseResponse.getMsg());
                        }
                    }
                }));
    }

    @Override
    protected boolean register() {
        return true;
    }

    @Override
    public void setEvents() {
        statusView.setOnErrorViewConvertListener(holder -> {
            holder.getView(R.id.bt_empty).setOnClickListener(view -> {
                // Resetting to page 0 makes the next successful reply clear the list and show the
                // first page again.
                currentPage = 0;
                if (BaseFinal.netWorkState) {
                    statusView.showLoadingView();
                    getData(key);
                } else {
                    ToastUtils.show("已断开网络连接，请检查网络状态");
                }
            });
        });
        statusView.setOnEmptyViewConvertListener(holder -> {
            ((TextView) holder.getView(R.id.tv_empty)).setText("搜索不到圈子");
            holder.getView(R.id.img_empty).setBackgroundResource(R.mipmap.nocircle);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                getData(key);
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                // No request is made here, so the load-more indicator has to be stopped by hand.
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Requests page currentPage + 1 for the keyword and the user id, then merges the result into
     * the list. For example, from 0 it asks for page 1; a non-empty reply raises currentPage to 1
     * and replaces the list, and the next load-more asks for page 2 and appends to it. An empty
     * reply on a later page changes nothing, so the next load-more asks for the same page again.
     */
    private void getData(String key) {
        addSubscribe(DataRepository.getInstance().getSearchGroupList(BaseFinal.androidId, (currentPage + 1), key, SpUtils.getData(me, BaseFinal.UBID, "").toString())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .doFinally(() -> {
                    // Runs after both success and failure. A first page that has not yet seen a
                    // code-1 reply gets the error view here; once canShowEmpty is true, the empty
                    // or content view set by the subscriber stays.
                    if (currentPage == 0 && !canShowEmpty) {
                        statusView.showErrorView();
                    }
                    // Stops the load-more indicator whatever the outcome.
                    smartRefreshLayout.finishLoadMore();
                })
                .subscribe(new Consumer<BaseResponse<SearchCircleBean>>() {
                    @Override
                    public void accept(BaseResponse<SearchCircleBean> baseResponse) throws Exception {
                        smartRefreshLayout.finishLoadMore();
                        if (baseResponse.getCode() == 1) {
                            canShowEmpty = true;
                            if (baseResponse.getData() != null && baseResponse.getData().getList() != null && baseResponse.getData().getList().size() > 0) {
                                statusView.showContentView();
                                currentPage++;
                                // The list is cleared only when a non-empty first page arrives, so
                                // load-more replies append to the earlier pages.
                                if (currentPage == 1) {
                                    list.clear();
                                }
                                list.addAll(baseResponse.getData().getList());
                                adapter.setData(list);
                            } else {
                                // An empty reply after earlier pages keeps the current content;
                                // only a first page shows the empty view.
                                if (currentPage == 0) {
                                    statusView.showEmptyView();
                                }
                            }
                        } else {
                            canShowEmpty = false;
                            // A failed later page leaves the rows already loaded on screen.
                            if (currentPage == 0) {
                                statusView.showErrorView();
                            }
                        }
                    }
                }));
    }

    @Override
    protected void loadData() {
        // First load for the keyword from the arguments; currentPage is still 0, so a non-empty
        // result replaces the list.
        getData(key);
    }
}
