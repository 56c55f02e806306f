package com.jaltevik.quanya.news;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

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
import com.jaltevik.quanya.detail.DetailActivity;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.news.global.NewsDetailBean;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.TimeUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息点击详情
 */
@Layout(R.layout.activity_news_detail)
@SwipeBack(true)
public class NewsDetailActivity extends BaseActivity1 {
    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.statusView)
    StatusView statusView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds "1", "2" or "3". It picks the title, the item layout and which adapter gets built, and
     * it is sent as the first argument of the detail request, so the same value chooses the
     * server-side list.
     */
    private String type = "";//1打Call 2评论 3点赞

    private GeneralAdapter<NewsDetailBean.ListBean> callAdapter;//打Call
    private GeneralAdapter<NewsDetailBean.ListBean> commentAdapter;//评论
    private GeneralAdapter<NewsDetailBean.ListBean> likeAdapter;//点赞

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        type = getIntent().getStringExtra("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Only the adapter for this type is created. The switch in getData uses the same cases, so
        // a type outside 1–3 leaves the list without an adapter.
        switch (type) {
            case "1":
                tbTitleBar.setTitle("我的打Call");
                callAdapter = new GeneralAdapter<NewsDetailBean.ListBean>(this, R.layout.item_news_reward) {
                    @Override
                    public void convert(GeneralViewHolder holder, NewsDetailBean.ListBean notice, int position) {
                        NewsDetailBean.ListBean.UserBean userBean = notice.getUser();
                        String nickName = "";
                        if (null != userBean && !TextUtils.isEmpty(notice.getUser().getNickname())) {
                            nickName = notice.getUser().getNickname();
                        }
                        SpannableString spannableString = new SpannableString(nickName + " " + notice.getTitle());
                        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.colorffac25));
                        // The colour covers only the nickname. For example, "Ann" with title "x"
                        // gives "Ann x" with characters 0–3 coloured. An empty nickname gives a
                        // zero-length span, and the text then starts with a space.
                        spannableString.setSpan(span, 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        TextView newsTitle = holder.getView(R.id.tv_news_reward_title);
                        newsTitle.setText(spannableString);
                        String time = "未知时间";
                        if (notice.getCreatetime() > 0) {
                            // The time is in seconds. The L suffix keeps the multiplication in
                            // long arithmetic, so 1,600,000,000 s becomes 1,600,000,000,000 ms
                            // without int overflow. Values of zero or below keep the "未知时间" text.
                            time = TimeUtils.getTimeShowString(notice.getCreatetime() * 1000L);
                        }
                        // The fcontent fields are read when the row is tapped, not when it is
                        // bound; an entry without fcontent opens nothing. d_id and d_ub_id are
                        // sent as strings, and c_id is sent as returned.
                        holder.setOnClickListener(R.id.ll_new_dec, "我的打Call", v -> {
                            if (null != notice.getFcontent()) {
                                jump(DetailActivity.class, new JumpParameter()
                                        .put("d_id", "" + notice.getFcontent().getId())
                                        .put("d_ub_id", "" + notice.getFcontent().getUb_id())
                                        .put("c_id", notice.getFcontent().getC_id()));
                            }
                        });
                        holder.setText(R.id.tv_news_reward_time, time);
                        // Reset first, so a recycled row keeps no earlier entry's image or title.
                        GlideUtils.glideUtils(NewsDetailActivity.this, R.mipmap.icon_default, holder.getView(R.id.img_news_reward));
                        holder.setText(R.id.tv_news_reward_item_title, "");
                        if (null != notice.getFcontent()) {
                            if (!TextUtils.isEmpty(notice.getFcontent().getIcon())) {
                                GlideUtils.glideUtils(NewsDetailActivity.this, notice.getFcontent().getIcon(), holder.getView(R.id.img_news_reward), 20);
                            }
                            holder.setText(R.id.tv_news_reward_item_title, notice.getFcontent().getContent());
                        }
                    }
                };
                recyclerView.setAdapter(callAdapter);
                break;
            case "2":
                tbTitleBar.setTitle("我的评论");
                commentAdapter = new GeneralAdapter<NewsDetailBean.ListBean>(this, R.layout.item_news_comment) {
                    @Override
                    public void convert(GeneralViewHolder holder, NewsDetailBean.ListBean notice, int position) {
                        bindCommentRow(holder, notice);
                    }
                };
                recyclerView.setAdapter(commentAdapter);
                break;
            case "3":
                tbTitleBar.setTitle("我的点赞");
                likeAdapter = new GeneralAdapter<NewsDetailBean.ListBean>(this, R.layout.item_news_comment) {
                    @Override
                    public void convert(GeneralViewHolder holder, NewsDetailBean.ListBean notice, int position) {
                        bindCommentRow(holder, notice);
                    }
                };
                recyclerView.setAdapter(likeAdapter);
                break;
        }
    }

    /**
     * Binds rows for both the comment and the like lists, which share item_news_comment.
     */
    private void bindCommentRow(GeneralViewHolder holder, NewsDetailBean.ListBean notice) {
        // An entry without fcontent opens nothing.
        holder.setOnClickListener(R.id.ll_new_dec, "评论与点赞", v -> {
            if (null != notice.getFcontent()) {
                jump(DetailActivity.class, new JumpParameter().put("d_id", "" + notice.getFcontent().getId())
                        .put("d_ub_id", "" + notice.getFcontent().getUb_id())
                        .put("c_id", notice.getFcontent().getC_id()));
            }
        });
        String nickName = "";
        if (null != notice.getUser() && !TextUtils.isEmpty(notice.getUser().getNickname())) {
            nickName = notice.getUser().getNickname();
        }
        SpannableString spannableString = new SpannableString(nickName + " " + notice.getTitle() + "：");
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.colorffac25));
        spannableString.setSpan(span, 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView newsTitle = holder.getView(R.id.tv_news_comment_title);
        newsTitle.setText(spannableString);
        String time = "未知时间";
        if (notice.getCreatetime() > 0) {
            time = TimeUtils.getTimeShowString(notice.getCreatetime() * 1000L);
        }
        holder.setText(R.id.tv_news_comment_time, time);
        // Both branches set visibility because rows are recycled, and a hidden view would
        // otherwise stay hidden for a row that has content.
        if (TextUtils.isEmpty(notice.getContent())) {
            holder.getView(R.id.tv_news_comment_dec).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_news_comment_dec).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_news_comment_dec, notice.getContent());
        }
        // Reset first, so a recycled row keeps no earlier entry's image, title or reply.
        GlideUtils.glideUtils(this, R.mipmap.icon_default, holder.getView(R.id.img_news_comment));
        holder.setText(R.id.tv_news_comment_item_title, "");
        holder.getView(R.id.tv_news_comment_comment).setVisibility(View.GONE);
        if (null != notice.getFcontent()) {
            if (!TextUtils.isEmpty(notice.getFcontent().getIcon())) {
                GlideUtils.glideUtils(this, notice.getFcontent().getIcon(), holder.getView(R.id.img_news_comment), 20);
            }
            holder.setText(R.id.tv_news_comment_item_title, notice.getFcontent().getContent());
            TextView reply = holder.getView(R.id.tv_news_comment_comment);
            // The reply line shows the current user's nickname followed by the reply. The else
            // branch clears the text and hides the line so a recycled row does not keep an earlier
            // reply.
            if (!TextUtils.isEmpty(notice.getFcontent().getReply())) {
                reply.setVisibility(View.VISIBLE);
                String nickName2 = "";
                if (null != BaseFinal.usersInfoBean.getUserInfo()) {
                    nickName2 = BaseFinal.usersInfoBean.getUserInfo().getNickname();
                }
                // A null nickname is turned into "" so the string does not read "null" and
                // length() can serve as the span end.
                if (TextUtils.isEmpty(nickName2)) {
                    nickName2 = "";
                }
                spannableString = new SpannableString(nickName2 + "：" + notice.getFcontent().getReply());
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorffac25)), 0, nickName2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                reply.setText(spannableString);
            } else {
                reply.setText("");
                reply.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initDatas(JumpParameter parameter) {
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
                // Resetting to 0 makes the next request ask for page 1, and a successful answer
                // then clears the list.
                currentPage = 0;
                getData();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (BaseFinal.netWorkState) {
                // Load-more keeps currentPage and asks for the following page.
                getData();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishLoadMore();
            }
        });
        statusView.setOnErrorViewConvertListener(viewHolder ->
                viewHolder.getView(R.id.bt_empty).setOnClickListener(v -> {
                    // The retry button on the error view restarts from page 1.
                    currentPage = 0;
                    if (BaseFinal.netWorkState) {
                        statusView.showLoadingView();
                        getData();
                    } else {
                        ToastUtils.show("已断开网络连接，请检查网络状态");
                    }
                }));
        // The loading view stays up until the first response changes it.
        statusView.showLoadingView();
    }

    private List<NewsDetailBean.ListBean> listBeanList = new ArrayList<>();
    /**
     * Counts pages already loaded. The request asks for currentPage + 1 with a page size of 20,
     * and the counter only advances when a non-empty page arrives, so a load-more that returns
     * nothing asks for the same page next time.
     */
    int currentPage = 0;

    private void getData() {
        addSubscribe(DataRepository.getInstance().getMessageDetail(type, BaseFinal.androidId,
                BaseFinal.usersInfoBean.getUserInfo().getUb_id(), currentPage + 1, 20)
                .compose(RxUtils.schedulersTransformer())//线程调度
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(response -> {
                    // This handler serves both refresh and load-more, so both indicators are
                    // stopped whichever one started it.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    if (response.getCode() == 1) {
                        EventBusUtils.post(new Event<>(EventType.NEWS_REFRESH_UNREAD, null));
                        if (response.getData() != null
                                && response.getData().getList() != null
                                && response.getData().getList().size() > 0) {
                            statusView.showContentView();
                            currentPage++;
                            // currentPage becomes 1 only for the first page after a reset, so
                            // refresh replaces the list instead of appending to it.
                            if (currentPage == 1) {
                                listBeanList.clear();
                            }
                            listBeanList.addAll(response.getData().getList());
                            switch (type) {
                                case "1":
                                    callAdapter.setData(listBeanList);
                                    break;
                                case "2":
                                    commentAdapter.setData(listBeanList);
                                    break;
                                case "3":
                                    likeAdapter.setData(listBeanList);
                                    break;
                            }
                        } else {
                            // An empty page after the first one leaves the loaded rows as they
                            // are. The empty view appears only when nothing has been loaded yet.
                            if (currentPage == 0) {
                                statusView.showEmptyView();
                            }
                        }
                    } else {
                        ToastUtils.show(response.getMsg());
                        // A failed first page shows the error view. A failed later page only shows
                        // the toast and keeps the existing rows.
                        if (currentPage == 0) {
                            statusView.showErrorView();
                        }
                    }
                }));
    }
}
