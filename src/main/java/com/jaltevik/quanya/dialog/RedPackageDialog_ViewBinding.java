/*
 * Connects a RedPackageDialog to its layout with ButterKnife. The constructor finds six views by
 * id and stores them in the dialog's fields. It also attaches debounced click listeners to four
 * more views, and each listener calls the dialog's onViewClicked with the tapped view. The
 * clickable views are kept in fields so that unbind can remove their listeners and null every
 * reference, and unbind can run only once per binding.
 */
package com.jaltevik.quanya.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;

public class RedPackageDialog_ViewBinding implements Unbinder {
  private RedPackageDialog target;

  private View view7f09004a;

  private View view7f090048;

  private View view7f090046;

  private View view7f090670;

  @UiThread
  public RedPackageDialog_ViewBinding(RedPackageDialog target) {
    // Uses the dialog window's decor view as the root to search, so the dialog must already have a
    // window with its content in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackageDialog_ViewBinding(final RedPackageDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.llRedPackageIsimg = Utils.findRequiredViewAsType(source, R.id.ll_red_package_isimg, "field 'llRedPackageIsimg'", LinearLayout.class);
    target.imgRedPackageTitle = Utils.findRequiredViewAsType(source, R.id.img_red_package_title, "field 'imgRedPackageTitle'", ImageView.class);
    target.rlRedPackageOpen = Utils.findRequiredViewAsType(source, R.id.rl_red_package_open, "field 'rlRedPackageOpen'", RelativeLayout.class);
    target.rlRedPackageDetail = Utils.findRequiredViewAsType(source, R.id.rl_red_package_detail, "field 'rlRedPackageDetail'", RelativeLayout.class);
    target.tvOpenedNumber = Utils.findRequiredViewAsType(source, R.id.tv_opened_number, "field 'tvOpenedNumber'", TextView.class);
    target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tvDec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_red_package_cancel, "method 'onViewClicked'");
    // The view is kept so unbind can clear its listener later.
    view7f09004a = view;
    // DebouncingOnClickListener drops a click that follows another too closely. All four targets
    // share onViewClicked, which gets the tapped view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_red_package_open, "method 'onViewClicked'");
    view7f090048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_red_package_detail_cancel, "method 'onViewClicked'");
    view7f090046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_record, "method 'onViewClicked'");
    view7f090670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind hits the check above and throws.
    this.target = null;

    target.llRedPackageIsimg = null;
    target.imgRedPackageTitle = null;
    target.rlRedPackageOpen = null;
    target.rlRedPackageDetail = null;
    target.tvOpenedNumber = null;
    target.tvDec = null;

    // Removing the listeners drops the anonymous listeners, which hold the dialog.
    view7f09004a.setOnClickListener(null);
    view7f09004a = null;
    view7f090048.setOnClickListener(null);
    view7f090048 = null;
    view7f090046.setOnClickListener(null);
    view7f090046 = null;
    view7f090670.setOnClickListener(null);
    view7f090670 = null;
  }
}
