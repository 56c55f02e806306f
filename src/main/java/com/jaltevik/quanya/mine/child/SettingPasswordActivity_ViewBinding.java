/*
 * Wires a SettingPasswordActivity to its layout. It looks up six views from the source view and
 * stores them in the activity's fields. Clicks on the send-code text and on the confirm button
 * both go to the activity's single onViewClicked handler through debounced listeners. The
 * one-argument constructor uses the window's decor view as the lookup root, so the activity's
 * content must already be set. unbind reverses all of this once: it clears the fields and detaches
 * both listeners, and a second call throws.
 */
package com.jaltevik.quanya.mine.child;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jaltevik.quanya.R;

public class SettingPasswordActivity_ViewBinding implements Unbinder {
  private SettingPasswordActivity target;

  /**
   * Kept so unbind can detach the listener from the send-code view; the next field does the same
   * for the confirm button.
   */
  private View view2131231714;

  private View view2131231289;

  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'tbTitleBar'", TitleBar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.edSmscode = Utils.findRequiredViewAsType(source, R.id.ed_smscode, "field 'edSmscode'", EditText.class);
    // The view is fetched untyped first so the same instance is cast into the field and also
    // receives the click listener; a missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_send_smscode, "field 'tvSendSmscode' and method 'onViewClicked'");
    target.tvSendSmscode = Utils.castView(view, R.id.tv_send_smscode, "field 'tvSendSmscode'", TextView.class);
    view2131231714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    view2131231289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingPasswordActivity target = this.target;
    // target doubles as the bound flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitleBar = null;
    target.tvPhone = null;
    target.edSmscode = null;
    target.tvSendSmscode = null;
    target.edPassword = null;
    target.btConfirm = null;

    view2131231714.setOnClickListener(null);
    view2131231714 = null;
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
  }
}
