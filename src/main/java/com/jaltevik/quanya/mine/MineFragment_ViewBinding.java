/*
 * Fills MineFragment's view fields from its inflated layout and routes ten clickable views to the
 * fragment's onViewClicked. The constructor looks up each id in source and casts it to the field's
 * type. For clickable ids it also keeps the view in a matching *ClickView field and gives it a
 * debounced listener. unbind reverses that: it nulls every view field on the fragment, removes
 * each listener and drops the kept views. The constructor runs once per inflated layout and unbind
 * at most once after it; fragment code that reads the view fields after unbind finds them null.
 */
package com.jaltevik.quanya.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.ui.CircleImageView;

/**
 * Binds MineFragment's views and sends the clicks of its @OnClick ids to its single onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only until unbind, so this binding does not keep the fragment alive after
   * its views are released.
   */
  private MineFragment target;

  /**
   * Each *ClickView field keeps a view that got a listener, so unbind can clear exactly those;
   * four of them (bt_mine_receive, ll_qr_code, ll_record_call, ll_red_detail) have no fragment
   * field to reach them through.
   */
  private View tvMineIsattentionClickView;

  private View imgMineHedaClickView;

  private View btMineWithdrawalClickView;

  private View llMineFanClickView;

  private View llMineAttentionClickView;

  private View llCircleClickView;

  private View btMineReceiveClickView;

  private View llQrCodeClickView;

  private View llRecordCallClickView;

  private View llRedDetailClickView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // view is reused for each clickable id: it is looked up as a plain View so that one lookup
    // serves the cast into the fragment field, the saved *ClickView reference and the listener.
    View view;
    // findRequiredViewAsType throws if the id is not in source or the view is not the named type,
    // and the quoted text names the field in that error, so a layout change fails here at bind
    // time instead of as a null later.
    target.tvMineNikename = Utils.findRequiredViewAsType(source, R.id.tv_mine_nikename, "field 'tvMineNikename'", TextView.class);
    target.imgMineSex = Utils.findRequiredViewAsType(source, R.id.img_mine_sex, "field 'imgMineSex'", ImageView.class);
    target.tvMineDec = Utils.findRequiredViewAsType(source, R.id.tv_mine_dec, "field 'tvMineDec'", TextView.class);
    target.tvMineLv = Utils.findRequiredViewAsType(source, R.id.tv_mine_lv, "field 'tvMineLv'", TextView.class);
    // The description names both the field and the click method, since a missing view here would
    // break both.
    view = Utils.findRequiredView(source, R.id.tv_mine_isattention, "field 'tvMineIsattention' and method 'onViewClicked'");
    target.tvMineIsattention = Utils.castView(view, R.id.tv_mine_isattention, "field 'tvMineIsattention'", ImageView.class);
    tvMineIsattentionClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so onViewClicked has only
        // that view to tell the ten sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mine_heda, "field 'imgMineHeda' and method 'onViewClicked'");
    // The head image is cast to CircleImageView, so the layout must declare that class for this
    // id.
    target.imgMineHeda = Utils.castView(view, R.id.img_mine_heda, "field 'imgMineHeda'", CircleImageView.class);
    imgMineHedaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMinePopularityNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_popularity_num, "field 'tvMinePopularityNum'", TextView.class);
    target.tvMineAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_attention_num, "field 'tvMineAttentionNum'", TextView.class);
    target.tvPersonalaCircleNum = Utils.findRequiredViewAsType(source, R.id.tv_personala_circle_num, "field 'tvPersonalaCircleNum'", TextView.class);
    target.tvMineFanNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_fan_num, "field 'tvMineFanNum'", TextView.class);
    target.vpMine = Utils.findRequiredViewAsType(source, R.id.vp_mine, "field 'vpMine'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_mine_withdrawal, "field 'btMineWithdrawal' and method 'onViewClicked'");
    target.btMineWithdrawal = Utils.castView(view, R.id.bt_mine_withdrawal, "field 'btMineWithdrawal'", Button.class);
    btMineWithdrawalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCashMoney = Utils.findRequiredViewAsType(source, R.id.tv_crash_money, "field 'tvCashMoney'", TextView.class);
    target.imageHeader2 = Utils.findRequiredViewAsType(source, R.id.img_header2, "field 'imageHeader2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_fan, "field 'llMineFan' and method 'onViewClicked'");
    target.llMineFan = Utils.castView(view, R.id.ll_mine_fan, "field 'llMineFan'", LinearLayout.class);
    llMineFanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMineNum = Utils.findRequiredViewAsType(source, R.id.ll_mine_num, "field 'llMineNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_attention, "field 'llMineAttention' and method 'onViewClicked'");
    target.llMineAttention = Utils.castView(view, R.id.ll_mine_attention, "field 'llMineAttention'", LinearLayout.class);
    llMineAttentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle, "field 'llCircle' and method 'onViewClicked'");
    target.llCircle = Utils.castView(view, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    llCircleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the ids are bound only for clicks: the fragment has no field for them, so the
    // description names the method alone and the view is kept only in its *ClickView field.
    view = Utils.findRequiredView(source, R.id.bt_mine_receive, "method 'onViewClicked'");
    btMineReceiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr_code, "method 'onViewClicked'");
    llQrCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record_call, "method 'onViewClicked'");
    llRecordCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red_detail, "method 'onViewClicked'");
    llRedDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is set to
    // null.
    MineFragment target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment object
    // lives on; fragment code running after unbind must expect these to be null.
    target.tvMineNikename = null;
    target.imgMineSex = null;
    target.tvMineDec = null;
    target.tvMineLv = null;
    target.tvMineIsattention = null;
    target.imgMineHeda = null;
    target.tvMinePopularityNum = null;
    target.tvMineAttentionNum = null;
    target.tvPersonalaCircleNum = null;
    target.tvMineFanNum = null;
    target.vpMine = null;
    target.tabLayout = null;
    target.smartRefreshLayout = null;
    target.appBarLayout = null;
    target.btMineWithdrawal = null;
    target.tvCashMoney = null;
    target.imageHeader2 = null;
    target.llMineFan = null;
    target.llMineNum = null;
    target.llMineAttention = null;
    target.llCircle = null;

    // Listeners are removed before the views are dropped because each anonymous listener captured
    // target, so a view still holding one would keep the fragment reachable and could still call
    // onViewClicked after unbind.
    tvMineIsattentionClickView.setOnClickListener(null);
    tvMineIsattentionClickView = null;
    imgMineHedaClickView.setOnClickListener(null);
    imgMineHedaClickView = null;
    btMineWithdrawalClickView.setOnClickListener(null);
    btMineWithdrawalClickView = null;
    llMineFanClickView.setOnClickListener(null);
    llMineFanClickView = null;
    llMineAttentionClickView.setOnClickListener(null);
    llMineAttentionClickView = null;
    llCircleClickView.setOnClickListener(null);
    llCircleClickView = null;
    btMineReceiveClickView.setOnClickListener(null);
    btMineReceiveClickView = null;
    llQrCodeClickView.setOnClickListener(null);
    llQrCodeClickView = null;
    llRecordCallClickView.setOnClickListener(null);
    llRecordCallClickView = null;
    llRedDetailClickView.setOnClickListener(null);
    llRedDetailClickView = null;
  }
}
