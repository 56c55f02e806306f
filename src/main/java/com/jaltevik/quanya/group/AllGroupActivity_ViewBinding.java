/*
 * Binds AllGroupActivity's ListView, title bar, RecyclerView and SmartRefreshLayout fields with
 * ButterKnife by looking each one up by id under a root view. The root is the window's decor view
 * when only the activity is given. Each lookup throws if the view is absent or of the wrong type,
 * and unbind nulls all four fields and throws IllegalStateException if the binding was already
 * cleared.
 */
package com.jaltevik.quanya.group;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltevik.quanya.R;

public class AllGroupActivity_ViewBinding implements Unbinder {
  private AllGroupActivity target;

  @UiThread
  public AllGroupActivity_ViewBinding(AllGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllGroupActivity_ViewBinding(AllGroupActivity target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tbTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'tbTitleBar'", TitleBar.class);
    target.rvAllGroup = Utils.findRequiredViewAsType(source, R.id.rv_all_group, "field 'rvAllGroup'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind fails at the check above instead of
    // clearing twice.
    this.target = null;

    target.lv = null;
    target.tbTitleBar = null;
    target.rvAllGroup = null;
    target.smartRefreshLayout = null;
  }
}
