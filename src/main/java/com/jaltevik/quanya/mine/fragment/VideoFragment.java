/*
 * Fragment with no views or events: register returns false and loadData does nothing.
 */
package com.jaltevik.quanya.mine.fragment;

import com.jaltevik.quanya.base.BaseFragment1;

/**
 * 小视频
 */
public class VideoFragment extends BaseFragment1 {

    @Override
    protected boolean register() {
        return false;
    }

    @Override
    protected void loadData() {

    }
}
