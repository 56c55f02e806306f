/*
 * Wires the three clickable views of UpPhoneActivity to its onViewClicked handler. Each view is
 * looked up with Utils.findRequiredView and given a DebouncingOnClickListener that forwards the
 * clicked view. The views are kept in fields so unbind can detach those listeners and drop the
 * references.
 */
package com.jaltevik.quanya.mine.child;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;

public class UpPhoneActivity_ViewBinding implements Unbinder {
  private UpPhoneActivity target;

  private View btUpPhoneNextView;
  private View btUpPhoneView;
  private View tvSuccessView;

  public UpPhoneActivity_ViewBinding(UpPhoneActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UpPhoneActivity_ViewBinding(final UpPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the string names the handler
    // for that error message.
    view = Utils.findRequiredView(source, R.id.bt_up_phone_next, "method 'onViewClicked'");
    btUpPhoneNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_up_phone, "method 'onViewClicked'");
    btUpPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_success, "method 'onViewClicked'");
    tvSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpPhoneActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btUpPhoneNextView.setOnClickListener(null);
    btUpPhoneNextView = null;
    btUpPhoneView.setOnClickListener(null);
    btUpPhoneView = null;
    tvSuccessView.setOnClickListener(null);
    tvSuccessView = null;
  }
}
