/*
 * Connects DetailActivity to its layout. The two-argument constructor looks up each view under
 * source by id, stores it in the matching field of target and, for the clickable ids, sets a
 * listener that forwards the click to target.onViewClicked. unbind reverses this by clearing every
 * field and listener, and it may run only once per binding. Both constructors do all their work at
 * once, so the views must exist when one of them is called.
 */
package com.jaltevik.quanya.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.hjq.bar.TitleBar;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.ui.CircleImageView;
import com.jaltevik.quanya.ui.HorizontalListView;
import com.jaltevik.quanya.ui.PagerSlidingTabStrip;
import com.jaltevik.quanya.ui.RoundRectImageView;
import com.jaltevik.quanya.ui.SwitchView.SwitchView;
import com.jaltevik.quanya.ui.nineGridLayout.MyNineGridLayout;

/**
 * Binds the post detail screen's views onto DetailActivity's fields and routes its seven clickable
 * views to target.onViewClicked. Every lookup is required, so a layout that lacks one of these ids
 * makes construction throw.
 */
public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * target becomes null once unbind has run, and that null is how a second unbind is detected.
   */
  private DetailActivity target;

  /**
   * The clickable views, kept so that unbind can detach their listeners.
   */
  private View viewImageHead;

  private View viewTvDetailDianzanNum;

  private View viewLlPinglun;

  private View viewLlDianzan;

  private View viewLlDashan;

  private View viewLlDetailMoreDialog;

  private View viewBtToDetils;

  /**
   * The activity's decor view is the lookup root, so the content view must already be set, or the
   * required lookups throw.
   */
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in this order; a missing or wrongly typed view stops construction at that
   * lookup and leaves the earlier fields set.
   */
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id under source and casts the view to the field's type; the
    // quoted text names the field in the exception message.
    target.tbTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'tbTitleBar'", TitleBar.class);
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    target.imgCircle = Utils.findRequiredViewAsType(source, R.id.img_circle, "field 'imgCircle'", RoundRectImageView.class);
    target.tvCircleTitle = Utils.findRequiredViewAsType(source, R.id.tv_circle_title, "field 'tvCircleTitle'", TextView.class);
    target.tvCircleDec = Utils.findRequiredViewAsType(source, R.id.tv_circle_dec, "field 'tvCircleDec'", TextView.class);
    target.llDetailCircle = Utils.findRequiredViewAsType(source, R.id.ll_detail_circle, "field 'llDetailCircle'", LinearLayout.class);
    // For clickable views the plain View is kept apart from the cast field so that unbind can
    // detach its listener; the description names both the field and onViewClicked for the error
    // message.
    view = Utils.findRequiredView(source, R.id.image_head, "field 'imageHead' and method 'onViewClicked'");
    target.imageHead = Utils.castView(view, R.id.image_head, "field 'imageHead'", CircleImageView.class);
    viewImageHead = view;
    // DebouncingOnClickListener drops clicks on any debounced view until the main thread has run
    // the re-enable step it posts after a click, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same method receives the clicked view, and its id is the only thing that differs
        // between these listeners.
        target.onViewClicked(v);
      }
    });
    // The view with id img_header2 goes to a field spelled imagheader2; the names here follow the
    // activity's fields, not the ids.
    target.imagheader2 = Utils.findRequiredViewAsType(source, R.id.img_header2, "field 'imagheader2'", ImageView.class);
    target.disDisnameTv = Utils.findRequiredViewAsType(source, R.id.dis_disname_tv, "field 'disDisnameTv'", TextView.class);
    target.tvDetailIsboss = Utils.findRequiredViewAsType(source, R.id.tv_detail_isboss, "field 'tvDetailIsboss'", TextView.class);
    target.tvDetailLv = Utils.findRequiredViewAsType(source, R.id.tv_detail_lv, "field 'tvDetailLv'", TextView.class);
    target.llDetailHeadLv = Utils.findRequiredViewAsType(source, R.id.ll_detail_head_lv, "field 'llDetailHeadLv'", LinearLayout.class);
    target.imgDetailIsmore = Utils.findRequiredViewAsType(source, R.id.img_detail_ismore, "field 'imgDetailIsmore'", ImageView.class);
    target.tvDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_create_time, "field 'tvDetailCreateTime'", TextView.class);
    target.imgDetailMoreDialog = Utils.findRequiredViewAsType(source, R.id.img_detail_more_dialog, "field 'imgDetailMoreDialog'", ImageView.class);
    target.llDetailMore = Utils.findRequiredViewAsType(source, R.id.ll_detail_more, "field 'llDetailMore'", LinearLayout.class);
    target.llDetailTitle = Utils.findRequiredViewAsType(source, R.id.ll_detail_title, "field 'llDetailTitle'", LinearLayout.class);
    target.tvDetailAdshop = Utils.findRequiredViewAsType(source, R.id.tv_detail_adshop, "field 'tvDetailAdshop'", TextView.class);
    target.tvDetailAdlv = Utils.findRequiredViewAsType(source, R.id.tv_detail_adlv, "field 'tvDetailAdlv'", TextView.class);
    target.llDetailAd = Utils.findRequiredViewAsType(source, R.id.ll_detail_ad, "field 'llDetailAd'", LinearLayout.class);
    target.tvDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_num, "field 'tvDetailNum'", TextView.class);
    target.layoutNineGrid = Utils.findRequiredViewAsType(source, R.id.layout_nine_grid, "field 'layoutNineGrid'", MyNineGridLayout.class);
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
    target.layoutNineVideo = Utils.findRequiredViewAsType(source, R.id.layout_nine_video, "field 'layoutNineVideo'", RelativeLayout.class);
    // The counter text is both a field and a click target, and it is bound the same way as
    // imageHead.
    view = Utils.findRequiredView(source, R.id.tv_detail_dianzan_num, "field 'tvDetailDianzanNum' and method 'onViewClicked'");
    target.tvDetailDianzanNum = Utils.castView(view, R.id.tv_detail_dianzan_num, "field 'tvDetailDianzanNum'", TextView.class);
    viewTvDetailDianzanNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDetailDec = Utils.findRequiredViewAsType(source, R.id.tv_detail_dec, "field 'tvDetailDec'", TextView.class);
    target.llDetailSelected = Utils.findRequiredViewAsType(source, R.id.ll_detail_selected, "field 'llDetailSelected'", LinearLayout.class);
    target.llDetailSelected1 = Utils.findRequiredViewAsType(source, R.id.ll_detail_selected1, "field 'llDetailSelected1'", LinearLayout.class);
    target.tvDetailOtherTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_other_title, "field 'tvDetailOtherTitle'", TextView.class);
    target.hlDetail = Utils.findRequiredViewAsType(source, R.id.hl_detail, "field 'hlDetail'", HorizontalListView.class);
    // The field name differs from the id: tabLayout is bound to detail_bnve as a
    // PagerSlidingTabStrip.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.detail_bnve, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.detailViewpager = Utils.findRequiredViewAsType(source, R.id.detail_viewpager, "field 'detailViewpager'", ViewPager.class);
    target.detailSwitchview = Utils.findRequiredViewAsType(source, R.id.detail_switchview, "field 'detailSwitchview'", SwitchView.class);
    target.tvDsnum = Utils.findRequiredViewAsType(source, R.id.tv_dsnum, "field 'tvDsnum'", TextView.class);
    target.tvPlnum = Utils.findRequiredViewAsType(source, R.id.tv_plnum, "field 'tvPlnum'", TextView.class);
    target.tvDznum = Utils.findRequiredViewAsType(source, R.id.tv_dznum, "field 'tvDznum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pinglun, "field 'llPinglun' and method 'onViewClicked'");
    target.llPinglun = Utils.castView(view, R.id.ll_pinglun, "field 'llPinglun'", LinearLayout.class);
    viewLlPinglun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dianzan, "field 'llDianzan' and method 'onViewClicked'");
    target.llDianzan = Utils.castView(view, R.id.ll_dianzan, "field 'llDianzan'", LinearLayout.class);
    viewLlDianzan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // imgDianzan is bound without a listener; only the ll_dianzan view above gets clicks.
    target.imgDianzan = Utils.findRequiredViewAsType(source, R.id.img_dianzan, "field 'imgDianzan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_dashan, "field 'llDashan' and method 'onViewClicked'");
    target.llDashan = Utils.castView(view, R.id.ll_dashan, "field 'llDashan'", LinearLayout.class);
    viewLlDashan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id has no field: the view is looked up only for its listener, and it is kept in
    // viewLlDetailMoreDialog so that unbind can clear it.
    view = Utils.findRequiredView(source, R.id.ll_detail_more_dialog, "method 'onViewClicked'");
    viewLlDetailMoreDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like ll_detail_more_dialog, bt_to_detils is bound only for its click.
    view = Utils.findRequiredView(source, R.id.bt_to_detils, "method 'onViewClicked'");
    viewBtToDetils = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * unbind clears all references in two passes, first the activity's fields and then the
   * listeners.
   */
  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // A second call throws IllegalStateException, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first marks the binding as cleared for the check above.
    this.target = null;

    // After this the activity holds no reference to these views, and code in DetailActivity that
    // reads them after unbind gets null.
    target.tbTitleBar = null;
    target.rlDetail = null;
    target.imgCircle = null;
    target.tvCircleTitle = null;
    target.tvCircleDec = null;
    target.llDetailCircle = null;
    target.imageHead = null;
    target.imagheader2 = null;
    target.disDisnameTv = null;
    target.tvDetailIsboss = null;
    target.tvDetailLv = null;
    target.llDetailHeadLv = null;
    target.imgDetailIsmore = null;
    target.tvDetailCreateTime = null;
    target.imgDetailMoreDialog = null;
    target.llDetailMore = null;
    target.llDetailTitle = null;
    target.tvDetailAdshop = null;
    target.tvDetailAdlv = null;
    target.llDetailAd = null;
    target.tvDetailNum = null;
    target.layoutNineGrid = null;
    target.jzVideo = null;
    target.layoutNineVideo = null;
    target.tvDetailDianzanNum = null;
    target.tvDetailDec = null;
    target.llDetailSelected = null;
    target.llDetailSelected1 = null;
    target.tvDetailOtherTitle = null;
    target.hlDetail = null;
    target.tabLayout = null;
    target.detailViewpager = null;
    target.detailSwitchview = null;
    target.tvDsnum = null;
    target.tvPlnum = null;
    target.tvDznum = null;
    target.llPinglun = null;
    target.llDianzan = null;
    target.imgDianzan = null;
    target.llDashan = null;

    // The anonymous listeners hold the activity; removing them means a click after unbind no
    // longer calls onViewClicked on it.
    viewImageHead.setOnClickListener(null);
    viewImageHead = null;
    viewTvDetailDianzanNum.setOnClickListener(null);
    viewTvDetailDianzanNum = null;
    viewLlPinglun.setOnClickListener(null);
    viewLlPinglun = null;
    viewLlDianzan.setOnClickListener(null);
    viewLlDianzan = null;
    viewLlDashan.setOnClickListener(null);
    viewLlDashan = null;
    // The two views without fields are cleared the same way, which is why they were kept in fields
    // of their own.
    viewLlDetailMoreDialog.setOnClickListener(null);
    viewLlDetailMoreDialog = null;
    viewBtToDetils.setOnClickListener(null);
    viewBtToDetils = null;
  }
}
