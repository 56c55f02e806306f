/*
 * Fills ContributionFragment's three view fields from the inflated root by id, with
 * Utils.findRequiredViewAsType failing when a view is missing or of the wrong type. unbind clears
 * those fields and the target again.
 */
package com.jaltevik.quanya.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.ui.SwitchView.SwitchView;

public class ContributionFragment_ViewBinding implements Unbinder {
  private ContributionFragment target;

  public ContributionFragment_ViewBinding(ContributionFragment target, View source) {
    this.target = target;

    target.llContribution = Utils.findRequiredViewAsType(source, R.id.ll_contribution, "field 'llContribution'", RecyclerView.class);
    target.switchview = Utils.findRequiredViewAsType(source, R.id.switchview, "field 'switchview'", SwitchView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    ContributionFragment target = this.target;
    // Clearing target below makes a second unbind call throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContribution = null;
    target.switchview = null;
    target.statusView = null;
  }
}
