/*
 * Screen that pages through a list of user entries (avatar, nickname, level and time) fetched for
 * the id passed in the jump extras. initDatas reads that id and starts the first request.
 * initViews builds the row adapter and the error view's retry button, and setEvents wires
 * pull-to-refresh, load-more and the back button. Every request goes through getDatas, and its
 * result is handled in parseData. The two share currentPage, canShowEmpty and list, which together
 * decide between the content, empty and error views.
 */
package com.jaltevik.quanya.detail;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.detail.global.AllDianZanBean;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.personal.PersonalActivity;
import com.jaltevik.quanya.ui.decoration.VerticalItemDecoration;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.TimeUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 点赞页面
 * @Name DianZanActivity
 */
@Layout(R.layout.activity_dian_zan_list)
public class DianZanActivity extends BaseActivity1 {

    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    StatusView statusView;

    /**
     * Taken from the jump extras. initDatas calls toString on it, so an entry named id must be
     * present.
     */
    String id;
    private GeneralAdapter<AllDianZanBean.ListBean> adapter;

    @Override
    public void initDatas(JumpParameter extras) {
        id = extras.get("id").toString();
        getDatas();
    }

    private List<AllDianZanBean.ListBean> list = new ArrayList<>();
    /**
     * parseData sets this to true for a response with code 1 and to false for any other code.
     * doFinally reads it to tell a failed first load from a successful one.
     */
    private boolean canShowEmpty = false;
    /**
     * Number of pages already merged into list. The request asks for currentPage + 1, so 0 fetches
     * page 1, and after one non-empty result the next load asks for page 2.
     */
    private int currentPage = 0;

    @Override
    public void initViews() {
        super.initViews();
        // The retry button sends a new request only while BaseFinal.netWorkState is true, and
        // shows the loading view before sending it.
        statusView.setOnErrorViewConvertListener(holder -> holder.getView(R.id.bt_empty).setOnClickListener(view -> {
            if (BaseFinal.netWorkState) {
                statusView.showLoadingView();
                getDatas();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
            }
        }));


        adapter = new GeneralAdapter<AllDianZanBean.ListBean>(me, R.layout.item_dian_zan) {
            @Override
            public void convert(GeneralViewHolder holder, AllDianZanBean.ListBean item, int position) {
                GlideUtils.glideUtils(DianZanActivity.this.me, item.getAvatar(), holder.getView(R.id.img_contribution_head), 20);
                holder.setText(R.id.tv_contribution_nickname, item.getNickname());
                holder.setText(R.id.tv_recommended_lv, "LV. " + item.getLevel());
                holder.setText(R.id.tv_contribution_time, TimeUtils.convertToStringWithMonthDayHourMinute(item.getAdd_time()));
                holder.setOnItemClickListener(item, view -> {
                    // Tapping a row opens PersonalActivity with that row's ub_id under the key
                    // d_ub_id.
                    jump(PersonalActivity.class, new JumpParameter().put("d_ub_id", item.getUb_id()));
                });
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new VerticalItemDecoration.Builder(this).type(0, R.drawable.shape_decoration_gray_padding).create());
    }

    private void getDatas() {
        // Asks for 20 entries per page for the stored id, passing BaseFinal.androidId.
        addSubscribe(DataRepository.getInstance().getDianZanList(BaseFinal.androidId, currentPage + 1, 20, id)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(o -> {})
                .doFinally(() -> {
                    // doFinally runs whether the request completes, fails or is disposed. If no
                    // page has been merged yet and no code-1 response was seen, it shows the error
                    // view.
                    if (currentPage == 0 && !canShowEmpty) {
                        statusView.showErrorView();
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                })
                .subscribe(this::parseData));
    }

    @Override
    public void setEvents() {

        // 刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (getNetWorkState()) {
                // Resetting currentPage to 0 makes the next non-empty page replace the list
                // instead of being appended to it.
                currentPage = 0;
                getDatas();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                refreshLayout.finishRefresh();
            }
        });

        // 加载
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more leaves currentPage as it is, so the request fetches the page after the
            // last one merged.
            if (getNetWorkState()) {
                getDatas();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                refreshLayout.finishLoadMore();
            }
        });

        tbTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

    }


    private void parseData(BaseResponse<AllDianZanBean> response) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (response.getCode() == 1) {
            canShowEmpty = true;
            // A null or empty list stops here without changing currentPage. Only on the first page
            // does it switch to the empty view, so later pages keep showing the rows already
            // loaded.
            if (response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                if (currentPage == 0) {
                    statusView.showEmptyView();
                }
                return;
            }
            statusView.showContentView();
            if (currentPage == 0) {
                list.clear();
            }
            // currentPage rises only after a non-empty page, and the whole accumulated list is
            // handed to the adapter each time.
            currentPage++;
            list.addAll(response.getData().getList());
            adapter.setData(list);
        } else {
            // Any code other than 1 shows the response message, and on the first page the error
            // view appears as well.
            canShowEmpty = false;
            ToastUtils.show(response.getMsg());
            if (currentPage == 0) {
                statusView.showErrorView();
            }
        }
    }

    @Override
    protected boolean register() {
        return false;
    }
}
