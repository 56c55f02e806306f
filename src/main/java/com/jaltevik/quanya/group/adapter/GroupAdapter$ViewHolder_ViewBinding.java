/*
 * Connects the image and text views of one group row to a GroupAdapter.ViewHolder and releases
 * them again. The constructor finds each view by id inside the row's root view and casts it to the
 * field's type; unbind clears the fields once.
 */
package com.jaltevik.quanya.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;

public class GroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupAdapter.ViewHolder target;

  public GroupAdapter$ViewHolder_ViewBinding(GroupAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the row lacks this id.
    target.imgGroupCircle = Utils.findRequiredViewAsType(source, R.id.img_group_circle, "field 'imgGroupCircle'", ImageView.class);
    target.tvGroupCircle = Utils.findRequiredViewAsType(source, R.id.tv_group_circle, "field 'tvGroupCircle'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGroupCircle = null;
    target.tvGroupCircle = null;
  }
}
