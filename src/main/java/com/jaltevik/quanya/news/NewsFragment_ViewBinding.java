/*
 * Connects NewsFragment's layout to its fields when the binding is built, and disconnects it in
 * unbind. The constructor looks up each required view in source and writes it into the fragment,
 * keeping the three clickable entries in its own fields as well. unbind may run once: it clears
 * the fragment's fields, then detaches and drops those three listeners. After unbind the
 * fragment's bound views are null, so it must not touch them.
 */
package com.jaltevik.quanya.news;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;

/**
 * ButterKnife binding for NewsFragment: fills its nine view fields from source and routes the
 * clicks of the three entries (打Call, 评论, 点赞) to onViewClicked.
 */
public class NewsFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees the null and throws.
     */
    private NewsFragment target;

    /**
     * Kept here, not only in the fragment, so unbind can still reach the view to remove its
     * listener after the fragment's field is cleared.
     */
    private View llNewsRewardView;

    private View llNewsCommentView;

    private View llNewsLikeView;

    public NewsFragment_ViewBinding(final NewsFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source or the view has another
        // type; the quoted text names the field in that error.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
        view = Utils.findRequiredView(source, R.id.ll_news_reward, "field 'llNewsReward' and method 'onViewClicked'");
        target.llNewsReward = Utils.castView(view, R.id.ll_news_reward, "field 'llNewsReward'", LinearLayout.class);
        llNewsRewardView = view;
        // Debouncing drops further clicks until the next frame, so a fast double tap reaches
        // onViewClicked once; all three entries call that one method, passing the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_news_comment, "field 'llNewsComment' and method 'onViewClicked'");
        target.llNewsComment = Utils.castView(view, R.id.ll_news_comment, "field 'llNewsComment'", LinearLayout.class);
        llNewsCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_news_like, "field 'llNewsLike' and method 'onViewClicked'");
        target.llNewsLike = Utils.castView(view, R.id.ll_news_like, "field 'llNewsLike'", LinearLayout.class);
        llNewsLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCallUnReadCount = Utils.findRequiredViewAsType(source, R.id.tv_call_unreadcount, "field 'tvCallUnReadCount'", TextView.class);
        target.tvCommendUnReadCount = Utils.findRequiredViewAsType(source, R.id.tv_commend_unreadcount, "field 'tvCommendUnReadCount'", TextView.class);
        target.tvLikeUnReadCount = Utils.findRequiredViewAsType(source, R.id.tv_like_unreadcount, "field 'tvLikeUnReadCount'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.statusView = null;
        target.llNewsReward = null;
        target.llNewsComment = null;
        target.llNewsLike = null;
        target.tvCallUnReadCount = null;
        target.tvCommendUnReadCount = null;
        target.tvLikeUnReadCount = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which
        // reference the fragment.
        llNewsRewardView.setOnClickListener(null);
        llNewsRewardView = null;
        llNewsCommentView.setOnClickListener(null);
        llNewsCommentView = null;
        llNewsLikeView.setOnClickListener(null);
        llNewsLikeView = null;
    }
}
