/*
 * TextView that always reports itself focused, which lets an ellipsize="marquee" label keep
 * scrolling without actually holding focus.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView {
    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
