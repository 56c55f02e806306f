package com.jaltevik.quanya.news;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kongzue.baseframework.interfaces.Layout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.base.BaseFragment1;
import com.jaltevik.quanya.dialog.NotifyDialog;
import com.jaltevik.quanya.dialog.OnDialogActionListener;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.news.global.NewsBean;
import com.jaltevik.quanya.ui.RoundRectImageView;
import com.jaltevik.quanya.utils.ClickFilter;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.TimeUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 信息
 */
@Layout(R.layout.fragment_news)
public class NewsFragment extends BaseFragment1 {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.statusView)
    StatusView statusView;
    @BindView(R.id.ll_news_reward)
    LinearLayout llNewsReward;
    @BindView(R.id.ll_news_comment)
    LinearLayout llNewsComment;
    @BindView(R.id.ll_news_like)
    LinearLayout llNewsLike;

    @BindView(R.id.tv_call_unreadcount)
    TextView tvCallUnReadCount;
    @BindView(R.id.tv_commend_unreadcount)
    TextView tvCommendUnReadCount;
    @BindView(R.id.tv_like_unreadcount)
    TextView tvLikeUnReadCount;

    private GeneralAdapter<NewsBean.MessagesBean> generalAdapter;

    @Override
    protected boolean register() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        generalAdapter = new GeneralAdapter<NewsBean.MessagesBean>(getActivity(), R.layout.item_news) {
            @Override
            public void convert(GeneralViewHolder holder, NewsBean.MessagesBean message, int position) {
                String time = TimeUtils.convertToStringWithMonthDayHourMinute(message.getCreatetime());
                holder.setText(R.id.tv_news_time, time);
                RoundRectImageView image = holder.getView(R.id.img_news);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // With no icon, the qybbg1 background is shown instead of a loaded image: a load
                // still pending for this row is dropped and the image it showed before cleared.
                if (TextUtils.isEmpty(message.getIcon())) {
                    Glide.with(getContext()).clear(image);
                    image.setImageDrawable(null);
                    image.setBackgroundResource(R.mipmap.qybbg1);
                } else {
                    GlideUtils.glideUtils(getContext(), message.getIcon(), image, 25);
                }
                holder.setText(R.id.tv_news_title, message.getTitle());
                holder.setText(R.id.tv_news_dec, message.getContent());
                // Long-press offers deletion using the position and id captured at bind time.
                // Returning true consumes the event.
                holder.setOnItemLongClickListener(message, view -> {
                    showDialog(position, "" + message.getId());
                    return true;
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(generalAdapter);
    }

    @Override
    public void setEvents() {
        // Refresh reloads the whole list; this screen has no paging.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                getData();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishRefresh();
            }
        });
        statusView.setOnErrorViewConvertListener(viewHolder ->
                viewHolder.getView(R.id.bt_empty).setOnClickListener(v -> {
                    if (BaseFinal.netWorkState) {
                        statusView.showLoadingView();
                        getData();
                    } else {
                        ToastUtils.show("已断开网络连接，请检查网络状态");
                    }
                }));
        statusView.setOnEmptyViewConvertListener(viewHolder -> {
            TextView tvEmpty = viewHolder.getView(R.id.tv_empty);
            tvEmpty.setText("暂时没有系统消息");
        });
    }

    @OnClick({R.id.ll_news_reward, R.id.ll_news_comment, R.id.ll_news_like})
    public void onViewClicked(View view) {
        // When filter() returns true the click is ignored.
        if (ClickFilter.filter()) {
            return;
        }
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        switch (view.getId()) {
            case R.id.ll_news_reward:
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.ll_news_comment:
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.ll_news_like:
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEventBus(Event event) {
        // Reloads the counts and the list without showing the loading view.
        if (event.getType() == EventType.NEWS_REFRESH_UNREAD) {
            getData();
        }
        // Auto-refresh reacts only when the event object is 3. The (int) cast needs that object to
        // be an Integer, or it throws.
        if (event.getType() == EventType.MAIN_AUTO_REFRESH && null != event.getObject() && (int) event.getObject() == 3) {
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Left empty; loading happens in onVisible.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onVisible() {
        // The list and counts reload every time the fragment becomes visible, unless filter()
        // returns true.
        if (ClickFilter.filter()) {
            return;
        }
        getData();
    }

    private void getData() {
        addSubscribe(DataRepository.getInstance().getMessageList(BaseFinal.androidId, (String) SpUtils.getData(getContext(), BaseFinal.UBID, ""))
                .compose(RxUtils.schedulersTransformer())//线程调度
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(response -> {
                    parseData(response);
                }));
    }

    private List<NewsBean.MessagesBean> messagesBeanList = new ArrayList<>();

    private void parseData(BaseResponse<NewsBean> response) {
        smartRefreshLayout.finishRefresh();
        if (response.getCode() == 1) {
            if (response.getData() != null) {
                NewsBean newsBean = response.getData();
                if (newsBean.getRecord() != null && newsBean.getRecord().getPrise_count() > 0) {
                    tvCallUnReadCount.setVisibility(View.VISIBLE);
                    // Counts above 99 are shown as "...". For example, 150 shows "..." and 7 shows
                    // "7". A zero count or a missing record hides the badge.
                    tvCallUnReadCount.setText(newsBean.getRecord().getPrise_count() > 99 ? "..." : (newsBean.getRecord().getPrise_count() + ""));
                } else {
                    tvCallUnReadCount.setVisibility(View.GONE);
                }
                if (newsBean.getRecord() != null && newsBean.getRecord().getComment_count() > 0) {
                    tvCommendUnReadCount.setVisibility(View.VISIBLE);
                    tvCommendUnReadCount.setText(newsBean.getRecord().getComment_count() > 99 ? "..." : (newsBean.getRecord().getComment_count() + ""));
                } else {
                    tvCommendUnReadCount.setVisibility(View.GONE);
                }
                if (newsBean.getRecord() != null && newsBean.getRecord().getLike_count() > 0) {
                    tvLikeUnReadCount.setVisibility(View.VISIBLE);
                    tvLikeUnReadCount.setText(newsBean.getRecord().getLike_count() > 99 ? "..." : (newsBean.getRecord().getLike_count() + ""));
                } else {
                    tvLikeUnReadCount.setVisibility(View.GONE);
                }

                if (newsBean.getList() != null && newsBean.getList().size() > 0) {
                    statusView.showContentView();
                    // Each response carries the whole list, so it replaces the old contents
                    // instead of being appended.
                    messagesBeanList.clear();
                    messagesBeanList.addAll(newsBean.getList());
                    generalAdapter.setData(messagesBeanList);
                } else {
                    statusView.showEmptyView();
                }
            } else {
                statusView.showEmptyView();
            }
        } else {
            // A code other than 1 shows the error view without a toast.
            statusView.showErrorView();
        }
    }

    /**
     * 显示对话框
     */
    private void showDialog(int position, String id) {
        // The message is deleted only after the user confirms in the dialog.
        NotifyDialog dialog = new NotifyDialog(getContext(), "确定删除这条消息吗？", true);
        dialog.setConfirmBtnText("删除");
        dialog.setOnDialogActionListener(new OnDialogActionListener() {
            @Override
            public void onConfirmed() {
                deleteSystemMessage(position, id);
            }
        });
        dialog.showDialog();
    }

    /**
     * 删除系统消息
     */
    private void deleteSystemMessage(int position, String id) {
        // The "" + concatenation turns the stored ub_id into a string for the form body.
        String ubId = "" + SpUtils.getData(me, BaseFinal.UBID, "");
        FormBody body = new FormBody.Builder().add("ub_id", ubId).add("id", id).build();
        addSubscribe(DataRepository.getInstance().deleteSystemMessage(BaseFinal.androidId, body)
                .compose(RxUtils.schedulersTransformer())//线程调度
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        ToastUtils.show("删除成功");
                        // The size is checked before removal, so a size of 1 means the list is
                        // about to become empty.
                        if (messagesBeanList.size() == 1) {
                            statusView.showEmptyView();
                        }
                        messagesBeanList.remove(position);
                        generalAdapter.notifyItemRemoved(position);
                        // 通过notifyItemRangeChanged更新被删除项之后各项的位置
                        generalAdapter.notifyItemRangeChanged(position, messagesBeanList.size() - position);
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }

}
