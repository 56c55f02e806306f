/*
 * Fills MemberActivity's four bound view fields by id from a root view and nulls them again on
 * unbind, so the activity's fields hold views only between construction and unbind.
 */
package com.jaltevik.quanya.member;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  public MemberActivity_ViewBinding(MemberActivity target) {
    // Looks the views up under the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.tbTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'tbTitleBar'", TitleBar.class);
    target.slh = Utils.findRequiredViewAsType(source, R.id.slh, "field 'slh'", StickyListHeadersListView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    // A second unbind throws because the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitleBar = null;
    target.slh = null;
    target.statusView = null;
    target.smartRefreshLayout = null;
  }
}
