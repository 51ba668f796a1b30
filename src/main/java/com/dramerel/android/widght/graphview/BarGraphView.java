/*
 * Draws a data series as vertical bars, one equal-width column per data point, on top of the
 * shared paint, style and label formatter inherited from GraphView. Bar height is the value's
 * share of diffY above minY scaled to graphheight, measured up from the bottom border. The
 * horizontal-label pass draws a vertical grid line at the left edge of each label slot and centers
 * the label text in that slot. When enabled, each bar's formatted value is drawn centered above it
 * in a configurable color.
 */
package com.dramerel.android.widght.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class BarGraphView extends GraphView {

    // ===========================================================
    // Fields
    // ===========================================================
    private boolean drawValuesOnTop;
    private int valuesOnTopColor = Color.WHITE;

    // ===========================================================
    // Constructors
    // ===========================================================

    public BarGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void drawHorizontalLabels(Canvas canvas, float border, float horstart,
                     float height, String[] horlabels, float graphwidth) {
        // The shared paint keeps this alignment, and drawSeries sets alignment and color again
        // before its own text for the same reason.
        paint.setTextAlign(Paint.Align.CENTER);
        int hors = horlabels.length;
        // Each label gets an equal slot; with graphwidth 300 and 3 labels, barwidth is 100, grid
        // lines fall at horstart, +100 and +200, and label 0 is centered at horstart + 50. An
        // empty array draws nothing, since the loop never runs.
        float barwidth = graphwidth / horlabels.length;
        float textOffset = barwidth / 2;
        for (int i = 0; i < horlabels.length; i++) {
            float x = (graphwidth / hors) * i + horstart;
            paint.setColor(graphViewStyle.getGridColor());
            canvas.drawLine(x, height - border, x, border, paint);

            if (isShowHorizontalLabels()) {
                paint.setColor(graphViewStyle.getVerticalLineColor());
                // The label baseline sits 4 px above the bottom of the view, below the plot area.
                canvas.drawText(horlabels[i], i * barwidth + textOffset + horstart, height - 4,
                        paint);
            }
        }

    }

    @Override
    public final void drawSeries(Canvas canvas, DataPoint[] values, float graphwidth,
                  float graphheight, float border, double minX, double minY, double diffX,
                  double diffY, float horstart, SeriesStyle style, Integer index) {

        // Column width comes from the number of points, not from their x values, so the bars fill
        // graphwidth evenly whatever the x spacing.
        final float colwidth = graphwidth / values.length;

        paint.setStrokeWidth(style.thickness);

        for (int i = 0; i < values.length; i++) {
            // With minY 0, diffY 10 and a value of 5, valuePercent is 0.5, and with graphheight
            // 200 the bar is 100 px tall.
            final float valuePercent = (float) ((float) (values[i].getY() - minY) / diffY);
            final float valueHeight = valuePercent * graphheight;

            // The provider is asked once per bar, so consecutive bars may get different colors.
            if (style.getColorProvider() != null) {
                // bar colors are overwritten
                paint.setColor(style.getColorProvider().getColor());
            } else {
                paint.setColor(style.color);
            }

            float left = (i * colwidth) + horstart - 0.0f;
            // Canvas y grows downward, so the top is the bottom edge (border + graphheight) minus
            // the bar height.
            float top = (border - valueHeight) + (graphheight);
            // Subtracting 1 from colwidth leaves a one-pixel gap between neighbouring bars.
            float right = (i * colwidth) + horstart + (colwidth - 1) - 0.0f;
            float bottom = ((border + graphheight) - 1);

            canvas.drawRect(left, top, right, bottom, paint);

            if (this.drawValuesOnTop) {
                float valuePosX = (left + right) / 2;
                float valuePosY = top - 4f;

                // If the label would land at or above the top border, as for a full-height bar, it
                // is pushed down by 4 + border so it draws inside the bar instead.
                if (valuePosY <= border) {
                    valuePosY += 4f + border;
                }

                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(this.valuesOnTopColor);
                canvas.drawText(formatLabel(values[i].getY(), false), valuePosX, valuePosY, paint);
            }
        }
    }

    public void setDrawValuesOnTop(boolean drawValuesOnTop) {
        this.drawValuesOnTop = drawValuesOnTop;
    }

    public void setValuesOnTopColor(int valuesOnTopColor) {
        this.valuesOnTopColor = valuesOnTopColor;
    }
}
