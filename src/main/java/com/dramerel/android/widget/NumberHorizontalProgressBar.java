/*
 * Horizontal ProgressBar that draws a sold-percentage label, "已售" followed by the progress and
 * "%", in 10 sp grey text. onMeasure accepts the spec sizes as given. onDraw lets ProgressBar draw
 * the bar first, then places the label using the progress drawable's bounds.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.dramerel.android.R;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.util.DensityUtil;

public class NumberHorizontalProgressBar extends ProgressBar {

    private Context context;
    private Paint textPaint;

    private String text;
    private float textWidth;

    public NumberHorizontalProgressBar(Context context) {
        super(context);
        initPaint(context);
    }

    public NumberHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public NumberHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        this.context = context;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // 10 sp is converted to pixels with DensityUtil, so the label scales with the user's font
        // size setting.
        textPaint.setTextSize(DensityUtil.sp2px(context, 10));
        textPaint.setColor(ContextCompat.getColor(this.context, R.color.color_b2b2b2));
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode is ignored, so wrap_content simply takes the parent's AT_MOST limit.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilt on every draw from the current progress; progress 35 gives "已售35%".
        text = "已售" + getProgress() + "%";
        textWidth = textPaint.measureText(text);
        Rect rect = getProgressDrawable().getBounds();
        // Puts the label's right edge at the end of the fill, then clamps it inside the padded
        // track. Width 300, max 100, progress 50 and a 60 px label give 90. Progress 10 gives -30,
        // clamped to the left padding.
        float textX = rect.width() * 1.0f / getMax() * getProgress() - textWidth + getPaddingLeft();
        if (textX < getPaddingLeft()) {
            textX = getPaddingLeft();
        }
        // Right clamp: with rect.right 300, no left padding and a 60 px label, textX is capped at
        // 240.
        if (textX > rect.right + getPaddingLeft() - textWidth) {
            textX = rect.right + getPaddingLeft() - textWidth;
        }
        // 10 sp from the top.
        float textBaselineY = DensityUtil.sp2px(BaseApplication.instance.getApplicationContext(), 10);

        canvas.drawText(text, textX, textBaselineY, textPaint);
    }
}
