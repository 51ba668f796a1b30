/*
 * Paints two filled sine waves at a water level set by progress, keeping them moving by advancing
 * a shared phase on each draw. The back wave runs a quarter period ahead of the front one. onDraw
 * schedules its own next frame every FRAME_DELAY ms, but only while the view is attached, which
 * the attach callbacks track, and VISIBLE.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dramerel.android.R;

/**
 * 动态水波纹：两层波浪（前层 above_wave_color、后层 blow_wave_color）填充到 progress 百分比并持续流动
 */
public class DynamicWave extends View {

    private static final long FRAME_DELAY = 40;

    private final Paint abovePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint blowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int progress;
    private float offset;
    private boolean attached;

    public DynamicWave(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.dynamicWaveStyle);
    }

    public DynamicWave(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DynamicWave, defStyle, 0);
        abovePaint.setColor(a.getColor(R.styleable.DynamicWave_above_wave_color, 0xB3E7343A));
        blowPaint.setColor(a.getColor(R.styleable.DynamicWave_blow_wave_color, 0x4DE7343A));
        // Goes through setProgress, so an XML value is clamped to 0..100 as well.
        setProgress(a.getInt(R.styleable.DynamicWave_progress, 0));
        a.recycle();
    }

    /** 水位 0~100 */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWave(canvas, blowPaint, offset + (float) Math.PI / 2);
        drawWave(canvas, abovePaint, offset);
        // 0.15 radians per frame; at one frame per 40 ms that is about 3.75 radians per second.
        offset += 0.15f;
        if (attached && getVisibility() == VISIBLE) {
            postInvalidateDelayed(FRAME_DELAY);
        }
    }

    private void drawWave(Canvas canvas, Paint paint, float phase) {
        int w = getWidth(), h = getHeight();
        // Distance of the water line from the top: h 300 and progress 40 give 180, so the lower
        // 40% is filled.
        float level = h * (100 - progress) / 100f;
        // The amplitude is a thirtieth of the height (10 px for h 300), and the sine spans 3π
        // across the width, one and a half waves; max(w, 1) guards against a zero width.
        float amplitude = h / 30f;
        path.reset();
        // The path starts at the bottom-left, follows the wave in 4 px steps and closes along the
        // bottom edge, so everything under the wave is filled.
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(3 * Math.PI * x / Math.max(w, 1) + phase));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
