/*
 * A ViewPager that stops its parent from taking over a touch gesture until the finger is lifted or
 * the gesture is cancelled.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在 ListView 头部的广告 ViewPager：按下后不让父视图拦截，横向滑动不被列表抢走
 */
public class ViewPagerForListView extends ViewPager {

    public ViewPagerForListView(Context context) {
        super(context);
    }

    public ViewPagerForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            int action = ev.getAction();
            // The flag is true for DOWN and MOVE and false for UP and CANCEL, so the parent list
            // gets interception back for the next gesture.
            getParent().requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
