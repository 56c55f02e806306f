/*
 * Wires AddressEditActivity to its layout. The constructor finds each view by id under a source
 * view and stores the views the activity holds as fields. It gives the five clickable views a
 * DebouncingOnClickListener that forwards to target.onClick, so all clicks reach one switch. Those
 * clickable views are also kept here so unbind can detach their listeners. unbind then clears the
 * activity's view fields and works only once.
 */
package com.jaltevik.quanya.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jaltevik.quanya.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private AddressEditActivity target;

  private View viewAddress;

  private View viewAddModeConfirm;

  private View viewDefault;

  private View viewDeleteAddress;

  private View viewUpdateConfirm;

  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the text passed in names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_address_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.et_address_address, "field 'tvAddress'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_mode_confirm, "field 'tvAddModeConfirm' and method 'onClick'");
    target.tvAddModeConfirm = Utils.castView(view, R.id.tv_add_mode_confirm, "field 'tvAddModeConfirm'", TextView.class);
    viewAddModeConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are looked up and cast in one step and need no listener holder.
    target.llEditMode = Utils.findRequiredViewAsType(source, R.id.ll_edit_mode, "field 'llEditMode'", LinearLayout.class);
    target.etAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'etAddressName'", EditText.class);
    target.etAddressPhone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'etAddressPhone'", EditText.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_address_detail, "field 'etAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_default, "field 'llDefault' and method 'onClick'");
    target.llDefault = Utils.castView(view, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    viewDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.ib_default, "field 'ivDefault'", ImageView.class);
    target.tbTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'tbTitleBar'", TitleBar.class);
    // The delete and update buttons have no field on the activity, so only their view is kept, for
    // removing the listener later.
    view = Utils.findRequiredView(source, R.id.tv_delete_address, "method 'onClick'");
    viewDeleteAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_confirm, "method 'onClick'");
    viewUpdateConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    // A second unbind throws instead of running on cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvAddModeConfirm = null;
    target.llEditMode = null;
    target.etAddressName = null;
    target.etAddressPhone = null;
    target.etAddressDetail = null;
    target.llDefault = null;
    target.ivDefault = null;
    target.tbTitleBar = null;

    // Removing the listeners stops these views from calling onClick on the released activity.
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewAddModeConfirm.setOnClickListener(null);
    viewAddModeConfirm = null;
    viewDefault.setOnClickListener(null);
    viewDefault = null;
    viewDeleteAddress.setOnClickListener(null);
    viewDeleteAddress = null;
    viewUpdateConfirm.setOnClickListener(null);
    viewUpdateConfirm = null;
  }
}
