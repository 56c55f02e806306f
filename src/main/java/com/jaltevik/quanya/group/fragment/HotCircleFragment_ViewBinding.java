/*
 * Connects HotCircleFragment's three view fields to views in an inflated layout and clears them
 * again. The constructor looks up each id in source and casts the view to the field's type. unbind
 * nulls those fields and its own target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.jaltevik.quanya.group.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.ui.SwitchView.SwitchView;

public class HotCircleFragment_ViewBinding implements Unbinder {
  private HotCircleFragment target;

  public HotCircleFragment_ViewBinding(HotCircleFragment target, View source) {
    this.target = target;

    target.switchview = Utils.findRequiredViewAsType(source, R.id.switchview, "field 'switchview'", SwitchView.class);
    target.llContribution = Utils.findRequiredViewAsType(source, R.id.ll_contribution, "field 'llContribution'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    HotCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind detectable.
    this.target = null;

    target.switchview = null;
    target.llContribution = null;
    target.statusView = null;
  }
}
