/*
 * Looks up the activity's title bar, list, status view and refresh layout by id and assigns them
 * to its fields, then sets those fields back to null on unbind. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches whatever root view it is
 * given.
 */
package com.jaltevik.quanya.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;

public class DianZanActivity_ViewBinding implements Unbinder {
    private DianZanActivity target;

    public DianZanActivity_ViewBinding(DianZanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DianZanActivity_ViewBinding(DianZanActivity target, View source) {
        this.target = target;

        target.tbTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'tbTitleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DianZanActivity target = this.target;
        // unbind works once. The first call drops the target, so a second call fails here instead
        // of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitleBar = null;
        target.recyclerView = null;
        target.statusView = null;
        target.refreshLayout = null;
    }
}
