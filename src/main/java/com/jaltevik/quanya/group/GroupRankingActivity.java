/*
 * Shows a paged ranking of circles in a list, loaded from DataRepository.getRankingCircle 30 items
 * at a time. Each row shows its rank styling, logo, name, member count and popularity. Tapping a
 * row opens GroupDetailActivity. The fields currentPage, list and canShowEmpty are shared by
 * getData, the pull-to-refresh and load-more listeners and the error-view retry button. Together
 * they decide whether a response replaces the list, extends it, or switches the StatusView to its
 * content, empty or error state.
 */
package com.jaltevik.quanya.group;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.mine.global.CircleRankingBean;
import com.jaltevik.quanya.ui.decoration.VerticalItemDecoration;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.IntegerUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_group_ranking)
@SwipeBack(true)
public class GroupRankingActivity extends BaseActivity1 {

    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.ll_contribution)
    RecyclerView llContribution;
    @BindView(R.id.statusView)
    StatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Single adapter instance; each successful page passes the whole accumulated list to it again.
     */
    private GeneralAdapter<CircleRankingBean.ListBean> adapter;
    @Override
    protected boolean register() {
        return false;
    }

    /**
     * Accumulated rows across all loaded pages. It is cleared only when the first page of a new
     * load sequence arrives with data.
     */
    private List<CircleRankingBean.ListBean> list = new ArrayList<>();
    /**
     * Number of pages loaded so far in the current sequence; 0 means nothing is shown yet. The
     * next request always asks for currentPage + 1.
     */
    int currentPage = 0;
    /**
     * Set once the server answers with code 1, even if the list is empty. doFinally reads it to
     * tell "no data" apart from "failed", so that the error view is not shown over an empty view.
     */
    private boolean canShowEmpty = false;

    @Override
    public void initViews() {
        super.initViews();
        // Rows are bound by position, so only the first three positions of the list get the crown
        // and ring styling.
        adapter = new GeneralAdapter<CircleRankingBean.ListBean>(me, R.layout.item_hot_circle) {
            @Override
            public void convert(GeneralViewHolder holder, CircleRankingBean.ListBean bean, int position) {
                // Every branch sets both the crown visibility and the logo background, because
                // holders are recycled. A row that moves below third place must lose the crown and
                // ring it had before.
                if (position==0) {
                    holder.getView(R.id.img_hot_contribution_title).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, R.drawable.crown_first, holder.getView(R.id.img_hot_contribution_title));
                    holder.getView(R.id.img_hot_contribution_head).setBackground(getResources().getDrawable(R.drawable.imgview_bg_one));
                } else if (position==1) {
                    holder.getView(R.id.img_hot_contribution_title).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, R.mipmap.huangguan2, holder.getView(R.id.img_hot_contribution_title));
                    holder.getView(R.id.img_hot_contribution_head).setBackground(getResources().getDrawable(R.drawable.imgview_bg_two));
                } else if (position==2) {
                    holder.getView(R.id.img_hot_contribution_title).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, R.mipmap.huangguan3, holder.getView(R.id.img_hot_contribution_title));
                    holder.getView(R.id.img_hot_contribution_head).setBackground(getResources().getDrawable(R.drawable.imgview_bg_th));
                }else {
                    holder.getView(R.id.img_hot_contribution_head).setBackground(null);
                    holder.getView(R.id.img_hot_contribution_title).setVisibility(View.GONE);
                }
                // The logo is loaded after the background is chosen, so the ring drawable from the
                // branch above stays behind the image.
                GlideUtils.glideUtils(me,bean.getLogo_img(), holder.getView(R.id.img_hot_contribution_head),20);
                holder.setText(R.id.tv_hot_circle_name,bean.getName()+"");
                holder.setText(R.id.tv_hot_circle_num1,bean.getMembers()+"成员");
                // Values above 10000 are shown in units of ten thousand: 25000 is passed as
                // div(25000, 10000.0, 2) and given the W suffix. Exactly 10000 takes the plain
                // branch.
                if (bean.getTotal() > 10000){
                    holder.setText(R.id.tv_hot_circle_num2, IntegerUtils.div(bean.getTotal(),10000.0,2) +"W人气值");
                }else {
                    holder.setText(R.id.tv_hot_circle_num2,bean.getTotal()+"人气值");
                }
                // The circle id is passed as a string under "c_id", which is the key the detail
                // screen is opened with.
                holder.setOnItemClickListener(bean, v -> jump(GroupDetailActivity.class,new JumpParameter().put("c_id",""+bean.getId())));
            }
        };
        llContribution.setLayoutManager(new LinearLayoutManager(this));
        llContribution.setAdapter(adapter);
        //添加分割线
        VerticalItemDecoration verticalItemDecoration = new VerticalItemDecoration.Builder(this)
                .type(0, R.drawable.shape_decoration_ranking_gray_padding)
                .create();
        llContribution.addItemDecoration(verticalItemDecoration);
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        // Loads page 1 on first display. setEvents has already switched the StatusView to loading.
        getData(30);
    }

    /**
     * Requests page currentPage + 1 and advances currentPage only when that page actually contains
     * rows. An empty or failed load-more therefore leaves the page counter unchanged, and the same
     * page is requested again next time.
     */
    private void getData(int pageSize) {
        int page = currentPage + 1;
        addSubscribe(DataRepository.getInstance().getRankingCircle(BaseFinal.androidId,page,pageSize)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                        })
                .doFinally(() -> {
                    // first page never loaded successfully: show the error view
                    if (currentPage == 0 && !canShowEmpty) {
                        // doFinally runs after the consumer has handled the response, so
                        // canShowEmpty already reflects this request. If the first load failed
                        // before any successful answer, the error view is shown here. A code-1
                        // empty answer set the flag and keeps its empty view.
                        statusView.showErrorView();
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                })
                .subscribe(response -> {
                    // Both finish calls are made whichever gesture started the request. That is
                    // harmless because doFinally repeats them.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    if (response.getCode() == 1) {
                        // Marks the server as reachable even when the list turns out to be empty,
                        // so doFinally will not replace the empty view with the error view.
                        canShowEmpty = true;
                        if (response.getData() != null && response.getData().getList()!=null && response.getData().getList().size() > 0) {
                            statusView.showContentView();
                            // The counter advances before the clear check. After a refresh
                            // (currentPage reset to 0), the first non-empty page sees 1 and drops
                            // the old rows. A load-more sees 2 or more and appends.
                            currentPage++;
                            if (currentPage == 1) {
                                list.clear();
                            }
                            list.addAll(response.getData().getList());
                            adapter.setData(list);
                        } else {
                            // An empty page only changes the screen when nothing has been loaded
                            // yet. An empty load-more leaves the existing rows visible.
                            if (currentPage == 0) {
                                statusView.showEmptyView();
                            }
                        }
                    }else {
                        // A non-1 code clears the flag. On the first page, both this branch and
                        // doFinally show the error view.
                        canShowEmpty = false;
                        if (currentPage == 0) {
                            statusView.showErrorView();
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
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                // Resetting the counter makes the next successful response replace the list rather
                // than extend it.
                currentPage = 0;
                getData(30);
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                // Without a network no request is sent, so the refresh indicator has to be stopped
                // here.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                getData(30);
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishLoadMore();
            }
        });
        statusView.setOnErrorViewConvertListener(holder -> {
            holder.getView(R.id.bt_empty).setOnClickListener(v -> {
                // The counter is reset before the network check, so even a retry that is refused
                // offline leaves the next load as a full reload.
                currentPage = 0;
                if (BaseFinal.netWorkState) {
                    statusView.showLoadingView();
                    getData(30);
                } else {
                    ToastUtils.show("已断开网络连接，请检查网络状态");
                }
            });
        });
        // The screen starts in the loading state until the first response or failure changes it.
        statusView.showLoadingView();
    }

}
