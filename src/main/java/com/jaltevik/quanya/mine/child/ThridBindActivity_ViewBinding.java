/*
 * Wires a ThridBindActivity to its layout. It stores the title bar and the nickname label in the
 * activity's fields. It also attaches debounced click listeners to the WeChat, Weibo and QQ rows,
 * each calling the activity's onViewClicked with the clicked view. The one-argument constructor
 * takes the window's decor view as the lookup root. unbind can run once: it clears both fields and
 * detaches the three listeners, and a second call throws IllegalStateException.
 */
package com.jaltevik.quanya.mine.child;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jaltevik.quanya.R;

public class ThridBindActivity_ViewBinding implements Unbinder {
  private ThridBindActivity target;

  private View view2131231325;

  private View view2131231324;

  private View view2131231291;

  public ThridBindActivity_ViewBinding(ThridBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThridBindActivity_ViewBinding(final ThridBindActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'tbTitleBar'", TitleBar.class);
    target.tvWeChatNickName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_nickname, "field 'tvWeChatNickName'", TextView.class);
    // The rows are not stored in the activity, only in these fields, so that unbind can later
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'onViewClicked'");
    view2131231325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weibo, "method 'onViewClicked'");
    view2131231324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClicked'");
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThridBindActivity target = this.target;
    // A null target marks that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitleBar = null;
    target.tvWeChatNickName = null;

    view2131231325.setOnClickListener(null);
    view2131231325 = null;
    view2131231324.setOnClickListener(null);
    view2131231324 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
  }
}
