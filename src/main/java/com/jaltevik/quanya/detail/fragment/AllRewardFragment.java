/*
 * Shows a paged list of reward ("打Call") records in a RecyclerView. Records are fetched through
 * DataRepository in pages of 30. A StatusView switches between loading, empty, error and content
 * states, and a SmartRefreshLayout triggers each next page on load-more. currentPage and
 * canShowEmpty are shared between the request callbacks and the retry handler. Together they
 * decide whether a response replaces the list, appends to it, or swaps the whole screen for the
 * empty or error view.
 */
package com.jaltevik.quanya.detail.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kongzue.baseframework.interfaces.Layout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.base.BaseFragment1;
import com.jaltevik.quanya.detail.global.AllRewardDetailBean;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.ui.decoration.VerticalItemDecoration;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.TimeUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.frag_reward)
public class AllRewardFragment extends BaseFragment1 {


    @BindView(R.id.statusView)
    StatusView statusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private GeneralAdapter<AllRewardDetailBean.ListBean> callAdapter;

    List<AllRewardDetailBean.ListBean> rewardList;
    private String c_id;
    private String d_id;
    /**
     * Number of pages loaded into rewardList so far. Zero means nothing is shown yet, so empty and
     * error states take over the whole screen.
     */
    int currentPage = 0;
    /**
     * True after the last response came back with code 1 and false after a failed one. doFinally
     * reads it to tell a failed first load from a successful empty one.
     */
    private boolean canShowEmpty = false;


    @Override
    public void initViews() {
        super.initViews();
        rewardList = new ArrayList<>();
        if (getArguments() != null) {
            // Bundle.getInt yields 0 when the key is absent, so c_id becomes "0" in that case
            // rather than null.
            c_id = getArguments().getInt("c_id") + "";
            d_id = getArguments().getString("d_id");
        }

        callAdapter = new GeneralAdapter<AllRewardDetailBean.ListBean>(me, R.layout.item_comment_layout) {
            @Override
            public void convert(GeneralViewHolder holder, AllRewardDetailBean.ListBean dataBean, int position) {
                GlideUtils.glideUtils(me, dataBean.getAvatar(), holder.getView(R.id.comment_item_logo));
                holder.setText(R.id.comment_item_userName, dataBean.getNickname());
                holder.setText(R.id.tv_recommended_lv, "LV. " + dataBean.getLevel());
                holder.setText(R.id.comment_item_content, "打Call了 " + dataBean.getContent());
                holder.setText(R.id.comment_item_time, TimeUtils.convertToString(dataBean.getCreatetime()));
                // Every row hides the more and like controls of the shared comment item layout.
                holder.getView(R.id.comment_item_more).setVisibility(View.GONE);
                holder.getView(R.id.comment_item_like).setVisibility(View.GONE);

            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(me));
        recyclerView.setAdapter(callAdapter);
        VerticalItemDecoration callDecoration = new VerticalItemDecoration.Builder(me)
                .type(0, R.drawable.shape_decoration_all_group_gray_padding)
                .create();
        recyclerView.addItemDecoration(callDecoration);


    }

    @Override
    public void setEvents() {
        // Wires the error view's button as a retry when the network flag is up.
        statusView.setOnErrorViewConvertListener(holder -> {
            View btEmpty = holder.getView(R.id.bt_empty);
            btEmpty.setOnClickListener(view -> {
                if (BaseFinal.netWorkState) {
                    statusView.showLoadingView();
                    // Resetting to 0 makes the next request ask for page 1 and clear the old rows
                    // once it succeeds.
                    currentPage = 0;
                    loadData();
                } else {
                    ToastUtils.show("已断开网络连接，请检查网络状态");
                }
            });
        });

        smartRefreshLayout.setOnLoadMoreListener(layout -> {
            if (BaseFinal.netWorkState) {
                // Requests page currentPage + 1 with 30 items per page.
                getRewardData(30);
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishLoadMore();
            }
        });

        statusView.setOnEmptyViewConvertListener(holder -> {
            TextView tvEmpty = holder.getView(R.id.tv_empty);
            tvEmpty.setText("暂无打Call记录");
            ImageView imgEmpty = holder.getView(R.id.img_empty);
            imgEmpty.setBackgroundResource(R.mipmap.recordcall);
        });

        //显示加载状态
        statusView.showLoadingView();


    }

    private void getRewardData(int num) {

        // 获取打Call列表
        int page = currentPage + 1;
        // With two pages already loaded (currentPage = 2), this asks for page 3.
        addSubscribe(DataRepository.getInstance().getRewardList(BaseFinal.androidId, d_id, c_id, page, num).
                compose(RxUtils.schedulersTransformer()).
                compose(RxUtils.exceptionTransformer()).
                doOnSubscribe(disposable -> {
                }).
                doFinally(() -> {
                    // doFinally runs after both success and error. A request that errors before
                    // any page is loaded leaves canShowEmpty false and shows the error view. A
                    // code-1 empty result leaves it true, so the empty view stays.
                    if (currentPage == 0 && !canShowEmpty) {
                        statusView.showErrorView();
                    }
                    smartRefreshLayout.finishLoadMore();
                }).
                subscribe((BaseResponse<AllRewardDetailBean> response) -> {
                    smartRefreshLayout.finishLoadMore();
                    if (response.getCode() == 1) {
                        //成功获取列表
                        canShowEmpty = true;
                        if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                            //有数据
                            statusView.showContentView();
                            // The counter advances only when rows arrive, so an empty later page
                            // leaves currentPage unchanged and the same page is requested again
                            // next time.
                            currentPage++;
                            // The first page replaces whatever the list held, such as rows from
                            // before a retry.
                            if (currentPage == 1) {
                                rewardList.clear();
                            }
                            rewardList.addAll(response.getData().getList());
                            callAdapter.setData(rewardList);
                        } else {
                            //无数据
                            if (currentPage == 0) {
                                // An empty result only changes the screen when nothing has been
                                // loaded. On later pages, the rows already shown stay.
                                statusView.showEmptyView();
                            }
                        }
                    } else {
                        //加载失败
                        ToastUtils.show(response.getMsg());
                        canShowEmpty = false;
                        // A failure after at least one page only shows the message and keeps the
                        // existing rows visible.
                        if (currentPage == 0) {
                            statusView.showErrorView();
                        }
                    }
                }));
    }


    @Override
    protected boolean register() {
        return false;
    }

    @Override
    protected void loadData() {
        // Continues from currentPage, so it loads page 1 only while currentPage is still 0.
        getRewardData(30);
    }
}
