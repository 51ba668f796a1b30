/*
 * Draws a series as a white polyline, optionally with circular point markers and a gradient-filled
 * area beneath it. drawSeries computes a screen position for every point into xValues and yValues,
 * then drawLines and drawDataPoints read those arrays, so both must run after drawSeries has
 * filled them in the same pass. X positions scale the data x across graphwidth, but y positions
 * come from (11 − y) / 4 multiplied by (index + 1 dp) and 9, offset by border, rather than from
 * minY and diffY. When the background is enabled, the top edge of the fill is built as a Path and
 * its y values are collected to place the gradient's start.
 */
package com.dramerel.android.widght.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.dramerel.android.util.Logger;
import com.log.android.util.debug.DebugLog;

import java.util.ArrayList;
import java.util.Collections;

public class LineGraphView extends GraphView {
    // ===========================================================
    // Fields
    // ===========================================================
    private float dataPointsRadius = 10f;
    /**
     * Fills the area under the line; setBackgroundColor sets its color and drawSeries gives it a
     * fresh gradient shader on every draw.
     */
    private Paint backgroundPaint;
    private Paint circleOutlinePaint;
    private Paint dataPointPaint;
    private Paint linePaint;
    /**
     * Screen y values of the fill path's top edge for the current series, cleared at the start of
     * each drawSeries that builds a path.
     */
    private ArrayList<Float> pathYs;
    /**
     * Last computed point, overwritten for every point after the first.
     */
    private float lastX;
    private float lastY;
    /**
     * Per-point screen coordinates, reallocated to values.length on each drawSeries call.
     */
    private float[] xValues;
    private float[] yValues;

