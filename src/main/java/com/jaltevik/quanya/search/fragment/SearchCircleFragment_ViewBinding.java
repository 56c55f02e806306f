/*
 * Connects SearchCircleFragment to its layout. The constructor looks up the list, the refresh
 * layout and the status view in source and assigns them to the fragment's fields; unbind clears
 * those fields and drops the target.
 */
package com.jaltevik.quanya.search.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;

public class SearchCircleFragment_ViewBinding implements Unbinder {
  private SearchCircleFragment target;

  public SearchCircleFragment_ViewBinding(SearchCircleFragment target, View source) {
    this.target = target;

    target.lvCircle = Utils.findRequiredViewAsType(source, R.id.lv_circle, "field 'lvCircle'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    SearchCircleFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCircle = null;
    target.smartRefreshLayout = null;
    target.statusView = null;
  }
}
