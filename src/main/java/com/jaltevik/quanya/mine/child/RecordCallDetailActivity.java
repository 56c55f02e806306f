/*
 * Shows one order's detail screen: it reads an integer order id from the launching intent and
 * requests that order's detail. It fills the product, price, quantity, total, payment type, order
 * number and time views from the result. A failed or empty response only shows the server message
 * in a toast, and the views keep their layout defaults. The fields use the base framework's
 * BindView annotation, while the matching ButterKnife binding class only wires the copy button,
 * whose handler copies the displayed order number to the clipboard.
 */
package com.jaltevik.quanya.mine.child;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.mine.child.global.RecordCallDetailBean;
import com.jaltevik.quanya.utils.GlideUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.TimeUtils;
import com.jaltevik.quanya.utils.ToastUtils;

//订单详情
@Layout(R.layout.activity_record_call_detail)
@SwipeBack(true)
public class RecordCallDetailActivity extends BaseActivity1 {

    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;
    @BindView(R.id.img_call_detail_shop)
    ImageView imgCallDetailShop;
    @BindView(R.id.tv_call_detail_shopname)
    TextView tvCallDetailShopname;
    @BindView(R.id.tv_call_detail_shopmoney)
    TextView tvCallDetailShopmoney;
    @BindView(R.id.tv_call_detail_shopnum)
    TextView tvCallDetailShopnum;
    @BindView(R.id.img_call_detail_location)
    ImageView imgCallDetailLocation;
    @BindView(R.id.tv_call_detail_location_name)
    TextView tvCallDetailLocationName;
    @BindView(R.id.tv_call_detail_location_phone)
    TextView tvCallDetailLocationPhone;
    @BindView(R.id.tv_call_detail_location_detail)
    TextView tvCallDetailLocationDetail;
    @BindView(R.id.tv_call_detail_allshopmoney)
    TextView tvCallDetailAllshopmoney;
    @BindView(R.id.tv_call_detail_allshopmoneys)
    TextView tvCallDetailAllshopmoneys;
    @BindView(R.id.tv_call_detail_paytype)
    TextView tvCallDetailPaytype;
    @BindView(R.id.tv_call_detail_ordernum)
    TextView tvCallDetailOrdernum;
    @BindView(R.id.tv_call_detail_paytime)
    TextView tvCallDetailPaytime;
    @BindView(R.id.tv_call_detail_location_tv)
    TextView tvCallDetailLocationTv;
    @BindView(R.id.ll_record_call_detail_location)
    RelativeLayout llRecordCallDetailLocation;
    @BindView(R.id.tv_call_detail_location_tv1)
    TextView tvCallDetailLocationTv1;

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void initDatas(JumpParameter jumpParameter) {
        // A missing extra yields 0, and only a positive id triggers the request, so an absent id
        // leaves the screen with its layout contents.
        int order_id = getIntent().getIntExtra("order_id", 0);
        if (order_id > 0) {
            getOrderDetail("" + order_id);
        }
    }

    @Override
    public void setEvents() {
        tbTitleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                RecordCallDetailActivity.this.finish();
            }
        });
    }

    //获取订单详情
    @SuppressLint("CheckResult")
    private void getOrderDetail(String orderid) {
        // No loading or status view is driven here; the screen simply fills in once the response
        // arrives.
        addSubscribe(DataRepository.getInstance().getMyOrderDetail(BaseFinal.androidId, orderid).compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(subscription -> {
        }).subscribe(recordCallBeanBaseResponse -> {
            // getList returns a single ListBean holding the whole order, not a collection. All
            // three checks must pass before the views are filled.
            if (recordCallBeanBaseResponse.getCode() == 1 && recordCallBeanBaseResponse.getData() != null && recordCallBeanBaseResponse.getData().getList() != null) {
                setDataToView(recordCallBeanBaseResponse.getData().getList());
            } else {
                ToastUtils.show(recordCallBeanBaseResponse.getMsg());
            }
        }));
    }

    private void setDataToView(RecordCallDetailBean.ListBean list) {
        tvCallDetailShopname.setText(list.getTitle());
        tvCallDetailShopmoney.setText("\u00A5" + list.getCost());
        tvCallDetailShopnum.setText("x" + list.getNum());
        // An image is requested only for a non-empty URL; otherwise the image view keeps whatever
        // the layout gave it.
        if (!TextUtils.isEmpty(list.getIcon_image())) {
            GlideUtils.glideUtils(RecordCallDetailActivity.this, list.getIcon_image(), imgCallDetailShop, 5);
        }
        tvCallDetailAllshopmoney.setText("\u00A5" + list.getMoney());
        // Both total fields show the same money value.
        tvCallDetailAllshopmoneys.setText("\u00A5" + list.getMoney());
        // Only pay type codes 1 and 4 map to a label; any other code leaves the text empty.
        tvCallDetailPaytype.setText(list.getPay_type() == 1 ? "微信支付" : list.getPay_type() == 4 ? "圈芽宝支付" : "");
        tvCallDetailOrdernum.setText(list.getPayno());
        // createtime is formatted by TimeUtils.convertAllToString before display.
        tvCallDetailPaytime.setText(TimeUtils.convertAllToString(list.getCreatetime()));
    }

    @OnClick(R.id.tv_copy_ordernum)
    public void onClick(View view) {
        // The number is read back from the text view rather than from the response, so before the
        // detail loads it is empty and only the toast appears.
        String orderNo = tvCallDetailOrdernum.getText().toString();
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.show("订单号为空，请检查订单");
        } else {
            ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // "Label" is the clip's user-visible description; the clip text is the order number.
            ClipData data = ClipData.newPlainText("Label", orderNo);
            // getSystemService can return null, so the clip is set only when a clipboard manager
            // was obtained.
            if (manager != null) {
                manager.setPrimaryClip(data);
            }
            ToastUtils.show("已加入剪贴板");
        }
    }
}
