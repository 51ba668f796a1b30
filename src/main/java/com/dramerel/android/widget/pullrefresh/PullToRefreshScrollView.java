/*
 * Gives PullToRefreshBase a ScrollView built from the same attributes, and reports when its scroll
 * position allows a pull from the top or from the bottom.
 */
package com.dramerel.android.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Pull-to-refresh ScrollView: pulls start at its top and end at its bottom.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        // the XML id belongs to this view
        scrollView.setId(android.R.id.list);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Ready at the bottom when there is no child or when scrolled to child height minus view
        // height. A 2000 px child in an 800 px view is ready from scrollY 1200; a child shorter
        // than the view is always ready.
        return mRefreshableView.getChildCount() == 0 || mRefreshableView.getScrollY()
                >= mRefreshableView.getChildAt(0).getHeight() - mRefreshableView.getHeight();
    }
}
