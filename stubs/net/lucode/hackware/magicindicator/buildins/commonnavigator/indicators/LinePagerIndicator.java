// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a line under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineHeight = 3;
    private int position, count = 1;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    /**
     * Ignores the mode, which in the library's indicator sets how wide the line is drawn.
     */
    public void setMode(int mode) {
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        setMinimumHeight((int) Math.ceil(lineHeight));
    }

    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    @Override
    public void onPageSelected(int position, int totalCount) {
        this.position = position;
        count = Math.max(1, totalCount);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line takes an even slice of the width per tab, where the library's indicator follows
        // each title's measured position.
        float width = (float) getWidth() / count;
        canvas.drawRect(width * position, getHeight() - lineHeight, width * (position + 1), getHeight(), paint);
    }
}
