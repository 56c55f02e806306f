/*
 * Loads a paged list of order records for the current user and shows it in a list view, with
 * pull-to-refresh, load-more and a status view that switches between loading, content, empty and
 * error states. The base framework calls initViews, initDatas and setEvents; these wire the
 * controls, start the first request and set up the error-retry and empty-text handlers. Each
 * request goes through getData, which asks for page currentPage + 1 with 20 rows. parseData then
 * appends the rows and advances currentPage. The doFinally step then decides whether a first page
 * that never loaded falls back to the error view.
 */
package com.jaltevik.quanya.mine.child;

import android.annotation.SuppressLint;
import android.view.View;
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
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.mine.child.adapter.RecordCallAdapter;
import com.jaltevik.quanya.mine.child.global.RecordCallBean;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//我的订单
@Layout(R.layout.activity_record_call)
@SwipeBack(true)
public class RecordCallActivity extends BaseActivity1 {

    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.lv_record_call)
    ListView lvRecordCall;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.statusView)
    StatusView statusView;
    /**
     * The adapter is built around this same list object, so rows are changed in place and followed
     * by notifyDataSetChanged; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<RecordCallBean.OrderListBean> list = new ArrayList<>();
    private RecordCallAdapter recordCallAdapter;
    /**
     * Counts pages that came back with at least one row; the next request asks for currentPage +
     * 1, and 0 means nothing is shown yet.
     */
    private int currentPage = 0;//当前页
    /**
     * Set to true by any response with code 1 and to false by any other code; doFinally reads it
     * to tell a first-page failure from a real empty result.
     */
    private boolean canShowEmpty = false;

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        tbTitleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                RecordCallActivity.this.finish();
            }
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                // Resetting to 0 makes the next non-empty page raise the count to 1, which is the
                // signal in parseData to clear the old rows before appending.
                currentPage = 0;
                getData();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                // No request is made offline, so the refresh indicator has to be closed here or it
                // keeps spinning.
                smartRefreshLayout.finishRefresh();
            }
        });
        //上拉加载更多
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout2 -> {
            if (BaseFinal.netWorkState) {
                // currentPage is left as it is, so after two loaded pages this requests page "3".
                getData();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                // Same as the refresh case: without a request, nothing else would end the
                // load-more indicator.
                smartRefreshLayout.finishLoadMore();
            }
        });
        recordCallAdapter = new RecordCallAdapter(this, R.layout.item_record_call, list, this);
        lvRecordCall.setAdapter(recordCallAdapter);
    }

    @Override
    public void initDatas(JumpParameter jumpParameter) {
        getData();
    }

    @Override
    public void setEvents() {
        statusView.setOnErrorViewConvertListener(holder -> {
            View bt = holder.getView(R.id.bt_empty);
            bt.setOnClickListener(v -> {
                // Retrying from the error view starts over from the first page, so any rows that
                // arrive replace the current ones.
                currentPage = 0;
                if (BaseFinal.netWorkState) {
                    statusView.showLoadingView();
                    getData();
                } else {
                    ToastUtils.show("已断开网络连接，请检查网络状态");
                }
            });
        });
        statusView.setOnEmptyViewConvertListener(holder -> {
            TextView tv = holder.getView(R.id.tv_empty);
            tv.setText("暂无订单信息");
        });
        //开始的时候显示加载状态
        statusView.showLoadingView();
    }

    //获取我的订单
    @SuppressLint("CheckResult")
    private void getData() {
        // Page and page size go out as strings, for example currentPage 0 gives "1" and "20". The
        // user id is read from shared preferences with an empty-string default.
        addSubscribe(DataRepository.getInstance().getMyOrder(BaseFinal.androidId, (String) SpUtils.getData(this, BaseFinal.UBID, ""), "" + (currentPage + 1), "" + 20).compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(subscription -> {
        }).doFinally(() -> {
            // doFinally runs after the response has been parsed. If no page has loaded and no
            // successful response set canShowEmpty, the error view is shown in place of the
            // loading view.
            if (currentPage == 0 && canShowEmpty == false) statusView.showErrorView();
            // Both indicators are closed because the same method serves refresh and load-more, and
            // the caller is not tracked.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }).subscribe(recordCallBeanBaseResponse -> {
            parseData(recordCallBeanBaseResponse);
        }));
    }

    private void parseData(BaseResponse<RecordCallBean> recordCallBeanBaseResponse) {
        if (recordCallBeanBaseResponse.getCode() == 1) {
            canShowEmpty = true;
            // A response with code 1 but null data, a null list or zero rows counts as empty
            // rather than as an error.
            if (recordCallBeanBaseResponse.getData() != null && recordCallBeanBaseResponse.getData().getList() != null && recordCallBeanBaseResponse.getData().getList().size() > 0) {
                statusView.showContentView();
                currentPage++;
                // When currentPage has just moved from 0 to 1, this is a first page from a fresh
                // load or refresh, so the old rows are dropped before appending.
                if (currentPage == 1) {
                    list.clear();
                }
                list.addAll(recordCallBeanBaseResponse.getData().getList());
                recordCallAdapter.notifyDataSetChanged();
            } else {
                // An empty later page keeps the rows already shown; only an empty first page
                // switches to the empty view.
                if (currentPage == 0) statusView.showEmptyView();
            }
        } else {
            ToastUtils.show(recordCallBeanBaseResponse.getMsg());
            canShowEmpty = false;
            if (currentPage == 0) statusView.showErrorView();
        }
        // These calls run again in doFinally, so each indicator is closed on the success path and
        // on the finally path alike.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
