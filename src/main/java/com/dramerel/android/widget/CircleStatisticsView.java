/*
 * Draws a two-colour ring chart: a full disc in the fill colour, a wedge in the progress colour
 * starting at twelve o'clock, and a white disc on top that hollows out the middle. setPercentage
 * stores the colours and turns the money share into the wedge's end angle. onDraw rebuilds the
 * geometry from the current size on every frame.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 统计百分比的环形图
 */
public class CircleStatisticsView extends View {

    // 画笔
    private Paint paint;
    // 路径
    private Path path;
    // 半径
    private float radius;
    // 内部半径
    private float innerRadius;
    // 圆心X坐标
    private float centerX;
    // 圆心Y坐标
    private float centerY;
    private int fillColor = Color.parseColor("#F05A4A");
    private int progressColor = Color.parseColor("#29AB91");
    /**
     * Despite its name, this holds the wedge's end angle, because drawProgress is always called
     * with a start of -90 degrees.
     */
    private float startAngle = -90f;
    private float sweepAngle = 0f;
    // 圆宽度
    private float circleWidth = 0f;

    public CircleStatisticsView(Context context) {
        super(context);
        initPaint(context);
    }

    public CircleStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 圆心坐标
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;

        // The radius is half the smaller side; e.g. a 200x100 view gives centre (100, 50) and
        // radius 50.
        radius = (centerX > centerY) ? centerY : centerX;
        // 圆宽度
        if (circleWidth <= 0 || circleWidth > radius) {
            // A ring width of zero, or one wider than the radius, falls back to a ring a quarter
            // of the radius thick: with radius 50 the inner radius is 37.5, while a width of 10
            // gives 40.
            innerRadius = radius * 3 / 4;
        } else {
            innerRadius = radius - circleWidth;
        }

        // 第一个环
        paint.setColor(fillColor);
        path.addCircle(
                centerX, centerY,
                radius,
                Path.Direction.CCW);
        path.close();
        canvas.drawPath(path, paint);
        // The shared path is reset after each use so that contours do not pile up across draws.
        path.reset();

        // 第二个环
        drawProgress(canvas, -90f);

        // 内部空心圆
        paint.setColor(Color.WHITE);
        path.addCircle(
                centerX, centerY,
                innerRadius,
                Path.Direction.CCW);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
    }

    /**
     * 绘制进度条
     *
     * @param startAngle 开始角度
     */
    private void drawProgress(Canvas canvas, float startAngle) {
        paint.setColor(progressColor);

        // The parameter shadows the field: the wedge runs from this start angle to the field
        // startAngle, combining a triangle from the centre and an arc contour into one filled
        // path, with angles growing clockwise on the canvas.
        Path p = new Path();
        p.moveTo(centerX, centerY);
        p.lineTo((float) (centerX + radius * Math.cos(startAngle * Math.PI / 180)),
                (float) (centerY + radius * Math.sin(startAngle * Math.PI / 180)));
        p.lineTo((float) (centerX + radius * Math.cos(this.startAngle * Math.PI / 180)),
                (float) (centerY + radius * Math.sin(this.startAngle * Math.PI / 180)));
        p.close();

        RectF arc = new RectF(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius);
        p.addArc(arc, startAngle, (this.startAngle - startAngle));
        canvas.drawPath(p, paint);
    }

    /**
     * 设置圆弧的宽度
     */
    public void setCircleWidth(int circleWidth) {
        this.circleWidth = circleWidth;
        // invalidate must run on the UI thread, while setPercentage uses postInvalidate, which may
        // be called from any thread.
        invalidate();
    }

    /**
     * 设置占比，需要保证两个参数不能同为0
     *
     * @param count      数量
     * @param money      金额
     * @param fillColor  背景色
     * @param processBar 进度条色值
     */
    public void setPercentage(float count, float money, int fillColor, int processBar) {
        this.fillColor = fillColor;
        progressColor = processBar;
        // Example: count 3 and money 1 give a 90 degree sweep, so the end angle is 0 and the
        // progress colour covers the quarter from twelve to three o'clock.
        sweepAngle = (money / (count + money)) * 360f;
        startAngle = -90f + sweepAngle;

        postInvalidate();
    }
}
