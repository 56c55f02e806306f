/*
 * Connects a GroupDetailActivity to its layout: the constructor looks up views by id under a root
 * view and stores nineteen of them in the activity's fields. It also gives nine clickable views a
 * debouncing listener, and each listener forwards the clicked view to target.onViewClicked, so
 * that one method handles every click. The binding keeps its own references to those nine views,
 * so unbind can detach their listeners after the activity's fields are cleared. The constructor
 * must run after the layout is inflated, and unbind may be called only once per binding.
 */
package com.jaltevik.quanya.group.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.ui.RoundRectImageView;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means unbind has already run.
   */
  private GroupDetailActivity target;

  /**
   * Like the other View fields below, this holds a clickable view only so unbind can remove its
   * listener; the activity's own field may already be null by then.
   */
  private View hotCircleNextView;

  private View joinView;

  private View shareView;

  private View memberView;

  private View fabView;

  private View blckView;

  private View editGroupView;

  private View closeGroupView;

  private View fabuView;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Clickable views are found and cast in two steps, because the same View is also stored
    // locally and given a listener; the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_hot_circle_next, "field 'tvHotCircleNext' and method 'onViewClicked'");
    target.tvHotCircleNext = Utils.castView(view, R.id.tv_hot_circle_next, "field 'tvHotCircleNext'", TextView.class);
    hotCircleNextView = view;
    // Every clickable view gets its own listener, and all of them call the same onViewClicked,
    // which receives the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundRectImageView.class);
    target.imgPrefix = Utils.findRequiredViewAsType(source, R.id.img_prefix, "field 'imgPrefix'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onViewClicked'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvNikename = Utils.findRequiredViewAsType(source, R.id.tv_nikename, "field 'tvNikename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'onViewClicked'");
    target.tvMember = Utils.castView(view, R.id.tv_member, "field 'tvMember'", TextView.class);
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonalaDec = Utils.findRequiredViewAsType(source, R.id.tv_personala_dec, "field 'tvPersonalaDec'", TextView.class);
    // The floating action button is bound like the text views: stored on the activity and routed
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_blck, "field 'imgBlck' and method 'onViewClicked'");
    target.imgBlck = Utils.castView(view, R.id.img_blck, "field 'imgBlck'", ImageView.class);
    blckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_hot = Utils.findRequiredViewAsType(source, R.id.img_hot, "field 'img_hot'", ImageView.class);
    target.img_return = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'img_return'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_group, "field 'tvEditGroup' and method 'onViewClicked'");
    target.tvEditGroup = Utils.castView(view, R.id.tv_edit_group, "field 'tvEditGroup'", TextView.class);
    editGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_group, "field 'tvCloseGroup' and method 'onViewClicked'");
    target.tvCloseGroup = Utils.castView(view, R.id.tv_close_group, "field 'tvCloseGroup'", TextView.class);
    closeGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMyGroupAdmin = Utils.findRequiredViewAsType(source, R.id.ll_my_group_admin, "field 'llMyGroupAdmin'", LinearLayout.class);
    // img_fabu has no field on the activity; it is looked up only to attach the click listener, so
    // unbind clears just its listener.
    view = Utils.findRequiredView(source, R.id.img_fabu, "method 'onViewClicked'");
    fabuView = view;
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
    GroupDetailActivity target = this.target;
    // A second unbind call fails here instead of clearing an already-released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so any later unbind call reaches the check above.
    this.target = null;

    // Nulls every view field that the constructor set on the activity, so the activity no longer
    // references the released layout.
    target.tabLayout = null;
    target.viewPager = null;
    target.tvHotCircleNext = null;
    target.tvJoin = null;
    target.imgHeader = null;
    target.imgPrefix = null;
    target.img_share = null;
    target.rlHeader = null;
    target.tvNikename = null;
    target.tvMember = null;
    target.tvPersonalaDec = null;
    target.fab = null;
    target.smartRefreshLayout = null;
    target.imgBlck = null;
    target.img_hot = null;
    target.img_return = null;
    target.tvEditGroup = null;
    target.tvCloseGroup = null;
    target.llMyGroupAdmin = null;

    // Removes each listener before dropping the view, because the anonymous listeners capture the
    // activity.
    hotCircleNextView.setOnClickListener(null);
    hotCircleNextView = null;
    joinView.setOnClickListener(null);
    joinView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    blckView.setOnClickListener(null);
    blckView = null;
    editGroupView.setOnClickListener(null);
    editGroupView = null;
    closeGroupView.setOnClickListener(null);
    closeGroupView = null;
    fabuView.setOnClickListener(null);
    fabuView = null;
  }
}
