/*
 * Shows search results for the term passed by SearchActivity under the "text" key, split into
 * three pager tabs (circles, users, posts) whose fragments receive the term in their argument
 * Bundles. A new search from this screen saves the term to history and posts an UPDATASEARCH event
 * with it instead of rebuilding the pager.
 */
package com.jaltevik.quanya.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.adapter.ViewPagerFragmentAdapter;
import com.jaltevik.quanya.adapter.VpAdapter;
import com.jaltevik.quanya.base.BaseActivity1;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.recommended.RecommendedFragment;
import com.jaltevik.quanya.search.fragment.SearchCircleFragment;
import com.jaltevik.quanya.search.fragment.SearchUserFragment;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果
 */
@Layout(R.layout.activity_search_result)
@SwipeBack(true)
public class SearchResultActivity extends BaseActivity1 {
    @BindView(R.id.search_view)
    View searchView;
    @BindView(R.id.search_bnve)
    TabLayout searchBnve;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.auto_search_result)
    AutoCompleteTextView autoSearchResult;
    @BindView(R.id.tv_search_result)
    TextView tvSearchResult;
    @BindView(R.id.vp_search)
    ViewPager vpSearch;
    private List<Fragment> fragments;
    private VpAdapter adapter;
    private String searchText;
    /**
     * Tab titles, in the same order as the fragments added in initData.
     */
    String[] titles = {"圈子", "用户","动态"};
    @Override
    protected boolean register() {
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Hides any soft keyboard for the search box once the views are set up.
        hideKeyboard(autoSearchResult);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEventBus(Event event) {
        // Only QYBOREDR is matched, and it takes no action; other event types fall through.
        switch (event.getType()) {
            case QYBOREDR:
                break;
        }
    }
    @Override
    public void initDatas(JumpParameter parameter) {
        // searchText must be set before initData runs, because initData hands it to the fragments.
        searchText = (String) getParameter().get("text");
        if (!isNull(searchText)){
            autoSearchResult.setText(searchText);
        }
        initData();
    }

    @Override
    public void setEvents() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        autoSearchResult.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(autoSearchResult.getText().toString().trim())) {
                        hideKeyboard(autoSearchResult);
                        SpUtils.getInstance(getApplicationContext()).save(autoSearchResult.getText().toString().trim());
                        // searchText is updated here, but the fragments keep the arguments they
                        // were built with; the new term reaches other code only through the posted
                        // event.
                        searchText = autoSearchResult.getText().toString().trim();
                        EventBusUtils.post(new Event(EventType.UPDATASEARCH, searchText));
                    } else {
                        ToastUtils.show("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        tvSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the keyboard search path, except that the keyboard is not hidden.
                if (!TextUtils.isEmpty(autoSearchResult.getText().toString().trim())) {
                    SpUtils.getInstance(getApplicationContext()).save(autoSearchResult.getText().toString().trim());
                    searchText = autoSearchResult.getText().toString().trim();
                    EventBusUtils.post(new Event(EventType.UPDATASEARCH, searchText));
                } else {
                    ToastUtils.show("请输入搜索内容");
                }
            }
        });
    }

    private void initData() {
        fragments = new ArrayList<>(3);
        SearchCircleFragment circleFragment = new SearchCircleFragment();
        Bundle searchArgs = new Bundle();
        searchArgs.putString("title", ""+ searchText);
        circleFragment.setArguments(searchArgs);

        SearchUserFragment userFragment = new SearchUserFragment();
        // searchArgs is the same Bundle already given to circleFragment, so this put also replaces
        // that fragment's title; both fragments then read searchText unchanged, and the "null"
        // string the first put makes from a null term no longer applies.
        searchArgs.putString("title", searchText);
        userFragment.setArguments(searchArgs);

        RecommendedFragment postFragment = new RecommendedFragment();
        Bundle postArgs = new Bundle();
        // The post tab gets the term under "serch" plus a fixed "title" value, a different key
        // scheme from the other two tabs.
        postArgs.putString("serch", searchText);
        postArgs.putString("title", "首页搜索");
        postFragment.setArguments(postArgs);

        fragments.add(circleFragment);
        fragments.add(userFragment);
        fragments.add(postFragment);

        ViewPagerFragmentAdapter adapter= new ViewPagerFragmentAdapter(me.getSupportFragmentManager(),titles, fragments);
        vpSearch.setAdapter(adapter);
        // With a limit of 3 and only 3 pages, all fragments stay alive while switching tabs.
        vpSearch.setOffscreenPageLimit(3);

        // Creates one tab per pager page and keeps tab selection and paging in step.
        searchBnve.setupWithViewPager(vpSearch);

    }



    /**
     * 隐藏输入法键盘
     *
     * @param view
     */
    public void hideKeyboard(View view) {
        InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
