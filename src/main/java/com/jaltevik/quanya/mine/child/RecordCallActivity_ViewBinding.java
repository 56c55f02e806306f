/*
 * Fills the four view fields of RecordCallActivity by looking up their ids under a root view, and
 * clears those fields again in unbind.
 */
package com.jaltevik.quanya.mine.child;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;

public class RecordCallActivity_ViewBinding implements Unbinder {
  private RecordCallActivity target;

  public RecordCallActivity_ViewBinding(RecordCallActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RecordCallActivity_ViewBinding(RecordCallActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // or the view has a different type.
    target.tbTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title_bar, "field 'tbTitleBar'", TitleBar.class);
    target.lvRecordCall = Utils.findRequiredViewAsType(source, R.id.lv_record_call, "field 'lvRecordCall'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", StatusView.class);
  }

  @Override
  public void unbind() {
    RecordCallActivity target = this.target;
    // A second unbind throws rather than passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitleBar = null;
    target.lvRecordCall = null;
    target.smartRefreshLayout = null;
    target.statusView = null;
  }
}
