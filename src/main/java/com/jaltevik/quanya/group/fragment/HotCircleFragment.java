/*
 * Shows a list of circles for one tab, hot or recommended, chosen by the title fragment argument
 * that initViews reads. The title fixes the endpoint, since getallData sends the hot title to
 * getHotCircles and any other title to getRecommendedCircles. It also sets the starting sort held
 * in currentSort. The switch and the error view's retry button reuse that field, so each reload
 * keeps the last chosen sort. Each loader updates the StatusView, the shared list and the
 * canShowEmpty flag, and the adapter built in initViews draws the rows.
 */
package com.jaltevik.quanya.group.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.base.BaseFragment1;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.mine.global.HotCircleBean;
import com.jaltevik.quanya.ui.SwitchView.SwitchView;
import com.jaltevik.quanya.ui.decoration.VerticalItemDecoration;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.IntegerUtils;
import com.jaltevik.quanya.utils.LogUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.frag_contribution)
public class HotCircleFragment extends BaseFragment1 {
    @BindView(R.id.statusView)
    StatusView statusView;
    @BindView(R.id.switchview)
    SwitchView switchview;
    @BindView(R.id.ll_contribution)
    RecyclerView llContribution;

    /**
     * Stays empty when there are no arguments; only the hot title and the recommended title change
     * the starting sort.
     */
    private String title="";
    private List<HotCircleBean.ListBean> list = new ArrayList<>();
    /**
     * The sort sent to the server: 2 at the start on the hot tab, 1 otherwise, and changed
     * afterwards by the switch.
     */
    private int currentSort = 1;
    /**
     * True only after the last handled response had code 1; either loader's doFinally shows the
     * error view while it is false.
     */
    private boolean canShowEmpty = false;

