/*
 * Looks up the eight views of one coupon row under the row's root and stores them in a
 * CouponsAdapter.ViewHolder, then clears those fields on unbind. Each lookup throws if its id is
 * absent or the view has another type, so the row layout must hold all eight.
 */
package com.jaltevik.quanya.mine.child.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;

public class CouponsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponsAdapter.ViewHolder target;

  /**
   * Runs when a ViewHolder binds to a newly inflated row; source is that row's root view.
   */
  public CouponsAdapter$ViewHolder_ViewBinding(CouponsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCoupons1 = Utils.findRequiredViewAsType(source, R.id.tv_coupons1, "field 'tvCoupons1'", TextView.class);
    target.tvCouponsCode = Utils.findRequiredViewAsType(source, R.id.tv_coupons_code, "field 'tvCouponsCode'", TextView.class);
    target.tvCouponsIsopen = Utils.findRequiredViewAsType(source, R.id.tv_coupons_isopen, "field 'tvCouponsIsopen'", TextView.class);
    target.tvCoupons2 = Utils.findRequiredViewAsType(source, R.id.tv_coupons2, "field 'tvCoupons2'", TextView.class);
    target.tvCouponsRuls = Utils.findRequiredViewAsType(source, R.id.tv_coupons_ruls, "field 'tvCouponsRuls'", TextView.class);
    target.tvCoupons3 = Utils.findRequiredViewAsType(source, R.id.tv_coupons3, "field 'tvCoupons3'", TextView.class);
    target.tvCouponsTime = Utils.findRequiredViewAsType(source, R.id.tv_coupons_time, "field 'tvCouponsTime'", TextView.class);
    target.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CouponsAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields nulled, the holder no longer keeps the row's views reachable.
    target.tvCoupons1 = null;
    target.tvCouponsCode = null;
    target.tvCouponsIsopen = null;
    target.tvCoupons2 = null;
    target.tvCouponsRuls = null;
    target.tvCoupons3 = null;
    target.tvCouponsTime = null;
    target.rlCoupons = null;
  }
}
