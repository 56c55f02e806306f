/*
 * Shows a paged list of circles for the user given by the "id" argument and lets the signed-in
 * user confirm an action on a row or open its details. initViews reads the arguments and the
 * stored user id and builds the row adapter. loadData, the load-more listener and the error-view
 * retry button all go through getDatas, which requests page currentPage + 1 and appends the
 * results to list. A confirmed dialog calls dissolveGroup, which edits list in place and posts
 * GROUPUPDATE. isThisFragment makes mainEventBus skip that one echo, so only updates from
 * elsewhere trigger a full reload.
 */
package com.jaltevik.quanya.personal.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.shehuan.statusview.ViewHolder;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.base.BaseFragment1;
import com.jaltevik.quanya.dialog.CommonDialog;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.group.AllGroupActivity;
import com.jaltevik.quanya.group.CreateGroupActivity;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.personal.PersonalActivity;
import com.jaltevik.quanya.personal.global.MyCircleListBean;
import com.jaltevik.quanya.ui.decoration.VerticalItemDecoration;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(R.layout.frag_circle)
public class CircleFragment extends BaseFragment1<PersonalActivity> {
    @BindView(R.id.lv_circle)
    RecyclerView lvCircle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.statusView)
    StatusView statusView;

    /**
     * Backed by list: every refresh passes list to setData, so list is what the adapter shows and
     * what showDialogs indexes by position.
     */
    GeneralAdapter<MyCircleListBean.ListBean> generalAdapter;
    private CommonDialog dialog;
    /**
     * Set true just before this fragment posts GROUPUPDATE, so mainEventBus treats the next
     * GROUPUPDATE as its own echo and ignores it once.
     */
    private boolean isThisFragment;
    /**
     * Id of the signed-in user, read from SpUtils in initViews; rows whose ub_id equals it are
     * treated as the user's own circles in convert and dissolveGroup.
     */
    String ubId = "";
    /**
     * Whose circles to list, from the "id" argument; it stays empty when that argument is missing
     * or empty, and is sent as-is to getMyCircle.
     */
    private String d_ub_id = "";
    /**
     * From the "title" argument; only the value 圈子 switches the empty view to the join prompt in
     * setEvents.
     */
    private String title;
    /**
     * Page size sent with every getMyCircle request.
     */
    private int size = 30;

    @Override
    public void initViews() {
        super.initViews();
        // The arguments are optional; an empty string is treated like a missing value, so the
        // field defaults above are kept.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("id"))) {
            d_ub_id = getArguments().getString("id");
        }
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("title"))) {
            title = getArguments().getString("title");
        }

        ubId = SpUtils.getData(getActivity(), BaseFinal.UBID, "").toString();

        generalAdapter = new GeneralAdapter<MyCircleListBean.ListBean>(me, R.layout.item_my_group) {
            @Override
            public void convert(GeneralViewHolder holder, MyCircleListBean.ListBean bean, int i) {
                GlideUtils.glideUtils(me, bean.getLogo_img(), holder.getView(R.id.img_my_group), 30);
                holder.setText(R.id.tv_my_group_title, bean.getName());
                holder.setText(R.id.tv_my_group_dec, bean.getIntro());
                // Each row takes one of three layouts. An own circle with is_admin 1 shows the
                // admin actions and hides the join button. Every other row shows the join button,
                // with its text and selected state taken from is_join, where 1 means joined.
                if (ubId.equals(bean.getUb_id())) {
                    //是自己的我的圈子  1是管理员
                    if (bean.getIs_admin() == 1) {
                        //代表有权限；1-是 0-否
                        holder.getView(R.id.ll_my_group_isadmin).setVisibility(View.VISIBLE);
                        holder.getView(R.id.bt_out_group).setVisibility(View.GONE);

                        // Passes the bind-time adapter position, which showDialogs later uses to
                        // index list.
                        holder.setOnClickListener(R.id.tv_delete_group, bean, view -> {
                            showDialogs("是否要解散圈子？", i);
                        });
                        holder.setOnClickListener(R.id.tv_edit_group, bean, view -> {
                            // Opens CreateGroupActivity with this circle's id as c_id.
                            jump(CreateGroupActivity.class, new JumpParameter().put("c_id", bean.getId() + ""));
                        });

                        holder.setOnClickListener(R.id.tv_black_group, bean, view -> {
                            ToastUtils.show("黑名单");
                        });
                    } else {//不是管理员
                        TextView btOut = holder.getView(R.id.bt_out_group);
                        btOut.setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_my_group_isadmin).setVisibility(View.GONE);

                        if (bean.getIs_join() == 1) {
                            btOut.setText("已加入");
                            holder.getView(R.id.bt_out_group).setSelected(true);
                        } else {
                            btOut.setText("加入");
                            holder.getView(R.id.bt_out_group).setSelected(false);
                        }
                    }
                } else {//不是自己的圈子
                    TextView btOut = holder.getView(R.id.bt_out_group);
                    btOut.setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_my_group_isadmin).setVisibility(View.GONE);
                    if (bean.getIs_join() == 1) {
                        btOut.setText("已加入");
                        holder.getView(R.id.bt_out_group).setSelected(true);
                    } else {
                        btOut.setText("加入");
                        holder.getView(R.id.bt_out_group).setSelected(false);
                    }
                }
                // Set on every row, including admin rows where the button is hidden; confirming
                // leads to the same dissolveGroup call as the delete action.
                holder.setOnClickListener(R.id.bt_out_group, bean, view -> {
                    showDialogs("确定退出此圈子吗？", i);
                });

                // Tapping the row opens GroupDetailActivity for this circle's id.
                holder.setOnItemClickListener(bean, view -> {
                    final JumpParameter parameter = new JumpParameter();
                    jump(GroupDetailActivity.class, parameter.put("c_id", bean.getId() + ""));
                });
            }

        };
        lvCircle.setLayoutManager(new LinearLayoutManager(getContext()));
        lvCircle.setAdapter(generalAdapter);
        final VerticalItemDecoration verticalItemDecoration = new VerticalItemDecoration.Builder(getContext())
                .type(0, R.drawable.shape_decoration_gray_padding)
                .create();
        lvCircle.addItemDecoration(verticalItemDecoration);
    }

    /**
     * Loaded rows in page order; they are cleared only when a first page arrives successfully, so
     * a failed reload leaves the old rows in place.
     */
    List<MyCircleListBean.ListBean> list = new ArrayList<>();

    //弹框
    private void showDialogs(String title, int position) {
        // A new dialog replaces the field each time, so the dismiss calls in dissolveGroup close
        // the most recently shown one.
        dialog = new CommonDialog(me);
        // The button labelled 确定 is wired as the negative button and runs the action, while the
        // positive 再想想 button only dismisses.
        dialog.setNegtive("确定");
        dialog.setPositive("再想想");
        dialog.setMessage(title).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }

            // Reads list at click time, so position must still match the row that opened the
            // dialog.
            @Override
            public void onNegtiveClick() {
                //点击解散的圈子，就把这个圈子删除。
                dissolveGroup(list.get(position), position);
            }
        }).show();
    }

    //解散圈子
    private void dissolveGroup(MyCircleListBean.ListBean listBean, int position) {
        // The form body carries the stored user id and the circle id; getDeleteGroup also receives
        // BaseFinal.androidId.
        FormBody body = new FormBody.Builder()
                .add("ub_id", SpUtils.getData(me, BaseFinal.UBID, "") + "")
                .add("c_id", listBean.getId() + "")
                .build();
        addSubscribe(
                DataRepository.getInstance()
                        .getDeleteGroup(BaseFinal.androidId, body)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(disposable -> {

                        }).doFinally(() -> {
                    // doFinally closes the dialog whether the request succeeds or fails; the
                    // success path also dismisses it first.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                        .subscribe(response -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            ToastUtils.show(response.getMsg());
                            // Only code 1 changes local state; any other code just leaves the
                            // server message in the toast above.
                            if (response.getCode() == 1) {
                                // Marks the following GROUPUPDATE as self-posted, so this fragment
                                // skips a full reload while other subscribers still refresh.
                                isThisFragment = true;
                                EventBusUtils.post(new Event(EventType.GROUPUPDATE, null));
                                // An admin's own circle has its row removed. For any other row the
                                // join flag is flipped, 1 to 0 or 0 to 1, and the list is redrawn.
                                if (ubId.equals(listBean.getUb_id()) && listBean.getIs_admin() == 1) {//是自己的我的圈子 并且是管理员
                                    // Checked before removal: a size of 1 means the list is about
                                    // to become empty, so the empty view is shown.
                                    if (list.size() == 1) {
                                        statusView.showEmptyView();
                                    }
                                    list.remove(position);
                                    generalAdapter.setData(list);
                                } else {
                                    if (listBean.getIs_join() == 1) {
                                        list.get(position).setIs_join(0);
                                    } else {
                                        list.get(position).setIs_join(1);
                                    }
                                    generalAdapter.setData(list);
                                }
                            }
                        }));

    }


    @Override
    public void setEvents() {
        // Retry on the error view restarts from page 1 by resetting currentPage, and reloads only
        // when BaseFinal.netWorkState reports a connection.
        statusView.setOnErrorViewConvertListener(new StatusView.OnViewConvertListener() {
            @Override
            public void onConvert(ViewHolder viewHolder) {
                viewHolder.getView(R.id.bt_empty).setOnClickListener(view -> {
                    currentPage = 0;
                    if (BaseFinal.netWorkState) {
                        statusView.showLoadingView();
                        getDatas();
                    } else {
                        ToastUtils.show("已断开网络连接，请检查网络状态");
                    }
                });
            }
        });

        // Load-more requests the next page; when offline, finishLoadMore is still called so the
        // footer stops spinning.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                getDatas();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishLoadMore();
            }
        });
        statusView.setOnEmptyViewConvertListener(viewHolder -> {
            // Only the 圈子 title gets the join prompt linking to AllGroupActivity; for any other
            // title the empty view is left as its layout defines it.
            if ("圈子".equals(title)) {
                viewHolder.getView(R.id.rl_normal).setVisibility(View.GONE);
                viewHolder.getView(R.id.rl_click_event).setVisibility(View.VISIBLE);
                ((TextView) viewHolder.getView(R.id.tv_empty_content)).setText("您还暂未加入任何圈子");
                ((TextView) viewHolder.getView(R.id.bt_empty_tip)).setText("去加入");
                viewHolder.getView(R.id.bt_empty_tip).setOnClickListener(view -> {
                    jump(AllGroupActivity.class);
                });
            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEventBus(Event event) {
        switch (event.getType()) {
            case GROUPUPDATE:
                // The first GROUPUPDATE after a local change is consumed by resetting the flag.
                // Any later one reloads from page 1, and list is cleared when that first page
                // arrives.
                if (isThisFragment) {
                    isThisFragment = false;
                } else {
                    currentPage = 0;
                    loadData();
                }
                break;
        }
    }

    @Override
    protected boolean register() {
        return true;
    }

    @Override
    protected void loadData() {
        getDatas();
    }

    /**
     * Number of pages loaded so far, where 0 means nothing is shown yet. getDatas requests
     * currentPage + 1 and increments this only when a non-empty page arrives.
     */
    private int currentPage = 0;
    /**
     * Becomes true when a code-1 response arrives; doFinally uses it to tell an empty first page
     * from a failed one.
     */
    private boolean canShowEmpty = false;

    private void getDatas() {
        // Example: after two full pages of 30 rows, currentPage is 2, so this requests page 3; an
        // empty reply leaves currentPage at 2 and adds nothing.
        int nextPage = currentPage + 1;
        addSubscribe(
                DataRepository.getInstance()
                        .getMyCircle(BaseFinal.androidId, SpUtils.getData(me, BaseFinal.UBID, "") + "", d_ub_id, nextPage, size)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(disposable -> {
                        }).doFinally(() -> {
                    // Runs after the subscriber. If nothing has loaded and no code-1 response was
                    // seen, for example when the request itself fails, the error view replaces the
                    // current one.
                    if (currentPage == 0 && !canShowEmpty) {
                        statusView.showErrorView();
                    }
                    //加载完成
                    smartRefreshLayout.finishLoadMore();
                })
                        .subscribe((BaseResponse<MyCircleListBean> response) -> {
                            //加载完成
                            smartRefreshLayout.finishLoadMore();
                            if (response.getCode() == 1) {
                                canShowEmpty = true;
                                // A missing or empty list changes nothing on later pages; on the
                                // first page it shows the empty view.
                                if (response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                                    if (currentPage == 0)
                                        statusView.showEmptyView();
                                } else {
                                    statusView.showContentView();
                                    // A first-page result replaces the old rows, which covers both
                                    // retry and event-driven reloads.
                                    if (currentPage == 0) {
                                        list.clear();
                                    }
                                    currentPage++;
                                    list.addAll(response.getData().getList());
                                    generalAdapter.setData(list);
                                }
                            } else {
                                // Clearing the flag lets doFinally show the error view on the
                                // first page; on later pages the current rows stay visible.
                                canShowEmpty = false;
                                ToastUtils.show(response.getMsg());
                                if (currentPage == 0)
                                    statusView.showErrorView();
                            }

                        }));
    }
}