    private GeneralAdapter<HotCircleBean.ListBean> adapter;

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void setEvents() {
        super.setEvents();
        // The switch starts unchecked on the tab's own sort; each tap turns to the other one. The
        // value is stored before loading so a later retry keeps it.
        switchview.setOnClickCheckedListener(() -> {
            // Trace on the hot tab: unchecked gives false != true, so sort 2, and checked gives
            // sort 1. On the recommended tab, checked gives true != false, so sort 2, and
            // unchecked gives sort 1.
            if (switchview.isChecked() != "热门圈子".equals(title)) {
                currentSort = 2;
                getallData(currentSort);
            } else {
                currentSort = 1;
                getallData(currentSort);
            }
        });

        statusView.setOnErrorViewConvertListener(viewHolder -> {//当异常布局被显示时的布局赋值
            viewHolder.getView(R.id.bt_empty).setOnClickListener(v -> {//绑定异常布局上的点击事件
                if (BaseFinal.netWorkState) {
                    statusView.showLoadingView();//切换到加载视图
                    // Retries with the current sort instead of a fixed value.
                    getallData(currentSort);
                } else {
                    ToastUtils.show("已断开网络连接，请检查网络状态");
                }
            });
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        // A title matching neither check keeps the field's initial sort of 1.
        if ("热门圈子".equals(title)) {
            currentSort = 2;
        }
        if ("推荐圈子".equals(title)) {
            currentSort = 1;
        }

        adapter = new GeneralAdapter<HotCircleBean.ListBean>(me, R.layout.item_hot_circle) {
            @Override
            public void convert(GeneralViewHolder holder, HotCircleBean.ListBean data, int position) {
                // Rows 0–2 get a framed avatar background and a crown title image. Other rows
                // clear both, since holders are recycled.
                if (position == 0) {
                    holder.getView(R.id.img_hot_contribution_title).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, R.drawable.crown_first, holder.getView(R.id.img_hot_contribution_title), 10);
                    holder.getView(R.id.img_hot_contribution_head).setBackground(getResources().getDrawable(R.drawable.imgview_bg_one));
                } else if (position == 1) {
                    holder.getView(R.id.img_hot_contribution_title).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, R.mipmap.huangguan2, holder.getView(R.id.img_hot_contribution_title), 10);
                    holder.getView(R.id.img_hot_contribution_head).setBackground(getResources().getDrawable(R.drawable.imgview_bg_two));
                } else if (position == 2) {
                    holder.getView(R.id.img_hot_contribution_title).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, R.mipmap.huangguan3, holder.getView(R.id.img_hot_contribution_title), 10);
                    holder.getView(R.id.img_hot_contribution_head).setBackground(getResources().getDrawable(R.drawable.imgview_bg_th));
                } else {
                    holder.getView(R.id.img_hot_contribution_head).setBackground(null);
                    holder.getView(R.id.img_hot_contribution_title).setVisibility(View.GONE);
                }
                GlideUtils.glideUtils(me, data.getLogo_img(), holder.getView(R.id.img_hot_contribution_head), 20);
                // Appending an empty string turns a null name into the text "null" instead of
                // failing.
                holder.setText(R.id.tv_hot_circle_name, data.getName()+"");
                holder.setText(R.id.tv_hot_circle_num1, data.getMembers() + "成员");
                // Totals above 10000 go through IntegerUtils.div with 10000.0 and 2 and get a W
                // suffix. 10000 and below show the raw number followed by the popularity label.
                if (data.getTotal() > 10000)
                    holder.setText(R.id.tv_hot_circle_num2, IntegerUtils.div(
                            data.getTotal(), 10000.0, 2) + "W 人气值");
                else
                    holder.setText(R.id.tv_hot_circle_num2, data.getTotal() + "人气值");

                // Logs the circle id, then opens GroupDetailActivity with that id as a string
                // under c_id.
                holder.setOnItemClickListener(data, v -> {
                    LogUtils.e("GroupDetailActivity",data.getid()+"");
                    HotCircleFragment.this.jump(GroupDetailActivity.class, new JumpParameter().put("c_id", data.getid() + ""));
                });
            }
        };
        llContribution.setLayoutManager(new LinearLayoutManager(getContext()));
        llContribution.setAdapter(adapter);
        VerticalItemDecoration verticalItemDecoration = new VerticalItemDecoration.Builder(getContext())
                .type(0, R.drawable.shape_decoration_all_group_gray_padding)
                .create();
        llContribution.addItemDecoration(verticalItemDecoration);

    }

    /**
     * Loads from getNomCircle. The response handling matches getHotCircles, apart from the
     * endpoint.
     */
    private void getRecommendedCircles(int sort) {
        addSubscribe(
                DataRepository.getInstance().getNomCircle(BaseFinal.androidId, sort)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(disposable -> {
                        })
                        .doFinally(() -> {
                            if (!canShowEmpty)
                                statusView.showErrorView();
                        })
                        .subscribe(baseResponse -> {
                            if (baseResponse.getCode() == 1) {
                                canShowEmpty = true;
                                if (baseResponse.getData() != null && baseResponse.getData().getList() != null &&
                                        baseResponse.getData().getList().size() > 0) {
                                    statusView.showContentView();
                                    list = baseResponse.getData().getList();
                                    adapter.setData(list);
                                } else {
                                    statusView.showEmptyView();
                                }
                            } else {
                                canShowEmpty = false;
                                statusView.showErrorView();
                            }
                        })
        );
    }

    /**
     * Fetches from getHotCircle with the device id and sort. On code 1, a non-empty list replaces
     * list and goes to the adapter, while a missing or empty list shows the empty view. Any other
     * code clears canShowEmpty and shows the error view.
     */
    private void getHotCircles(int sort) {
        addSubscribe(
                DataRepository.getInstance().getHotCircle(BaseFinal.androidId, sort)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(disposable -> {
                        })
                        .doFinally(() -> {
                            // Runs when the stream ends and covers the case where no code-1
                            // response was handled.
                            if (!canShowEmpty)
                                statusView.showErrorView();
                        })
                        .subscribe(baseResponse -> {
                            if (baseResponse.getCode() == 1) {
                                canShowEmpty = true;
                                if (baseResponse.getData() != null && baseResponse.getData().getList() != null &&
                                        baseResponse.getData().getList().size() > 0) {
                                    statusView.showContentView();
                                    list = baseResponse.getData().getList();
                                    adapter.setData(list);
                                } else {
                                    statusView.showEmptyView();
                                }
                            } else {
                                canShowEmpty = false;
                                statusView.showErrorView();
                            }
                        })
        );
    }

    @Override
    protected void loadData() {
        // Uses currentSort, so the first request sends the sort picked from the title.
        getallData(currentSort);
    }

    // the hot-circle tab uses its own endpoint, every other title loads the recommended list
    private void getallData(int currentSort) {
        if (title.equals("热门圈子")) {
            getHotCircles(currentSort);
        } else {
            getRecommendedCircles(currentSort);
        }
    }
}
