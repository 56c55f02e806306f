package com.jaltevik.quanya;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.kongzue.baseframework.interfaces.BindView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;

import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.group.GroupFragment;
import com.jaltevik.quanya.home.HomeFragment;
import com.jaltevik.quanya.http.BaseResponse;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.login.LoginActivity;
import com.jaltevik.quanya.mine.MineFragment;
import com.jaltevik.quanya.mine.global.UsersInfoBean;
import com.jaltevik.quanya.news.NewsFragment;
import com.jaltevik.quanya.release.ReleasActivity;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: with a saved user, the tabs 首页, 圈子, 消息, 我的 around 发布, which opens the
 * publish screen (a tapped tab that is already shown posts MAIN_AUTO_REFRESH with its index);
 * without a saved user, and on JUMP_LOGIN_EVENT or LOGOUT, the login screen. With a saved user it
 * also loads that user's profile once.
 */
@Layout(R.layout.activity_main)
public class MainActivity extends BaseActivity1 {

    @BindView(R.id.ll_main_tabs)
    LinearLayout llMainTabs;

    /** The tab fragments by index; 2 is 发布, which has none. */
    private final Fragment[] fragments = new Fragment[5];
    private int current = -1;

    @Override
    public void initViews() {
        if (isNull((String) SpUtils.getData(this, BaseFinal.UBID, ""))) {
            toLogin();
            return;
        }
        Bundle home = new Bundle();
        home.putString("title", "首页");
        fragments[0] = new HomeFragment();
        fragments[0].setArguments(home);
        fragments[1] = new GroupFragment();
        fragments[3] = new NewsFragment();
        fragments[4] = new MineFragment();
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        String ubId = (String) SpUtils.getData(this, BaseFinal.UBID, "");
        BaseFinal.usersInfoBean.getUserInfo().setUb_id(ubId);
        if (!isFinishing()) {
            loadUserInfo(ubId);
            select(0);
        }
    }

    /**
     * Puts the signed-in user's profile in BaseFinal.usersInfoBean, keeping the current token as
     * MineFragment does, so that screens opened before 我的 show that user.
     */
    private void loadUserInfo(String ubId) {
        addSubscribe(DataRepository.getInstance().getUserInfo(BaseFinal.androidId, ubId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe((BaseResponse<UsersInfoBean> response) -> {
                    if (response.getCode() == 1) {
                        UsersInfoBean usersInfoBean = response.getData();
                        usersInfoBean.setToken(BaseFinal.usersInfoBean.getToken());
                        BaseFinal.usersInfoBean = usersInfoBean;
                    }
                }));
    }

    @Override
    public void setEvents() {
        for (int i = 0; i < llMainTabs.getChildCount(); i++) {
            final int index = i;
            llMainTabs.getChildAt(i).setOnClickListener(v -> onTabClicked(index));
        }
    }

    private void onTabClicked(int index) {
        if (index == 2) {
            jump(ReleasActivity.class);
        } else if (index == current) {
            EventBusUtils.post(new Event<>(EventType.MAIN_AUTO_REFRESH, index));
        } else {
            select(index);
        }
    }

    /** Shows the fragment of tab index, made the first time it is shown. */
    private void select(int index) {
        Fragment fragment = fragments[index];
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main_content, fragment);
        }
        transaction.commitNow();
        current = index;
        for (int i = 0; i < llMainTabs.getChildCount(); i++) {
            llMainTabs.getChildAt(i).setSelected(i == index);
        }
    }

    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEventBus(Event event) {
        if (event.getType() == EventType.LOGOUT) {
            SpUtils.saveData(this, BaseFinal.UBID, "");
            BaseFinal.usersInfoBean = BaseFinal.newUsersInfo();
            toLogin();
        } else if (event.getType() == EventType.JUMP_LOGIN_EVENT) {
            toLogin();
        }
    }

    @Override
    protected boolean register() {
        return true;
    }
}
