/*
 * Shows the user's withdrawable balance and submits withdrawal requests in whole numbers.
 * initDatas fetches the balance through getCashMoney, which sets the on-screen amount from money
 * and the limit withdrawSum from withdraw_sum. On a confirm click, the typed amount is checked
 * against that limit before getWithdraw posts it. A successful withdrawal fetches the balance
 * again and posts UPDATE_USER_INFO.
 */
package com.jaltevik.quanya.mine.child;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.BindView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.mine.child.global.CanWithdrawalBean;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import okhttp3.FormBody;

@Layout(R.layout.activity_withdrawal)
@SwipeBack(true)
public class WithdrawalActivity extends BaseActivity1 {

    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.tv_withdrawal_num)
    TextView tvWithdrawalNum;
    @BindView(R.id.ed_withdrawal_num)
    AutoCompleteTextView edWithdrawalNum;
    @BindView(R.id.tv_withdrawal_detail)
    TextView tvWithdrawalDetail;
    @BindView(R.id.bt_withdrawal_confirm)
    Button btWithdrawalConfirm;
    /**
     * Holds an empty instance from initDatas until getCashMoney receives a code-1 response with
     * data.
     */
    private CanWithdrawalBean canWithdrawalBean;
    /**
     * Upper limit for one withdrawal, taken from withdraw_sum. It stays 0 until the first fetch
     * succeeds, so until then confirm reports an insufficient balance.
     */
    private int withdrawSum;
    @BindView(R.id.tv_withdrawal_description)
    TextView tvWithdrawalDescription;
    @Override
    public void initDatas(JumpParameter parameter) {
        canWithdrawalBean = new CanWithdrawalBean();
        getCashMoney();
    }

    @Override
    public void setEvents() {
        tbTitleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        edWithdrawalNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The confirm button is enabled for any non-empty text; whether the text is a
                // valid number is checked only on click.
                if (TextUtils.isEmpty(editable.toString())) {
                    btWithdrawalConfirm.setEnabled(false);
                } else {
                    btWithdrawalConfirm.setEnabled(true);
                }
            }
        });
        edWithdrawalNum.setOnEditorActionListener((((v, keyCode, event) -> {
            // IME_ACTION_NEXT is consumed (return true) after the keyboard is hidden; other
            // actions return false and keep their default handling.
            if (keyCode == EditorInfo.IME_ACTION_NEXT) {
                // 点击软键盘的下一步时收起键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            }
            return false;
        })));

    }



    @Override
    protected boolean register() {
        return false;
    }

    @OnClick({R.id.tv_withdrawal_description,R.id.tv_withdrawal_detail, R.id.bt_withdrawal_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdrawal_detail:
                jump(WithdrawalDetailActivity.class);
                break;
            case R.id.bt_withdrawal_confirm:
                // A limit below 1 leaves no whole amount to withdraw, so this check comes before
                // the input is parsed.
                if (withdrawSum < 1) {
                    ToastUtils.show("余额不足");
                    return;
                }
                int money;
                // Only integers pass: "12.5", "abc" or an empty field throws NumberFormatException
                // and shows the whole-number prompt.
                try {
                    money = Integer.parseInt(edWithdrawalNum.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.show("请输入提现金额（整数）");
                    break;
                }
                // Example: with withdrawSum 50, "60" is refused here and "50" is sent.
                if (money > withdrawSum) {
                    ToastUtils.show("可提现金额不足");
                    break;
                }
                getWithdraw(money);
                break;
        }
    }

    private void getCashMoney() {
        // ub_id is read from SpUtils with "" as the default. The bean and the limit are replaced
        // only when the response has code 1 and non-null data; otherwise only the server message
        // is shown.
        addSubscribe(DataRepository.getInstance().getCashMoney(BaseFinal.androidId, (String) SpUtils.getData(this, BaseFinal.UBID, ""))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                }).subscribe(baseResponse -> {
                    if (baseResponse.getCode() == 1 && baseResponse.getData() != null) {
                        canWithdrawalBean = baseResponse.getData();
                        // The display and the limit come from different fields: money is shown,
                        // while withdraw_sum bounds the request.
                        tvWithdrawalNum.setText(canWithdrawalBean.getMoney() + "");
                        withdrawSum = canWithdrawalBean.getWithdraw_sum();
                    } else {
                        ToastUtils.show(baseResponse.getMsg());
                    }
                }));
    }

    private void getWithdraw(int money) {
        // Both values are sent as form strings; + "" turns the stored ub_id and the int amount
        // into text.
        FormBody formPram = new FormBody.Builder()
                .add("ub_id", SpUtils.getData(me, BaseFinal.UBID, "") + "")
                .add("money", money + "")
                .build();
        addSubscribe(DataRepository.getInstance().getWithDrawal(BaseFinal.androidId, formPram)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                }).subscribe(baseResponse -> {
                    if (baseResponse.getCode() == 1) {
                        ToastUtils.show(baseResponse.getMsg());
                        // Re-reading the balance updates both the shown amount and withdrawSum
                        // after the withdrawal.
                        getCashMoney();
                        EventBusUtils.post(new Event(EventType.UPDATE_USER_INFO,null));
                    } else {
                        ToastUtils.show(baseResponse.getMsg());
                    }
                })
        );
    }

}
