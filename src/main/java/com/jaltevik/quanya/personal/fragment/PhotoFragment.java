/*
 * Shows a three-column grid of image URLs for the user given by the "id" argument, loaded page by
 * page, and opens a PhotoViewDialog on the tapped image. initViews builds the grid adapter.
 * loadData, the load-more listener and the error-view retry button all call getdata, which
 * requests page currentPage + 1 and appends the results to list. currentPage and canShowEmpty
 * decide whether the status view shows content, the empty view or the error view.
 */
package com.jaltevik.quanya.personal.fragment;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kongzue.baseframework.interfaces.Layout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.shehuan.statusview.ViewHolder;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.base.BaseFragment1;
import com.jaltevik.quanya.dialog.PhotoViewDialog;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.personal.PersonalActivity;
import com.jaltevik.quanya.personal.global.MyPhotoBean;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.frag_personal_photo)
public class PhotoFragment extends BaseFragment1<PersonalActivity> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.statusView)
    StatusView statusView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GeneralAdapter<String> generalAdapter;
    /**
     * Loaded image URLs in page order. The tap handler casts this to ArrayList, which holds
     * because it is created as one and never reassigned here.
     */
    List<String> list = new ArrayList<>();
    /**
     * Whose photos to request; it stays null when the "id" argument is missing or empty, and is
     * passed as-is to getMyphoto.
     */
    private String d_ub_id;

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("id"))) {
            d_ub_id = getArguments().getString("id");
        }
        generalAdapter = new GeneralAdapter<String>(getActivity(), R.layout.item_photo) {
            @Override
            public void convert(GeneralViewHolder holder, String s, int i) {
                ImageView imageView = holder.getView(R.id.imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.glideUtils(getContext(), s, imageView, R.mipmap.icon_default, 15);
                holder.setOnItemClickListener(s, view -> {
                    // Opens the viewer with the whole loaded list and the tapped index i.
                    PhotoViewDialog photoViewDialog = new PhotoViewDialog(getContext(), (ArrayList<String>) list, i);
                    photoViewDialog.show();
                });
            }
        };
        // Three images per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(generalAdapter);
    }

    @Override
    protected void loadData() {
        getdata();
    }

    @Override
    public void setEvents() {
        statusView.setOnErrorViewConvertListener(new StatusView.OnViewConvertListener() {
            @Override
            public void onConvert(ViewHolder viewHolder) {
                viewHolder.getView(R.id.bt_empty).setOnClickListener(view -> {
                    // Retry restarts from page 1; the request is made only when
                    // BaseFinal.netWorkState reports a connection.
                    currentPage = 0;
                    if (BaseFinal.netWorkState) {
                        statusView.showLoadingView();
                        getdata();
                    } else {
                        ToastUtils.show("已断开网络连接，请检查网络状态");
                    }
                });
            }
        });

        // Offline load-more still calls finishLoadMore, so the footer does not keep spinning.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                getdata();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishLoadMore();
            }
        });
        // Sets the text and image of the empty view for the no-photo case.
        statusView.setOnEmptyViewConvertListener(viewHolder -> {
            ((TextView) viewHolder.getView(R.id.tv_empty)).setText("TA暂时没有任何图片");
            viewHolder.getView(R.id.img_empty).setBackgroundResource(R.mipmap.no_picture);
        });
    }


    /**
     * Page size for every getMyphoto request.
     */
    private int size = 30;

    /**
     * Pages loaded so far. For example, it is 0 before the first reply and 1 after a non-empty
     * first page, so the next load-more asks for page 2.
     */
    private int currentPage = 0;
    /**
     * Becomes true only when a code-1 response arrives; doFinally then keeps the empty view
     * instead of switching to the error view.
     */
    private boolean canShowEmpty = false;

    private void getdata() {
        int nextPage = currentPage + 1;
        addSubscribe(DataRepository.getInstance()
                .getMyphoto(BaseFinal.androidId, SpUtils.getData(me, BaseFinal.UBID, "") + "", d_ub_id, nextPage, size)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                    // Runs after the subscriber; the error view appears only if nothing is loaded
                    // and no code-1 response was seen.
                    if (currentPage == 0 && !canShowEmpty) {
                        statusView.showErrorView();
                    }
                    //加载完成
                    smartRefreshLayout.finishLoadMore();
                })
                .subscribe((BaseResponse<MyPhotoBean> response) -> {
                    //加载完成
                    smartRefreshLayout.finishLoadMore();
                    if (response.getCode() == 1) {
                        canShowEmpty = true;
                        // With no items, the first page shows the empty view; on later pages
                        // nothing changes and currentPage stays the same.
                        if (response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                            if (currentPage == 0)
                                statusView.showEmptyView();
                        } else {
                            statusView.showContentView();
                            // A first page replaces previously loaded URLs, for example after a
                            // retry.
                            if (currentPage == 0) {
                                list.clear();
                            }
                            currentPage++;
                            list.addAll(response.getData().getList());
                            if (currentPage == 1) {
                                generalAdapter.setData(list);
                            } else {
                                generalAdapter.addData(list);
                            }
                        }
                    } else {
                        // A failed code leaves the loaded images visible unless this was the first
                        // page.
                        canShowEmpty = false;
                        ToastUtils.show(response.getMsg());
                        if (currentPage == 0)
                            statusView.showErrorView();
                    }
                }));
    }

}
