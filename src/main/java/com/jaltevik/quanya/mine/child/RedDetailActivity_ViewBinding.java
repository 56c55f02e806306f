/*
 * Binds the eleven view fields of RedDetailActivity by id under a root view and sets them back to
 * null in unbind. Some of these views, such as the two buttons and two of the text views, are
 * assigned here but not used by the activity's own code.
 */
package com.jaltevik.quanya.mine.child;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;

public class RedDetailActivity_ViewBinding implements Unbinder {
  private RedDetailActivity target;

  public RedDetailActivity_ViewBinding(RedDetailActivity target) {
    // Without an explicit root, the decor view of the activity's window is searched, so this must
    // run after the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public RedDetailActivity_ViewBinding(RedDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view is of another
    // type, so the layout must contain all eleven ids.
    target.tbTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'tbTitleBar'", TitleBar.class);
    target.tvRedDetailDetail = Utils.findRequiredViewAsType(source, R.id.tv_red_detail_detail, "field 'tvRedDetailDetail'", TextView.class);
    target.tvRedDetailAll = Utils.findRequiredViewAsType(source, R.id.tv_red_detail_all, "field 'tvRedDetailAll'", TextView.class);
    target.tvRedDetailLast = Utils.findRequiredViewAsType(source, R.id.tv_red_detail_last, "field 'tvRedDetailLast'", TextView.class);
    target.tvRedDetail1 = Utils.findRequiredViewAsType(source, R.id.tv_red_detail1, "field 'tvRedDetail1'", TextView.class);
    target.tvRedDetailToday = Utils.findRequiredViewAsType(source, R.id.tv_red_detail_today, "field 'tvRedDetailToday'", TextView.class);
    target.btRedDetailExtract = Utils.findRequiredViewAsType(source, R.id.bt_red_detail_extract, "field 'btRedDetailExtract'", Button.class);
    target.btRedDetailRecharge = Utils.findRequiredViewAsType(source, R.id.bt_red_detail_recharge, "field 'btRedDetailRecharge'", Button.class);
    target.lvRedDetail = Utils.findRequiredViewAsType(source, R.id.lv_red_detail, "field 'lvRedDetail'", ListView.class);
    // The refresh layout field is bound here and later used by the activity only to close the
    // load-more indicator.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    RedDetailActivity target = this.target;
    // Guards against a second unbind: target is set to null just below, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views once bindings are
    // released.
    target.tbTitleBar = null;
    target.tvRedDetailDetail = null;
    target.tvRedDetailAll = null;
    target.tvRedDetailLast = null;
    target.tvRedDetail1 = null;
    target.tvRedDetailToday = null;
    target.btRedDetailExtract = null;
    target.btRedDetailRecharge = null;
    target.lvRedDetail = null;
    target.smartRefreshLayout = null;
    target.statusView = null;
  }
}
