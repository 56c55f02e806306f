/*
 * Lists the signed-in user's shipping addresses one page at a time in a pull-to-refresh
 * RecyclerView, with a StatusView that switches between loading, content, empty and error. Every
 * load goes through getDatas, which asks for page currentPage + 1 with the saved user id.
 * parseData clears the shared list when a first page arrives, appends each non-empty page and
 * advances currentPage. reload resets the page count, so pull-to-refresh, the error button and a
 * return from the editor start again from page 1, while load-more continues from the last loaded
 * page.
 */
package com.jaltevik.quanya.address;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.BindView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.address.global.AddressBean;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址: the user's shipping addresses. A tap on an address answers the caller with it
 * ("select_address") and closes; "编辑" opens AddressEditActivity on it and the title bar's
 * "添加" opens it in add mode; the list is reloaded when the editor answers.
 */
@Layout(R.layout.activity_address)
@SwipeBack(true)
public class AddressActivity extends BaseActivity1 {

    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    StatusView statusView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter and list share one List: parseData changes list and hands that same instance to
     * setData, so the adapter shows whatever list holds.
     */
    private GeneralAdapter<AddressBean.AddrListBean> adapter;
    private List<AddressBean.AddrListBean> list = new ArrayList<>();
    /**
     * Number of pages already loaded (20 addresses a page); the next request asks for currentPage + 1.
     */
    private int currentPage = 0;

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void initViews() {
        adapter = new GeneralAdapter<AddressBean.AddrListBean>(me, R.layout.item_address) {
            @Override
            public void convert(GeneralViewHolder holder, AddressBean.AddrListBean item, int position) {
                holder.setText(R.id.tv_address_name, item.getAddname());
                holder.setText(R.id.tv_address_phone, item.getMobile());
                holder.setText(R.id.tv_address_detail, item.getAddrs() + " " + item.getAddress());
                holder.getView(R.id.tv_address_default).setVisibility(item.getIs_default() == 1 ? View.VISIBLE : View.GONE);
                holder.setOnItemClickListener(item, view -> {
                    setResponse(new JumpParameter().put("select_address", item));
                    finish();
                });
                // The editor is opened with a listener that reloads from the first page, so an
                // edited row is fetched again rather than patched in place.
                holder.setOnClickListener(R.id.tv_address_edit, item, view -> jump(AddressEditActivity.class,
                        new JumpParameter().put(AddressEditActivity.ADD_MODE, false)
                                .put(AddressEditActivity.EDIT_ADDRESS_INFO, item)
                                .put("needResponse", true),
                        parameter -> reload()));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Loading stays until the first parseData picks content, empty or error.
        statusView.showLoadingView();
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        getDatas();
    }

    @Override
    public void setEvents() {
        tbTitleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onRightClick(View v) {
                jump(AddressEditActivity.class, new JumpParameter().put(AddressEditActivity.ADD_MODE, true)
                        .put("needResponse", true), parameter -> reload());
            }
        });
        statusView.setOnErrorViewConvertListener(holder -> holder.getView(R.id.bt_empty).setOnClickListener(view -> {
            // getNetWorkState also refreshes BaseFinal.netWorkState; when offline, the error view
            // stays and only a toast is shown.
            if (getNetWorkState()) {
                statusView.showLoadingView();
                reload();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
            }
        }));
        statusView.setOnEmptyViewConvertListener(holder -> {
            TextView tvEmpty = holder.getView(R.id.tv_empty);
            tvEmpty.setText("暂无收货地址，点击右上角添加");
        });
        // Pull-to-refresh restarts at page 1, while load-more asks for the next page without
        // clearing; for example, with 2 pages loaded it asks for page 3.
        refreshLayout.setOnRefreshListener(layout -> reload());
        refreshLayout.setOnLoadMoreListener(layout -> getDatas());
    }

    private void reload() {
        currentPage = 0;
        getDatas();
    }

    private void getDatas() {
        // SpUtils.getData returns an Object, and appending "" turns it into the String the request
        // takes.
        addSubscribe(DataRepository.getInstance().getAddressList(BaseFinal.androidId,
                SpUtils.getData(me, BaseFinal.UBID, "") + "", currentPage + 1)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doFinally(() -> {
                    // doFinally runs on success, error or disposal and ends both the refresh and
                    // the load-more indicator, whichever one started the request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                })
                .subscribe(this::parseData));
    }

    private void parseData(BaseResponse<AddressBean> response) {
        // A failed answer leaves list as it is; only a failure while currentPage is 0, which
        // includes every reload, swaps in the error view.
        if (response.getCode() != 1) {
            ToastUtils.show(response.getMsg());
            if (currentPage == 0) {
                statusView.showErrorView();
            }
            return;
        }
        List<AddressBean.AddrListBean> page = response.getData() == null ? null : response.getData().getAddr_list();
        // The list is cleared only once the first page has answered, so a pull-to-refresh keeps
        // the old rows on screen until the new ones arrive.
        if (currentPage == 0) {
            list.clear();
        }
        // An empty or missing page leaves currentPage unchanged, so the next load-more asks for
        // the same page again; for example, after 3 pages an empty answer keeps currentPage at 3,
        // and the next request is page 4 once more.
        if (page != null && !page.isEmpty()) {
            currentPage++;
            list.addAll(page);
        }
        adapter.setData(list);
        // Empty shows only when no page has brought any address, including a first page that came
        // back empty.
        if (list.isEmpty()) {
            statusView.showEmptyView();
        } else {
            statusView.showContentView();
        }
    }
}
