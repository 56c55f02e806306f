/*
 * Binds the views of a RewardOrderCommitActivity layout into the activity's fields by id, and
 * sends clicks on six of them to the activity's one onClick(View) method. All lookups happen in
 * the constructor, so a missing id or a view of the wrong class fails at once with an exception
 * naming the field. Each clickable view is also kept in a private field so that unbind() can
 * detach its listener. unbind() clears the target, every bound field and every listener, and may
 * be called only once.
 */
package com.jaltevik.quanya.reward;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jaltevik.quanya.R;

/**
 * Implements Unbinder so the owner can release every reference taken here with a single unbind()
 * call.
 */
public class RewardOrderCommitActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled in unbind(); a null value marks the bindings as already
   * released.
   */
  private RewardOrderCommitActivity target;

  /**
   * Each of these view fields keeps one clickable view until unbind(), because its listener has to
   * be removed there; this one holds ll_ali_pay.
   */
  private View view7f080212;

  private View view7f08035b;

  private View view7f08025e;

  private View view7f080466;

  private View view7f08023e;

  private View view7f08025f;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set,
   * since every lookup runs immediately.
   */
  public RewardOrderCommitActivity_ViewBinding(RewardOrderCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardOrderCommitActivity_ViewBinding(final RewardOrderCommitActivity target,
      View source) {
    this.target = target;

    View view;
    // Views that need both a field and a click handler are found as a plain View first, because
    // the listener goes on that view while castView checks the class for the field; the quoted
    // text appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    view7f08035b = view;
    // The debouncing listener ignores a second click that arrives right after the first, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share this one handler, so the activity tells them apart by the
        // id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_pay, "field 'llWeiXinPay' and method 'onClick'");
    target.llWeiXinPay = Utils.castView(view, R.id.ll_wx_pay, "field 'llWeiXinPay'", LinearLayout.class);
    view7f08025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quanya_pay, "field 'llQuanYaPay' and method 'onClick'");
    target.llQuanYaPay = Utils.castView(view, R.id.ll_quanya_pay, "field 'llQuanYaPay'", LinearLayout.class);
    view7f08023e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and type-checked in one call and need no kept
    // reference.
    target.ivWeiXinSelect = Utils.findRequiredViewAsType(source, R.id.iv_wx_select, "field 'ivWeiXinSelect'", ImageView.class);
    target.ivQuanYaSelect = Utils.findRequiredViewAsType(source, R.id.iv_quanya_select, "field 'ivQuanYaSelect'", ImageView.class);
    target.rlSelectAddress = Utils.findRequiredViewAsType(source, R.id.rl_select_address, "field 'rlSelectAddress'", RelativeLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressText = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddressText'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvSelectNull = Utils.findRequiredViewAsType(source, R.id.tv_select_null, "field 'tvSelectNull'", TextView.class);
    target.tbTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'tbTitleBar'", TitleBar.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgDetail'", ImageView.class);
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCallDetailShopnum = Utils.findRequiredViewAsType(source, R.id.tv_call_detail_shopnum, "field 'tvCallDetailShopnum'", TextView.class);
    target.orderPhone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'orderPhone'", EditText.class);
    target.tvQuanyaRemain = Utils.findRequiredViewAsType(source, R.id.tv_quanya_remain, "field 'tvQuanyaRemain'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvOverMoney = Utils.findRequiredViewAsType(source, R.id.tv_over_money, "field 'tvOverMoney'", TextView.class);
    target.ivAliSelect = Utils.findRequiredViewAsType(source, R.id.iv_ali_select, "field 'ivAliSelect'", ImageView.class);
    // tv_get_order is clickable like the address and payment rows and goes to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_get_order, "field 'tvGetOrder' and method 'onClick'");
    target.tvGetOrder = Utils.castView(view, R.id.tv_get_order, "field 'tvGetOrder'", TextView.class);
    view7f080466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "field 'llAliPay' and method 'onClick'");
    target.llAliPay = Utils.castView(view, R.id.ll_ali_pay, "field 'llAliPay'", LinearLayout.class);
    view7f080212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivWxSelectYs = Utils.findRequiredViewAsType(source, R.id.iv_wx_select_ys, "field 'ivWxSelectYs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx_pay_ys, "field 'llWxPayYs' and method 'onClick'");
    target.llWxPayYs = Utils.castView(view, R.id.ll_wx_pay_ys, "field 'llWxPayYs'", LinearLayout.class);
    view7f08025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RewardOrderCommitActivity target = this.target;
    // A second unbind() finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a later call fails at the check above even
    // though the fields below are still being nulled.
    this.target = null;

    target.rlAddress = null;
    target.llWeiXinPay = null;
    target.llQuanYaPay = null;
    target.ivWeiXinSelect = null;
    target.ivQuanYaSelect = null;
    target.rlSelectAddress = null;
    target.tvAddressName = null;
    target.tvAddressText = null;
    target.tvAddressPhone = null;
    target.tvSelectNull = null;
    target.tbTitleBar = null;
    target.imgDetail = null;
    target.tvDetailName = null;
    target.tvMoney = null;
    target.tvCallDetailShopnum = null;
    target.orderPhone = null;
    target.tvQuanyaRemain = null;
    target.tvLeft = null;
    target.tvAllMoney = null;
    target.tvOverMoney = null;
    target.ivAliSelect = null;
    target.tvGetOrder = null;
    target.llAliPay = null;
    target.ivWxSelectYs = null;
    target.llWxPayYs = null;

    // Listeners are removed from the kept views because each anonymous listener captures target
    // and would otherwise keep the activity reachable from those views.
    view7f08035b.setOnClickListener(null);
    view7f08035b = null;
    view7f08025e.setOnClickListener(null);
    view7f08025e = null;
    view7f08023e.setOnClickListener(null);
    view7f08023e = null;
    view7f080466.setOnClickListener(null);
    view7f080466 = null;
    view7f080212.setOnClickListener(null);
    view7f080212 = null;
    view7f08025f.setOnClickListener(null);
    view7f08025f = null;
  }
}
