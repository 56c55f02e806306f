/*
 * Shows a fixed list of four coupons, built in memory and fed to CouponsAdapter through a
 * ListView; nothing is loaded from the network, and the title bar's back button closes the screen.
 */
package com.jaltevik.quanya.mine.child;

import android.view.View;
import android.widget.ListView;

import com.hjq.bar.TitleBar;
import com.kongzue.baseframework.interfaces.BindView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.listener.TitleBarListener;
import com.jaltevik.quanya.mine.child.adapter.CouponsAdapter;
import com.jaltevik.quanya.mine.child.global.CouponsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 领券中心
 */
@Layout(R.layout.activity_coupons)
@SwipeBack(true)
public class CouponsActivity extends BaseActivity1 {

    /**
     * Injected through the kongzue framework's BindView annotation, unlike the ButterKnife binding
     * used by BindCardListActivity.
     */
    @BindView(R.id.lv_coupons)
    ListView lvCoupons;
    @BindView(R.id.tb_title_bar)
    TitleBar tbTitleBar;

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    public void initDatas(JumpParameter parameter) {

        // The entries are hard-coded, so the list is the same on every launch.
        List<CouponsBean> couponsBeanList = new ArrayList<>();
        couponsBeanList.add(new CouponsBean("48585", 1, "2018-08-11", "2019-08-11", "全国通用"));
        couponsBeanList.add(new CouponsBean("88888", 2, "2019-08-11", "2019-09-11", "节假日不可用"));
        couponsBeanList.add(new CouponsBean("99999", 1, "2018-09-18", "2019-10-11", "全国通用"));
        couponsBeanList.add(new CouponsBean("123456", 2, "2019-09-09", "2019-10-10", "节假日不可用"));

        // The adapter receives the list when it is constructed; the list is not updated
        // afterwards.
        CouponsAdapter couponsAdapter = new CouponsAdapter(this, R.layout.item_coupons, couponsBeanList);
        lvCoupons.setAdapter(couponsAdapter);

    }

    @Override
    public void setEvents() {
        tbTitleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }


}
