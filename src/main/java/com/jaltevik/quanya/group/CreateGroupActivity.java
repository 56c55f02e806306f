/*
 * Runs the circle create/edit form: initViews sets up a one-cell logo list and character counters,
 * initDatas picks the mode from "c_id" and loads the categories (and, when editing, the circle's
 * current data), and onViewClicked drives the category sheet, the region picker and the submit
 * button. submit checks the form, then either sends the existing logo URL or first gets an upload
 * token, uploads the picked image and sends the resulting URL; on success it posts a GROUPUPDATE
 * event and closes. State shared between these steps lives in the fields c_id, type, address,
 * logoUrl and logoUri.
 */
package com.jaltevik.quanya.group;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.adapter.general.GeneralViewHolder;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.dialog.ActionSheetDialog;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.group.global.AllGroupLBean;
import com.jaltevik.quanya.group.global.GroupDetailBean;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.ui.citypicker.CityBean;
import com.jaltevik.quanya.ui.citypicker.DistrictBean;
import com.jaltevik.quanya.ui.citypicker.JDCityConfig;
import com.jaltevik.quanya.ui.citypicker.JDCityPicker;
import com.jaltevik.quanya.ui.citypicker.OnCityItemClickListener;
import com.jaltevik.quanya.ui.citypicker.ProvinceBean;
import com.jaltevik.quanya.utils.ClickFilter;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;
import com.jaltevik.quanya.utils.UploadUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 创建圈子 / 编辑圈子: logo, name, intro, category (/api/people/circle_type) and region of a circle.
 * Started without parameters it creates a circle (/api/people/found); started with "c_id" it
 * loads that circle (/api/people/circle_info) and saves the changes (/api/people/found_edit). A
 * newly picked logo is first put into the file storage (UploadUtils) and its URL is sent.
 */
@Layout(R.layout.activity_create_group)
@SwipeBack(true)
public class CreateGroupActivity extends BaseActivity1 {

