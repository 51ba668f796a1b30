/*
 * Draws a circular progress ring with a centred label. The finished arc runs clockwise from the
 * top for progress/max, and the unfinished arc fills the rest, around an inner circle filled with
 * the background color. The label reads prefix+progress+suffix, with an optional line of text
 * beneath it. Styling is read once from XML attributes into the paints; setProgress and setMax
 * change only the numbers and request a redraw, and onDraw derives all geometry from the current
 * size on each pass.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dramerel.android.R;

/**
 * 环形进度（中间显示 前缀+进度+后缀 文字，可带底部说明文字）
 */
public class DonutProgress extends View {

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bottomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int progress;
    /**
     * Kept at 1 or more, so the sweep division in onDraw never divides by zero.
     */
    private int max;
    private float finishedStrokeWidth;
    private float unfinishedStrokeWidth;
    private String prefixText;
    private String suffixText;
    private String innerBottomText;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = getResources().getDisplayMetrics().density;
        float sp = getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DonutProgress, defStyleAttr, 0);
        // The finished color is also the default for both text colors, so one attribute can color
        // the whole view.
        int finishedColor = a.getColor(R.styleable.DonutProgress_donut_finished_color, Color.rgb(231, 52, 58));
        max = Math.max(1, a.getInt(R.styleable.DonutProgress_donut_max, 100));
        progress = a.getInt(R.styleable.DonutProgress_donut_progress, 0);
        finishedStrokeWidth = a.getDimension(R.styleable.DonutProgress_donut_finished_stroke_width, 10 * dp);
        unfinishedStrokeWidth = a.getDimension(R.styleable.DonutProgress_donut_unfinished_stroke_width, 10 * dp);
        prefixText = a.getString(R.styleable.DonutProgress_donut_prefix_text);
        suffixText = a.getString(R.styleable.DonutProgress_donut_suffix_text);
        innerBottomText = a.getString(R.styleable.DonutProgress_donut_inner_bottom_text);
        finishedPaint.setColor(finishedColor);
        unfinishedPaint.setColor(a.getColor(R.styleable.DonutProgress_donut_unfinished_color, Color.rgb(221, 221, 221)));
        innerPaint.setColor(a.getColor(R.styleable.DonutProgress_donut_background_color, Color.TRANSPARENT));
        textPaint.setColor(a.getColor(R.styleable.DonutProgress_donut_text_color, finishedColor));
        textPaint.setTextSize(a.getDimension(R.styleable.DonutProgress_donut_text_size, 18 * sp));
        bottomTextPaint.setColor(a.getColor(R.styleable.DonutProgress_donut_inner_bottom_text_color, finishedColor));
        bottomTextPaint.setTextSize(a.getDimension(R.styleable.DonutProgress_donut_inner_bottom_text_size, 12 * sp));
        a.recycle();
        // getString returns null for unset attributes; the label then has no prefix and a percent
        // suffix.
        if (prefixText == null) prefixText = "";
        if (suffixText == null) suffixText = "%";
        // Both arcs are stroked outlines; innerPaint keeps Paint's default fill style, so the
        // inner circle is solid.
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(finishedStrokeWidth);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(unfinishedStrokeWidth);
        textPaint.setTextAlign(Paint.Align.CENTER);
        bottomTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return progress;
    }

    /** 超过最大值时按最大值显示 */
    public void setProgress(int progress) {
        // Clamped to 0..max: with max 100, 150 shows as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setMax(int max) {
        // Non-positive values are ignored, which keeps max at 1 or more; progress is cut down if
        // it now exceeds the new max.
        if (max > 0) {
            this.max = max;
            if (progress > max) progress = max;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        float stroke = Math.max(finishedStrokeWidth, unfinishedStrokeWidth);
        float size = Math.min(w, h);
        // The ring fits a centred square of the shorter side, inset by half the wider stroke so
        // the stroke stays inside the view. For example, w 200, h 160 and stroke 20 give a rect
        // from 30,10 to 170,150.
        float left = (w - size) / 2 + stroke / 2, top = (h - size) / 2 + stroke / 2;
        rect.set(left, top, left + size - stroke, top + size - stroke);
        // 360 degrees times the fraction done: 25 of 100 gives 90.
        float sweep = 360f * progress / max;
        canvas.drawCircle(w / 2, h / 2, (size - stroke) / 2, innerPaint);
        // Angle -90 is the top. The unfinished arc runs from the end of the finished arc back
        // round to the top, so together they close the circle.
        canvas.drawArc(rect, -90 + sweep, 360 - sweep, false, unfinishedPaint);
        canvas.drawArc(rect, -90, sweep, false, finishedPaint);
        // The baseline is shifted by half of ascent+descent, so the text is vertically centred on
        // the view's middle.
        float textY = h / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(prefixText + progress + suffixText, w / 2, textY, textPaint);
        if (!TextUtils.isEmpty(innerBottomText)) {
            // The bottom line sits 1.5 of its own text sizes below the main text's baseline.
            canvas.drawText(innerBottomText, w / 2, textY + bottomTextPaint.getTextSize() * 1.5f, bottomTextPaint);
        }
    }
}
