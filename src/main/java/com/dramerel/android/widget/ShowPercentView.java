/*
 * Draws a dial of 43 short tick marks around the view's centre and colours the first percent ticks
 * from a fixed palette, leaving the rest in the background colour. The starting count and
 * background colour come from XML attributes in init, setPercent changes the count and schedules a
 * redraw, and onMeasure forces the view square so the ticks sit on a circle. Drawing rotates the
 * canvas one step per tick inside a save/restore pair, so no transform outlives onDraw.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dramerel.android.R;

public class ShowPercentView extends View {

    /**
     * This is the number of lit ticks, not a 0–100 value: 10 lights ticks 0 to 9, anything at or
     * above 43 lights all of them, and zero or less lights none.
     */
    private int percent;// 百分比进度
    private int allLineColor;// 圆环背景的颜色

    /**
     * Stroke width, in pixels, used for every tick.
     */
    private int allLineWidth = 4;

    private Paint percentPaint;

    /**
     * Length in pixels of each tick, measured inward from the view's left edge before rotation.
     */
    private int lineHeight = 25;
    public ShowPercentView(Context context) {
        super(context);
        init(null, 0);
    }

    public ShowPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ShowPercentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // 加载自定义属性
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.ShowPercentView, defStyle, 0);
        // Indexes 0 and 1 refer to the first and second entries of the ShowPercentView styleable;
        // the defaults are zero lit ticks and gray.
        percent = a.getInt(0, 0);
        allLineColor = a.getColor(1,
                Color.GRAY);
        // The TypedArray must be recycled once read; no attribute may be read from it after this.
        a.recycle();


        percentPaint = new Paint();
        percentPaint.setAntiAlias(true);// 抗锯齿
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        // Centre of the view; pointX is also the radius of the tick circle because onMeasure makes
        // width equal height.
        int pointX = width / 2;
        int pointY = height / 2;
        // Step between neighbouring ticks, 100/15 ≈ 6.67 degrees; across 42 gaps the 43 ticks
        // cover 42 × 6.67 = 280 degrees.
        float angle = 100f / 15;

        percentPaint.setColor(allLineColor);
        percentPaint.setStrokeWidth(allLineWidth);

        canvas.save();

        // After this, y = 0 is the horizontal centre line, so each tick is drawn along it from x =
        // 0 and then rotated about the centre point (pointX, 0).
        canvas.translate(0, pointY);// 移到垂直中心

        // Rotating by -51 degrees puts the first tick 51 degrees below the left horizontal; after
        // the 280-degree sweep the last tick sits 49 degrees below the right horizontal, leaving
        // an 80-degree gap at the bottom.
        canvas.rotate(-51, pointX, 0); // 旋转到刻度的起始位置

        percentPaint.setColor(allLineColor);
        // One pass per tick: pick its colour, draw it, then rotate by angle so the next tick is
        // drawn with the same line coordinates.
        for (int i = 0; i < 43; i++) {
            if (i < percent) {
                int startColor = 0;
                // Lit tick i always takes palette entry i+1 (tick 0 takes yibaopan01, tick 42
                // takes yibaopan43), so a tick keeps the same colour whatever the percent value;
                // only which ticks are lit changes.
                switch (i){
                    case 0:
                        startColor = getResources().getColor(R.color.yibaopan01);
                        break;
                    case 1:
                        startColor = getResources().getColor(R.color.yibaopan02);
                        break;
                    case 2:
                        startColor = getResources().getColor(R.color.yibaopan03);
                        break;
                    case 3:
                        startColor = getResources().getColor(R.color.yibaopan04);
                        break;
                    case 4:
                        startColor = getResources().getColor(R.color.yibaopan05);
                        break;
                    case 5:
                        startColor = getResources().getColor(R.color.yibaopan06);
                        break;
                    case 6:
                        startColor = getResources().getColor(R.color.yibaopan07);
                        break;
                    case 7:
                        startColor = getResources().getColor(R.color.yibaopan08);
                        break;
                    case 8:
                        startColor = getResources().getColor(R.color.yibaopan09);
                        break;
                    case 9:
                        startColor = getResources().getColor(R.color.yibaopan10);
                        break;
                    case 10:
                        startColor = getResources().getColor(R.color.yibaopan11);
                        break;
                    case 11:
                        startColor = getResources().getColor(R.color.yibaopan12);
                        break;
                    case 12:
                        startColor = getResources().getColor(R.color.yibaopan13);
                        break;
                    case 13:
                        startColor = getResources().getColor(R.color.yibaopan14);
                        break;
                    case 14:
                        startColor = getResources().getColor(R.color.yibaopan15);
                        break;
                    case 15:
                        startColor = getResources().getColor(R.color.yibaopan16);
                        break;
                    case 16:
                        startColor = getResources().getColor(R.color.yibaopan17);
                        break;
                    case 17:
                        startColor = getResources().getColor(R.color.yibaopan18);
                        break;
                    case 18:
                        startColor = getResources().getColor(R.color.yibaopan19);
                        break;
                    case 19:
                        startColor = getResources().getColor(R.color.yibaopan20);
                        break;
                    case 20:
                        startColor = getResources().getColor(R.color.yibaopan21);
                        break;
                    case 21:
                        startColor = getResources().getColor(R.color.yibaopan22);
                        break;
                    case 22:
                        startColor = getResources().getColor(R.color.yibaopan23);
                        break;
                    case 23:
                        startColor = getResources().getColor(R.color.yibaopan24);
                        break;
                    case 24:
                        startColor = getResources().getColor(R.color.yibaopan25);
                        break;
                    case 25:
                        startColor = getResources().getColor(R.color.yibaopan26);
                        break;
                    case 26:
                        startColor = getResources().getColor(R.color.yibaopan27);
                        break;
                    case 27:
                        startColor = getResources().getColor(R.color.yibaopan28);
                        break;
                    case 28:
                        startColor = getResources().getColor(R.color.yibaopan29);
                        break;
                    case 29:
                        startColor = getResources().getColor(R.color.yibaopan30);
                        break;
                    case 30:
                        startColor = getResources().getColor(R.color.yibaopan31);
                        break;
                    case 31:
                        startColor = getResources().getColor(R.color.yibaopan32);
                        break;
                    case 32:
                        startColor = getResources().getColor(R.color.yibaopan33);
                        break;
                    case 33:
                        startColor = getResources().getColor(R.color.yibaopan34);
                        break;
                    case 34:
                        startColor = getResources().getColor(R.color.yibaopan35);
                        break;
                    case 35:
                        startColor = getResources().getColor(R.color.yibaopan36);
                        break;
                    case 36:
                        startColor = getResources().getColor(R.color.yibaopan37);
                        break;
                    case 37:
                        startColor = getResources().getColor(R.color.yibaopan38);
                        break;
                    case 38:
                        startColor = getResources().getColor(R.color.yibaopan39);
                        break;
                    case 39:
                        startColor = getResources().getColor(R.color.yibaopan40);
                        break;
                    case 40:
                        startColor = getResources().getColor(R.color.yibaopan41);
                        break;
                    case 41:
                        startColor = getResources().getColor(R.color.yibaopan42);
                        break;
                    case 42:
                        startColor = getResources().getColor(R.color.yibaopan43);
                        break;
                }
                percentPaint.setColor(startColor);
            }
            else {
                // Unlit ticks fall back to the background colour read from the attributes.
                percentPaint.setColor(allLineColor);
            }
            canvas.drawLine(0, 0, lineHeight, 0, percentPaint);

            canvas.rotate(angle,pointX,0);
        }
        // Undoes the translate and the 44 rotations applied above.
        canvas.restore();
    }

    /**
     * 根据从startColor到endColor的渐进百分比，计算中间色。
     *
     * @param startColor
     *            初始颜色
     * @param endColor
     *            结束颜色
     * @param bias
     *            百分比
     * @return 中间渐变色
     */
    private int interpolateColor(int startColor, int endColor, float bias) {
        // Converts both colours to HSV and blends hue, saturation and value separately with
        // interpolate, writing the results into the end colour's array; bias 0 gives the start
        // colour's components, 1 the end colour's, and 0.5 the midpoint of each. In the layout
        // editor it returns startColor unchanged.
        float[] hsvStartColor = new float[3];
        Color.colorToHSV(startColor, hsvStartColor);
        float[] hsvEndColor = new float[3];
        Color.colorToHSV(endColor, hsvEndColor);

        hsvEndColor[0] = interpolate(hsvStartColor[0], hsvEndColor[0], bias);
        hsvEndColor[1] = interpolate(hsvStartColor[1], hsvEndColor[1], bias);
        hsvEndColor[2] = interpolate(hsvStartColor[2], hsvEndColor[2], bias);
        return !isInEditMode() ? Color.HSVToColor(hsvEndColor) : startColor;
    }

    private float interpolate(float a, float b, float bias) {
        // Linear blend: a = 10, b = 30, bias = 0.25 gives 10 + 20 × 0.25 = 15.
        return a + ((b - a) * bias);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes are read; the measure modes are not consulted.
        int widtsize = MeasureSpec.getSize(widthMeasureSpec);
        int heightsize = MeasureSpec.getSize(heightMeasureSpec);

        int realySize;// 最终的尺寸
        // The smaller side wins, so a 600 × 400 offer measures as 400 × 400.
        realySize = widtsize < heightsize ? widtsize:heightsize;

        this.setMeasuredDimension(realySize, realySize);// 设置最终的测量尺寸
    }

    // 设置百分比并重绘
    public void setPercent(int percent) {
        this.percent = percent;
        // postInvalidate queues the redraw through the view's message handling, so this setter may
        // be called from a background thread as well as the UI thread.
        postInvalidate();
    }

    // 获取当前百分比
    public int getPercent() {
        return percent;
    }
}
