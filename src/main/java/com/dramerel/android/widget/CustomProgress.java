/*
 * Draws a highlight image sliding left to right across a solid background and redraws itself
 * continuously. Each onDraw advances the image by the time elapsed since the last frame and wraps
 * it back off-screen once it passes the right edge.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dramerel.android.R;

public class CustomProgress
        extends ImageView
{
    private int scrollImageWidth, scrollImageHeight;

    private int left;

    private long lastTime;

    private Drawable scrollDrawable;

    public CustomProgress(Context context) {
        this(context, null);
    }

    public CustomProgress(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomProgress(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setBackgroundColor(getResources().getColor(R.color.part_regular_top_tx2));
        scrollDrawable = getResources().getDrawable(R.drawable.timeline_light);
        scrollImageWidth = scrollDrawable.getIntrinsicWidth();
        scrollImageHeight = scrollDrawable.getIntrinsicHeight();
        //页面创建的时候left为0，起始位置
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // The image moves one pixel per 3 ms, truncated, so a 30 ms frame adds 10 pixels. On the
        // first draw lastTime is 0, so the step is huge, the int cast saturates and the wrap below
        // resets the position.
        long nowTime = System.currentTimeMillis();
        // 步长 自行调节 微调
        left = (int) (left + (nowTime - lastTime) / 3.0);
        lastTime = nowTime;
        if (left > width) {
            // Restarts two image widths left of the view, so the image slides in from off-screen.
            left = -scrollImageWidth * 2;
        }

        scrollDrawable.setBounds(left, 0, left + scrollImageWidth,
                scrollImageHeight+2);
        scrollDrawable.draw(canvas);

        // Schedules the next frame from inside onDraw, so the animation runs for as long as the
        // view keeps being drawn.
        invalidate();
    }
}
