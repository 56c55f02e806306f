/*
 * Binds the llSearchOne view of a SearchActivity and clears it on unbind. The one-argument
 * constructor searches the activity's decor view, and findRequiredViewAsType fails with an error
 * naming the field when the id is missing or the view has another type.
 */
package com.jaltevik.quanya.search;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.llSearchOne = Utils.findRequiredViewAsType(source, R.id.ll_search_one, "field 'llSearchOne'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearchOne = null;
  }
}
