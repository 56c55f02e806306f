/*
 * Builds the group tab of the main screen: a banner, a horizontal strip of the user's own groups
 * and a four-page tabbed pager under a collapsing app bar, all inside a pull-to-refresh layout.
 * Views and the group adapter are set up in initViews, listeners in setEvents and the pager in
 * initDatas. loadData fetches banner images and the user's groups from the repository, and each
 * request closes the refresh spinner when it ends. Event-bus messages can reload the data, or
 * scroll back to the top and start a refresh. Item clicks and the header buttons open the matching
 * group, search or list screens.
 */
package com.jaltevik.quanya.group;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.ViewPagerFragmentAdapter;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.base.BaseFragment1;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.group.adapter.GroupAdapter;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.group.fragment.GroupContributionFragment;
import com.jaltevik.quanya.group.fragment.HotCircleFragment;
import com.jaltevik.quanya.http.DataRepository;
import com.jaltevik.quanya.personal.global.MyCircleListBean;
import com.jaltevik.quanya.recommended.RecommendedFragment;
import com.jaltevik.quanya.search.SearchActivity;
import com.jaltevik.quanya.ui.HorizontalListView;
import com.jaltevik.quanya.utils.BannerImageLoader;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.RxUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(R.layout.fragment_group)
public class GroupFragment extends BaseFragment1<MainActivity> {

