/*
 * Fills a CheckedDialog's list, close icon and confirm button from a view tree through
 * Utils.findRequiredViewAsType, which fails with the quoted field name when an ID is missing or of
 * the wrong type, and nulls the fields again on unbind.
 */
package com.jaltevik.quanya.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;

public class CheckedDialog_ViewBinding implements Unbinder {
  private CheckedDialog target;

  public CheckedDialog_ViewBinding(CheckedDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckedDialog_ViewBinding(CheckedDialog target, View source) {
    this.target = target;

    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.imgClos = Utils.findRequiredViewAsType(source, R.id.img_clos, "field 'imgClos'", ImageView.class);
    target.btChecked = Utils.findRequiredViewAsType(source, R.id.bt_checked, "field 'btChecked'", Button.class);
  }

  @Override
  public void unbind() {
    CheckedDialog target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.imgClos = null;
    target.btChecked = null;
  }
}
