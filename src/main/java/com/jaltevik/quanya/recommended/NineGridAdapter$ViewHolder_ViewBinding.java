/*
 * Wires a NineGridAdapter.ViewHolder to the views of one inflated row. The constructor finds each
 * view by id in source, casts it and stores it in the holder's matching field. For thirteen
 * clickable ids it also installs a listener that forwards the click to target.onViewClicked, and
 * keeps that view in a field of its own. Unbind uses those fields because the holder's fields are
 * cleared first. The constructor runs once per holder, and unbind may follow at most once, since a
 * second call throws IllegalStateException.
 */
package com.jaltevik.quanya.recommended;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.jaltevik.quanya.R;
import com.jaltevik.quanya.ui.CircleImageView;
import com.jaltevik.quanya.ui.nineGridLayout.MyNineGridLayout;

public class NineGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. Unbind sets this to null, and that null is the only record that the
   * bindings were already cleared.
   */
  private NineGridAdapter.ViewHolder target;

  /**
   * Each View field in this class holds a view that received a click listener, kept only so unbind
   * can remove that listener later; ids bound without a listener get no field here.
   */
  private View tvDznumView;

  private View tvPlnumView;

  private View tvDsnumView;

  private View imageHeadView;

  private View isOpenView;

  private View llRecommendedRewardView;

  private View tvRecommendedDecView;

  private View llRecommendedFootView;

  private View llRecommendedMoreDialogView;

  private View rlRecommendedView;

  private View imgIsGzView;

  private View llDianzanView;

  private View llPinglunView;

  /**
   * source is the row root handed over by the holder. Every lookup below is required, so a layout
   * lacking any of these ids makes this constructor throw, and the quoted text names the field or
   * method in the message.
   */
  @UiThread
  public NineGridAdapter$ViewHolder_ViewBinding(final NineGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // view is a scratch variable. Each clickable id is found as a plain View, then cast, stored in
    // the holder, kept in the field here and given its listener, so one object ends up in both
    // places.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_dznum, "field 'tvDznum' and method 'onViewClicked'");
    // castView checks the found view against the given class and fails with the quoted field
    // description if the layout holds a different widget type under that id.
    target.tvDznum = Utils.castView(view, R.id.tv_dznum, "field 'tvDznum'", TextView.class);
    tvDznumView = view;
    // The ButterKnife debouncing listener shares one enabled flag across all such listeners. It
    // ignores further clicks until a runnable posted on the first click re-enables them, which
    // happens before the holder's own ClickFilter check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onViewClicked, which tells the sources apart only by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plnum, "field 'tvPlnum' and method 'onViewClicked'");
    target.tvPlnum = Utils.castView(view, R.id.tv_plnum, "field 'tvPlnum'", TextView.class);
    tvPlnumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dsnum, "field 'tvDsnum' and method 'onViewClicked'");
    target.tvDsnum = Utils.castView(view, R.id.tv_dsnum, "field 'tvDsnum'", TextView.class);
    tvDsnumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_head, "field 'imageHead' and method 'onViewClicked'");
    target.imageHead = Utils.castView(view, R.id.image_head, "field 'imageHead'", CircleImageView.class);
    imageHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler take the one-step findRequiredViewAsType path and get no
    // field in this class.
    target.disDisnameTv = Utils.findRequiredViewAsType(source, R.id.dis_disname_tv, "field 'disDisnameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.is_open, "field 'isOpen' and method 'onViewClicked'");
    target.isOpen = Utils.castView(view, R.id.is_open, "field 'isOpen'", TextView.class);
    isOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These widgets are only written by the adapter's bind code; none of them forwards clicks.
    target.isPlayer = Utils.findRequiredViewAsType(source, R.id.is_player, "field 'isPlayer'", TextView.class);
    target.isTop = Utils.findRequiredViewAsType(source, R.id.is_top, "field 'isTop'", ImageView.class);
    target.tvRecommendedIsboss = Utils.findRequiredViewAsType(source, R.id.tv_recommended_isboss, "field 'tvRecommendedIsboss'", TextView.class);
    target.tvRecommendedCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_recommended_create_time, "field 'tvRecommendedCreateTime'", TextView.class);
    target.tvRecommendedLv = Utils.findRequiredViewAsType(source, R.id.tv_recommended_lv, "field 'tvRecommendedLv'", TextView.class);
    target.llRecommendedHeadLv = Utils.findRequiredViewAsType(source, R.id.ll_recommended_head_lv, "field 'llRecommendedHeadLv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_recommended_reward, "field 'llRecommendedReward' and method 'onViewClicked'");
    target.llRecommendedReward = Utils.castView(view, R.id.ll_recommended_reward, "field 'llRecommendedReward'", LinearLayout.class);
    llRecommendedRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecommendedAdlv = Utils.findRequiredViewAsType(source, R.id.tv_recommended_adlv, "field 'tvRecommendedAdlv'", TextView.class);
    target.tvRecommendedAdshop = Utils.findRequiredViewAsType(source, R.id.tv_recommended_adshop, "field 'tvRecommendedAdshop'", TextView.class);
    target.llRecommendedAd = Utils.findRequiredViewAsType(source, R.id.ll_recommended_ad, "field 'llRecommendedAd'", LinearLayout.class);
    target.llRecommendedTitle = Utils.findRequiredViewAsType(source, R.id.ll_recommended_title, "field 'llRecommendedTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recommended_dec, "field 'tvRecommendedDec' and method 'onViewClicked'");
    target.tvRecommendedDec = Utils.castView(view, R.id.tv_recommended_dec, "field 'tvRecommendedDec'", TextView.class);
    tvRecommendedDecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    target.imgRecommendedIsmore = Utils.findRequiredViewAsType(source, R.id.img_recommended_ismore, "field 'imgRecommendedIsmore'", ImageView.class);
    target.llRecommendedMore = Utils.findRequiredViewAsType(source, R.id.ll_recommended_more, "field 'llRecommendedMore'", LinearLayout.class);
    target.layoutNineGrid = Utils.findRequiredViewAsType(source, R.id.layout_nine_grid, "field 'layoutNineGrid'", MyNineGridLayout.class);
    // The field name and the id differ here (layout_nine_rlgrid). The lookup goes by id, so
    // renaming the field alone would not change which view it receives.
    target.recyclerViewNineGrid = Utils.findRequiredViewAsType(source, R.id.layout_nine_rlgrid, "field 'recyclerViewNineGrid'", RecyclerView.class);
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
    target.imgDianZan = Utils.findRequiredViewAsType(source, R.id.img_dianzan, "field 'imgDianZan'", ImageView.class);
    target.layoutNineVideo = Utils.findRequiredViewAsType(source, R.id.layout_nine_video, "field 'layoutNineVideo'", RelativeLayout.class);
    target.llRecommendedSelected = Utils.findRequiredViewAsType(source, R.id.ll_recommended_selected, "field 'llRecommendedSelected'", LinearLayout.class);
    // llRecommendedSelected1 is likewise bound from ll_detail_selected1, whose name does not
    // follow its field's name.
    target.llRecommendedSelected1 = Utils.findRequiredViewAsType(source, R.id.ll_detail_selected1, "field 'llRecommendedSelected1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_recommended_foot, "field 'llRecommendedFoot' and method 'onViewClicked'");
    target.llRecommendedFoot = Utils.castView(view, R.id.ll_recommended_foot, "field 'llRecommendedFoot'", LinearLayout.class);
    llRecommendedFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommended_more_dialog, "field 'llRecommendedMoreDialog' and method 'onViewClicked'");
    target.llRecommendedMoreDialog = Utils.castView(view, R.id.ll_recommended_more_dialog, "field 'llRecommendedMoreDialog'", LinearLayout.class);
    llRecommendedMoreDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewRecommended is declared as a plain View, so the found view is stored without a cast.
    target.viewRecommended = Utils.findRequiredView(source, R.id.view_recommended, "field 'viewRecommended'");
    view = Utils.findRequiredView(source, R.id.rl_recommended, "field 'rlRecommended' and method 'onViewClicked'");
    target.rlRecommended = Utils.castView(view, R.id.rl_recommended, "field 'rlRecommended'", RelativeLayout.class);
    rlRecommendedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.imgRecommendedMoreDialog = Utils.findRequiredViewAsType(source, R.id.img_recommended_more_dialog, "field 'imgRecommendedMoreDialog'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_isgz, "field 'imgIsGz' and method 'onViewClicked'");
    target.imgIsGz = Utils.castView(view, R.id.img_isgz, "field 'imgIsGz'", ImageView.class);
    imgIsGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgHeader2 = Utils.findRequiredViewAsType(source, R.id.img_header2, "field 'imgHeader2'", ImageView.class);
    // jzVideo is the JzvdStd player that the adapter later prepares with setUp and whose
    // thumbImageView it fills.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
    // ll_dianzan and ll_pinglun have no holder field, only a click handler. So the description
    // names just the method, and nothing is assigned to target.
    view = Utils.findRequiredView(source, R.id.ll_dianzan, "method 'onViewClicked'");
    llDianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pinglun, "method 'onViewClicked'");
    llPinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The steps run in a fixed order. The target reference is cleared first, so a repeated call
   * stops at the null check. Then the holder's fields are cleared, and then every listener this
   * class installed.
   */
  @Override
  @CallSuper
  public void unbind() {
    NineGridAdapter.ViewHolder target = this.target;
    // A second unbind is reported as an IllegalStateException rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's fields lets the row's views be collected even if the holder object
    // itself stays referenced somewhere.
    target.tvDznum = null;
    target.tvPlnum = null;
    target.tvDsnum = null;
    target.imageHead = null;
    target.disDisnameTv = null;
    target.isOpen = null;
    target.isPlayer = null;
    target.isTop = null;
    target.tvRecommendedIsboss = null;
    target.tvRecommendedCreateTime = null;
    target.tvRecommendedLv = null;
    target.llRecommendedHeadLv = null;
    target.llRecommendedReward = null;
    target.tvRecommendedAdlv = null;
    target.tvRecommendedAdshop = null;
    target.llRecommendedAd = null;
    target.llRecommendedTitle = null;
    target.tvRecommendedDec = null;
    target.tvShowAll = null;
    target.imgRecommendedIsmore = null;
    target.llRecommendedMore = null;
    target.layoutNineGrid = null;
    target.recyclerViewNineGrid = null;
    target.videoImg = null;
    target.imgDianZan = null;
    target.layoutNineVideo = null;
    target.llRecommendedSelected = null;
    target.llRecommendedSelected1 = null;
    target.llRecommendedFoot = null;
    target.llRecommendedMoreDialog = null;
    target.viewRecommended = null;
    target.rlRecommended = null;
    target.tvCircleName = null;
    target.imgRecommendedMoreDialog = null;
    target.imgIsGz = null;
    target.imgHeader2 = null;
    target.jzVideo = null;

    // Each listener is an anonymous class that captured the final target, so a view that outlives
    // unbind would keep the holder reachable through it. The field is nulled right after, so this
    // object no longer holds the view either.
    tvDznumView.setOnClickListener(null);
    tvDznumView = null;
    tvPlnumView.setOnClickListener(null);
    tvPlnumView = null;
    tvDsnumView.setOnClickListener(null);
    tvDsnumView = null;
    imageHeadView.setOnClickListener(null);
    imageHeadView = null;
    isOpenView.setOnClickListener(null);
    isOpenView = null;
    llRecommendedRewardView.setOnClickListener(null);
    llRecommendedRewardView = null;
    tvRecommendedDecView.setOnClickListener(null);
    tvRecommendedDecView = null;
    llRecommendedFootView.setOnClickListener(null);
    llRecommendedFootView = null;
    llRecommendedMoreDialogView.setOnClickListener(null);
    llRecommendedMoreDialogView = null;
    rlRecommendedView.setOnClickListener(null);
    rlRecommendedView = null;
    imgIsGzView.setOnClickListener(null);
    imgIsGzView = null;
    // The last two views were never stored in the holder, so this is the only place their
    // listeners are removed.
    llDianzanView.setOnClickListener(null);
    llDianzanView = null;
    llPinglunView.setOnClickListener(null);
    llPinglunView = null;
  }
}
