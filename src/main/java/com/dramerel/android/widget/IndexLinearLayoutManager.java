/*
 * LinearLayoutManager that measures every item itself instead of using RecyclerView auto-measure.
 * isAutoMeasureEnabled returns false, so RecyclerView calls the onMeasure override. That method
 * runs each position through measureChild, which takes the item view from the recycler, measures
 * it, writes its margin-inclusive size into the shared measuredSize array, and hands the view
 * back. Sizes are summed along the orientation, and the first item supplies the size across it.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class IndexLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = IndexLinearLayoutManager.class.getSimpleName();

    private Context context;
    /**
     * Scratch array overwritten for each item: [0] is the width plus the left and right margins,
     * [1] is the height plus the top and bottom margins. If measureChild throws for an item, the
     * previous item's values stay here and are added again.
     */
    private int[] measuredSize = new int[2];

    public IndexLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public IndexLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Vertical example: three items 48, 60 and 48 px tall give height 156, with width taken
        // from item 0. Every item is measured on each pass, so the cost grows with the item count.
        for (int i = 0; i < getItemCount(); i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize);
            if (getOrientation() == VERTICAL) {
                height += measuredSize[1];
                if (i == 0) width = measuredSize[0];
            } else {
                width += measuredSize[0];
                if (i == 0) height = measuredSize[1];
            }
        }
        // Only EXACTLY replaces the content size. AT_MOST and UNSPECIFIED keep the summed size,
        // even when it exceeds an AT_MOST limit.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredSize) {
        // Any exception is printed and swallowed, leaving measuredSize unchanged for that
        // position.
        try {
            //获取item的childView
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // getChildMeasureSpec combines the given spec, the layout manager's padding and
                // the item's LayoutParams width and height into each child spec.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                //把宽高传给子View，让其进行measure
                view.measure(childWidthSpec, childHeightSpec);
                //计算子View占据的宽高，要把Margin值加进去
                measuredSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Returns the view to the recycler so the normal layout pass can reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }
}
