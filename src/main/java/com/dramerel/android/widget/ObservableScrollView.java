/*
 * The class is written against NestedScrollView. Each scroll change goes to the listener first.
 * After that, at most one edge callback follows: top when scrollY is 0 or less, otherwise bottom
 * on an exact match. Edge callbacks repeat on every scroll event that lands at the edge, not just
 * once per arrival.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义一个可监听滚动，滚到顶部和底部的scrollview
 */
public class ObservableScrollView extends NestedScrollView {

    private ScrollViewListener listener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolling produces no callbacks.
        if (listener != null) {
            listener.onScrollChanged(this, x, y, oldx, oldy);
            // Top is tested first, so at scrollY 0 onScrollToBottom is not called even when the
            // content fits the view.
            if (isAtTop()) {
                listener.onScrollToTop(this);
            } else if (isAtBottom()) {
                listener.onScrollToBottom(this);
            }
        }
    }

    /**
     * 判断当前状态已经到达顶部
     */
    public boolean isAtTop() {
        if (getScrollY() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前状态已经到达底部
     */
    public boolean isAtBottom() {
        // Uses the last child's bottom edge plus bottom padding as the content's end. Example:
        // bottom 2000, padding 0 and height 800 count as bottom only when scrollY is exactly 1200.
        View view = getChildAt(getChildCount() - 1);
        int bottom = view.getBottom() + getPaddingBottom();
        int sy = getScrollY();
        int sh = getHeight();
        if (bottom - sh == sy) {
            return true;
        }
        return false;
    }

}
