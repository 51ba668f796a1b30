/*
 * Provides a single-line scrolling notice; init() pads text narrower than the screen with leading
 * spaces before starting the marquee.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 横向循环滚动的通知文字（基于 MarqueeText 的系统跑马灯）
 */
public class MyMarqueeTextView extends MarqueeText {

    public MyMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置文字后调用：文字短于屏幕宽度时在前面补空格，使其也从右侧滚入，然后开始滚动
     */
    public void init(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        String text = getText().toString();
        float space = getPaint().measureText(" ");
        if (space > 0 && getPaint().measureText(text) < dm.widthPixels) {
            StringBuilder sb = new StringBuilder();
            // Adds as many spaces as fit the screen width: 1080 px with a 12 px space gives 90.
            for (int n = (int) (dm.widthPixels / space); n > 0; n--) {
                sb.append(' ');
            }
            setText(sb.append(text));
        }
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats forever, and setSelected(true) is needed because a marquee only runs while
        // the view is selected or focused.
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }
}

