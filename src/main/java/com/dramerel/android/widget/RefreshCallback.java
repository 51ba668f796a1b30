package com.dramerel.android.widget;

/**
 * Callback of RefreshLayout: pulled down to refresh, or scrolled to the end to load more.
 */
public interface RefreshCallback {
    void onRefresh();

    void onLoadMore();
}
