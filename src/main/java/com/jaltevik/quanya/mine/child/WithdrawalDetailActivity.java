/*
 * Shows the withdrawal history as a paged list with pull-to-refresh and load-more. currentPage
 * counts the pages already loaded, and getWithdrawalDetail asks for the next one, 20 rows at a
 * time. setDataToView clears the list for a first page and appends rows otherwise. The StatusView
 * switches between loading, empty, error and content states. canShowEmpty records whether the last
 * response had code 1, so a failed first load ends on the error view.
 */
package com.jaltevik.quanya.mine.child;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.mine.child.adapter.DetailAdapter;
import com.jaltevik.quanya.mine.child.global.WithdrawalDetailBean;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_withdrawal_detail)
@SwipeBack(true)
public class WithdrawalDetailActivity extends BaseActivity1 {

  @com.kongzue.baseframework.interfaces.BindView(R.id.tb_title_bar)
  TitleBar tbTitleBar;
  @BindView(R.id.lv_red_detail)
  ListView lvRedDetail;
  @BindView(R.id.statusView)
  StatusView statusView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  /**
   * Backing list shared with DetailAdapter; it is changed in place and followed by
   * notifyDataSetChanged.
   */
  List<WithdrawalDetailBean.ListBean> list = new ArrayList<>();
  DetailAdapter adapter;
  /**
   * Number of pages loaded so far; 0 means the next response is a first page that replaces the
   * list.
   */
  private int currentPage = 0;
  private boolean canShowEmpty = false;

  @Override
  public void initDatas(JumpParameter parameter) {
    adapter = new DetailAdapter(this, R.layout.item_withdrawal_detail, list);
    adapter.setWithdrawalDetail(true);
    lvRedDetail.setAdapter(adapter);
  }

  @Override
  public void setEvents() {
    tbTitleBar.setOnTitleBarListener(new TitleBarListener() {
      @Override
      public void onLeftClick(View v) {
        finish();
      }
    });
    // Refresh restarts from the first page only when BaseFinal.netWorkState is true; offline, the
    // spinner is stopped at once.
    smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
      if (BaseFinal.netWorkState) {
        currentPage = 0;
        getWithdrawalDetail();
      } else {
        ToastUtils.show("已断开网络连接，请检查网络状态");
        smartRefreshLayout.finishRefresh();
      }
    });
    // Load-more keeps currentPage, so it requests the page after the last one loaded.
    smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      if (BaseFinal.netWorkState) {
        getWithdrawalDetail();
      } else {
        ToastUtils.show("已断开网络连接，请检查网络状态");
        smartRefreshLayout.finishLoadMore();
      }
    });
    // The retry button on the error view restarts from the first page.
    statusView.setOnErrorViewConvertListener(holder -> holder.getView(R.id.bt_empty).setOnClickListener(v -> {
      currentPage = 0;
      if (BaseFinal.netWorkState) {
        statusView.showLoadingView();
        getWithdrawalDetail();
      } else {
        ToastUtils.show("已断开网络连接，请检查网络状态");
      }
    }));
    statusView.setOnEmptyViewConvertListener(holder -> ((TextView) holder.getView(R.id.tv_empty)).setText("暂无提现明细"));
    statusView.showLoadingView();
    getWithdrawalDetail();
  }


  @Override
  protected boolean register() {
    return false;
  }

  private void getWithdrawalDetail() {
    // The requested page is one-based: with two pages loaded, currentPage is 2 and page "3" is
    // requested.
    String page = "" + (currentPage + 1);
    String pageSize = "20";
    addSubscribe(DataRepository.getInstance().getWithdrawalDetail(BaseFinal.androidId, (String) SpUtils.getData(this, BaseFinal.UBID, ""), page, pageSize)
        .compose(RxUtils.schedulersTransformer())
        .compose(RxUtils.exceptionTransformer())
        .doOnSubscribe(disposable -> {
        }).doFinally(() -> {
          // A first-page load that got no code-1 response ends on the error view here, including a
          // request that ends in error. Both loaders are finished on every path.
          if (currentPage == 0 && !canShowEmpty) {
            statusView.showErrorView();
          }
          smartRefreshLayout.finishRefresh();
          smartRefreshLayout.finishLoadMore();
        })
        .subscribe(baseResponse -> {
          smartRefreshLayout.finishRefresh();
          smartRefreshLayout.finishLoadMore();
          if (baseResponse.getCode() == 1) {
            canShowEmpty = true;
            if (baseResponse.getData() != null) {
              setDataToView(baseResponse.getData());
            } else {
              if (currentPage == 0) {
                statusView.showEmptyView();
              }
            }
          } else {
            canShowEmpty = false;
            if (currentPage == 0) {
              statusView.showErrorView();
            }
          }
        }));
  }

  private void setDataToView(WithdrawalDetailBean bean) {
    // An empty page leaves currentPage unchanged, so the next load-more asks for the same page
    // again. On a first page, the empty view is shown.
    if (bean.getList() == null || bean.getList().size() <= 0) {
      if (currentPage == 0) {
        statusView.showEmptyView();
      }
    } else {
      if (currentPage == 0) {
        list.clear();
      }
      // Incremented only after a non-empty page, so a refresh that returns page 1 leaves
      // currentPage at 1.
      currentPage++;
      statusView.showContentView();
      list.addAll(bean.getList());
      adapter.notifyDataSetChanged();
    }
  }
}
