/*
 * Collects four card fields from text inputs and checks that each is non-empty after trimming. It
 * then posts them with the stored user id to the card-binding service. initDatas reads isFirstCard
 * and isFromListPage from the launch parameters; these set the request's is_default value and
 * decide whether a result is set before closing. A loading dialog covers the request and is hidden
 * in doFinally on success or failure.
 */
package com.jaltevik.quanya.mine.bank;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.BindView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import okhttp3.FormBody;

/**
 * 添加银行卡: binds a card (holder, ID number, bank, card number). The first card becomes the
 * default one. Started from the card list, it answers the list (which then reloads) and closes.
 */
@Layout(R.layout.activity_add_bank_card)
@SwipeBack(true)
public class AddBankCardActivity extends BaseActivity1 {

    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.ed_bank_realname)
    EditText edBankRealname;
    @BindView(R.id.ed_bank_identity)
    EditText edBankIdentity;
    @BindView(R.id.ed_bank_name)
    EditText edBankName;
    @BindView(R.id.ed_bank_cards)
    EditText edBankCards;
    @BindView(R.id.bt_bank_confirm)
    Button btBankConfirm;

    private boolean isFirstCard;
    private boolean isFromListPage;

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        // Read once at start, so both flags stay fixed for the life of this screen.
        isFirstCard = parameter.getBoolean("isFirstCard");
        isFromListPage = parameter.getBoolean("isFromListPage");
    }

    @Override
    public void setEvents() {
        tbTitleBar.setOnTitleBarListener(new TitleBarListener());

        btBankConfirm.setOnClickListener(v -> {
            // Trimmed so input of only spaces counts as empty; the trimmed values are also what
            // gets sent.
            String realname = edBankRealname.getText().toString().trim();
            String identity = edBankIdentity.getText().toString().trim();
            String bankName = edBankName.getText().toString().trim();
            String bankCards = edBankCards.getText().toString().trim();
            // Checks run in form order and stop at the first empty field, so each tap shows at
            // most one toast.
            if (TextUtils.isEmpty(realname)) {
                ToastUtils.show("请填写持卡人姓名");
            } else if (TextUtils.isEmpty(identity)) {
                ToastUtils.show("请填写身份证号");
            } else if (TextUtils.isEmpty(bankName)) {
                ToastUtils.show("请填写开户银行");
            } else if (TextUtils.isEmpty(bankCards)) {
                ToastUtils.show("请填写银行卡号");
            } else {
                bindBankCard(realname, identity, bankName, bankCards);
            }
        });
    }

    private void bindBankCard(String realname, String identity, String bankName, String bankCards) {
        // The "" + prefix turns whatever SpUtils returns into the String that FormBody.add needs.
        FormBody formBody = new FormBody.Builder()
                .add("ub_id", "" + SpUtils.getData(me, BaseFinal.UBID, ""))
                .add("realname", realname)
                .add("identity", identity)
                .add("bank_name", bankName)
                .add("bank_cards", bankCards)
                .add("is_default", isFirstCard ? "1" : "0")
                .build();
        // Shown before subscribing so it is up before any reply; doFinally hides it after success,
        // error or disposal.
        showLoading("提交中...");
        addSubscribe(DataRepository.getInstance().bindBankCard(BaseFinal.androidId, formBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doFinally(() -> hideLoading())
                .subscribe(response -> {
                    // Only code 1 counts as success; any other code shows the server's msg and
                    // leaves the form open for another try.
                    if (response.getCode() == 1) {
                        ToastUtils.show("绑定成功");
                        // The card list reloads when it gets this answer.
                        if (isFromListPage) {
                            setResponse(new JumpParameter().put("bind", true));
                        }
                        // finish runs on every success, whether or not a result was set, so a
                        // caller that is not the list page simply sees the screen close.
                        finish();
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }
}
