/*
 * Finds the circle-selection screen's title bar, create button, list, status view and refresh
 * layout by id, stores them in the activity's fields, and routes clicks on the create button to
 * the activity's no-argument onViewClicked. The create button view is also kept separately so that
 * unbind can remove its listener. unbind clears every bound field and may run only once.
 */
package com.jaltevik.quanya.release;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;

public class SelectcircleActivity_ViewBinding implements Unbinder {
    private SelectcircleActivity target;

    private View createCircleClickView;

    /**
     * Binds against the window decor view, so it must run after the activity has set its content
     * view.
     */
    public SelectcircleActivity_ViewBinding(SelectcircleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectcircleActivity_ViewBinding(final SelectcircleActivity target, View source) {
        this.target = target;

        target.tbTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'tbTitleBar'", TitleBar.class);
        View view;
        // One lookup serves both the field cast and the click listener. The message names the
        // field and the method, so a missing-id error shows what needed the view.
        view = Utils.findRequiredView(source, R.id.create_circle, "field 'createCircle' and method 'onViewClicked'");
        target.createCircle = Utils.castView(view, R.id.create_circle, "field 'createCircle'", Button.class);
        createCircleClickView = view;
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // handled, so a double tap opens the create screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SelectcircleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw above instead of dereferencing the
        // already-cleared click view.
        this.target = null;

        target.tbTitleBar = null;
        target.createCircle = null;
        target.recyclerView = null;
        target.statusView = null;
        target.smartRefreshLayout = null;

        // Detaching the listener releases the anonymous class that captured the activity.
        createCircleClickView.setOnClickListener(null);
        createCircleClickView = null;
    }
}
