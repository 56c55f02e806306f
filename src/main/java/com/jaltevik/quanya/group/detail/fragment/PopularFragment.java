/*
 * Shows a paged popularity ranking for the group whose c_id comes from the fragment arguments.
 * initViews binds the views and builds an adapter that styles the top three rows with crowns and
 * colored avatar borders. loadData, the retry button and load-more all go through getDatas, which
 * requests page currentPage+1 with 30 rows, appends the results to popularBeanList and switches
 * the StatusView between content, empty and error. currentPage counts the non-empty pages
 * received, so zero means nothing has loaded yet. canShowEmpty records whether the last response
 * had code 1.
 */
package com.jaltevik.quanya.group.detail.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.base.BaseFragment1;
import com.jaltevik.quanya.group.detail.global.PopularBean;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.personal.PersonalActivity;
import com.jaltevik.quanya.ui.CircleImageView;
import com.jaltevik.quanya.ui.decoration.VerticalItemDecoration;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.IntegerUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.fragment_popular)
public class PopularFragment extends BaseFragment1 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.statusView)
    StatusView statusView;
    private GeneralAdapter<PopularBean.ListBean> adapter;
    /**
     * The adapter's data list; getDatas clears it for the first page and appends later pages, and
     * convert reads its size to find the last row.
     */
    private List<PopularBean.ListBean> popularBeanList = new ArrayList<>();
    /**
     * Stays null when the arguments are missing or carry an empty c_id, and is then sent as-is in
     * every request.
     */
    private String c_id=null;
    /**
     * Number of non-empty pages received; it is reset to 0 by retry and drives both the requested
     * page number and the first-page handling.
     */
    private int currentPage=0;
    /**
     * True after a response with code 1 and false after any other code; doFinally uses it to
     * decide whether the first page failed.
     */
    private boolean canShowEmpty = false;

    @Override
    public void initViews() {
       if (getArguments()!=null&&!TextUtils.isEmpty(getArguments().getString("c_id")))
       {
            c_id = getArguments().getString("c_id");
       }


        // Must run before recyclerView, smartRefreshLayout or statusView are touched, since
        // ButterKnife fills those fields here.
        ButterKnife.bind(this, rootView);

        adapter = new GeneralAdapter<PopularBean.ListBean>(getActivity(), R.layout.item_popular) {
            @Override
            public void convert(GeneralViewHolder holder, PopularBean.ListBean bean, int position) {

                // Row 0 gets the header background and the last row the footer one; with a single
                // row, position 0 matches first, so it gets the header.
                if (position==0){
                    holder.getView(R.id.ll_root).setBackgroundResource(R.drawable.bg_popular_item_header);
                }else if (position==popularBeanList.size()-1){
                    holder.getView(R.id.ll_root).setBackgroundResource(R.drawable.bg_popular_item_footer);
                }else {
                    holder.getView(R.id.ll_root).setBackgroundResource(R.color.white);
                }

                // Rows 0 to 2 show crown images and all other rows hide the rank view; setting
                // GONE explicitly stops a recycled holder from keeping a crown.
                if (position == 0) {
                    holder.getView(R.id.img_rank).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, R.drawable.crown_first, holder.getView(R.id.img_rank));
                } else if (position == 1) {
                    holder.getView(R.id.img_rank).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, R.mipmap.huangguan2, holder.getView(R.id.img_rank));
                } else if (position == 2) {
                    holder.getView(R.id.img_rank).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(me, R.mipmap.huangguan3, holder.getView(R.id.img_rank));
                } else {
                    holder.getView(R.id.img_rank).setVisibility(View.GONE);
                }

                // Counts above 10000 are passed with 10000 and 2 to IntegerUtils.div and shown
                // with a "W" suffix; exactly 10000 takes the else branch and shows "10000".
                if (bean.getPopularity()>10000){
                    holder.setText(R.id.tv_num,IntegerUtils.div(bean.getPopularity(),10000d,2)+"W");
                }else {
                    holder.setText(R.id.tv_num,bean.getPopularity()+"");
                }

                holder.setText(R.id.tv_nickname, bean.getNickname());
                CircleImageView imgAvatar = holder.getView(R.id.img_avatar);
                if (position == 0) {
                    imgAvatar.setBorderColor(Color.parseColor("#FAD961"));
                    imgAvatar.setBorderWidth(8);
                } else if (position == 1) {
                    imgAvatar.setBorderColor(Color.parseColor("#E1E1F0"));
                    imgAvatar.setBorderWidth(8);
                } else if (position == 2) {
                    imgAvatar.setBorderColor(Color.parseColor("#FCE4D0"));
                    imgAvatar.setBorderWidth(8);
                } else {
                    // Rows past the top three reset the border to black with width 0, so a
                    // recycled holder does not keep a rank border.
                    imgAvatar.setBorderColor(Color.BLACK);
                    imgAvatar.setBorderWidth(0);
                }
                GlideUtils.glideUtils(me, bean.getAvatar(), imgAvatar);

                // Tapping a row opens PersonalActivity with the member's ub_id under the key
                // "d_ub_id".
                holder.setOnItemClickListener(bean,v1 -> {
                    jump(PersonalActivity.class,new JumpParameter().put("d_ub_id",bean.getUb_id()));
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        VerticalItemDecoration verticalItemDecoration = new VerticalItemDecoration.Builder(getContext())
                .type(0, R.drawable.shape_decoration_gray_padding)
                .create();
        recyclerView.addItemDecoration(verticalItemDecoration);
    }

    /**
     * Requests the page after the ones already loaded. For example, with currentPage 0 it asks for
     * page 1 with pagesize 30, and after a non-empty reply currentPage becomes 1, so the next call
     * asks for page 2.
     */
    private void getDatas(String c_id,int pagesize) {
        addSubscribe(DataRepository.getInstance().getGroupMemberList(BaseFinal.androidId,c_id,currentPage+1,pagesize)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doFinally(() -> {
                    // If no page has loaded and the last response was not code 1 (or none arrived,
                    // leaving canShowEmpty false), the error view is shown; an empty first page
                    // with code 1 keeps its empty view.
                    if (currentPage == 0&&!canShowEmpty) {
                        statusView.showErrorView();
                    }
                    // Also stops the load-more spinner on paths where the success consumer never
                    // runs.
                    smartRefreshLayout.finishLoadMore();
                })
                .subscribe(new Consumer<BaseResponse<PopularBean>>() {
                    @Override
                    public void accept(BaseResponse<PopularBean> response) throws Exception {
                        smartRefreshLayout.finishLoadMore();
                        // Only code 1 counts as success; any other code shows the server message
                        // as a toast.
                        if (response.getCode()==1) {
                            canShowEmpty = true;
                            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                                statusView.showContentView();
                                if (currentPage == 0) {
                                    popularBeanList.clear();
                                }
                                // Advanced only when a page returns rows, so an empty later page
                                // leaves the next request on the same page number.
                                currentPage ++;
                                popularBeanList.addAll(response.getData().getList());
                                // The same list instance is handed to the adapter on every update.
                                adapter.setData(popularBeanList);
                            } else {
                                // An empty reply on a later page leaves the rows already shown;
                                // only an empty first page switches to the empty view.
                                if (currentPage == 0) {
                                    statusView.showEmptyView();
                                }
                            }
                        } else {
                            canShowEmpty = false;
                            ToastUtils.show(response.getMsg());
                            if (currentPage == 0) {
                                statusView.showErrorView();
                            }
                        }
                    }
                }));
    }

    @Override
    public void setEvents() {
        // The retry button on the error view resets currentPage, so the next successful response
        // replaces the list instead of appending.
        statusView.setOnErrorViewConvertListener(holder -> {
            holder.getView(R.id.bt_empty).setOnClickListener(v -> {
                currentPage = 0;
                if (BaseFinal.netWorkState) {
                    statusView.showLoadingView();
                    getDatas(c_id,30);
                } else {
                    ToastUtils.show("已断开网络连接，请检查网络状态");
                }

            });
        });

        // Load-more fetches the next page; when offline it ends the load-more state at once so the
        // spinner does not stay visible.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                getDatas(c_id,30);
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void loadData() {
        // Starts the first request with the current page count, which is 0 unless pages have
        // already loaded.
        getDatas(c_id,30);
    }


    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void initDatas() {

    }

}
