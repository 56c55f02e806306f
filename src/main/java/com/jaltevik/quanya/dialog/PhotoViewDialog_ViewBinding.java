/*
 * Fills PhotoViewDialog's pager, counter text, notes text and back icon from a view tree through
 * Utils.findRequiredViewAsType, which fails with the quoted field name for a missing or mistyped
 * ID, and nulls them again on unbind.
 */
package com.jaltevik.quanya.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;

public class PhotoViewDialog_ViewBinding implements Unbinder {
  private PhotoViewDialog target;

  public PhotoViewDialog_ViewBinding(PhotoViewDialog target) {
    // Defaults the root to the dialog window's decor view, which holds the dialog's views only
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewDialog_ViewBinding(PhotoViewDialog target, View source) {
    this.target = target;

    target.imgViewpager = Utils.findRequiredViewAsType(source, R.id.img_viewpager, "field 'imgViewpager'", ViewPager.class);
    target.photosNum = Utils.findRequiredViewAsType(source, R.id.photos_num, "field 'photosNum'", TextView.class);
    target.photosNotes = Utils.findRequiredViewAsType(source, R.id.photos_notes, "field 'photosNotes'", TextView.class);
    target.appraiseBack = Utils.findRequiredViewAsType(source, R.id.appraise_back, "field 'appraiseBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoViewDialog target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewpager = null;
    target.photosNum = null;
    target.photosNotes = null;
    target.appraiseBack = null;
  }
}
