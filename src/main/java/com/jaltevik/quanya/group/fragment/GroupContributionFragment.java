/*
 * Shows a ranked list of members fetched from getMemberList inside a StatusView that switches
 * between loading, content, empty and error layouts. initViews builds the adapter that draws each
 * row. loadData and the error view's retry button both call getdata with sort 2. The response
 * decides which StatusView layout appears and hands the list to the adapter. getdata writes the
 * list field and the canShowEmpty flag; the row renderer reads list, and the stream's final step
 * reads the flag.
 */
package com.jaltevik.quanya.group.fragment;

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
import com.jaltevik.quanya.mine.global.MyContrbutionBean;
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

@Layout(R.layout.frag_contribution)
public class GroupContributionFragment extends BaseFragment1 {
    @BindView(R.id.statusView)
    StatusView statusView;
    @BindView(R.id.switchview)
    SwitchView switchview;
    @BindView(R.id.ll_contribution)
    RecyclerView llContribution;
    private GeneralAdapter<MyContrbutionBean.ListBean> adapter;
    /**
     * Holds the last non-empty list from getdata. The renderer compares positions against its size
     * to pick the footer background, so it must be the same list that was given to the adapter.
     */
    private List<MyContrbutionBean.ListBean> list = new ArrayList<>();
    /**
     * True only after the most recent handled response had code 1. getdata's doFinally shows the
     * error view whenever this is still false when the request stream ends.
     */
    private boolean canShowEmpty = false;

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void setEvents() {
        statusView.setOnErrorViewConvertListener(viewHolder -> {//当异常布局被显示时的布局赋值
            viewHolder.getView(R.id.bt_empty).setOnClickListener(v -> {//绑定异常布局上的点击事件
                // Retries only while BaseFinal.netWorkState reports a connection; otherwise the
                // error view stays and a toast is shown.
                if (BaseFinal.netWorkState) {
                    statusView.showLoadingView();//切换到加载视图
                    getdata(2);
                } else {
                    ToastUtils.show("已断开网络连接，请检查网络状态");
                }
            });
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = new GeneralAdapter<MyContrbutionBean.ListBean>(me, R.layout.item_group_contribution) {
            @Override
            public void convert(GeneralViewHolder holder, MyContrbutionBean.ListBean data, int position) {
                // Every branch sets visibility because holders are recycled, and rows 0 to 2 load
                // their own crown images.
                if (position == 0) {
                    holder.getView(R.id.img_group_contribution_title).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, R.drawable.crown_first, holder.getView(R.id.img_group_contribution_title));
                } else if (position == 1) {
                    holder.getView(R.id.img_group_contribution_title).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, R.mipmap.huangguan2, holder.getView(R.id.img_group_contribution_title));
                } else if (position == 2) {
                    holder.getView(R.id.img_group_contribution_title).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, R.mipmap.huangguan3, holder.getView(R.id.img_group_contribution_title));
                } else {
                    holder.getView(R.id.img_group_contribution_title).setVisibility(View.GONE);
                }

                // The top three avatars get a coloured ring of width 8. Every other row resets to
                // black with width 0, so a recycled holder does not keep a ring.
                CircleImageView img_group_contribution_head = holder.getView(R.id.img_group_contribution_head);
                if (position == 0) {
                    img_group_contribution_head.setBorderColor(Color.parseColor("#FAD961"));
                    img_group_contribution_head.setBorderWidth(8);
                } else if (position == 1) {
                    img_group_contribution_head.setBorderColor(Color.parseColor("#E1E1F0"));
                    img_group_contribution_head.setBorderWidth(8);
                } else if (position == 2) {
                    img_group_contribution_head.setBorderColor(Color.parseColor("#FCE4D0"));
                    img_group_contribution_head.setBorderWidth(8);
                } else {
                    img_group_contribution_head.setBorderColor(Color.BLACK);
                    img_group_contribution_head.setBorderWidth(0);
                }
                GlideUtils.glideUtils(me, data.getAvatar(), img_group_contribution_head);
                // Names longer than 8 characters are cut to their first 6 plus "...", so a
                // 10-character name shows 6 characters and the ellipsis. A name of exactly 8 shows
                // in full, and a null or empty name shows blank.
                holder.setText(R.id.tv_group_contribution_nickname, !TextUtils.isEmpty(data.getNickname()) ? (data.getNickname().length() > 8 ? data.getNickname().substring(0, 6) + "..." : data.getNickname()) : "");
                // Popularity arrives as a string, and a value already holding W or w is shown
                // unchanged. Otherwise it is parsed as an int, and only values above 10000 go
                // through IntegerUtils.div with 10000.0 and 2 and get a W suffix, so 10000 itself
                // shows as 10000. A string that is neither numeric nor holds W makes
                // Integer.parseInt throw NumberFormatException.
                if (data.getPopularity().contains("W") || data.getPopularity().contains("w")) {
                    holder.setText(R.id.tv_group_contribution_num, data.getPopularity());
                } else {
                    if (Integer.parseInt(data.getPopularity()) > 10000)
                        holder.setText(R.id.tv_group_contribution_num, IntegerUtils.div(
                                Integer.parseInt(data.getPopularity()), 10000.0, 2) + "W");
                    else
                        holder.setText(R.id.tv_group_contribution_num, data.getPopularity());
                }
                // Opens PersonalActivity with the row's ub_id under the key d_ub_id.
                holder.setOnItemClickListener(data, v ->
                        jump(PersonalActivity.class, new JumpParameter().put("d_ub_id", data.getUb_id())));
                // Position 0 is checked first, so a one-row list gets the header background, not
                // the footer.
                if (position == 0) {
                    holder.getView(R.id.ll_root).setBackgroundResource(R.drawable.bg_popular_item_header);
                } else if (position == list.size() - 1) {
                    holder.getView(R.id.ll_root).setBackgroundResource(R.drawable.bg_popular_item_footer);
                } else {
                    holder.getView(R.id.ll_root).setBackgroundResource(R.color.white);
                }
            }
        };
        llContribution.setLayoutManager(new LinearLayoutManager(getContext()));
        llContribution.setAdapter(adapter);
        VerticalItemDecoration verticalItemDecoration = new VerticalItemDecoration.Builder(getContext())
                .type(0, R.drawable.shape_decoration_gray_padding)
                .create();
        llContribution.addItemDecoration(verticalItemDecoration);
    }

    /**
     * Sends the device id, the sort value and the stored UBID (an empty string if none is saved)
     * to getMemberList.
     */
    private void getdata(int sort) {
        addSubscribe(
                DataRepository.getInstance().getMemberList(BaseFinal.androidId, sort, SpUtils.getData(me, BaseFinal.UBID, "")+"")
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(disposable -> {
                        })
                        .doFinally(() -> {
                            // Runs when the stream ends, so the error view also appears when no
                            // code-1 response was ever handled.
                            if (!canShowEmpty)
                                statusView.showErrorView();
                        })
                        .subscribe(baseResponse -> {
                            // Code 1 is the only success case. A non-empty list shows the content
                            // view and replaces list before the adapter gets it, while a missing
                            // or empty list shows the empty view.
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
                                // Clearing the flag here also makes doFinally show the error view
                                // again when the stream ends.
                                canShowEmpty = false;
                                statusView.showErrorView();
                            }
                        })
        );
    }

    @Override
    protected void loadData() {
        // The first load uses sort 2, the same value the retry button sends.
        getdata(2);
    }
}
