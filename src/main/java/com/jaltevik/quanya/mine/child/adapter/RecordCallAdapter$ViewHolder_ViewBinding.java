/*
 * Binds the eight views of one call-record row, among them a rounded image, an exchange button and
 * the clickable row container, into a RecordCallAdapter.ViewHolder. The constructor runs when a
 * holder is built for a newly inflated row. Each lookup throws if its id is missing or the view is
 * not of the declared type, so the row layout must carry all eight.
 */
package com.jaltevik.quanya.mine.child.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltevik.quanya.R;
import com.jaltevik.quanya.ui.RoundRectImageView;

public class RecordCallAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordCallAdapter.ViewHolder target;

  public RecordCallAdapter$ViewHolder_ViewBinding(RecordCallAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgRecordCall = Utils.findRequiredViewAsType(source, R.id.img_record_call, "field 'imgRecordCall'", RoundRectImageView.class);
    target.tvRecordCallTitle = Utils.findRequiredViewAsType(source, R.id.tv_record_call_title, "field 'tvRecordCallTitle'", TextView.class);
    target.tvRecordCallType = Utils.findRequiredViewAsType(source, R.id.tv_record_call_type, "field 'tvRecordCallType'", TextView.class);
    target.tvRecordCallMoney = Utils.findRequiredViewAsType(source, R.id.tv_record_call_money, "field 'tvRecordCallMoney'", TextView.class);
    target.tvRecordCallNum = Utils.findRequiredViewAsType(source, R.id.tv_record_call_num, "field 'tvRecordCallNum'", TextView.class);
    target.btRecordCallExchange = Utils.findRequiredViewAsType(source, R.id.bt_record_call_exchange, "field 'btRecordCallExchange'", Button.class);
    target.rlRecordCall = Utils.findRequiredViewAsType(source, R.id.rl_record_call, "field 'rlRecordCall'", RelativeLayout.class);
    target.tvRecordCallAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_record_call_all_money, "field 'tvRecordCallAllMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordCallAdapter.ViewHolder target = this.target;
    // target is cleared first, so a repeat unbind throws rather than quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With each field nulled, the holder no longer keeps the row's views reachable.
    target.imgRecordCall = null;
    target.tvRecordCallTitle = null;
    target.tvRecordCallType = null;
    target.tvRecordCallMoney = null;
    target.tvRecordCallNum = null;
    target.btRecordCallExchange = null;
    target.rlRecordCall = null;
    target.tvRecordCallAllMoney = null;
  }
}
