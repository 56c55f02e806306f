/*
 * Connects PullNewFansActivity's view fields and click handler to its layout. The constructor
 * looks up each id in the given root view, casts it to the field's declared type and stores it,
 * then gives the copy and confirm views debounced listeners that both call onViewClicked. unbind
 * reverses this by clearing every field and detaching both listeners, and may run only once per
 * instance.
 */
package com.jaltevik.quanya.mine.child;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.ui.CircleImageView;

public class PullNewFansActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private PullNewFansActivity target;

  /**
   * Kept only so unbind can remove the copy view's listener.
   */
  private View view7f080490;

  /**
   * Kept only so unbind can remove the confirm view's listener.
   */
  private View view7f080492;

  public PullNewFansActivity_ViewBinding(PullNewFansActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's layout is set;
    // a required id that cannot be found raises an exception.
    this(target, target.getWindow().getDecorView());
  }

  public PullNewFansActivity_ViewBinding(final PullNewFansActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'tbTitleBar'", TitleBar.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", CircleImageView.class);
    target.imageHead1 = Utils.findRequiredViewAsType(source, R.id.image_head1, "field 'imageHead1'", ImageView.class);
    target.disDisnameTv = Utils.findRequiredViewAsType(source, R.id.dis_disname_tv, "field 'disDisnameTv'", TextView.class);
    target.tvRecommendedLv = Utils.findRequiredViewAsType(source, R.id.tv_recommended_lv, "field 'tvRecommendedLv'", TextView.class);
    target.llRecommendedHeadLv = Utils.findRequiredViewAsType(source, R.id.ll_recommended_head_lv, "field 'llRecommendedHeadLv'", LinearLayout.class);
    target.llRecommendedTitle = Utils.findRequiredViewAsType(source, R.id.ll_recommended_title, "field 'llRecommendedTitle'", LinearLayout.class);
    target.imgMyFansQcimg = Utils.findRequiredViewAsType(source, R.id.img_my_fans_qcimg, "field 'imgMyFansQcimg'", ImageView.class);
    target.tvMyCode = Utils.findRequiredViewAsType(source, R.id.tv_my_code, "field 'tvMyCode'", TextView.class);
    // The view is looked up once, then both cast into the field and given the listener; the error
    // text names both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.tv_my_fans_copy, "field 'tvMyFansCopy' and method 'onViewClicked'");
    target.tvMyFansCopy = Utils.castView(view, R.id.tv_my_fans_copy, "field 'tvMyFansCopy'", TextView.class);
    view7f080490 = view;
    // The debounced listener ignores a second click that arrives right after the first, so one tap
    // runs copy or setLaXin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edMyFansCode = Utils.findRequiredViewAsType(source, R.id.ed_my_fans_code, "field 'edMyFansCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_my_fans_ok, "field 'tvMyFansOk' and method 'onViewClicked'");
    target.tvMyFansOk = Utils.castView(view, R.id.tv_my_fans_ok, "field 'tvMyFansOk'", TextView.class);
    view7f080492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyFansMun = Utils.findRequiredViewAsType(source, R.id.tv_my_fans_mun, "field 'tvMyFansMun'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
    target.llIsshare = Utils.findRequiredViewAsType(source, R.id.ll_isshare, "field 'llIsshare'", LinearLayout.class);
    target.llSavaBitmapView = Utils.findRequiredViewAsType(source, R.id.ll_qr_code_bitmap, "field 'llSavaBitmapView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PullNewFansActivity target = this.target;
    // A second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitleBar = null;
    target.imageHead = null;
    target.imageHead1 = null;
    target.disDisnameTv = null;
    target.tvRecommendedLv = null;
    target.llRecommendedHeadLv = null;
    target.llRecommendedTitle = null;
    target.imgMyFansQcimg = null;
    target.tvMyCode = null;
    target.tvMyFansCopy = null;
    target.edMyFansCode = null;
    target.tvMyFansOk = null;
    target.tvMyFansMun = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.statusView = null;
    target.llIsshare = null;
    target.llSavaBitmapView = null;

    // The anonymous listeners capture target, so detaching them drops their hold on the activity
    // once the view fields are cleared.
    view7f080490.setOnClickListener(null);
    view7f080490 = null;
    view7f080492.setOnClickListener(null);
    view7f080492 = null;
  }
}