    @BindView(R.id.group_horizontal)
    HorizontalListView groupHorizontal;
    @BindView(R.id.vp_group)
    ViewPager vpGroup;
    @BindView(R.id.img_all_group)
    ImageView imgAllGroup;
    @BindView(R.id.detail_bnve)
    TabLayout detailBnve;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_my_group)
    TextView tvMyGroup;
    @BindView(R.id.rl_my_group_jion)
    RelativeLayout rlMyGroupJion;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Replaced as a whole by each successful group fetch rather than appended to.
     */
    private List<MyCircleListBean.ListBean> list = new ArrayList<>();
    //碎片集合
    private List<Fragment> fragments;

    /**
     * Tab titles; their order must match the fragment order built in initData, because the pager
     * pairs titles and fragments by index.
     */
    String[] titles = {"圈子讨论", "人气大咖", "热门圈子", "推荐圈子"};
    /**
     * Banner image values collected from the last non-empty banner response.
     */
    private ArrayList images;

    /**
     * 群的列表
     **/
    private GroupAdapter adapter;

    @Override
    public void initViews() {
        super.initViews();
        images = new ArrayList<>();
        banner.setImageLoader(new BannerImageLoader());
        // The adapter must exist before setEvents registers its item click listener on it, so
        // initViews has to run first.
        adapter = new GroupAdapter(R.layout.item_group, getActivity());
        groupHorizontal.setAdapter(adapter);
    }

    @Override
    public void setEvents() {
        super.setEvents();
        adapter.setOnItemClickListener(new GroupAdapter.onItemListener() {
            @Override
            public void onToDetail(int c_id) {
                // The group id is passed as a string under the key c_id, built by concatenating it
                // onto an empty string.
                jump(GroupDetailActivity.class, new JumpParameter().put("c_id", "" + c_id));
            }

        });
        // 下拉刷新
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // With the network flag off, the spinner is closed at once, since no request would be
            // started to close it.
            if (BaseFinal.netWorkState) {
                loadData();
            } else {
                ToastUtils.show("已断开网络连接，请检查网络状态");
                smartRefreshLayout.finishRefresh();
            }
        });

    }

    /**
     * 获取我的群
     */
    private void getCircleData(int page,int size) {
        // The user id is read from shared preferences on each call, with an empty default, and the
        // concatenation turns it into a string.
        addSubscribe(DataRepository.getInstance().getMyCircle(BaseFinal.androidId, SpUtils.getData(me, BaseFinal.UBID, "") + "", "",page,size)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .doFinally(() -> {
                    // doFinally also closes the spinner on error or dispose, cases where the
                    // subscribe callback never runs.
                    smartRefreshLayout.finishRefresh();
                })
                .subscribe(model -> {
                    smartRefreshLayout.finishRefresh();
                    if (model.getCode() == 1 && model.getData() != null && model.getData().getList() != null) {
                        list = model.getData().getList();
                        // An empty list hides both the my-groups header row and the strip; any
                        // non-empty list shows both again.
                        if (list.size()==0){
                            rlMyGroupJion.setVisibility(View.GONE);
                            groupHorizontal.setVisibility(View.GONE);
                        }else {
                            rlMyGroupJion.setVisibility(View.VISIBLE);
                            groupHorizontal.setVisibility(View.VISIBLE);
                        }
                        adapter.setList(list);

                    } else {
                        // Any code other than 1, or a missing data or list, only shows the server
                        // message and leaves the previous list on screen.
                        ToastUtils.show(model.getMsg());
                    }
                }));
    }

    @Override
    public void initDatas() {
        super.initDatas();

        initData();
        // The pager adapter takes the titles and the fragments list, which initData must fill
        // before this line.
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), titles, fragments);
        vpGroup.setAdapter(adapter);
        // A limit of 4 keeps up to four pages on each side of the current one; with only four
        // pages (indices 0 to 3), every tab's fragment stays alive when switching tabs.
        vpGroup.setOffscreenPageLimit(4);
        detailBnve.setupWithViewPager(vpGroup);
    }

    /**
     * 获取轮播图
     **/
    private void getBannerData() {
        addSubscribe(DataRepository.getInstance().getBannerList(BaseFinal.androidId)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                    smartRefreshLayout.finishRefresh();
                })
                .subscribe(model -> {
                    // A failed or empty response leaves the old images and banner untouched;
                    // otherwise the image list is rebuilt in server order before the banner
                    // restarts.
                    if (model.getCode() == 1 && model.getData() != null && model.getData().getList() != null && model.getData().getList().size() > 0) {
                        images.clear();
                        for (int i = 0; i < model.getData().getList().size(); i++) {
                            images.add(model.getData().getList().get(i).getBanner_image());
                        }
                        banner.setImages(images);
                        banner.start();
                    }
                }));
    }


    private void initData() {
        fragments = new ArrayList<>(5);

        RecommendedFragment recommendedFragment = new RecommendedFragment();
        Bundle bundle = new Bundle(); //传递一些数据
        bundle.putString("c_id", "c_id");
        bundle.putString("title", "圈子讨论");
        recommendedFragment.setArguments(bundle);//通过bundle传递

        GroupContributionFragment groupContributionFragment = new GroupContributionFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("title", "人气大咖");
        groupContributionFragment.setArguments(bundle1);

        HotCircleFragment hotCircleFragment = new HotCircleFragment();
        Bundle bundleHot = new Bundle();
        bundleHot.putString("title", "热门圈子");
        hotCircleFragment.setArguments(bundleHot);

        // A second HotCircleFragment that differs from the first only in its title argument.
        HotCircleFragment hotCircleFragment1 = new HotCircleFragment();
        Bundle bundleHot1 = new Bundle();
        bundleHot1.putString("title", "推荐圈子");
        hotCircleFragment1.setArguments(bundleHot1);

        fragments.add(recommendedFragment);
        fragments.add(groupContributionFragment);
        fragments.add(hotCircleFragment);
        fragments.add(hotCircleFragment1);
    }

    /**
     * One handler serves three views; the binding class attaches this same method to each of them.
     */
    @OnClick({R.id.img_all_group, R.id.tv_search, R.id.tv_my_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_all_group://全部群
                jump(AllGroupActivity.class);
                break;
            case R.id.tv_search://搜索
                jump(SearchActivity.class);
                break;
            case R.id.tv_my_group://我的圈子
                jump(MyGroupActivity.class);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the view and layout changes below run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEventBus(Event event) {
        switch (event.getType()) {
            case GROUPUPDATE://刷新页面数据
                loadDatas();
                break;
            case MAIN_AUTO_REFRESH:
                // Only an object that unboxes to the integer 1 triggers the scroll-to-top and
                // refresh; null and other values do nothing.
                if (event.getObject() != null && (int) event.getObject() == 1) {
                    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                    if (behavior instanceof AppBarLayout.Behavior) {
                        AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                        int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                        // An offset other than 0 means the app bar is partly or fully collapsed;
                        // setting it to 0 puts the app bar back fully expanded before the refresh
                        // starts.
                        if (topAndBottomOffset != 0) {
                            appBarLayoutBehavior.setTopAndBottomOffset(0);
                        }
                    }
                    smartRefreshLayout.autoRefresh();
                }
                break;
        }
    }

    /**
     * Sends the same two requests as loadData but posts no dynamic-update event, so a GROUPUPDATE
     * event does not trigger that further event.
     */
    private void loadDatas() {
        getBannerData();
        // Asks for the first page with a size of 50.
        getCircleData(1,50);
    }

    @Override
    protected void loadData() {
        getBannerData();
        getCircleData(1,50);
        // Posted as soon as both requests have been started, not after they complete.
        EventBusUtils.post(new Event<>(EventType.UPDATE_GROUP_DYNAMIC, null));
    }

    /**
     * Returns true; mainEventBus only receives anything while this fragment is registered on the
     * event bus.
     */
    @Override
    protected boolean register() {
        return true;
    }
}
