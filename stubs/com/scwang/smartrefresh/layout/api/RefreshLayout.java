package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (the library is not served): what the
 * refresh and load-more listeners get, to end the refresh or the load when the data has come.
 */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();
}
