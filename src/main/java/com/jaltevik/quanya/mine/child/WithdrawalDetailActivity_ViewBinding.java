/*
 * Binds three views of a withdrawal-detail screen into its activity's fields and clears them
 * again. The one-argument constructor searches the window's decor view, so the activity's content
 * must already be set. Each lookup fails at once if a view is missing or has the wrong type, and
 * unbind may run only once.
 */
package com.jaltevik.quanya.mine.child;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;

public class WithdrawalDetailActivity_ViewBinding implements Unbinder {
  private WithdrawalDetailActivity target;

  public WithdrawalDetailActivity_ViewBinding(WithdrawalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalDetailActivity_ViewBinding(WithdrawalDetailActivity target, View source) {
    this.target = target;

    target.lvRedDetail = Utils.findRequiredViewAsType(source, R.id.lv_red_detail, "field 'lvRedDetail'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    WithdrawalDetailActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRedDetail = null;
    target.smartRefreshLayout = null;
    target.statusView = null;
  }
}
