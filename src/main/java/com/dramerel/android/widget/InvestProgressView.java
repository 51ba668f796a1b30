/*
 * Custom view that draws an arc-shaped progress gauge. The rounded stroke starts at 230 degrees
 * and sweeps progress/max of 330 degrees inside a rectangle inset 20 px from each edge, and an
 * optional dot can be drawn on the arc at dotX. The constructor reads a style number and the
 * stroke width from the InvestProgressView styleable attributes. onMeasure stores viewWidth and
 * viewHeight, which onDraw and getArcY both use. Nothing is drawn while canDraw is false.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dramerel.android.R;

public class InvestProgressView extends View {

    private static final int[] gradientPinkOrange = {Color.parseColor("#f63954"), Color.parseColor("#fdbd50")};
    private static final int[] gradientRedOrange = {Color.parseColor("#f84f54"), Color.parseColor("#fdbd50")};
    private static final int[] gradientBlueCyan = {Color.parseColor("#5b98ff"), Color.parseColor("#60e6ff")};
    private static final int[] gradientLightBlueCyan = {Color.parseColor("#5ca5ff"), Color.parseColor("#60e6ff")};
    private static final int[] gradientOrangeRed = {Color.parseColor("#fc8b55"), Color.parseColor("#f74254")};
    private static final int[] gradientSkyBlue = {Color.parseColor("#5ebdff"), Color.parseColor("#5ca5ff")};

    private Context context;

    /**
     * 虚拟的view size，当wrap_content的时候使用
     */
    private int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());

    /**
     * Read from styleable index 0 in the constructor, defaulting to 1.
     */
    private int style = 1;

    /**
     * 最大进度
     */
    private int max = 100;

    /**
     * 当前进度
     */
    private float progress = 0;

    /**
     * 是否显示顶点
     */
    private boolean showDot = false;

    /**
     * 圆点位置
     */
    private float dotX = 0;

    /**
     * 用以绘制弧的画笔
     */
    private Paint arcPaint;

    /**
     * 用以绘制弧的顶点的画笔
     */
    private Paint dotPaint;

    private float strokeWidth = 0;
    private int viewWidth;
    private int viewHeight;
    private boolean canDraw = false; // 重绘开关

    public InvestProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InvestProgressView);
        // Indices 0 and 1 are positions within R.styleable.InvestProgressView. The stroke width
        // falls back to 40 px when the attribute is absent. recycle must come after the last read.
        style = typedArray.getInt(0, 1);
        strokeWidth = typedArray.getDimension(1, 40);
        typedArray.recycle();
        initPaints(context);
    }

    public InvestProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints(context);
    }

    public InvestProgressView(Context context) {
        this(context, null);
    }

    /**
     * The arc paint copies strokeWidth at this moment, so changing the field later does not
     * thicken the arc.
     */
    private void initPaints(Context context) {
        this.context = context;
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canDraw) {

            // For a 200 x 200 px view the arc's bounds run from 20 to 180 on both axes.
            RectF rectF = new RectF(20, 20, viewWidth - 20, viewHeight - 20);

            // Holds a fraction, not an angle. Progress 50 of max 100 gives 0.5, a 165-degree sweep
            // clockwise from 230 degrees.
            float sweepAngle = progress / max;

            if (progress > 0) {
                /*** 开始画弧 ***/
                canvas.drawArc(rectF, 230, 330 * sweepAngle, false, arcPaint);

                /*** 如果需要显示弧的顶点 ***/
                if (showDot) {
                    // A radius of half the stroke width makes the dot as thick as the arc.
                    canvas.drawCircle(dotX, getArcY(dotX), strokeWidth / 2, dotPaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Width uses the spec size for AT_MOST or EXACTLY and defaultSize (200 dp) only when
        // UNSPECIFIED. Height uses the spec size only for EXACTLY, so a wrap_content height
        // becomes 200 dp even inside a taller parent.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        } else {
            viewWidth = defaultSize;
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            viewHeight = defaultSize;
        } else {
            viewHeight = heightSize;
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Solves for the upper half of a circle centred at (viewWidth/2, viewWidth/2) with radius
     * viewWidth/2 - 20, so it follows the drawn arc only in a square view. Example: width 200
     * gives r 80, and x 100 gives y 20. The halves use integer division, and an x more than r from
     * the centre yields NaN.
     */
    private float getArcY(float x) {
        float r = viewWidth / 2 - 20;
        return (float) (-Math.sqrt(r * r - (x - viewWidth / 2) * (x - viewWidth / 2)) + viewWidth / 2);
    }
}
