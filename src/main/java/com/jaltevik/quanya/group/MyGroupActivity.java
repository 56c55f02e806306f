/*
 * Lists the circles the current user belongs to, paged 30 at a time from getMyGroupList with the
 * stored UBID. The paging, refresh, load-more and error-retry logic follows the same currentPage
 * and canShowEmpty scheme as the ranking screen. Each row shows either admin actions (dissolve,
 * edit, blacklist) or a leave button, depending on is_admin. The dissolve and leave buttons both
 * go through showDialogs into dissolveGroup. A confirmed request posts a GROUPUPDATE event and
 * removes the row from the shared list.
 */
package com.jaltevik.quanya.group;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.jaltevik.quanya.dialog.CommonDialog;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.group.global.MyGroupBean;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

@Layout(R.layout.activity_my_group)
@SwipeBack(true)
public class MyGroupActivity extends BaseActivity1 {
    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.lv_my_group)
    RecyclerView lvMyGroup;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.statusView)
    StatusView statusView;

    /**
     * Accumulated rows across loaded pages. The dialog and dissolveGroup also index it by adapter
     * position, so removals must happen here before the adapter is notified.
     */
    private List<MyGroupBean.ListBean> list = new ArrayList<>();
    private GeneralAdapter<MyGroupBean.ListBean> adapter;
    /**
     * Kept as a field so the request callback can dismiss the same dialog that started it.
     */
    private CommonDialog dialog;

    @Override
    protected boolean register() {
        return false;
    }

    int currentPage = 0;
    /**
     * Set on any code-1 answer, even an empty one, so doFinally shows the error view only when the
     * first page never got a successful answer.
     */
    private boolean canShowEmpty = false;

    @Override
    public void initViews() {
        super.initViews();
        adapter = new GeneralAdapter<MyGroupBean.ListBean>(me, R.layout.item_my_group) {
            @Override
            public void convert(GeneralViewHolder holder, MyGroupBean.ListBean bean, int position) {
                GlideUtils.glideUtils(me, bean.getLogo_img(), holder.getView(R.id.img_my_group), 20);
                holder.setText(R.id.tv_my_group_title, bean.getName());
                holder.setText(R.id.tv_my_group_dec, bean.getIntro());
                // Both the admin panel and the leave button have their visibility set in each
                // branch, because recycled holders may have been bound to the other kind of row.
                if (bean.getIs_admin() == 1) {
                    holder.getView(R.id.ll_my_group_isadmin).setVisibility(View.VISIBLE);
                    holder.getView(R.id.bt_out_group).setVisibility(View.GONE);
                    holder.setOnClickListener(R.id.tv_delete_group, bean, v -> {
                        // The row position is captured now and used later to look up the circle id
                        // and to remove the row. It stays correct only while the list is unchanged
                        // between the tap and the confirmation.
                        showDialogs("是否要解散圈子？",position);
                    });
                    holder.setOnClickListener(R.id.tv_edit_group, bean, v -> {
                        jump(CreateGroupActivity.class,new JumpParameter().put("c_id",""+bean.getId()));
                        // Editing reuses CreateGroupActivity, passing the id under the same "c_id"
                        // key that the detail screen uses.
                        ToastUtils.show("编辑圈子");
                    });
                    holder.setOnClickListener(R.id.tv_black_group, bean, v -> {
                        ToastUtils.show("黑名单");
                    });
                } else {
                    holder.getView(R.id.bt_out_group).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_my_group_isadmin).setVisibility(View.GONE);
                }
                holder.getView(R.id.bt_out_group).setSelected(true);
                // This listener is attached for every row, admin or not. Admin rows keep the
                // button hidden, so only member rows can trigger it.
                holder.setOnClickListener(R.id.bt_out_group,bean, v -> {
                    showDialogs("确定退出此圈子吗？",position);
                });
                holder.setOnItemClickListener(bean, v -> {
                    jump(GroupDetailActivity.class,new JumpParameter().put("c_id",""+bean.getId()));
                });
            }
        };
        lvMyGroup.setLayoutManager(new LinearLayoutManager(this));
        lvMyGroup.setAdapter(adapter);
    }

    /**
     * Builds a new dialog on each call and stores it in the dialog field. Only the button labelled
     * as the negative one ("确定") goes on to dissolveGroup; the positive "再想想" just closes the
     * dialog.
     */
    private void showDialogs(final String content, final int position) {
        dialog = new CommonDialog(me);
        dialog.setNegtive("确定");
        dialog.setPositive("再想想");
        dialog.setMessage(content).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                // The circle id is read from the list at confirmation time using the position
                // captured when the row was bound.
                dissolveGroup(list.get(position).getId(),position);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Sends the stored UBID and the circle id as form fields to getDeleteGroup. This one request
     * serves both the admin dissolve action and the member leave action. The list is changed only
     * when the server answers with code 1.
     */
    private void dissolveGroup(int cid,int position) {
        FormBody body = new FormBody.Builder()
                .add("ub_id", ""+SpUtils.getData(me,BaseFinal.UBID,""))
                .add("c_id", ""+cid)
                .build();
        addSubscribe(DataRepository.getInstance()
                .getDeleteGroup(BaseFinal.androidId, body)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        if (response.getCode() == 1) {
                            // The GROUPUPDATE event is posted before the local removal, so other
                            // subscribers are told about the change whichever way this screen then
                            // updates.
                            EventBusUtils.post(new Event(EventType.GROUPUPDATE, null));
                            // Removing by index shifts every later row up by one.
                            // notifyDataSetChanged rebinds all rows, so their captured positions
                            // match the list again.
                            list.remove(position);
                            adapter.notifyDataSetChanged();
                            // The dialog was already dismissed in onNegtiveClick. This second call
                            // runs only when the request succeeds.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Success and failure both show the server's message. Only success
                            // changes the list.
                            ToastUtils.show(response.getMsg());
                        }else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        getData(30);
    }

    private void getData(int pageSize) {
        // Requests page currentPage + 1. The counter advances only when that page returns rows, so
        // an empty or failed load-more retries the same page.
        int page = currentPage + 1;
        addSubscribe(DataRepository.getInstance()
                .getMyGroupList(BaseFinal.androidId,""+SpUtils.getData(me,BaseFinal.UBID,""),page, pageSize)
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                    // first page never loaded successfully: show the error view
                    if (currentPage == 0 && !canShowEmpty) {
                        // doFinally runs after the consumer, so canShowEmpty already reflects this
                        // request. A first load that ended without any code-1 answer switches to
                        // the error view here.
                        statusView.showErrorView();
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                })
                .subscribe(new Consumer<BaseResponse<MyGroupBean>>() {
                    @Override
                    public void accept(BaseResponse<MyGroupBean> response) throws Exception {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (response.getCode() == 1) {
                            canShowEmpty = true;
                            if (response.getData() != null && response.getData().getList()!=null && response.getData().getList().size() > 0) {
                                statusView.showContentView();
                                // The counter is incremented before the check, so the first
                                // non-empty page after a reset (currentPage 0 becoming 1) replaces
                                // the old rows. Later pages are appended.
                                currentPage++;
                                if (currentPage == 1) {
                                    list.clear();
                                }
                                list.addAll(response.getData().getList());
                                adapter.setData(list);
                            } else {
                                // An empty answer shows the empty view only when nothing has been
                                // loaded yet. Otherwise the rows already on screen stay as they
                                // are.
                                if (currentPage == 0) {
                                    statusView.showEmptyView();
                                }
                            }
                        } else {
                            canShowEmpty = false;
                            if (currentPage == 0) {
                                statusView.showErrorView();
                            }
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
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                // Resetting to 0 makes the next successful page clear the list instead of
                // appending to it.
                currentPage = 0;
                getData(30);
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                getData(30);
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishLoadMore();
            }
        });
        statusView.setOnErrorViewConvertListener(holder -> {
            holder.getView(R.id.bt_empty).setOnClickListener(v -> {
                // The reset happens even when the network check then fails, so the next load
                // always starts again from page 1.
                currentPage = 0;
                if (BaseFinal.netWorkState) {
                    statusView.showLoadingView();
                    getData(30);
                } else {
                    ToastUtils.show("已断开网络连接，请检查网络状态");
                }
            });
        });
        // The screen starts in the loading state until getData's response or doFinally changes it.
        statusView.showLoadingView();
    }
}
