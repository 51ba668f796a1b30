/*
 * A ScrollView that implements Pullable for the pull-to-refresh container. It reports whether it
 * is at its top or bottom, each also gated by its enable flag. Flings run at twice the requested
 * velocity. A scroll listener can be stored, though onScrollChanged does not call it.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** 可以下拉上拉的 */
public class PullableScrollView extends ScrollView implements Pullable {

    /** 是否允许上拉 */
    private boolean bottomEnabled = true;
    /** 是否允许下拉 */
    private boolean topEnabled    = true;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean canPullDown() {
        // Reports top only at a scroll position of exactly 0.
        if (getScrollY() == 0 && topEnabled) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean canPullUp() {
        // The bottom is reached once scrollY is at least child height minus view height: for 1500
        // − 800 that is 700. A child shorter than the view makes the limit negative, so pull-up is
        // always allowed.
        if (getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight())
                && bottomEnabled) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void fling(int velocityY) {
        // Doubles the fling velocity, so flings travel faster and farther than a plain
        // ScrollView's.
        int factor = 2;
        super.fling(velocityY * factor);
    }

    private ScrollListener scrollListener;

    /** Called by the view system when the scroll position of this view changes. */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // 监听器暂不回调
        }
    }

    /**
     * Only stores the listener; onScrollChanged does not currently call it.
     */
    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
