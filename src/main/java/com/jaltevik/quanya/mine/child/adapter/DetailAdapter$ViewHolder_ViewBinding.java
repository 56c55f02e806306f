/*
 * Finds the three views of a withdrawal-detail row under the row's root and stores them in a
 * DetailAdapter.ViewHolder. Each lookup throws if its id is missing or the view has another type.
 * unbind nulls the fields and may run only once.
 */
package com.jaltevik.quanya.mine.child.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;

public class DetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailAdapter.ViewHolder target;

  public DetailAdapter$ViewHolder_ViewBinding(DetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvWithdrawalDetailData = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_detail_data, "field 'tvWithdrawalDetailData'", TextView.class);
    target.tvWithdrawalDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_detail_num, "field 'tvWithdrawalDetailNum'", TextView.class);
    target.tvWithdrawalDetailRemaining = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_detail_remaining, "field 'tvWithdrawalDetailRemaining'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailAdapter.ViewHolder target = this.target;
    // A null target marks a binding that is already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithdrawalDetailData = null;
    target.tvWithdrawalDetailNum = null;
    target.tvWithdrawalDetailRemaining = null;
  }
}
