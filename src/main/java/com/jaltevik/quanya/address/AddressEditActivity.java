/*
 * Runs the form screen for adding or editing a delivery address: name, phone, a region chosen from
 * a province-city-district picker, a detail line and a default toggle. initDatas picks the mode
 * from the jump parameters. Add mode shows only the add confirm button. Edit mode shows the update
 * and delete row and pre-fills the form from a passed AddrListBean. Every click goes through
 * onClick. Saving first passes checkEdit, then sends a form body through DataRepository. The
 * fields isDefault, cityId and listId carry state between the picker, the toggle and the requests.
 * A request reporting code 1 closes the screen, first setting an empty response when the caller
 * passed needResponse.
 */
package com.jaltevik.quanya.address;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.address.global.AddressBean;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.dialog.NotifyDialog;
import com.jaltevik.quanya.dialog.OnDialogActionListener;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.ui.citypicker.CityBean;
import com.jaltevik.quanya.ui.citypicker.DistrictBean;
import com.jaltevik.quanya.ui.citypicker.JDCityConfig;
import com.jaltevik.quanya.ui.citypicker.JDCityPicker;
import com.jaltevik.quanya.ui.citypicker.OnCityItemClickListener;
import com.jaltevik.quanya.ui.citypicker.ProvinceBean;
import com.jaltevik.quanya.utils.ClickFilter;
import com.jaltevik.quanya.utils.RegexUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import okhttp3.FormBody;

@Layout(R.layout.activity_edit_address)
@SwipeBack(true)
public class AddressEditActivity extends BaseActivity1 {
    @BindView(R.id.tv_add_mode_confirm)
    TextView tvAddModeConfirm;
    @BindView(R.id.ll_edit_mode)
    LinearLayout llEditMode;
    @BindView(R.id.et_address_name)
    EditText etAddressName;
    @BindView(R.id.et_address_phone)
    EditText etAddressPhone;
    @BindView(R.id.et_address_address)
    TextView tvAddress;
    @BindView(R.id.et_address_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.ib_default)
    ImageView ivDefault;
    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    //region private field
    private boolean isAddMode = true;
    /**
     * Kept in step with the toggle icon and sent as is_default, "1" when true and "0" otherwise.
     */
    private boolean isDefault = false;
    /**
     * Region id sent as c_id: the picked district's id, or the edited entry's c_id. It stays empty
     * until one of those sets it.
     */
    private String cityId = "";
    /**
     * Server id of the entry being edited, set only when edit mode receives address info; delete
     * and update do nothing while it is empty.
     */
    private String listId = "";
    //endregion
    public static final String ADD_MODE = "add_mode";
    /**
     * Jump-parameter key for the AddrListBean used to pre-fill edit mode; ADD_MODE is the key for
     * the boolean that selects the mode.
     */
    public static final String EDIT_ADDRESS_INFO = "address_info";

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void initDatas(JumpParameter intentData) {
        // Selects which button set and title are shown; the edit branch is the only place listId
        // is filled.
        isAddMode = intentData.getBoolean(ADD_MODE);
        if (isAddMode) {
            tvAddModeConfirm.setVisibility(View.VISIBLE);
            llEditMode.setVisibility(View.GONE);
            tbTitleBar.setTitle("添加地址");
        } else {
            tvAddModeConfirm.setVisibility(View.GONE);
            llEditMode.setVisibility(View.VISIBLE);
            tbTitleBar.setTitle("编辑地址");
            AddressBean.AddrListBean addressInfo = (AddressBean.AddrListBean) intentData.get(EDIT_ADDRESS_INFO);
            // With no address passed, edit mode opens an empty form with an empty listId, so its
            // delete and update buttons have no effect.
            if (addressInfo != null) {
                // Only an is_default of exactly 1 counts as default; any other value shows the
                // unselected icon.
                isDefault = addressInfo.getIs_default() == 1;
                ivDefault.setBackgroundResource(isDefault ? R.drawable.selectered : R.drawable.selecter);
                etAddressName.setText(addressInfo.getAddname());
                etAddressPhone.setText(addressInfo.getMobile());
                tvAddress.setText(addressInfo.getAddrs());
                etAddressDetail.setText(addressInfo.getAddress());
                // Numeric ids become strings by appending "", so an id of 12 is stored as "12" and
                // can go straight into a form body.
                listId = addressInfo.getId() + "";
                cityId = addressInfo.getC_id() + "";
            }
        }
    }

