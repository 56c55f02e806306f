/*
 * Connects the five views of a hot-circle row to a HotCircleAdapter.ViewHolder and later releases
 * them. The constructor looks up each id in the row's root view and casts it to the field's type.
 * Because of that cast, the head image must be a RoundRectImageView. unbind nulls every field so
 * the holder stops referencing the row.
 */
package com.jaltevik.quanya.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;
import com.jaltevik.quanya.ui.RoundRectImageView;

public class HotCircleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotCircleAdapter.ViewHolder target;

  public HotCircleAdapter$ViewHolder_ViewBinding(HotCircleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout lacks the id or holds a different
    // view type.
    target.imgHotContributionHead = Utils.findRequiredViewAsType(source, R.id.img_hot_contribution_head, "field 'imgHotContributionHead'", RoundRectImageView.class);
    target.imgHotContributionTitle = Utils.findRequiredViewAsType(source, R.id.img_hot_contribution_title, "field 'imgHotContributionTitle'", ImageView.class);
    target.tvHotCircleName = Utils.findRequiredViewAsType(source, R.id.tv_hot_circle_name, "field 'tvHotCircleName'", TextView.class);
    target.tvHotCircleNum1 = Utils.findRequiredViewAsType(source, R.id.tv_hot_circle_num1, "field 'tvHotCircleNum1'", TextView.class);
    target.tvHotCircleNum2 = Utils.findRequiredViewAsType(source, R.id.tv_hot_circle_num2, "field 'tvHotCircleNum2'", TextView.class);
  }

  @Override
  public void unbind() {
    HotCircleAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHotContributionHead = null;
    target.imgHotContributionTitle = null;
    target.tvHotCircleName = null;
    target.tvHotCircleNum1 = null;
    target.tvHotCircleNum2 = null;
  }
}
