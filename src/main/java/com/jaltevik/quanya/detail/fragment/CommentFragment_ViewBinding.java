/*
 * Fills CommentFragment's two bound view fields from a source view in the constructor and sets
 * them back to null on unbind.
 */
package com.jaltevik.quanya.detail.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.ui.CommentExpandableListView;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the view or the view has another
    // type, naming the field in the message.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
    target.detailPageLvComment = Utils.findRequiredViewAsType(source, R.id.detail_page_lv_comment, "field 'detailPageLvComment'", CommentExpandableListView.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.detailPageLvComment = null;
  }
}
