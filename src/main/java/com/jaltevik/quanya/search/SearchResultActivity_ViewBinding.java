/*
 * Looks up the six views of SearchResultActivity by id and assigns them to its fields, then nulls
 * them again on unbind. The one-argument constructor uses the activity's decor view as the search
 * root. Each findRequired call fails with an error naming the field when the id is absent or the
 * view has another type.
 */
package com.jaltevik.quanya.search;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jaltevik.quanya.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // searchView is bound as a plain View, so no type check happens for it.
    target.searchView = Utils.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchBnve = Utils.findRequiredViewAsType(source, R.id.search_bnve, "field 'searchBnve'", TabLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.autoSearchResult = Utils.findRequiredViewAsType(source, R.id.auto_search_result, "field 'autoSearchResult'", AutoCompleteTextView.class);
    target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tvSearchResult'", TextView.class);
    target.vpSearch = Utils.findRequiredViewAsType(source, R.id.vp_search, "field 'vpSearch'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws, since the first one already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.searchBnve = null;
    target.ivBack = null;
    target.autoSearchResult = null;
    target.tvSearchResult = null;
    target.vpSearch = null;
  }
}
