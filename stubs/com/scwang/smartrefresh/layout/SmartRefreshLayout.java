package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (the library is not served): wraps one content view (the
 * child given in the layout). Pulling the content down while it is at its top, past the header's
 * height, calls the OnRefreshListener; pulling it up while it is at its end, past the footer's
 * height, calls the OnLoadMoreListener (load more is on once such a listener is set).
 * autoRefresh() starts a refresh from code. The header or footer stays out, with a "正在刷新" /
 * "正在加载" text, until finishRefresh() / finishLoadMore().
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final TextView header;
    private final TextView footer;
    private final int indicatorHeight;
    private final int touchSlop;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private boolean loading;

    private int mode = NONE;
    private float downX;
    private float downY;
    /** How far the content is moved: down (> 0) for the header, up (< 0) for the footer. */
    private int offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorHeight = Math.round(60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = newIndicator(context, Gravity.TOP);
        footer = newIndicator(context, Gravity.BOTTOM);
        // Behind the content, hidden outside the bounds until the content is pulled.
        addView(header, 0);
        addView(footer, 1);
        applyOffset(0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    /** Shows the header and calls the refresh listener, as if the user had pulled. */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            applyOffset(0);
        }
    }

    @Override
    public void finishLoadMore() {
        if (loading) {
            loading = false;
            applyOffset(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: follow it ourselves.
                downX = ev.getX();
                downY = ev.getY();
                mode = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE && !startPull(ev)) {
                    return true;
                }
                int pulled = Math.round((ev.getY() - downY) / 2);
                if (mode == PULL_DOWN) {
                    applyOffset(Math.max(0, Math.min(pulled, 2 * indicatorHeight)));
                } else {
                    applyOffset(Math.min(0, Math.max(pulled, -2 * indicatorHeight)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == PULL_DOWN && offset >= indicatorHeight && refreshListener != null) {
                    startRefresh();
                } else if (mode == PULL_UP && -offset >= indicatorHeight) {
                    loading = true;
                    applyOffset(-indicatorHeight);
                    loadMoreListener.onLoadMore(this);
                } else if (mode != NONE) {
                    applyOffset(0);
                }
                mode = NONE;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Whether a move starts a pull (the content cannot scroll further that way); sets the mode. */
    private boolean startPull(MotionEvent ev) {
        View content = getContent();
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (refreshing || loading || content == null || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return false;
        }
        float x = ev.getX() - content.getLeft();
        float y = ev.getY() - content.getTop();
        if (dy > 0 && enableRefresh && !canScroll(content, x, y, -1)) {
            mode = PULL_DOWN;
        } else if (dy < 0 && loadMoreListener != null && !canScroll(content, x, y, 1)) {
            mode = PULL_UP;
        }
        return mode != NONE;
    }

    /** Whether the view, or one of its descendants under the point (x, y), can scroll that way. */
    private static boolean canScroll(View view, float x, float y, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth()
                        && cy < child.getHeight() && canScroll(child, cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void startRefresh() {
        refreshing = true;
        applyOffset(indicatorHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void applyOffset(int value) {
        offset = value;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(value);
        }
        header.setTranslationY(value - indicatorHeight);
        footer.setTranslationY(value + indicatorHeight);
        header.setText(refreshing ? "正在刷新..." : value >= indicatorHeight ? "释放立即刷新" : "下拉刷新");
        footer.setText(loading ? "正在加载..." : -value >= indicatorHeight ? "释放立即加载" : "上拉加载更多");
    }

    /** The content view: the child the layout gave, the one that is neither header nor footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private TextView newIndicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#666666"));
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, gravity));
        return view;
    }
}
