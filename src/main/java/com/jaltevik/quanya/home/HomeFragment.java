/*
 * Builds the home screen as a tab strip over a ViewPager with four child pages: two
 * RecommendedFragment lists and two WebFragment pages. initViews looks up the views and wires the
 * location and search buttons. It then builds the page list, attaches it to the pager through
 * VpAdapter and selects the second tab, in that order. getUrl starts two asynchronous address
 * requests whose results land in superIpUrl and activityurl. The page arguments are filled in from
 * these fields when initData runs.
 */
package com.jaltevik.quanya.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kongzue.baseframework.interfaces.Layout;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.VpAdapter;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.base.BaseFragment1;
import com.jaltevik.quanya.dialog.PositioningDialog;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.recommended.RecommendedFragment;
import com.jaltevik.quanya.search.SearchActivity;
import com.jaltevik.quanya.ui.PagerSlidingTabStrip;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.frag_home)
public class HomeFragment extends BaseFragment1 {
    private TextView tvhomeposition;
    private ViewPager viewPager;
    private VpAdapter adapter;
    private List<Fragment> fragments;
    private PagerSlidingTabStrip mPagerSlidingTabStrip;
    /**
     * Written only from the success branch of the getUrl callbacks; they stay null until a
     * response with code 1 arrives.
     */
    private String superIpUrl,activityurl;
    private String title;

    @Override
    protected boolean register() {
        return false;
    }
    @Override
    public void initViews() {
        super.initViews();
        // Runs before the views are looked up. The requests are asynchronous, so their callbacks
        // write the fields later, on whatever thread schedulersTransformer delivers to.
        getUrl();
        viewPager = rootView.findViewById(R.id.home_vp);
        mPagerSlidingTabStrip = rootView.findViewById(R.id.layout_tab);
        tvhomeposition = rootView.findViewById(R.id.tv_home_position);
        // The dialog is shown through the child fragment manager with a null tag.
        tvhomeposition.setOnClickListener(v -> {
            PositioningDialog dialog = new PositioningDialog();
            dialog.show(getChildFragmentManager(), null);
        });
        View ibResearch = rootView.findViewById(R.id.ib_research);
        ibResearch.setOnClickListener(v -> jump(SearchActivity.class));
        // The order matters: initViewPager hands the fragments list built by initData to the
        // adapter. initEvent selects a page, which only works once the adapter is set.
        initData();
        initViewPager();
        initEvent();
    }

    /**
     * 获取链接
     */
    private void getUrl() {
        // Both requests follow the same pattern. Each subscription goes to addSubscribe, code 1
        // counts as success, and any other code shows the server message as a toast. Concatenating
        // with "" turns the data into a String, and a null data value becomes the text "null".
        addSubscribe(DataRepository.getInstance().getActivity(BaseFinal.androidId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        activityurl = response.getData() + "";
                    }else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
        addSubscribe(DataRepository.getInstance().getIPUrl(BaseFinal.androidId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        superIpUrl = response.getData() + "";
                    }else {
                        ToastUtils.show(response.getMsg());
                    }
                }));
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // getArguments() must be non-null here, or this line throws a NullPointerException.
        title = getArguments().getString("title");
    }

    @Override
    protected void loadData() {

    }

    //分享
    private void ShowShare() {
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Capacity 4 matches the four pages added below. Their order (follow, recommended, super
        // IP, activity) must match the titles array in initViewPager index by index.
        fragments = new ArrayList<>(4);
        RecommendedFragment followFragment = new RecommendedFragment();
        Bundle bundleFollow = new Bundle();
        // The follow page receives the stored UBID value, defaulting to "" when nothing is saved.
        // The + "" makes the value a String.
        bundleFollow.putString("follow", SpUtils.getData(me, BaseFinal.UBID, "") + "");
        bundleFollow.putString("title", "关注");
        followFragment.setArguments(bundleFollow);
        RecommendedFragment recommendedFragment = new RecommendedFragment();
        Bundle bundleRecommended = new Bundle();
        bundleRecommended.putString("title", "推荐");
        recommendedFragment.setArguments(bundleRecommended);
        WebFragment superIPFragment = new WebFragment();
        Bundle superip = new Bundle();
        superip.putString("title", "超级IP");
        // Puts whatever superIpUrl holds at this moment into the bundle; a value arriving later
        // does not update it.
        superip.putString("url", superIpUrl);
        superIPFragment.setArguments(superip);
        WebFragment activityFragment = new WebFragment();
        Bundle activity = new Bundle();
        activity.putString("title", "活动");
        activity.putString("url", activityurl);
        activityFragment.setArguments(activity);
        fragments.add(followFragment);
        fragments.add(recommendedFragment);
        fragments.add(superIPFragment);
        fragments.add(activityFragment);

    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // A limit of 5 is larger than the four pages, so once created, every page stays alive
        // while the user swipes between tabs.
        viewPager.setOffscreenPageLimit(5);
        adapter = new VpAdapter(getChildFragmentManager(), fragments);
        // The tab labels are set separately from each page's "title" argument, so both must be
        // kept in step.
        String[] titles = new String[]{"关注", "推荐", "超级IP", "活动"};
        adapter.setTitles(titles);
        viewPager.setAdapter(adapter);
        mPagerSlidingTabStrip.setTextColorResource(R.color.color1d1c18);
        mPagerSlidingTabStrip.setViewPager(viewPager);
        // Attaches the tab strip to the pager after the adapter is set, so the strip can read the
        // page titles.
        mPagerSlidingTabStrip.setViewPager(viewPager);
    }

    /**
     * 注册事件
     */
    private void initEvent() {
        // Index 1 is the "推荐" (recommended) page, so the home screen opens on the second tab.
        viewPager.setCurrentItem(1);

    }
}
