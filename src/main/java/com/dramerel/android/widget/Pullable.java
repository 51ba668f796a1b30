package com.dramerel.android.widget;

/**
 * Content of a PullToRefreshLayout: whether it may be pulled down (at its top) or up (at its end).
 */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