    @Override
    public void setEvents() {
        // Only the left title-bar action is handled, and it closes the screen without saving.
        tbTitleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_add_mode_confirm, R.id.ll_default, R.id.et_address_address, R.id.tv_delete_address, R.id.tv_update_confirm})
    public void onClick(View v) {
        // Ignores the click whenever ClickFilter.filter() returns true.
        if (ClickFilter.filter()) {
            return;
        }
        switch (v.getId()) {
            case R.id.et_address_address:
                // Hides the soft keyboard, then configures the picker: init, setConfig and the
                // listener are all set before showCityPicker opens it.
                hideKeyboard(v);
                final JDCityPicker cityPicker = new JDCityPicker();
                JDCityConfig cityConfig = new JDCityConfig.Builder().build();
                cityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
                cityPicker.init(this);
                cityPicker.setConfig(cityConfig);
                cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        //返回结果
                        tvAddress.setText(province.getName() + " " + city.getName() + " "
                                + district.getName());
                        // Only the district id is kept, even though the displayed text joins the
                        // province, city and district names with single spaces, for example "A B
                        // C".
                        cityId = district.getId();
                    }

                    // Cancelling leaves both the shown region and cityId as they were.
                    @Override
                    public void onCancel() {
                    }
                });
                //显示
                cityPicker.showCityPicker();
                break;
            case R.id.ll_default:
                // Flips the flag and its icon together; the new value is sent only by a later add
                // or update.
                isDefault = !isDefault;
                ivDefault.setBackgroundResource(isDefault ? R.drawable.selectered : R.drawable.selecter);
                break;
            case R.id.tv_add_mode_confirm:
                // addAddress runs only after every checkEdit rule passes.
                if (checkEdit()) {
                    addAddress();
                }
                break;
            case R.id.tv_delete_address:
                // Deletion needs a known listId and a confirmation; deleteAddress is called only
                // from the dialog's confirm action.
                if (!TextUtils.isEmpty(listId)) {
                    NotifyDialog notifyDialog = new NotifyDialog(this, "确定删除地址吗？", true);
                    notifyDialog.setConfirmBtnText("删除");
                    notifyDialog.setOnDialogActionListener(new OnDialogActionListener() {
                        @Override
                        public void onConfirmed() {
                            deleteAddress();
                        }
                    });
                    notifyDialog.showDialog();
                }
                break;
            case R.id.tv_update_confirm:
                // An update needs both a valid form and a listId; without a listId the button does
                // nothing and shows no message.
                if (checkEdit()
                        && !TextUtils.isEmpty(listId)
                ) {
                    changeAddress();
                }
                break;
        }
    }

    /**
     * 隐藏键盘
     *
     * @param v view
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; the keyboard is then left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing a single toast
     * for it: name, phone present, phone matching RegexUtils.phoneRegex, region chosen, detail
     * present. Only emptiness is tested, so text made only of spaces passes those checks; cityId
     * is not checked.
     */
    private boolean checkEdit() {
        if (TextUtils.isEmpty(etAddressName.getText().toString())) {
            ToastUtils.show("请填写名称");
            return false;
        }
        if (TextUtils.isEmpty(etAddressPhone.getText().toString())) {
            ToastUtils.show("请填写手机号码");
            return false;
        }
        if (!RegexUtils.phoneRegex(etAddressPhone.getText().toString())) {
            ToastUtils.show("请输入正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(tvAddress.getText().toString())) {
            ToastUtils.show("请选择地址");
            return false;
        }
        if (TextUtils.isEmpty(etAddressDetail.getText().toString())) {
            ToastUtils.show("请填写详细地址");
            return false;
        }
        return true;
    }

    /**
     * 添加收货地址
     */
    private void addAddress() {
        // Removes every space, so a picked region shown as "A B C" is sent in addrs as "ABC".
        String address = tvAddress.getText().toString().replaceAll(" ", "");
        FormBody formBody = new FormBody.Builder()
                .add("addname", etAddressName.getText().toString())
                .add("mobile", etAddressPhone.getText().toString())
                .add("address", etAddressDetail.getText().toString())
                .add("addrs", address)
                .add("is_default", isDefault ? "1" : "0")
                .add("c_id", cityId).build();
        // Needs BaseFinal.usersInfoBean to already hold user info, because its ub_id and
        // BaseFinal.androidId go with the request. The subscription is handed to addSubscribe. Any
        // code other than 1 only shows the server message and keeps the form open for another try.
        addSubscribe(DataRepository.getInstance().addAddress(BaseFinal.androidId, BaseFinal.usersInfoBean.getUserInfo().getUb_id(), formBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(response -> {
                    ToastUtils.show(response.getMsg());
                    if (response.getCode() == 1) {
                        // An empty response is returned only to callers that passed needResponse
                        // in the jump parameters.
                        if (getParameter().get("needResponse") != null) {
                            setResponse(new JumpParameter());
                        }
                        finish();
                    }
                }));
    }

    /**
     * 修改收货地址
     */
    private void changeAddress() {
        String address = tvAddress.getText().toString().replaceAll(" ", "");
        // Sends the same fields as addAddress, plus id set to listId, which identifies the entry
        // to overwrite.
        FormBody formBody = new FormBody.Builder()
                .add("addname", etAddressName.getText().toString())
                .add("mobile", etAddressPhone.getText().toString())
                .add("address", etAddressDetail.getText().toString())
                .add("addrs", address)
                .add("is_default", isDefault ? "1" : "0")
                .add("c_id", cityId)
                .add("id", listId).build();
        addSubscribe(DataRepository.getInstance().changeAddress(BaseFinal.androidId, BaseFinal.usersInfoBean.getUserInfo().getUb_id(), formBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(response -> {
                    ToastUtils.show(response.getMsg());
                    // A result of 1 is handled as in addAddress: a response for needResponse
                    // callers, then the screen closes.
                    if (response.getCode() == 1) {
                        if (getParameter().get("needResponse") != null) {
                            setResponse(new JumpParameter());
                        }
                        finish();
                    }
                }));
    }

    /**
     * 删除收货地址
     */
    private void deleteAddress() {
        // Only the entry id is sent; the form fields are ignored.
        FormBody formBody = new FormBody.Builder()
                .add("id", listId).build();
        addSubscribe(DataRepository.getInstance().deleteAddress(BaseFinal.androidId, BaseFinal.usersInfoBean.getUserInfo().getUb_id(), formBody)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(response -> {
                    ToastUtils.show(response.getMsg());
                    // On success the screen closes like after a save, so a caller asking for
                    // needResponse is told of the deletion the same way.
                    if (response.getCode() == 1) {
                        if (getParameter().get("needResponse") != null) {
                            setResponse(new JumpParameter());
                        }
                        finish();
                    }
                }));
    }
}
