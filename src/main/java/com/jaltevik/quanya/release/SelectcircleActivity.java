/*
 * Shows a paged list of circles fetched through DataRepository, from which a circle can be picked
 * for posting, opened in detail, or a new one created. initViews builds the row adapter, initDatas
 * loads the first page, and setEvents hooks up pull-to-refresh, load-more and the error view's
 * retry button. Every loading path goes through getData, which shares currentPage and list with
 * those handlers. A GROUPUPDATE event resets paging and reloads.
 */
package com.jaltevik.quanya.release;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.group.CreateGroupActivity;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.group.global.SelectGroupBean;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(R.layout.activity_select_circle)
@SwipeBack(true)
public class SelectcircleActivity extends BaseActivity1 {

    @BindView(R.id.create_circle)
    Button createCircle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.statusView)
    StatusView statusView;
    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    private GeneralAdapter<SelectGroupBean.ListBean> adapter;
    private List<SelectGroupBean.ListBean> list = new ArrayList<>();


    @Override
    public void initViews() {
        super.initViews();

        adapter = new GeneralAdapter<SelectGroupBean.ListBean>(me, R.layout.item_select_circle) {
            @Override
            public void convert(GeneralViewHolder holder, SelectGroupBean.ListBean bean, int i) {
                GlideUtils.glideUtils(me, bean.getLogo_img(), holder.getView(R.id.img_my_group), 20);
                holder.setText(R.id.tv_my_group_title, bean.getName());
                holder.setText(R.id.tv_select_dec, bean.getIntro());
                // The select button passes the circle id as a string, the name and the logo to
                // ReleasActivity. The header area opens GroupDetailActivity with only c_id.
                holder.setOnClickListener(R.id.bt_select_circle, bean, view ->
                        jump(ReleasActivity.class,
                                new JumpParameter().put("cid", bean.getC_id() + "").put("name", bean.getName()).put("img", bean.getLogo_img())
                        ));
                holder.setOnClickListener(R.id.ll_head, bean, view -> {
                    jump(GroupDetailActivity.class,new JumpParameter().put("c_id", bean.getC_id() + ""));
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEventBus(Event event) {
        switch (event.getType()) {
            case GROUPUPDATE:
                // Resetting currentPage before the reload makes getData request page 1, and the
                // success branch then clears the old rows instead of appending to them.
                currentPage = 0;
                getData(30);
                break;
        }
    }

    @Override
    public void initDatas(JumpParameter jumpParameter) {
        getData(30);
    }

    /**
     * Counts the pages loaded so far. getData requests currentPage + 1 and increments it only on a
     * non-empty success, so 0 means nothing has loaded yet. That value decides whether the list is
     * cleared and whether the empty view or the error view is shown.
     */
    int currentPage = 0;

    /**
     * Example: after a refresh currentPage is 0, so page 1 is requested with 30 items. A non-empty
     * reply sets currentPage to 1, clears list and adds the items. A later load-more asks for page
     * 2 and appends. An empty reply leaves currentPage unchanged, so the next load-more asks for
     * the same page again.
     */
    private void getData(int pageSize) {
        addSubscribe(DataRepository.getInstance()
                .getSelectCircleList(BaseFinal.androidId, SpUtils.getData(me, BaseFinal.UBID, "") + "", currentPage + 1, pageSize)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(response -> {
                    // Both finish calls run on every delivered response, so whichever indicator
                    // started the request stops, whether or not the page had data.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    if (response.getCode() == 1) {
                        if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                            statusView.showContentView();
                            currentPage++;
                            if (currentPage == 1) {
                                list.clear();
                            }
                            list.addAll(response.getData().getList());
                            // setData receives the whole accumulated list, not just the new page.
                            adapter.setData(list);
                        } else {
                            // An empty page after earlier pages only ends loading; just an empty
                            // first page switches to the empty view.
                            if (currentPage == 0) {

                                statusView.showEmptyView();
                            }

                        }
                    } else {
                        // When the code is not 1, the server message is shown. The error view
                        // replaces the content only while no page has loaded, so a failed
                        // load-more keeps the rows already shown.
                        ToastUtils.show(response.getMsg());
                        if (currentPage == 0) {
                            statusView.showErrorView();
                        }

                    }

                }));
    }

    @Override
    public void setEvents() {
        tbTitleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        // Refresh restarts from page 1 only when BaseFinal.netWorkState reports a connection;
        // offline it only shows a toast and stops the refresh indicator.
        smartRefreshLayout.setOnRefreshListener((layout) -> {
            if (BaseFinal.netWorkState) {
                currentPage = 0;
                getData(30);
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishRefresh();
            }
        });
        // Load-more leaves currentPage as it is, so getData fetches the page after the last one
        // loaded.
        smartRefreshLayout.setOnLoadMoreListener((layout) -> {
            if (BaseFinal.netWorkState) {
                getData(30);
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishLoadMore();
            }
        });
        statusView.setOnErrorViewConvertListener(holder -> {
            holder.getView(R.id.bt_empty).setOnClickListener(view -> {
                // currentPage is reset before the network check, so even an offline retry makes
                // the next load start again from page 1.
                currentPage = 0;
                if (BaseFinal.netWorkState) {
                    statusView.showLoadingView();
                    getData(30);
                } else {
                    ToastUtils.show("已断开网络连接，请检查网络状态");
                }

            });
        });
        // The loading view stays until a response switches to the content, empty or error view.
        statusView.showLoadingView();
    }

    /**
     * Reached through the click listener that the generated binding attaches to create_circle.
     */
    @OnClick(R.id.create_circle)
    public void onViewClicked() {
        jump(CreateGroupActivity.class);
    }

    @Override
    protected boolean register() {
        return true;
    }
}
