/*
 * Binds the activity's view fields to views found by id under a root view, and sends clicks on the
 * back and search views to `onViewClicked`. The one-argument constructor uses the window's decor
 * view as that root. `unbind` clears every field and listener it set, and may run only once.
 */
package com.jaltevik.quanya.group.searchs;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;

public class GroupSearchActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after `unbind`; a second `unbind` call detects this and throws.
   */
  private GroupSearchActivity target;

  /**
   * Kept so `unbind` can remove the click listener from this view.
   */
  private View ivBackView;

  private View tvSearchResultView;

  public GroupSearchActivity_ViewBinding(GroupSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupSearchActivity_ViewBinding(final GroupSearchActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // `DebouncingOnClickListener` lets a click through only after the previous one has been
    // handled, so quick double taps call `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.autoSearchResult = Utils.findRequiredViewAsType(source, R.id.auto_search_result, "field 'autoSearchResult'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_result, "field 'tvSearchResult' and method 'onViewClicked'");
    target.tvSearchResult = Utils.castView(view, R.id.tv_search_result, "field 'tvSearchResult'", TextView.class);
    tvSearchResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a plain View, so no cast is applied.
    target.searchView = Utils.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.vpSearch = Utils.findRequiredViewAsType(source, R.id.vp_search, "field 'vpSearch'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.autoSearchResult = null;
    target.tvSearchResult = null;
    target.searchView = null;
    target.vpSearch = null;
    target.statusView = null;
    target.smartRefreshLayout = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchResultView.setOnClickListener(null);
    tvSearchResultView = null;
  }
}
