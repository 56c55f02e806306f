/*
 * Shows a ranked contribution list fetched through DataRepository.getContribute and drawn by a
 * GeneralAdapter, with a SwitchView choosing sort code 2 when checked and 1 when not. initViews
 * reads the "d_ub_id" argument into dubid and builds the adapter and RecyclerView, then loadData
 * sends the first request with sort 1. setEvents wires the switch and the error view's retry
 * button to init. init never stores its sort itself, so currentSort is set before each call for a
 * retry to repeat the same order. init moves the StatusView between empty, error and content
 * views.
 */
package com.jaltevik.quanya.mine.fragment;

import android.graphics.Color;
import android.text.TextUtils;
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
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.mine.global.MyContributeBean;
import com.jaltevik.quanya.personal.PersonalActivity;
import com.jaltevik.quanya.ui.CircleImageView;
import com.jaltevik.quanya.ui.SwitchView.SwitchView;
import com.jaltevik.quanya.ui.decoration.VerticalItemDecoration;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.IntegerUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 我的贡献值
 */
@Layout(R.layout.frag_contribution)
public class ContributionFragment extends BaseFragment1 {


    @BindView(R.id.ll_contribution)
    RecyclerView llContribution;
    @BindView(R.id.switchview)
    SwitchView switchview;
    @BindView(R.id.statusView)
    StatusView statusView;
    /**
     * User id passed as the last argument of getContribute; stays "" when the fragment has no
     * arguments or the key is missing.
     */
    String dubid = "";

    /**
     * Shared by the success handler and doFinally: set true by a code-1 response and false by any
     * other code. While it is true, doFinally leaves the current view in place, even for a later
     * request that ends in an error.
     */
    private boolean canShowEmpty = false;
    private GeneralAdapter<MyContributeBean.ListBean> adapter;
    /**
     * Replaced, not appended to, on each non-empty response; the adapter reads its size to pick
     * the last row's footer background.
     */
    private List<MyContributeBean.ListBean> list = new ArrayList<>();
    /**
     * Sort code of the latest request, reused by the retry button; loadData sets it to 1 before
     * the first request.
     */
    private int currentSort = 2;//排序方式

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void setEvents() {
        super.setEvents();
        // Each toggle sends a new request, with 2 when checked and 1 when unchecked, recording the
        // code first.
        switchview.setOnClickCheckedListener(() -> {
            if (switchview.isChecked()) {
                currentSort = 2;
                init(2);
            } else {
                currentSort = 1;
                init(1);
            }
        });
        // The error view's bt_empty button retries only while BaseFinal.netWorkState is true;
        // otherwise it just shows a toast and keeps the error view.
        statusView.setOnErrorViewConvertListener(convertData -> convertData.getView(R.id.bt_empty).setOnClickListener(v -> {
            if (BaseFinal.netWorkState) {
                statusView.showLoadingView();
                init(currentSort);
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
            }
        }));
    }

