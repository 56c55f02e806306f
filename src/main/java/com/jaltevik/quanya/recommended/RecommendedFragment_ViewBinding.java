/*
 * Looks up three views of a fragment's layout by id in the given root view and stores them in the
 * fragment's fields, and unbind later sets those fields back to null. The constructor needs the
 * layout to be inflated already, and unbind may run only once.
 */
package com.jaltevik.quanya.recommended;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;

public class RecommendedFragment_ViewBinding implements Unbinder {
    private RecommendedFragment target;

    public RecommendedFragment_ViewBinding(RecommendedFragment target, View source) {
        this.target = target;

        target.rvRecommended = Utils.findRequiredViewAsType(source, R.id.rv_recommended, "field 'rvRecommended'",
                RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'",
                SmartRefreshLayout.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
    }

    @Override
    public void unbind() {
        RecommendedFragment target = this.target;
        // Nulling target first turns a second unbind into this exception instead of a silent
        // repeat of the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecommended = null;
        target.smartRefreshLayout = null;
        target.statusView = null;
    }
}
