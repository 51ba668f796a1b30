/*
 * Draws a line chart of seven values over five grid rows, with percentage labels on the left, x
 * labels under an axis, a dashed reference line, a gradient-filled area under the line and ringed
 * dots at each point. setData turns the largest value into a rounded-up scale and enables drawing.
 * onDraw then runs the helpers in a fixed order, because each one leaves values for the next:
 * drawVertical sets xStart, drawHorizontal sets fColWidth and horizontalTextWidth, and drawLine
 * fills the point arrays that drawCircle reads. A value v is placed at y = (maxY - v) / maxY × 5 ×
 * fRowHeight + 12dip.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dramerel.android.R;
import com.dramerel.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DrawLineView
        extends LinearLayout
{
    /**
     * The value at which drawDottedLine places its dashed line, on the same scale as the data.
     */
    private static final int CONSTANT_DISPLAY_RATE = 8 ; // 控制展示Y轴上 基准的百分比 8%
    /**
     * The number of grid rows and y labels; the height is split into one more row than this to
     * leave room for the x labels.
     */
    private static final int VERTICALCOUNT = 5;
    /**
     * The number of x labels and data points; xList and yList must each hold at least this many
     * entries, or drawing throws.
     */
    private static final int HORIZONTALCOUNT = 7;
    private static final int TEXTSIZE = 12; //dip
    private Context mContext = null;
    private float fRowHeight;
    /**
     * Computed on the first draw from the first x label's width; later draws keep this value even
     * if the view's width changes.
     */
    private float fColWidth = 0L;
    private float width, height;
    private Paint textPaint = null, horizontalPaint = null, dottedLinePaint = null, yLinePaint = null, circlePaint = null;
    /**
     * In dip; converted to pixels on each use.
     */
    private int circleRadius = 3;
    private Paint linePaint = null, innerPaint = null, shadowPaint = null;

    private Path shadowPath = null;

    /**
     * 纵坐标
     */
    private List<String> yList = new ArrayList<>();
    /**
     * 横坐标
     */
    private List<String> xList = new ArrayList<>();

    /**
     *  存储纵坐标 具体展示数字 lable
     */
    private List<String> yRateList = new ArrayList<>();


    /**
     *  纵坐标集合中 最大的值
     */
    private float maxY = 0;

    /**
     *  1/5 展示的值
     */
    private int  verticalAnnualValueY = 0;

    public DrawLineView(Context context) {
        super(context);
        initWillUsed(context);
    }

    public DrawLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWillUsed(context);
    }

    private void initWillUsed(Context context) {
        mContext = context;
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(Utils.dip2px(mContext, TEXTSIZE));

        horizontalPaint = new Paint();
        horizontalPaint.setColor(Color.WHITE);
        horizontalPaint.setAntiAlias(true);
        horizontalPaint.setStrokeWidth(1);

        yLinePaint = new Paint();
        yLinePaint.setColor(mContext.getResources().getColor(R.color.gray_text_4));
        yLinePaint.setAntiAlias(true);

        dottedLinePaint = new Paint();
        dottedLinePaint.setStyle(Paint.Style.STROKE);
        dottedLinePaint.setColor(Color.YELLOW);
        dottedLinePaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(2);

        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);

        innerPaint = new Paint();
        innerPaint.setColor(Color.RED);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setAntiAlias(true);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);

        shadowPath = new Path();
    }

    /**
     * 设置数据源
     * 
     */
    public void setData(List<String> xList, List<String> yList , float maxY) {
        this.xList = xList;
        this.yList = yList;

        // 计算出来 正常展示的数值
        if (maxY % VERTICALCOUNT == 0 && maxY != 0) {
            // The step between grid lines rounds maxY up to a multiple of 5: maxY 23 gives 5 and a
            // scale top of 25, while maxY 20 gives 4. The float is cast to int before dividing,
            // and maxY 0 takes the else branch and gives a step of 1.
            verticalAnnualValueY  = (int)maxY/VERTICALCOUNT ;
        }else {
            verticalAnnualValueY = (int)maxY/VERTICALCOUNT + 1;
        }

        // The scale top is a whole multiple of five, so every label below is a whole number.
        this.maxY = verticalAnnualValueY * VERTICALCOUNT ;

        // Labels are stored top to bottom: a step of 5 gives 25, 20, 15, 10, 5.
        yRateList.clear();
        for (int i = VERTICALCOUNT; i >= 1 ; i--) {

            yRateList.add(verticalAnnualValueY * i + ""); // 倒叙添加
        }


        // LinearLayout skips onDraw by default; enabling it only here means the chart is first
        // drawn once the labels exist.
        setWillNotDraw(false);
    }

    // 轴 X 开始绘制的点
    private float xStart = 0L;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 获取当前view的宽高
        width = getWidth();
        // The height is split into six rows, five for the plot and the sixth for the x labels; a
        // height of 300 gives 50-pixel rows.
        height = getHeight();
        // 计算出每行的高度
        fRowHeight = height / (VERTICALCOUNT + 1); // 趋势图 高度
        // Reset so that drawVertical measures the labels afresh on each draw.
        xStart = 0L;

        drawVertical(canvas);

        drawHorizontal(canvas);

        drawDottedLine(canvas); // 首先添加虚线 避免被覆盖

        drawYLine(canvas);
        drawLine(canvas);
        drawCircle(canvas);
    }

    private float horizontalTextWidth = 0L;

    /**
     * 绘制 y 轴 百分比 得收益率
     */
    private void drawVertical(Canvas canvas) {
        for (int i = 0; i < VERTICALCOUNT; i++) {
            // Label i has its baseline at i rows plus 12dip, the same y as grid line i, so each
            // label sits on the line of its value.
            String verticalContent = yRateList.get(i) + "%";

            canvas.drawText(verticalContent,
                    0,
                    fRowHeight * i +
                            Utils.dip2px(mContext, 12), // 12 为设计图标注大小
                    textPaint);
            if (xStart < textPaint.measureText(verticalContent)) {
                xStart = textPaint.measureText(verticalContent);
            }
        }
        // The plot starts at one and a half times the widest label: a widest label of 40 pixels
        // gives an xStart of 60.
        xStart = xStart *3 / 2;
    }

    /**
     * x轴
     */
    private void drawHorizontal(Canvas canvas) {
        for (int i = 0; i < HORIZONTALCOUNT; i++) {

            String horizontalContent = xList.get(i);
            // After the loop this holds the last label's width, which the later helpers use to
            // extend their lines' right end.
            horizontalTextWidth = textPaint.measureText(horizontalContent);
            // Leaves room for xStart and half a label at each end: width 700, xStart 60 and a
            // first label of 40 give (700 - 60 - 40) / 6 = 100.
            if (fColWidth == 0) {
                // 计算每一列的宽度   一共六列
                fColWidth = (width - xStart - horizontalTextWidth) / (HORIZONTALCOUNT - 1);
            }
            // 开始画字

            canvas.drawText(horizontalContent,
                    xStart + fColWidth * i - horizontalTextWidth / 2,
                    fRowHeight * VERTICALCOUNT + Utils.dip2px(mContext, 22),
                    textPaint);
            // 画横线 作为坐标轴
            if (i == HORIZONTALCOUNT - 1) {
                // Drawn on the last pass, once horizontalTextWidth holds the last label's width;
                // the axis lies at the bottom of the fifth row.
                canvas.drawLine(xStart,
                        fRowHeight * VERTICALCOUNT,
                        fColWidth * i + horizontalTextWidth,
                        fRowHeight * VERTICALCOUNT,
                        horizontalPaint);
            }
        }
    }

    /**
     * 画虚线  基于maxY
     */
    private void drawDottedLine(Canvas canvas) {

        // 做首先添加虚线 避免被覆盖  以maxY为基准
        float dottedWidth = (maxY - CONSTANT_DISPLAY_RATE) * VERTICALCOUNT * fRowHeight / maxY + Utils.dip2px(mContext, TEXTSIZE);

        // dottedWidth is the y position of the value 8 on the scale: with maxY 25 and 50-pixel
        // rows it is (25 - 8) × 250 / 25 = 170 pixels plus 12dip.
        Path path = new Path();

        path.moveTo(xStart,dottedWidth);
        path.lineTo(fColWidth * (HORIZONTALCOUNT - 1) + horizontalTextWidth ,dottedWidth);
        // Dashes and gaps of 4 pixels, starting 4 pixels into the pattern.
        PathEffect effects = new DashPathEffect(new float[]{4,4,4,4},4); //第二个参数为偏移量
        dottedLinePaint.setPathEffect(effects);
        canvas.drawPath(path,dottedLinePaint);
    }

    /**
     * Y的线
     */
    private void drawYLine(Canvas canvas) {
        for (int i = 0; i < VERTICALCOUNT; i++) {
            // Grid line i lies where the value maxY × (5 - i) / 5 falls, which matches yRateList
            // entry i.
            canvas.drawLine(xStart,
                    i * fRowHeight + Utils.dip2px(mContext, TEXTSIZE),
                    (HORIZONTALCOUNT - 1) * fColWidth + horizontalTextWidth,
                    i * fRowHeight + Utils.dip2px(mContext, TEXTSIZE),
                    yLinePaint);
        }
    }

    /**
     * Written by drawLine and read by drawCircle, which therefore must run after it in the same
     * draw.
     */
    float[] xPoint = new float[HORIZONTALCOUNT];
    float[] yPoint = new float[HORIZONTALCOUNT];

    /**
     * 画点 和空心圆
     */
    private void drawCircle(Canvas canvas) {
        for (int i = 0; i < HORIZONTALCOUNT; i++) {
            canvas.drawCircle(xPoint[i] ,
                    yPoint[i] ,
                    Utils.dip2px(mContext, circleRadius),
                    circlePaint);

            // 画红色
            float innerValue = Utils.dip2px(mContext, circleRadius) - 1.6f ; // 误差
            // The fill radius is 1.6 pixels smaller than the ring's, so the red fill ends inside
            // the white 2-pixel stroke.
            innerPaint.setColor(Color.RED);
            innerPaint.setStyle(Paint.Style.FILL);
            innerPaint.setAntiAlias(true);
            canvas.drawCircle(xPoint[i] ,
                    yPoint[i] ,
                    innerValue,
                    innerPaint);
        }
    }

    /**
     * 画白线和阴影图
     */
    private void drawLine(Canvas canvas) {
        // Tracks the largest parsed value and its index; because it starts at 0, the index stays 0
        // if no value is above 0.
        float maxPoint = 0l;
        int maxYPoint = 0;

        for (int i = 0; i < HORIZONTALCOUNT; i++) {
            xPoint[i] = xStart + i * fColWidth;

            // 获取最大值
            if (maxPoint < Float.parseFloat(yList.get(i))) {
                maxPoint = Float.parseFloat(yList.get(i));
                maxYPoint = i;
            }

            // With maxY 25, 50-pixel rows and a value of 10, the point lies (25 - 10) / 25 × 250 =
            // 150 pixels plus 12dip from the top.
            yPoint[i] = (maxY - Float.parseFloat(yList.get(i))) / maxY * VERTICALCOUNT * fRowHeight + Utils.dip2px(mContext, TEXTSIZE);

            // Values whose y would fall below the axis are pinned to it; this includes 0, because
            // of the 12dip offset.
            if(yPoint[i] > fRowHeight*VERTICALCOUNT){
                yPoint[i] = fRowHeight*VERTICALCOUNT;
            }

            if (i > 0) { // 开始位置
                // 画线
                canvas.drawLine(xPoint[i - 1], yPoint[i - 1], xPoint[i],yPoint[i], linePaint);

                // 添加阴影Path
                if (i == 1){
                    // The path is a field reused across draws, so it restarts at the first point
                    // each time.
                    shadowPath.reset();
                    shadowPath.moveTo(xPoint[i-1],yPoint[i-1]);
                }
                shadowPath.lineTo(xPoint[i],yPoint[i]);
            }
        }
        // 完成曲线封闭
        shadowPath.lineTo(xPoint[HORIZONTALCOUNT-1],fRowHeight * VERTICALCOUNT);
        // Drops from the last point to the axis, runs back along the axis to below the first point
        // and closes the area under the line.
        shadowPath.lineTo(xPoint[0],fRowHeight * VERTICALCOUNT);
        shadowPath.close();

        // 绘制半透明渐变色
        Shader lShader = new LinearGradient(0, yPoint[maxYPoint] ,0, VERTICALCOUNT *fRowHeight ,
                COLOR_SHADOW_BEGIN, COLOR_SHADOW_END,Shader.TileMode.REPEAT);
        // The gradient runs from the highest point down to the axis and fades to fully
        // transparent; REPEAT only affects pixels outside that span.
        shadowPaint.setShader(lShader);

        canvas.drawPath(shadowPath,shadowPaint);
    }

    /**
     * Both ends share a color; only the alpha differs, and the end alpha is zero.
     */
    private static final int COLOR_SHADOW_BEGIN = 0x8dffff92;
    private static final int COLOR_SHADOW_END = 0x00ffff92;


}
