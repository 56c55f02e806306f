/*
 * Connects GroupFragment's annotated fields to views under a given root, and sends clicks on the
 * all-groups image, the my-group text and the search view to its onViewClicked method. Lookups
 * throw if a required view is missing or has the wrong class. The search view gets a listener but
 * has no field in the fragment, so this class holds the only reference to it. unbind clears the
 * fragment's fields and the three listeners, and may run only once.
 */
package com.jaltevik.quanya.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.ui.HorizontalListView;
import com.youth.banner.Banner;

public class GroupFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind call fail.
   */
  private GroupFragment target;

  private View imgAllGroupView;

  private View tvMyGroupView;

  private View searchView;

  /**
   * There is no window fallback here, so the caller must pass in the inflated root view to search.
   */
  public GroupFragment_ViewBinding(final GroupFragment target, View source) {
    this.target = target;

    View view;
    target.groupHorizontal = Utils.findRequiredViewAsType(source, R.id.group_horizontal, "field 'groupHorizontal'", HorizontalListView.class);
    target.vpGroup = Utils.findRequiredViewAsType(source, R.id.vp_group, "field 'vpGroup'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_all_group, "field 'imgAllGroup' and method 'onViewClicked'");
    target.imgAllGroup = Utils.castView(view, R.id.img_all_group, "field 'imgAllGroup'", ImageView.class);
    imgAllGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.detailBnve = Utils.findRequiredViewAsType(source, R.id.detail_bnve, "field 'detailBnve'", TabLayout.class);
    target.rlMyGroupJion = Utils.findRequiredViewAsType(source, R.id.rl_my_group_jion, "field 'rlMyGroupJion'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_my_group, "field 'tvMyGroup' and method 'onViewClicked'");
    target.tvMyGroup = Utils.castView(view, R.id.tv_my_group, "field 'tvMyGroup'", TextView.class);
    tvMyGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // Only a listener is bound for tv_search; with no fragment field for it, searchView is its
    // only reference.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    // Debounced like the other two views, so rapid taps reach onViewClicked once until the main
    // thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GroupFragment target = this.target;
    // Fails fast on a repeated unbind instead of touching a fragment whose bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupHorizontal = null;
    target.vpGroup = null;
    target.imgAllGroup = null;
    target.detailBnve = null;
    target.rlMyGroupJion = null;
    target.banner = null;
    target.tvMyGroup = null;
    target.smartRefreshLayout = null;
    target.appBarLayout = null;

    // Detaching the listeners removes the references these views hold to the fragment through the
    // anonymous listener classes.
    imgAllGroupView.setOnClickListener(null);
    imgAllGroupView = null;
    tvMyGroupView.setOnClickListener(null);
    tvMyGroupView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
