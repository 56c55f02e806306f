/*
 * Finds the activity's recycler view, title bar and status view by id under a root view and stores
 * them in its fields; unbind nulls them again.
 */
package com.jaltevik.quanya.mine.bank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;

public class BindCardListActivity_ViewBinding implements Unbinder {
  private BindCardListActivity target;

  public BindCardListActivity_ViewBinding(BindCardListActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BindCardListActivity_ViewBinding(BindCardListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tbTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'tbTitleBar'", TitleBar.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    BindCardListActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tbTitleBar = null;
    target.statusView = null;
  }
}
