/*
 * Shows a paged list of users, chosen by the type jump parameter: the followed users or circle
 * friends of either the current user or another user. initDatas sets the title and ids, builds the
 * adapter and requests the first page. getData asks for page currentPage + 1 in pages of 20,
 * replacing the list on page 1 and appending later pages. The refresh, load-more and retry
 * handlers in setEvents reset or keep currentPage before calling it, and a row's button calls
 * setFollow, which toggles the follow state locally once the server confirms.
 */
package com.jaltevik.quanya.mine.child;

import android.text.TextUtils;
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
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.mine.child.global.AttrntionFanBean;
import com.jaltevik.quanya.personal.PersonalActivity;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 我的关注/粉丝
 */
@Layout(R.layout.activity_my_attention)
@SwipeBack(true)
public class MyAttentionActivity extends BaseActivity1 {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.statusView)
    StatusView statusView;
    GeneralAdapter<AttrntionFanBean.ListBean> generalAdapter;
    List<AttrntionFanBean.ListBean> listBeanList = new ArrayList<AttrntionFanBean.ListBean>();
    /**
     * Number of pages loaded so far; the next request asks for currentPage + 1, so after one
     * successful page a load-more asks for page 2.
     */
    int currentPage = 0;// 页码
    String type = "";//类型：1=我的关注 3=TA的关注 4=TA的圈友，其余为我的圈友
    /**
     * The logged-in user's id, unless type 3 or 4 replaces it with the ubId parameter; it is sent
     * with the request and also hides the follow button on that user's own row.
     */
    String ubId;
    /**
     * Stays null except for types 3 and 4, which take it from the dubId parameter.
     */
    String dubId = null;
    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    /**
     * Set to true by any code-1 response and to false by a failed code; while it is false, the end
     * of a first-page load leaves the error view showing.
     */
    private boolean canShowEmpty = false;

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        ubId = BaseFinal.usersInfoBean.getUserInfo().getUb_id();
        type = (String) parameter.get("type");

        if ("1".equals(parameter.get("type"))) { //我的关注
            tbTitleBar.setTitle("我的关注");
        } else if ("3".equals(parameter.get("type"))) { //TA的关注
            tbTitleBar.setTitle("TA的关注");
            ubId = parameter.getString("ubId");
            dubId = parameter.getString("dubId");
        } else if ("4".equals(parameter.get("type"))) {//TA的圈友
            tbTitleBar.setTitle("TA的圈友");
            ubId = parameter.getString("ubId");
            dubId = parameter.getString("dubId");
        } else {
            //我的圈友
            tbTitleBar.setTitle("我的圈友");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        generalAdapter = new GeneralAdapter<AttrntionFanBean.ListBean>(this, R.layout.item_attention_fan) {
            @Override
            public void convert(GeneralViewHolder holder, AttrntionFanBean.ListBean bean, int position) {
                //item背景
                if (position == 0) {
                    // The first row gets the header background and the last row the footer one; a
                    // one-row list gets the header, since position 0 is tested first.
                    holder.getView(R.id.ll_root).setBackgroundResource(R.drawable.bg_popular_item_header);
                } else if (position == listBeanList.size() - 1) {
                    holder.getView(R.id.ll_root).setBackgroundResource(R.drawable.bg_popular_item_footer);
                } else {
                    holder.getView(R.id.ll_root).setBackgroundResource(R.color.white);
                }
                GlideUtils.glideUtils(MyAttentionActivity.this, bean.getAvatar(),
                        holder.getView(R.id.img_fan_head), 5);
                // Names longer than 8 characters are cut to their first 6 plus "..." (a
                // 10-character name shows 6 characters and the dots); names of up to 8 characters
                // stay whole, and a null or empty name shows as empty.
                holder.setText(R.id.tv_fan_nickname, !TextUtils.isEmpty(bean.getNickname()) ?
                        bean.getNickname().length() > 8 ? bean.getNickname().substring(0, 6) + "..." :
                                bean.getNickname() : "");
                holder.setText(R.id.tv_fan_lv, "LV." + bean.getLevel());
                // An is_follow of 1 shows the followed label with the button selected; any other
                // value shows the follow label unselected.
                if (bean.getIs_follow() == 1) {
                    holder.setText(R.id.bt_fan_attention, "已关注");
                    holder.getView(R.id.bt_fan_attention).setSelected(true);
                } else {
                    holder.setText(R.id.bt_fan_attention, "关注");
                    holder.getView(R.id.bt_fan_attention).setSelected(false);
                }

                // INVISIBLE keeps the button's space in the layout while the viewed user's own row
                // gets no follow button.
                if (ubId.equals(bean.getUb_id())) {
                    holder.getView(R.id.bt_fan_attention).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.bt_fan_attention).setVisibility(View.VISIBLE);
                }


                holder.setOnClickListener(R.id.bt_fan_attention, bean, v -> setFollow(position, bean));

                holder.setOnItemClickListener(bean, v -> {
                    jump(PersonalActivity.class, new JumpParameter().put("d_ub_id", bean.getUb_id()));
                });

            }
        };

        recyclerView.setAdapter(generalAdapter);

        getData();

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
                // Resetting to 0 makes getData ask for page 1, whose response then replaces the
                // list instead of appending to it.
                currentPage = 0;
                getData();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                getData();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishLoadMore();
            }
        });

        statusView.setOnErrorViewConvertListener(viewHolder -> {
            viewHolder.getView(R.id.bt_empty).setOnClickListener(v -> {
                // The retry starts again from page 1, and the reset happens even when the network
                // check then fails.
                currentPage = 0;
                if (BaseFinal.netWorkState) {
                    statusView.showLoadingView();
                    getData();
                } else {
                    ToastUtils.show("已断开网络连接，请检查网络状态");

                }

            });
        });

        statusView.setOnEmptyViewConvertListener(viewHolder -> {
            ((TextView) viewHolder.getView(R.id.tv_empty)).setText("暂无记录");
        });

        statusView.showLoadingView();


    }


    /**
     * Requests one page and, on a code-1 response, merges it into listBeanList; the status view
     * changes only for the first page, so a failed or empty later page leaves the shown rows in
     * place.
     */
    private void getData() {
        // Page numbers are sent 1-based (currentPage + 1) with 20 rows per page; dubId may be
        // null.
        addSubscribe(DataRepository.getInstance().getMyAttention(type, BaseFinal.androidId, ubId, currentPage + 1, 20,
                dubId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                    // On the first page, the error view is shown unless the last handled response
                    // had code 1; an earlier success keeps canShowEmpty true, so a later
                    // first-page load that ends without any response leaves the view as it was.
                    if (currentPage == 0) {
                        if (!canShowEmpty) {
                            statusView.showErrorView();
                        }
                    }

                    // Both finish calls run on every termination because either a refresh or a
                    // load-more may be in progress.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                })
                .subscribe(response -> {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    if (response.getCode() == 1) {
                        canShowEmpty = true;
                        if (response.getData() != null && response.getData().getList() != null &&
                                response.getData().getList().size() > 0) {
                            statusView.showContentView();
                            // currentPage advances only for a non-empty page, so an empty
                            // load-more page leaves it unchanged and the next load-more asks for
                            // the same page again.
                            ++currentPage;
                            if (currentPage == 1) {
                                // The old rows are cleared only once page 1 has arrived, so they
                                // stay visible during a pull-to-refresh.
                                listBeanList.clear();
                            }
                            listBeanList.addAll(response.getData().getList());
                            generalAdapter.setData(listBeanList);
                        } else {
                            // An empty first page shows the empty view; an empty later page
                            // changes nothing.
                            if (currentPage == 0) {
                                statusView.showEmptyView();
                            }
                        }
                    } else {
                        ToastUtils.show(response.getMsg());
                        canShowEmpty = false;
                        // Only a first-page failure switches to the error view; later pages keep
                        // their rows after the toast.
                        if (currentPage == 0) {
                            statusView.showErrorView();
                        }
                    }
                }));
    }

    /**
     * Sends the same request for follow and unfollow. The local is_follow is flipped only after a
     * code-1 response, based on its value before the call, and then the row is redrawn.
     */
    private void setFollow(int position, AttrntionFanBean.ListBean listBean) {
        FormBody formBody = new FormBody.Builder()
                .add("f_ub_id", listBean.getUb_id())
                .add("ub_id", "" + SpUtils.getData(me, BaseFinal.UBID, ""))
                .build();

        addSubscribe(DataRepository.getInstance().setFollow(BaseFinal.androidId, formBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // FOLLOW_UP_DATA is posted before the local flip and UPDATE_USER_INFO
                        // after it, for any subscribers of those event types.
                        EventBusUtils.post(new Event(EventType.FOLLOW_UP_DATA, null));
                        if (listBean.getIs_follow() == 1) {
                            ToastUtils.show("取消关注");
                            listBean.setIs_follow(0);
                        } else {
                            ToastUtils.show("已关注");
                            listBean.setIs_follow(1);
                        }
                        // The list may have been reloaded since the tap, so the row is looked up
                        // again; a reloaded list without this bean is left as it is.
                        int index = listBeanList.indexOf(listBean);
                        if (index >= 0) {
                            listBeanList.set(index, listBean);
                            generalAdapter.notifyItemChanged(index);
                        }
                        EventBusUtils.post(new Event(EventType.UPDATE_USER_INFO, null));
                    }
                }));
    }


}
