/*
 * Wires the views of CreateGroupActivity's layout into its fields and routes clicks on the address
 * text, the create button and the type text to its single onViewClicked method. The constructors
 * look up each view by id under a root view, which defaults to the window's decor view. A required
 * view that is missing, or of the wrong class, makes the constructor fail at once. The three
 * clickable views are also kept here so that unbind, which may run only once, can detach their
 * listeners after clearing the activity's fields.
 */
package com.jaltevik.quanya.group;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jaltevik.quanya.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards marks the bindings as
   * already released.
   */
  private CreateGroupActivity target;

  /**
   * The three clickable views are held only so unbind can remove their listeners later.
   */
  private View addressView;

  private View createButtonView;

  private View typeView;

  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under the root or the view is not of the named class;
    // the quoted text only names the field in that error message.
    target.tbTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'tbTitleBar'", TitleBar.class);
    target.edCreateGropuName = Utils.findRequiredViewAsType(source, R.id.ed_create_gropu_name, "field 'edCreateGropuName'", EditText.class);
    target.tvCreateGropuName = Utils.findRequiredViewAsType(source, R.id.tv_create_gropu_name, "field 'tvCreateGropuName'", TextView.class);
    target.edCreateGropuDec = Utils.findRequiredViewAsType(source, R.id.ed_create_gropu_dec, "field 'edCreateGropuDec'", EditText.class);
    target.tvCreateGropuDec = Utils.findRequiredViewAsType(source, R.id.tv_create_gropu_dec, "field 'tvCreateGropuDec'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Clickable views are found once and then cast, so the same View object serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_create_gropu_address, "field 'tvCreateGropuAddress' and method 'onViewClicked'");
    target.tvCreateGropuAddress = Utils.castView(view, R.id.tv_create_gropu_address, "field 'tvCreateGropuAddress'", TextView.class);
    addressView = view;
    // The debouncing listener drops further clicks until the main thread has run its queued
    // re-enable step, so a quick double tap on a view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_create_gropu, "field 'btCreateGropu' and method 'onViewClicked'");
    target.btCreateGropu = Utils.castView(view, R.id.bt_create_gropu, "field 'btCreateGropu'", Button.class);
    createButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_gropu_type, "field 'tvCreateGropuType' and method 'onViewClicked'");
    target.tvCreateGropuType = Utils.castView(view, R.id.tv_create_gropu_type, "field 'tvCreateGropuType'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateGroupActivity target = this.target;
    // A second unbind fails here instead of quietly nulling fields of an activity whose bindings
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitleBar = null;
    target.edCreateGropuName = null;
    target.tvCreateGropuName = null;
    target.edCreateGropuDec = null;
    target.tvCreateGropuDec = null;
    target.recycler = null;
    target.tvCreateGropuAddress = null;
    target.btCreateGropu = null;
    target.tvCreateGropuType = null;
    target.tvAddress = null;

    // Removing the listeners drops the references the anonymous listener classes hold to the
    // activity through target.
    addressView.setOnClickListener(null);
    addressView = null;
    createButtonView.setOnClickListener(null);
    createButtonView = null;
    typeView.setOnClickListener(null);
    typeView = null;
  }
}
