/*
 * Binds the six views of a RewardAdapter.ViewHolder row to the holder's fields by id and clears
 * them again on unbind. None of these views gets a listener here, so unbind only nulls fields.
 */
package com.jaltevik.quanya.reward.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;

public class RewardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RewardAdapter.ViewHolder target;

  /**
   * ButterKnife.bind(this, view) in the holder's constructor reaches this constructor with the row
   * view as source.
   */
  public RewardAdapter$ViewHolder_ViewBinding(RewardAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the given
    // class.
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    target.tvCallName = Utils.findRequiredViewAsType(source, R.id.tv_call_name, "field 'tvCallName'", TextView.class);
    target.tvCallDec = Utils.findRequiredViewAsType(source, R.id.tv_call_dec, "field 'tvCallDec'", TextView.class);
    target.tvCallCost = Utils.findRequiredViewAsType(source, R.id.tv_call_cost, "field 'tvCallCost'", TextView.class);
    target.tvCallUnit = Utils.findRequiredViewAsType(source, R.id.tv_call_unit, "field 'tvCallUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardAdapter.ViewHolder target = this.target;
    // A second call throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCall = null;
    target.llCall = null;
    target.tvCallName = null;
    target.tvCallDec = null;
    target.tvCallCost = null;
    target.tvCallUnit = null;
  }
}
