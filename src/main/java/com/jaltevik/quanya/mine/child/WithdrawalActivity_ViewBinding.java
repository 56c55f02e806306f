/*
 * Connects the description, detail and confirm views of WithdrawalActivity to its onViewClicked
 * method, attaching a DebouncingOnClickListener to each view found under the given root view. The
 * three views are held only so unbind can remove their listeners. unbind also clears target, and a
 * second call throws IllegalStateException.
 */
package com.jaltevik.quanya.mine.child;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  private View tvWithdrawalDescriptionView;

  private View tvWithdrawalDetailView;

  private View btWithdrawalConfirmView;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // The single-argument form binds against the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout and names the handler in its
    // message.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_description, "method 'onViewClicked'");
    tvWithdrawalDescriptionView = view;
    // Each listener passes the clicked view through, so onViewClicked tells the three apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_detail, "method 'onViewClicked'");
    tvWithdrawalDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_withdrawal_confirm, "method 'onViewClicked'");
    btWithdrawalConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvWithdrawalDescriptionView.setOnClickListener(null);
    tvWithdrawalDescriptionView = null;
    tvWithdrawalDetailView.setOnClickListener(null);
    tvWithdrawalDetailView = null;
    btWithdrawalConfirmView.setOnClickListener(null);
    btWithdrawalConfirmView = null;
  }
}
