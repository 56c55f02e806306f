/*
 * Connects GroupRankingActivity's title bar, ranking list, status view and refresh layout to their
 * views by id when the activity is bound. Clears those references again on unbind.
 */
package com.jaltevik.quanya.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;

public class GroupRankingActivity_ViewBinding implements Unbinder {
  private GroupRankingActivity target;

  public GroupRankingActivity_ViewBinding(GroupRankingActivity target) {
    // Binds against the activity window's decor view, so the views are looked up in the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public GroupRankingActivity_ViewBinding(GroupRankingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name is used in that error message.
    target.tbTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'tbTitleBar'", TitleBar.class);
    target.llContribution = Utils.findRequiredViewAsType(source, R.id.ll_contribution, "field 'llContribution'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupRankingActivity target = this.target;
    // A second unbind call is rejected instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitleBar = null;
    target.llContribution = null;
    target.statusView = null;
    target.smartRefreshLayout = null;
  }
}
