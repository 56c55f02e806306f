/*
 * Connects PersonalActivity's annotated fields and click handler to its layout. The constructor
 * finds each id in the source view, stores the view in the matching field of target, and gives
 * each of the six clickable ids a debouncing listener that forwards to onViewClicked. Two of those
 * ids, ll_mine_attention and ll_personala_fans, get a listener but no field. unbind reverses all
 * of this, and calling it a second time throws.
 */
package com.jaltevik.quanya.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.ui.CircleImageView;
import com.jaltevik.quanya.ui.SwitchView.SwitchView;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; that null is how a repeated unbind is detected.
   */
  private PersonalActivity target;

  /**
   * Each ClickView field keeps a clickable view so unbind can remove its listener, including the
   * two views that have no field on target.
   */
  private View llCircleClickView;

  private View imgPersonalaReturnClickView;

  private View tvPersonalaIsattentionClickView;

  private View imgPersonalaHedaClickView;

  private View llMineAttentionClickView;

  private View llPersonalaFansClickView;

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tvPersonalaCircleNum = Utils.findRequiredViewAsType(source, R.id.tv_personala_circle_num, "field 'tvPersonalaCircleNum'", TextView.class);
    // A clickable view is found first as a plain View and then cast for the field, so one instance
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_circle, "field 'llCircle' and method 'onViewClicked'");
    target.llCircle = Utils.castView(view, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    llCircleClickView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_personala_return, "field 'imgPersonalaReturn' and method 'onViewClicked'");
    target.imgPersonalaReturn = Utils.castView(view, R.id.img_personala_return, "field 'imgPersonalaReturn'", ImageView.class);
    imgPersonalaReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personala_isattention, "field 'tvPersonalaIsattention' and method 'onViewClicked'");
    target.tvPersonalaIsattention = Utils.castView(view, R.id.tv_personala_isattention, "field 'tvPersonalaIsattention'", TextView.class);
    tvPersonalaIsattentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_personala_heda, "field 'imgPersonalaHeda' and method 'onViewClicked'");
    target.imgPersonalaHeda = Utils.castView(view, R.id.img_personala_heda, "field 'imgPersonalaHeda'", CircleImageView.class);
    imgPersonalaHedaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonalaNikename = Utils.findRequiredViewAsType(source, R.id.tv_personala_nikename, "field 'tvPersonalaNikename'", TextView.class);
    target.imgPersonalaSex = Utils.findRequiredViewAsType(source, R.id.img_personala_sex, "field 'imgPersonalaSex'", ImageView.class);
    target.imgHeader2 = Utils.findRequiredViewAsType(source, R.id.img_header2, "field 'imgHeader2'", ImageView.class);
    target.tvPersonalaLv = Utils.findRequiredViewAsType(source, R.id.tv_personala_lv, "field 'tvPersonalaLv'", TextView.class);
    target.tvPersonalaDec = Utils.findRequiredViewAsType(source, R.id.tv_personala_dec, "field 'tvPersonalaDec'", TextView.class);
    target.tvPersonalaAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_personala_attention_num, "field 'tvPersonalaAttentionNum'", TextView.class);
    target.tvPersonalaFanNum = Utils.findRequiredViewAsType(source, R.id.tv_personala_fan_num, "field 'tvPersonalaFanNum'", TextView.class);
    target.tvPersonalaPopularityNum = Utils.findRequiredViewAsType(source, R.id.tv_personala_popularity_num, "field 'tvPersonalaPopularityNum'", TextView.class);
    target.llPersonalaNum = Utils.findRequiredViewAsType(source, R.id.ll_personala_num, "field 'llPersonalaNum'", LinearLayout.class);
    target.personalaBnve = Utils.findRequiredViewAsType(source, R.id.personala_bnve, "field 'personalaBnve'", TabLayout.class);
    target.switchview = Utils.findRequiredViewAsType(source, R.id.switchview, "field 'switchview'", SwitchView.class);
    target.vpPersonala = Utils.findRequiredViewAsType(source, R.id.vp_personala, "field 'vpPersonala'", ViewPager.class);
    // Found only for its click listener; the quoted text shows that no field is expected for this
    // id.
    view = Utils.findRequiredView(source, R.id.ll_mine_attention, "method 'onViewClicked'");
    llMineAttentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personala_fans, "method 'onViewClicked'");
    llPersonalaFansClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // Clearing target just below makes a second unbind fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references to the views after unbind.
    target.tvPersonalaCircleNum = null;
    target.llCircle = null;
    target.imgPersonalaReturn = null;
    target.tvPersonalaIsattention = null;
    target.imgPersonalaHeda = null;
    target.tvPersonalaNikename = null;
    target.imgPersonalaSex = null;
    target.imgHeader2 = null;
    target.tvPersonalaLv = null;
    target.tvPersonalaDec = null;
    target.tvPersonalaAttentionNum = null;
    target.tvPersonalaFanNum = null;
    target.tvPersonalaPopularityNum = null;
    target.llPersonalaNum = null;
    target.personalaBnve = null;
    target.switchview = null;
    target.vpPersonala = null;

    // Removing the listeners breaks the link from each view back to target through its anonymous
    // listener.
    llCircleClickView.setOnClickListener(null);
    llCircleClickView = null;
    imgPersonalaReturnClickView.setOnClickListener(null);
    imgPersonalaReturnClickView = null;
    tvPersonalaIsattentionClickView.setOnClickListener(null);
    tvPersonalaIsattentionClickView = null;
    imgPersonalaHedaClickView.setOnClickListener(null);
    imgPersonalaHedaClickView = null;
    llMineAttentionClickView.setOnClickListener(null);
    llMineAttentionClickView = null;
    llPersonalaFansClickView.setOnClickListener(null);
    llPersonalaFansClickView = null;
  }
}
