/*
 * A SwipeRefreshLayout that takes a RefreshCallback. On a swipe it hides the spinner, then asks
 * the callback to refresh. loadMore forwards a load-more request to the callback. After inflation,
 * the layout hooks its content, when that is a ScrollView or a ListView, so that reaching the
 * bottom calls loadMore.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView (or a list): pulling down at the top asks for a refresh,
 * scrolling to the bottom asks for more.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    private RefreshCallback callback;
    private boolean loading;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(RefreshCallback refreshCallback) {
        callback = refreshCallback;
        // The callback is stored before the listener is installed, so the listener's onRefresh
        // always finds it set.
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared before the callback runs, so it never stays shown while
                // the callback works.
                setRefreshing(false);
                callback.onRefresh();
            }
        });
    }

    /** Called by the content when it reaches its end. */
    public void loadMore() {
        if (callback != null && !loading) {
            // The flag is true only during the synchronous onLoadMore call. It therefore blocks a
            // loadMore that is re-entered from inside onLoadMore, and not later calls.
            loading = true;
            callback.onLoadMore();
            loading = false;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs after the XML children are added, and the content is taken to be
        // the last child.
        View content = getChildAt(getChildCount() - 1);
        if (content instanceof ScrollView) {
            content.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    ScrollView scroll = (ScrollView) v;
                    // This fires only when scrolling downward with the viewport's bottom at or
                    // past the content's end; with a 2000 px child and an 800 px view, that means
                    // y ≥ 1200.
                    if (y > oldY && y + scroll.getHeight() >= scroll.getChildAt(0).getHeight()) {
                        loadMore();
                    }
                }
            });
        } else if (content instanceof ListView) {
            ((ListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int state) {
                    // Loading is asked for only once the list has stopped and its last item is
                    // visible; with 20 items, that is position 19.
                    if (state == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                        loadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                }
            });
        }
    }
}
