/*
 * Wires the copy-order-number view in RecordCallDetailActivity to its onClick method, and removes
 * that listener in unbind.
 */
package com.jaltevik.quanya.mine.child;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;

public class RecordCallDetailActivity_ViewBinding implements Unbinder {
  private RecordCallDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View tvCopyOrdernum;

  public RecordCallDetailActivity_ViewBinding(RecordCallDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordCallDetailActivity_ViewBinding(final RecordCallDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_copy_ordernum, "method 'onClick'");
    tvCopyOrdernum = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so rapid
    // taps do not copy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvCopyOrdernum.setOnClickListener(null);
    tvCopyOrdernum = null;
  }
}
