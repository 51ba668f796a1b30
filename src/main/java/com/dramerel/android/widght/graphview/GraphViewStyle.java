/*
 * Holds appearance settings for graph views: grid style, grid and line colors, text size and
 * alignment, label width, label counts per axis, and spacing values. The constructor fills in the
 * defaults, and only the two line colors and the label width have setters, so every other value
 * stays as constructed. BarGraphView reads the grid color for its grid lines and the vertical line
 * color for its label text.
 */
package com.dramerel.android.widght.graphview;

import android.graphics.Color;
import android.graphics.Paint;

public final class GraphViewStyle {

    /**
     * BarGraphView uses this color for the vertical grid lines drawn at each label slot.
     */
    public final int getGridColor() {
        return gridColor;
    }

    public final void setVerticalLineColor(int verticalLineColor) {
        this.verticalLineColor = verticalLineColor;
    }

    public final GridStyle getGridStyle() {
        return gridStyle;
    }

    public final void setLabelWidth(int labelWidth) {
        this.labelWidth = labelWidth;
    }

    /**
     * Besides any line use, BarGraphView draws its horizontal label text in this color.
     */
    public final int getVerticalLineColor() {
        return verticalLineColor;
    }

    public final void setHorizontalLineColor(int horizontalLineColor) {
        this.horizontalLineColor = horizontalLineColor;
    }

    public final int getVerticalLabelCount() {
        return verticalLabelCount;
    }

    public final int getHorizontalLabelCount() {
        return horizontalLabelCount;
    }

    public final int getLabelWidth() {
        return labelWidth;
    }

    public final int getPadding() {
        return padding;
    }

    public final int getFontSize() {
        return fontSize;
    }

    public final int getMargin() {
        return margin;
    }

    public final float getTextSize() {
        return textSize;
    }

    public final Paint.Align getTextAlign() {
        return textAlign;
    }

    public final int getHorizontalLineColor() {
        return horizontalLineColor;
    }

    public final int getTitleWidth() {
        return titleWidth;
    }

    private GridStyle gridStyle;
    private int margin;
    private int padding;
    private int fontSize;
    private float textSize;
    private int titleWidth;
    private Paint.Align textAlign;
    private int labelWidth;
    private int verticalLabelCount;
    private int horizontalLabelCount;
    private int verticalLineColor;
    private int horizontalLineColor;
    private int gridColor;

    /**
     * Defaults give a grid in both directions, white line colors, a dark gray grid, text size 30,
     * label width 120, ten labels on each axis and left-aligned text.
     */
    public GraphViewStyle() {
        this.gridStyle = GridStyle.BOTH;
        this.horizontalLineColor = Color.WHITE;
        this.verticalLineColor = Color.WHITE;
        this.gridColor = Color.DKGRAY;
        this.textSize = 30;
        this.labelWidth = 120;

        this.verticalLabelCount = 10;
        this.horizontalLabelCount = 10;
        this.padding = 0;
        this.textAlign = Paint.Align.LEFT;
    }

    /**
     * Selects which grid lines apply; since gridStyle is only assigned in the constructor,
     * getGridStyle always returns BOTH here.
     */
    public enum GridStyle {
        BOTH,
        VERTICAL,
        HORIZONTAL;
    }
}
