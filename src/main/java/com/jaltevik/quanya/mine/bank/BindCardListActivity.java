/*
 * Lists the user's bound bank cards and always ends the list with a placeholder row of id -1,
 * which renders as an "add card" entry. setEvents shows the loading view and calls
 * getBankCardList. That method clears the shared listBeanList, fetches the cards for the stored
 * UBID, appends the placeholder and passes the list to the adapter built in initViews, so
 * initViews must have run first. Tapping a card opens an action sheet that calls
 * setDefaultOrUnBind, and tapping the placeholder opens AddBankCardActivity; both paths reload the
 * list afterwards.
 */
package com.jaltevik.quanya.mine.bank;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.shehuan.statusview.StatusView;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.dialog.ActionSheetDialog;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.mine.bank.global.BindCardBean;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 绑定到卡列表
 */
@Layout(R.layout.activity_bind_card_list)
@SwipeBack(true)
public class BindCardListActivity extends BaseActivity1 {


    /**
     * The three views are filled by BindCardListActivity_ViewBinding and cleared again when it
     * unbinds.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.statusView)
    StatusView statusView;
    GeneralAdapter<BindCardBean.ListBean> generalAdapter;
    /**
     * Backing list handed to the adapter; after each load it holds the server's cards followed by
     * the placeholder.
     */
    List<BindCardBean.ListBean> listBeanList  = new ArrayList<BindCardBean.ListBean>();

    @Override
    public void initViews() {
        super.initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        generalAdapter = new GeneralAdapter<BindCardBean.ListBean>(this, R.layout.item_bank) {
            @Override
            public void convert(GeneralViewHolder holder, BindCardBean.ListBean bean, int position) {
                // The -1 id marks the placeholder from addOneDefault, which has no bank fields, so
                // only the add-card layout is shown for it.
                if (bean.getId() ==-1) {
                    holder.getView(R.id.rl_add_card).setVisibility(View.VISIBLE);
                    holder.getView(R.id.rl_card).setVisibility(View.GONE);

                } else {
                    holder.getView(R.id.rl_add_card).setVisibility(View.GONE);
                    holder.getView(R.id.rl_card).setVisibility(View.VISIBLE);
                    GlideUtils.glideUtils(BindCardListActivity.this, bean.getBank_log(),
                            holder.getView(R.id.img_logo), 5);
                    holder.setText(R.id.tv_number, bean.getBank_cards());
                    // The default badge shows only when is_default is 1; any other value hides it.
                    holder.getView(R.id.iv_default).setVisibility(bean.getIs_default() == 1 ? View.VISIBLE : View.GONE);
                }

                holder.setOnItemClickListener(bean, v -> {
                    if (bean.getId() == -1) {
                        // isFirstCard is true when the list holds at most the placeholder, meaning
                        // no real cards; with one bound card the size is 2 and it is false.
                        jump(AddBankCardActivity.class, new JumpParameter().put("isFirstCard",
                                listBeanList.size() <= 1 ? true : false).put("isFromListPage", true), result -> {
                            // Reloads when the add screen returns, so a newly added card appears.
                            getBankCardList();
                        });
                    } else {
                        showBottomDialog(bean.getIs_default() == 1 ? true : false, bean.getId());
                    }
                });

            }

        };
        recyclerView.setAdapter(generalAdapter);

    }

    /**
     * Appends the placeholder row; both load paths call it after the real cards are added, so it
     * ends up as the last row.
     */
    private void addOneDefault() {
        BindCardBean.ListBean listBean = new BindCardBean.ListBean();
        listBean.setId(-1);
        listBeanList.add(listBean);
    }

    /**
     * A card that is already default is offered only unbinding; any other card is offered setting
     * it as default or unbinding.
     */
    private void showBottomDialog(boolean isDefault, int id) {
        String[] strings;

        if (isDefault) {
            strings = new String[]{"解除绑定"};
        } else {
            strings = new String[]{"设置默认卡", "解除绑定"};
        }

        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder().setCancelable(false)
                .setCanceledOnTouchOutside(true);

        for (String string : strings
        ) {
            actionSheetDialog.addSheetItem(string, ActionSheetDialog.SheetItemColor.Blue, which -> {
                // which == 1 sends the set-default request; any other choice, and every choice on
                // a default card, sends the unbind request.
                setDefaultOrUnBind("" + id, isDefault ? false : which == 1 ? true : false);
            });
        }
        actionSheetDialog.show();

    }


    @Override
    public void initDatas(JumpParameter parameter) {

    }

    @Override
    public void setEvents() {
        tbTitleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

        });

        // The retry button reloads only while BaseFinal.netWorkState reports a connection;
        // otherwise it just shows a toast and leaves the error view up.
        statusView.setOnErrorViewConvertListener(viewHolder -> {
            viewHolder.getView(R.id.bt_empty).setOnClickListener(v -> {
                if (BaseFinal.netWorkState) {
                    statusView.showLoadingView();
                    getBankCardList();
                } else {
                    ToastUtils.show("已断开网络连接，请检查网络状态");
                }
            });
        });

        statusView.showLoadingView();
        getBankCardList();
    }


    /**
     * Reloads the whole list from the server; the clear comes first so a reload does not stack
     * stale cards or a second placeholder onto the old ones.
     */
    private void getBankCardList() {
        listBeanList.clear();
        // The user id comes from SpUtils, with an empty-string default.
        addSubscribe(DataRepository.getInstance().getBindCardList(BaseFinal.androidId, (String) SpUtils.getData(this, BaseFinal.UBID, ""))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                    // Fallback for when the success branch added nothing, for example after a
                    // non-1 code: the placeholder is still shown so the user can add a card.
                    if (listBeanList.size() <= 0) {
                        statusView.showContentView();
                        addOneDefault();
                        generalAdapter.setData(listBeanList);
                    }
                })
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        statusView.showContentView();
                        if (response.getData() != null && response.getData().getList() != null &&
                                response.getData().getList().size() > 0) {
                            listBeanList.addAll(response.getData().getList());
                        }
                        // The placeholder is appended even when the server returns no cards, so an
                        // account without cards shows just the add row.
                        addOneDefault();
                        generalAdapter.setData(listBeanList);
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }

    /**
     * Posts the card id and the user id. The isDefault flag picks between setting the card as
     * default (true) and unbinding it (false), matching the toasts below, and a success reloads
     * the list.
     */
    private void setDefaultOrUnBind(String id, boolean isDefault) {
        FormBody formBody = new FormBody.Builder()
                .add("id", id)
                .add("ub_id", BaseFinal.usersInfoBean.getUserInfo().getUb_id())
                .build();
        addSubscribe(DataRepository.getInstance().setDefaultBankCardOrUnBind(BaseFinal.androidId, isDefault, formBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        ToastUtils.show(isDefault ? "设置默认成功" : "解除绑定成功");
                        getBankCardList();
                    } else {
                        ToastUtils.show(response.getMsg());
                    }

                }));
    }

    @Override
    protected boolean register() {
        return false;
    }

}