    /**
     * Request code that onActivityResult matches to tell the logo pick apart from other results.
     */
    private static final int REQUEST_LOGO = 1;

    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.ed_create_gropu_name)
    EditText edCreateGropuName;
    @BindView(R.id.tv_create_gropu_name)
    TextView tvCreateGropuName;
    @BindView(R.id.ed_create_gropu_dec)
    EditText edCreateGropuDec;
    @BindView(R.id.tv_create_gropu_dec)
    TextView tvCreateGropuDec;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_create_gropu_address)
    TextView tvCreateGropuAddress;
    @BindView(R.id.bt_create_gropu)
    Button btCreateGropu;
    @BindView(R.id.tv_create_gropu_type)
    TextView tvCreateGropuType;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * The circle being edited; empty when a new circle is created.
     */
    private String c_id = "";
    /**
     * Replaced, not merged, by each successful category load; showTypes reads it, so it stays
     * empty until a load succeeds.
     */
    private List<AllGroupLBean.ListBean> types = new ArrayList<>();
    /**
     * The category picked; 0 while none is picked.
     */
    private int type = 0;
    /**
     * Region text from the picker; empty means none picked, and send then leaves it out.
     */
    private String address = "";
    /**
     * The logo the circle has (edit), kept when no new one is picked.
     */
    private String logoUrl = "";
    /**
     * The logo picked on this screen, uploaded when the form is sent.
     */
    private Uri logoUri;
    /**
     * After each showLogo call it holds exactly one entry: the picked Uri, the existing URL, or
     * null for the add cell.
     */
    private final List<Object> logoCells = new ArrayList<>();
    private GeneralAdapter<Object> logoAdapter;

    @Override
    public void initViews() {
        super.initViews();
        // One cell: the logo, or "+" while there is none; tapping it picks an image.
        logoAdapter = new GeneralAdapter<Object>(me, R.layout.item_releas_image) {
            @Override
            public void convert(GeneralViewHolder holder, Object item, int position) {
                ImageView image = holder.getView(R.id.img_releas_image);
                // The delete mark is hidden, so the logo can be replaced by tapping but not
                // removed.
                holder.getView(R.id.tv_releas_delete).setVisibility(View.GONE);
                if (item == null) {
                    image.setVisibility(View.GONE);
                    holder.getView(R.id.tv_releas_add).setVisibility(View.VISIBLE);
                } else {
                    image.setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_releas_add).setVisibility(View.GONE);
                    // item is either a Uri from the picker or a URL String; both go to GlideUtils
                    // as Object.
                    GlideUtils.glideUtils(me, item, image, 20);
                }
                // Tapping picks an image in both states, so a chosen logo is changed by picking
                // again.
                holder.setOnItemClickListener(item, v -> pickLogo());
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(logoAdapter);
        // Runs after setAdapter because showLogo uses logoAdapter; the add cell shows before any
        // data arrives.
        showLogo();
        // 12 and 100 are only shown in the counters; the watcher does not cut the text, so longer
        // input is still accepted.
        edCreateGropuName.addTextChangedListener(new CountWatcher(tvCreateGropuName, 12));
        edCreateGropuDec.addTextChangedListener(new CountWatcher(tvCreateGropuDec, 100));
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        // Whether the id comes back null or empty, TextUtils.isEmpty treats it as create mode here
        // and in submit and send.
        c_id = parameter.getString("c_id");
        if (!TextUtils.isEmpty(c_id)) {
            tbTitleBar.setTitle("编辑圈子");
            btCreateGropu.setText("保存");
            getGroupData();
        }
        // Categories load in both modes, so the category sheet also works while editing.
        getTypeData();
    }

    @Override
    public void setEvents() {
        tbTitleBar.setOnTitleBarListener(new TitleBarListener());
    }

    /**
     * 圈子分类
     */
    private void getTypeData() {
        addSubscribe(DataRepository.getInstance().getCircleTypeList(BaseFinal.androidId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    // On failure the server message is shown and types keeps its previous value.
                    if (response.getCode() == 1 && response.getData() != null && response.getData().getList() != null) {
                        types = response.getData().getList();
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }

    /**
     * 编辑时读取圈子现有的资料
     */
    private void getGroupData() {
        addSubscribe(DataRepository.getInstance()
                .getGroupDetail(BaseFinal.androidId, c_id, "" + SpUtils.getData(me, BaseFinal.UBID, ""))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(response -> {
                    if (response.getCode() == 1 && response.getData() != null && response.getData().getCircle() != null) {
                        GroupDetailBean.CircleBean circle = response.getData().getCircle();
                        edCreateGropuName.setText(circle.getName());
                        edCreateGropuDec.setText(circle.getIntro());
                        // Null becomes empty so showLogo and submit can test it with
                        // TextUtils.isEmpty alone.
                        logoUrl = circle.getLogo_img() == null ? "" : circle.getLogo_img();
                        // A logo picked before this reply arrives still wins, since showLogo
                        // prefers logoUri.
                        showLogo();
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }

    @OnClick({R.id.tv_create_gropu_address, R.id.bt_create_gropu, R.id.tv_create_gropu_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create_gropu_type:
                showTypes();
                break;
            case R.id.tv_create_gropu_address:
                JDCityPicker cityPicker = new JDCityPicker();
                JDCityConfig cityConfig = new JDCityConfig.Builder().build();
                // Three levels are picked, matching the three names joined into address below.
                cityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
                cityPicker.init(this);
                cityPicker.setConfig(cityConfig);
                cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // Names joined with single spaces, e.g. "A B C" for province A, city B and
                        // district C.
                        address = province.getName() + " " + city.getName() + " " + district.getName();
                        tvAddress.setText(address);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                cityPicker.showCityPicker();
                break;
            case R.id.bt_create_gropu:
                // A true result from ClickFilter.filter() drops this tap and nothing is sent.
                if (ClickFilter.filter()) {
                    return;
                }
                submit();
                break;
        }
    }

    private void showTypes() {
        // Empty means no category load has succeeded yet; this tap starts another load and the
        // user must tap again once it returns.
        if (types.isEmpty()) {
            ToastUtils.show("正在获取圈子分类，请稍后再试");
            getTypeData();
            return;
        }
        ActionSheetDialog dialog = new ActionSheetDialog(me).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        for (final AllGroupLBean.ListBean bean : types) {
            // which is not used: each row's lambda captures its own bean, so row order does not
            // matter.
            dialog.addSheetItem(bean.getType_name(), ActionSheetDialog.SheetItemColor.Blue, which -> {
                // This id is sent as "type"; a category whose id is 0 would count as none picked.
                type = bean.getId();
                tvCreateGropuType.setText(bean.getType_name());
            });
        }
        dialog.show();
    }

    private void pickLogo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, REQUEST_LOGO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("没有可以选择图片的应用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves logoUri as it was, so an earlier choice
        // survives.
        if (requestCode == REQUEST_LOGO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            logoUri = data.getData();
            showLogo();
        }
    }

    private void showLogo() {
        logoCells.clear();
        // Priority order: a newly picked image, then the circle's current logo URL, then the add
        // cell (null).
        if (logoUri != null) {
            logoCells.add(logoUri);
        } else if (!TextUtils.isEmpty(logoUrl)) {
            logoCells.add(logoUrl);
        } else {
            logoCells.add(null);
        }
        logoAdapter.setData(logoCells);
    }

    /**
     * 创建或保存圈子
     */
    private void submit() {
        final String name = edCreateGropuName.getText().toString().trim();
        final String intro = edCreateGropuDec.getText().toString().trim();
        // Checks run in form order and stop at the first failure, so only one message shows.
        if (logoUri == null && TextUtils.isEmpty(logoUrl)) {
            ToastUtils.show("请选择圈子头像");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入圈子名称");
            return;
        }
        if (TextUtils.isEmpty(intro)) {
            ToastUtils.show("请输入圈子简介");
            return;
        }
        // Only creation needs a category; when editing, 0 means keep the circle's current one,
        // since send then leaves "type" out.
        if (TextUtils.isEmpty(c_id) && type == 0) {
            ToastUtils.show("请选择圈子分类");
            return;
        }
        // Checked only after every form check has passed.
        if (!BaseFinal.netWorkState) {
            ToastUtils.show("已断开网络连接，请检查网络状态");
            return;
        }
        Observable<BaseResponse> request;
        if (logoUri == null) {
            request = send(name, intro, logoUrl);
        } else {
            // Copied to a local so the upload uses the image picked at submit time even if logoUri
            // changes before the token arrives.
            final Uri picked = logoUri;
            request = DataRepository.getInstance().getQiNiuToken(BaseFinal.androidId)
                    .<BaseResponse>flatMap(response -> {
                        // A refused token request becomes a BaseResponse with the server's code
                        // and message, so the subscriber's else branch shows it like any other
                        // failure and no upload or send happens.
                        if (response.getCode() != 1 || response.getData() == null) {
                            BaseResponse refused = new BaseResponse(response.getCode(), response.getMsg());
                            return Observable.just(refused);
                        }
                        // The URL returned by the upload is sent as logo_img; token, upload and
                        // form request form one chain, so the single subscription below covers all
                        // three.
                        return send(name, intro, UploadUtils.upload(me, response.getData().getToken(), picked));
                    });
        }
        addSubscribe(request
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                    btCreateGropu.setEnabled(false);
                    showLoading("正在提交...");
                })
                .doFinally(() -> {
                    hideLoading();
                    btCreateGropu.setEnabled(true);
                })
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        // The event carries no object, so receivers only get the type.
                        EventBusUtils.post(new Event(EventType.GROUPUPDATE, null));
                        // The mode decides the message: empty c_id means a circle was created,
                        // otherwise one was edited.
                        ToastUtils.show(TextUtils.isEmpty(c_id) ? "创建成功" : "修改成功");
                        finish();
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }

    /**
     * The create (found) or edit (found_edit) request. The category and region are sent only
     * once picked; on edit, a missing one keeps what the circle has.
     */
    private Observable<BaseResponse> send(String name, String intro, String logo) {
        // ub_id comes from stored preferences with "" as default; name, intro and logo_img are
        // sent on every request.
        FormBody.Builder builder = new FormBody.Builder()
                .add("ub_id", "" + SpUtils.getData(me, BaseFinal.UBID, ""))
                .add("name", name)
                .add("intro", intro)
                .add("logo_img", logo);
        if (type != 0) {
            builder.add("type", type + "");
        }
        if (!TextUtils.isEmpty(address)) {
            builder.add("address", address);
        }
        if (TextUtils.isEmpty(c_id)) {
            // cast makes the create request's element type BaseResponse so both branches return
            // the same type.
            return DataRepository.getInstance().postCreateGroup(BaseFinal.androidId, builder.build())
                    .cast(BaseResponse.class);
        }
        // Only the edit request carries c_id.
        builder.add("c_id", c_id);
        return DataRepository.getInstance().postEditGroup(BaseFinal.androidId, builder.build());
    }

    /**
     * Shows how many of the allowed characters a field holds, e.g. "5/12".
     */
    private static class CountWatcher implements TextWatcher {
        private final TextView count;
        private final int max;

        CountWatcher(TextView count, int max) {
            this.count = count;
            this.max = max;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // s.length() counts UTF-16 chars; a length above max is still shown as is, e.g.
            // "13/12".
            count.setText(s.length() + "/" + max);
        }
    }

    @Override
    protected boolean register() {
        return false;
    }
}
