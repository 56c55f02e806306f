package com.shehuan.statusview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltevik.quanya.R;

/**
 * Stand-in for StatusView (the library is not served): wraps one content view (the child given in
 * the layout) and shows either it or a loading, empty or error view in its place. A layout names
 * those views with app:sv_loading_view, app:sv_empty_view and app:sv_error_view; without one a
 * plain view is shown (a spinner, "暂无数据", "加载失败"). Each time the empty or error view is
 * shown, its convert listener gets a ViewHolder over it to fill it in.
 */
public class StatusView extends FrameLayout {

    /** Fills in a status view when it is shown. */
    public interface OnViewConvertListener {
        void onConvert(ViewHolder viewHolder);
    }

    private final int loadingLayout;
    private final int emptyLayout;
    private final int errorLayout;

    private View contentView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private ViewHolder emptyHolder;
    private ViewHolder errorHolder;
    private OnViewConvertListener emptyConvertListener;
    private OnViewConvertListener errorConvertListener;

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StatusView);
        loadingLayout = a.getResourceId(R.styleable.StatusView_sv_loading_view, 0);
        emptyLayout = a.getResourceId(R.styleable.StatusView_sv_empty_view, 0);
        errorLayout = a.getResourceId(R.styleable.StatusView_sv_error_view, 0);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
    }

    public void setOnEmptyViewConvertListener(OnViewConvertListener listener) {
        emptyConvertListener = listener;
    }

    public void setOnErrorViewConvertListener(OnViewConvertListener listener) {
        errorConvertListener = listener;
    }

    public void showContentView() {
        show(contentView);
    }

    public void showLoadingView() {
        if (loadingView == null) {
            if (loadingLayout != 0) {
                loadingView = inflate(loadingLayout);
            } else {
                ProgressBar progressBar = new ProgressBar(getContext());
                addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                loadingView = progressBar;
            }
        }
        show(loadingView);
    }

    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = emptyLayout != 0 ? inflate(emptyLayout) : addText("暂无数据");
            emptyHolder = new ViewHolder(emptyView);
        }
        show(emptyView);
        if (emptyConvertListener != null) {
            emptyConvertListener.onConvert(emptyHolder);
        }
    }

    public void showErrorView() {
        if (errorView == null) {
            errorView = errorLayout != 0 ? inflate(errorLayout) : addText("加载失败");
            errorHolder = new ViewHolder(errorView);
        }
        show(errorView);
        if (errorConvertListener != null) {
            errorConvertListener.onConvert(errorHolder);
        }
    }

    /** Makes the view visible and every other child gone. */
    private void show(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == view ? VISIBLE : GONE);
        }
    }

    private View inflate(int layout) {
        View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(view);
        return view;
    }

    private View addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#999999"));
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }
}