    // ===========================================================
    // Constructors
    // ===========================================================
    public LineGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathYs = new ArrayList<Float>();
        backgroundPaint = new Paint();
        circleOutlinePaint = new Paint();
        dataPointPaint = new Paint();
        linePaint = new Paint();
    }

    private boolean drawBackground;
    private boolean drawDataPoints;

    private void drawDataPoints(Canvas canvas, DataPoint[] values) {
        for (int i = 0; i < values.length; i++) {
            float x = xValues[i];
            float y = yValues[i];

            circleOutlinePaint.setColor(Color.WHITE);
            circleOutlinePaint.setStyle(Paint.Style.STROKE);
            circleOutlinePaint.setAntiAlias(true);
            circleOutlinePaint.setStrokeWidth(2);
            
            // The red fill below is 1.6 px smaller than this outline radius, so a thin white ring
            // shows around each dot.
            float circleRadiusValue = DimenUtils.dipToPixels(context, 3.0f);
            canvas.drawCircle(x, y, circleRadiusValue, circleOutlinePaint);

            float innerValue = circleRadiusValue - 1.6f;
            DebugLog.log("GraphView", "circleRadiusValue:" + circleRadiusValue + " innerValue:" + innerValue);
            dataPointPaint.setColor(Color.RED);
            dataPointPaint.setStyle(Paint.Style.FILL);
            dataPointPaint.setAntiAlias(true);
            canvas.drawCircle(x, y, innerValue, dataPointPaint);
        }
    }

    /**
     * Connects each stored point to the one before it, starting at index 1, so a single point
     * draws no line and an empty series draws nothing.
     */
    private void drawLines(Canvas canvas, DataPoint[] values, int lineWidth) {
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(Color.WHITE);
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                // Segments use the shared paint, whose stroke width and color drawSeries set
                // before calling this method.
                canvas.drawLine(xValues[i - 1], yValues[i - 1], xValues[i], yValues[i], paint);
            }
        }
    }

    private String lastLabel;
    @Override
    public final void drawSeries(Canvas canvas, DataPoint[] values, float graphwidth,
                  float graphheight, float border, double minX, double minY, double diffX,
                  double diffY, float horstart, SeriesStyle style, Integer index) {
        
        paint.setStrokeWidth(style.thickness);
        paint.setColor(style.color);
        // This replaces the series color, so all segments and the optional markers in this class
        // draw in white.
        paint.setColor(Color.WHITE);

        final Path topPath;
        // The path and its y list are only built when the background fill is enabled; otherwise
        // topPath stays null and the fill steps are skipped.
        if (drawBackground) {
            topPath = new Path();
            pathYs.clear();
        } else {
            topPath = null;
        }

        double previousValueX = 0d;
        float firstX = 0;
        xValues = new float[values.length];
        yValues = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            
            double curValueY = values[i].getY();
            
            // valueY uses the minY/diffY scale and is only used to place the optional markers, not
            // the stored line points.
            double valueY = graphheight * ((curValueY - minY) / diffY);
            // With minX 0, diffX 10, an x of 5 and graphwidth 200, valueX is 100.
            double valueX = (values[i].getX() - minX) / diffX * graphwidth;

            // For a value of 3 this gives 2; with index 0, 1 dp equal to 2 px and border 20, the
            // stored y becomes (0 + 2) × 2 × 9 + 20 = 56.
            double equalDiv = (11.0 - curValueY) / 4.0;

            double ratioBetween = equalDiv;

            // Uses the previous point's unshifted x; on the first iteration previousValueX is 0,
            // so this is 1 + horstart.
            float previousTopX = (float) previousValueX + (1.0f + horstart);
            
            if (i > 0) {

                float ratioX = (float) valueX + (1.0f + horstart);

                if (drawDataPoints) {
                    canvas.drawCircle(ratioX, (float) (border - valueY) + graphheight, dataPointsRadius, paint);
                }
                
                // The previous point's y is recomputed with the same formula, so it matches what
                // was stored for it.
                float previousY = (float) ((11.0 - values[i - 1].getY()) / 4.0)
                        * (index.intValue() + DimenUtils.dipToPixels(context, 1.0f)) * 9.0f + border;
                float currentY = (index.intValue() + DimenUtils.dipToPixels(context, 1.0f))
                        * (float) ratioBetween * 9.0f + border;
                // Point 0 is stored again when i is 1, with the same values as in the first iteration.
                if (i == 1) {
                    xValues[0] = previousTopX;
                    yValues[0] = previousY;
                }
                lastX = ratioX;
                lastY = currentY;
                xValues[i] = ratioX;
                yValues[i] = currentY;

                Logger.log("GraphView show->start[" + i + "]:[" + previousTopX + "," + previousY + "] end:[" + ratioX + "," + currentY + "]");
                if (topPath != null) {
                    // The path starts only once a second point exists, so a one-point series adds
                    // no moveTo here.
                    if (i == 1) {
                        topPath.moveTo(previousTopX, style.thickness + previousY);
                        DebugLog.log("GraphView", " -> moveTo(" + previousTopX + ", " + (style.thickness + previousY) + ")");
                        // Path y values are shifted down by the stroke thickness, and the same
                        // shifted values are recorded for the gradient.
                        pathYs.add(previousY + style.thickness);
                        firstX = previousTopX;
                    }
                    topPath.lineTo(ratioX, style.thickness + currentY);
                    DebugLog.log("GraphView", " -> lineTo(" + ratioX + ", " + (style.thickness + currentY) + ")");
                    pathYs.add(style.thickness + currentY);
                }
                lastLabel = String.valueOf(values[i].getY());
            } else {
                 // The first point has no predecessor, so only its coordinates and optional marker are set here.
                 xValues[0] = (float) valueX + (1.0f + horstart);
                 yValues[0] = (index.intValue() + DimenUtils.dipToPixels(context, 1.0f))
                         * (float) ratioBetween * 9.0f + border;
                 if (drawDataPoints) {
                     canvas.drawCircle((float) valueX + (1.0f + horstart),
                                    (float) (border - valueY) + graphheight,
                                    dataPointsRadius, paint);
                }
            }

            // Keeps the unshifted x for the next iteration and for closing the fill after the
            // loop.
            previousValueX = valueX;
        }
        
        if (topPath != null) {

            // The fill closes by going down to the baseline 17 scaled units right of the last
            // point, then back along the baseline to the first point's x.
            float previousTopX = (float) previousValueX + horstart + DimenUtils.scaleToPixels(context, 17.0f);
            topPath.lineTo(previousTopX, graphheight + border);
            topPath.lineTo(firstX, graphheight + border);
            topPath.close();

            backgroundPaint.setAntiAlias(true);

            // The smallest screen y is the highest point of the line, so the gradient starts there
            // and ends at the baseline; with no recorded y values it starts at 0.
            float min = pathYs != null && pathYs.size() > 0 ? Collections.min(pathYs) : 0;

            // The two colors differ only in alpha, so the fill fades to fully transparent at the
            // bottom of the plot.
            Shader shader = new LinearGradient(0, min, 0, graphheight + border, 0x8DFFFF92,
                    0x00FFFF92, Shader.TileMode.REPEAT);
            backgroundPaint.setShader(shader);
            canvas.drawPath(topPath, backgroundPaint);

        }
        
        // Lines are drawn after the fill so they sit on top of it, and the markers are drawn last,
        // over the lines.
        drawLines(canvas, values, style.thickness);
        if (drawDataPoints) {
            drawDataPoints(canvas, values);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overridden to set the fill paint's color instead of the view's own background.
        backgroundPaint.setColor(color);
    }

    /**
     * This radius applies to the markers drawn inside drawSeries; the circles from drawDataPoints
     * use a fixed 3 dp outline instead.
     */
    public void setDataPointsRadius(float dataPointsRadius) {
        this.dataPointsRadius = dataPointsRadius;
    }

    public void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
    }

    /**
     * Enables both marker passes: the circles drawn during drawSeries and the outlined red dots
     * from drawDataPoints.
     */
    public void setDrawDataPoints(boolean drawDataPoints) {
        this.drawDataPoints = drawDataPoints;
    }

}
