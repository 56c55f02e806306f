/*
 * Shows a paged history of balance entries together with three summary totals. List pages are only
 * appended as the user pulls up to load more; no pull-to-refresh listener is set. The base
 * framework calls initViews, setEvents and initDatas: initViews creates the list and adapter,
 * setEvents wires back navigation, load-more, error retry and the empty text, and initDatas starts
 * the first request. getQuanyabaoDetail asks for page currentPage + 1 with 20 rows and hands any
 * data to setDataToView. setDataToView appends the rows, advances the page count and refreshes the
 * totals.
 */
package com.jaltevik.quanya.mine.child;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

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
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.mine.child.adapter.DetailAdapter;
import com.jaltevik.quanya.mine.child.global.WithdrawalDetailBean;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//圈芽宝明细
@Layout(R.layout.activity_red_detail)
@SwipeBack(true)
public class RedDetailActivity extends BaseActivity1 {

    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.tv_red_detail_detail)
    TextView tvRedDetailDetail;
    @BindView(R.id.tv_red_detail_all)
    TextView tvRedDetailAll;
    @BindView(R.id.tv_red_detail_last)
    TextView tvRedDetailLast;
    @BindView(R.id.tv_red_detail1)
    TextView tvRedDetail1;
    @BindView(R.id.tv_red_detail_today)
    TextView tvRedDetailToday;
    @BindView(R.id.bt_red_detail_extract)
    Button btRedDetailExtract;
    @BindView(R.id.bt_red_detail_recharge)
    Button btRedDetailRecharge;
    @BindView(R.id.lv_red_detail)
    ListView lvRedDetail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.statusView)
    StatusView statusView;
    /**
     * Created in initViews and shared with the adapter; rows are only appended, and nothing here
     * clears it.
     */
    List<WithdrawalDetailBean.ListBean> list;
    DetailAdapter adapter;
    /**
     * Counts pages that returned at least one row, so the next request is for page currentPage +
     * 1.
     */
    private int currentPage = 0;//当前页
    /**
     * True after any response with code 1; doFinally uses it to decide whether a first page that
     * never loaded shows the error view.
     */
    private boolean canShowEmpty = false;

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        list = new ArrayList<>();
        adapter = new DetailAdapter(this, R.layout.item_withdrawal_detail, list);
        lvRedDetail.setAdapter(adapter);
    }

    @Override
    public void initDatas(JumpParameter jumpParameter) {
        getQuanyabaoDetail();
    }

    @Override
    public void setEvents() {
        tbTitleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                RedDetailActivity.this.finish();
            }
        });
        //上拉加载更多
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                getQuanyabaoDetail();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                // Offline there is no request to end the load-more indicator, so it is closed
                // here.
                smartRefreshLayout.finishLoadMore();
            }
        });
        statusView.setOnErrorViewConvertListener(holder -> {
            Button bt = holder.getView(R.id.bt_empty);
            bt.setOnClickListener(v -> {
                // Retry resets the page count to 0 so the first page is requested again.
                currentPage = 0;
                if (BaseFinal.netWorkState) {
                    statusView.showLoadingView();
                    getQuanyabaoDetail();
                } else {
                    ToastUtils.show("已断开网络连接，请检查网络状态");
                }
            });
        });
        statusView.setOnEmptyViewConvertListener(holder -> {
            TextView tv = holder.getView(R.id.tv_empty);
            tv.setText("暂无明细");
        });
        //开始的时候显示加载状态
        statusView.showLoadingView();
    }

    //获取圈芽宝明细
    @SuppressLint("CheckResult")
    private void getQuanyabaoDetail() {
        // The page argument is evaluated left to right: with currentPage 0, 0 + 1 gives 1, which
        // becomes the string "1". The page size is "20".
        addSubscribe(DataRepository.getInstance().getQuanyabaoDetail(BaseFinal.androidId, (String) SpUtils.getData(RedDetailActivity.this, BaseFinal.UBID, ""), currentPage + 1 + "", 20 + "").compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(subscription -> {
        }).doFinally(() -> {
            // Runs after the subscriber has handled the response; on the first page without a
            // successful response the error view replaces the loading view.
            if (currentPage == 0 && canShowEmpty == false) statusView.showErrorView();
            smartRefreshLayout.finishLoadMore();
        }).subscribe(response -> {
            smartRefreshLayout.finishLoadMore();
            if (response.getCode() == 1) {
                canShowEmpty = true;
                // A code-1 response with no data counts as empty, and shows the empty view only if
                // no page has loaded yet.
                if (response.getData() != null) {
                    setDataToView(response.getData());
                } else {
                    if (currentPage == 0) statusView.showEmptyView();
                }
            } else {
                ToastUtils.show(response.getMsg());
                canShowEmpty = false;
                if (currentPage == 0) statusView.showErrorView();
            }
        }));
    }

    private void setDataToView(WithdrawalDetailBean data) {
        // Only a non-empty page advances currentPage, so an empty response leaves the next request
        // pointing at the same page.
        if (data.getList() != null && data.getList().size() > 0) {
            currentPage++;
            statusView.showContentView();
            list.addAll(data.getList());
            adapter.notifyDataSetChanged();
        } else {
            // An empty later page keeps the rows already shown.
            if (currentPage == 0) statusView.showEmptyView();
        }
        // The totals are refreshed on every code-1 response with data, even when the page itself
        // has no rows.
        if (data.getReturnData() != null) {
            tvRedDetailAll.setText(data.getReturnData().getAmount());
            tvRedDetailLast.setText(data.getReturnData().getMoney());
            tvRedDetailToday.setText(data.getReturnData().getNow_amount());
        }
    }
}