    @Override
    public void initViews() {
        super.initViews();
        if (getArguments() != null) {
            dubid = getArguments().getString("d_ub_id", "");
        }
        // The first three rows get their crown image and an 8px colored avatar border; later rows hide
        // the image and set border width 0. Holders are recycled, so each branch sets visibility
        // and border again.
        adapter = new GeneralAdapter<MyContributeBean.ListBean>(me, R.layout.item_contribution) {

            @Override
            public void convert(GeneralViewHolder holder, MyContributeBean.ListBean bean, final int postion) {
                if (postion == 0) {
                    holder.getView(R.id.img_contribution_title).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, R.drawable.crown_first, holder.getView(R.id.img_contribution_title));
                } else if (postion == 1) {
                    holder.getView(R.id.img_contribution_title).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, R.mipmap.huangguan2, holder.getView(R.id.img_contribution_title));
                } else if (postion == 2) {
                    holder.getView(R.id.img_contribution_title).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, R.mipmap.huangguan3, holder.getView(R.id.img_contribution_title));
                } else {
                    holder.getView(R.id.img_contribution_title).setVisibility(View.GONE);
                }
                CircleImageView imgHead = holder.getView(R.id.img_contribution_head);
                if (postion == 0) {
                    imgHead.setBorderColor(Color.parseColor("#FAD961"));
                    imgHead.setBorderWidth(8);
                }else if(postion == 1){
                    imgHead.setBorderColor(Color.parseColor("#E1E1F0"));
                    imgHead.setBorderWidth(8);
                }else if(postion == 2){
                    imgHead.setBorderColor(Color.parseColor("#FCE4D0"));
                    imgHead.setBorderWidth(8);
                }else {
                    imgHead.setBorderColor(Color.BLACK);
                    imgHead.setBorderWidth(0);
                }
                GlideUtils.glideUtils(me,bean.getAvatar(), imgHead);
                // Nicknames longer than 8 characters keep their first 8 plus "...", so a
                // 10-character name shows 8 characters then "..."; a null or empty name shows "".
                holder.setText(R.id.tv_contribution_nickname, !TextUtils.isEmpty(bean.getNickname()) ? (bean.getNickname().length() > 8 ? bean.getNickname().substring(0, 8) + "..." : bean.getNickname()) : "");
                // Only values strictly above 10000 are scaled: 25000 shows the IntegerUtils.div
                // quotient of 25000 by 10000.0 (scale argument 2) followed by "W", while exactly
                // 10000 shows "10000".
                if (bean.getValue() > 10000) {
                    holder.setText(R.id.tv_contribution_num, (IntegerUtils.div(bean.getValue(), 10000.0, 2) + "W"));
                } else {
                    holder.setText(R.id.tv_contribution_num, (bean.getValue() + ""));

                }
                // Tapping a row opens PersonalActivity, passing that row's ub_id under the same
                // "d_ub_id" key this fragment reads.
                holder.setOnItemClickListener(bean, v -> jump(PersonalActivity.class, new JumpParameter()
                        .put("d_ub_id", bean.getUb_id())));

                // Position 0 wins over the last-row check, so a one-item list gets only the header
                // background.
                if (postion == 0) {
                    holder.getView(R.id.ll_root).setBackgroundResource(R.drawable.bg_popular_item_header);
                } else if (postion == ContributionFragment.this.list.size() - 1) {
                    holder.getView(R.id.ll_root).setBackgroundResource(R.drawable.bg_popular_item_footer);
                } else {
                    holder.getView(R.id.ll_root).setBackgroundResource(R.color.white);
                }

            }
        };
        llContribution.setLayoutManager(new LinearLayoutManager(getContext()));
        llContribution.setAdapter(adapter);
        VerticalItemDecoration decoration = new VerticalItemDecoration.Builder(getContext()).type(0, R.drawable.shape_decoration_gray_padding).create();
        llContribution.addItemDecoration(decoration);
    }

    private void init(int sort) {
        // Sends the android id, the sort code, the stored UBID (or "" when none is stored) and
        // dubid. The subscription goes through addSubscribe, and the two RxUtils transformers are
        // applied before the handlers.
        addSubscribe(DataRepository.getInstance().getContribute(BaseFinal.androidId, sort, "" + SpUtils.getData(me, BaseFinal.UBID, ""), dubid)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                }).doFinally(() -> {
                    // Runs after the stream completes or errors, so an error with no code-1
                    // response ever seen ends on the error view.
                    if (!canShowEmpty)
                        statusView.showErrorView();

                }).subscribe(response -> {
                    if (response.getCode() == 1) {
                        canShowEmpty = true;
                        // A null data object, a null list or an empty list shows the empty view
                        // without touching list or the adapter, which keep their previous rows.
                        if (response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                            statusView.showEmptyView();
                        } else {
                            statusView.showContentView();
                            list = response.getData().getList();
                            adapter.setData(list);
                        }

                    } else {
                        canShowEmpty = false;
                        statusView.showErrorView();
                    }
                }));
    }

    @Override
    protected void loadData() {
        // The first load always asks for sort 1.
        currentSort = 1;
        init(1);
    }
}
