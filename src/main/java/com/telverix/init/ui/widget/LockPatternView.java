/*
 * Draws a 3x3 grid of dots and builds a pattern from touch. onTouchEvent maps each touch point
 * through hitIndex to a cell, and addHit appends it, with any skipped middle cell, to mPattern
 * while mPatternDrawLookup marks it used. onDraw strokes a path through the chosen cell centres
 * and paints each dot as normal, focused or error. The listener hears when a pattern starts,
 * grows, is cleared or is finished. A finished pattern stays drawn until the next touch-down or
 * clearPattern; refresh only turns it red.
 */
package com.telverix.init.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture lock grid: the user draws a pattern by touch; the listener gets it on release.
 */
public class LockPatternView extends View {

    /**
     * Colour of the path while mWrong is set; the normal colour comes from the gesture_line
     * resource.
     */
    private static final int ERROR_LINE_COLOR = 0xffe7343a;

    /**
     * One point of the grid. The nine instances are shared, so cells compare by identity.
     */
    public static class Cell {
        /**
         * Filled once in the static block, so Cell.of returns the same object for a position; a
         * row or column outside 0..2 throws ArrayIndexOutOfBoundsException.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        final int row;
        final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * Cells in the order they were added; capacity 9 because each cell can be added only once.
     */
    private final ArrayList<Cell> mPattern = new ArrayList<Cell>(9);
    /**
     * Indexed [row][column] and true for every cell in mPattern, so addHit rejects a repeat
     * without scanning the list and onDraw picks each dot's drawable.
     */
    private final boolean[][] mPatternDrawLookup = new boolean[3][3];
    private OnPatternListener mOnPatternListener;
    /**
     * True from the first hit of a gesture until release or cancel; while it is set, onDraw
     * extends the path to the finger.
     */
    private boolean mInProgress;
    private boolean mWrong;
    private float mInProgressX;
    private float mInProgressY;
    /**
     * A third of the padded width and height, set in onSizeChanged and zero until the first
     * layout.
     */
    private float mSquareWidth;
    private float mSquareHeight;
    // 0 square, 1 lock_width, 2 lock_height
    private final int mAspect;
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Drawable mNormal;
    private final Drawable mFocused;
    private final Drawable mError;
    private final int mLineColor;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LockPatternView);
        String aspect = a.getString(R.styleable.LockPatternView_aspect);
        a.recycle();
        // Any value other than lock_width or lock_height, including no value, gives a square grid.
        mAspect = "lock_width".equals(aspect) ? 1 : "lock_height".equals(aspect) ? 2 : 0;
        setClickable(true);
        // Round joins and caps smooth the corners and ends of the pattern line.
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mNormal = getResources().getDrawable(R.drawable.gesture_grid_normal);
        mFocused = getResources().getDrawable(R.drawable.gesture_grid_focused);
        mError = getResources().getDrawable(R.drawable.gesture_grid_error);
        mLineColor = getResources().getColor(R.color.gesture_line);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        mOnPatternListener = onPatternListener;
    }

    /**
     * Empties the pattern and its lookup and drops the in-progress and wrong flags; ACTION_DOWN
     * calls it, so each new gesture starts empty.
     */
    public void clearPattern() {
        mPattern.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                mPatternDrawLookup[i][j] = false;
            }
        }
        mInProgress = false;
        mWrong = false;
        invalidate();
    }

    /**
     * Shows the pattern drawn last as wrong until clearPattern.
     */
    public void refresh() {
        // Only the colour changes; the cells and path stay as drawn.
        mWrong = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square sets both sides to the smaller one; lock_width keeps the width and sets the
        // height to the smaller side, and lock_height does the reverse. With 1080 x 1500 offered,
        // square and lock_width give 1080 x 1080, while lock_height gives 1080 x 1500.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int min = Math.min(width, height);
        if (mAspect != 2) {
            height = min;
        }
        if (mAspect != 1) {
            width = min;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Each cell square is a third of the area inside the padding; for example, width 1080 with
        // 60 px padding on each side gives 320 px.
        mSquareWidth = (w - getPaddingLeft() - getPaddingRight()) / 3f;
        mSquareHeight = (h - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so it does not take the gesture.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch-down starts a new pattern, which also ends the red state left by refresh.
                clearPattern();
                addHit(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Points batched into this move event are tested in order, so a fast swipe does
                // not skip a cell.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addHit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addHit(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // A release with no cells reports nothing. Otherwise mInProgress is cleared so the
                // path stops at the last cell, and the listener gets a copy that later clearing of
                // mPattern does not change.
                if (!mPattern.isEmpty()) {
                    mInProgress = false;
                    if (mOnPatternListener != null) {
                        mOnPatternListener.onPatternDetected(new ArrayList<Cell>(mPattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears and reports only a gesture that has hit at least one cell.
                if (mInProgress) {
                    clearPattern();
                    if (mOnPatternListener != null) {
                        mOnPatternListener.onPatternCleared();
                    }
                }
                break;
            // Other actions are not consumed and leave the drawing as it is.
            default:
                return false;
        }
        // The finger position is stored for every handled action so onDraw can draw the loose end
        // of the path.
        mInProgressX = x;
        mInProgressY = y;
        invalidate();
        return true;
    }

    /**
     * Adds the cell under (x, y), and the cell passed over on the way to it.
     */
    private void addHit(float x, float y) {
        // Each axis is tested on its own; a point outside the middle band of every row or column
        // adds nothing, and neither does a cell already used.
        int row = hitIndex(y - getPaddingTop(), mSquareHeight);
        int column = hitIndex(x - getPaddingLeft(), mSquareWidth);
        if (row < 0 || column < 0 || mPatternDrawLookup[row][column]) {
            return;
        }
        if (!mInProgress) {
            mInProgress = true;
            if (mOnPatternListener != null) {
                mOnPatternListener.onPatternStart();
            }
        }
        // A jump with no step of one in either direction passes over the middle cell, which is
        // added first if unused. For example, last (0,0) and hit (2,2) give d = (2,2) and add
        // (1,1) before (2,2); hit (2,1) has dColumn 1 and adds only (2,1).
        if (!mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            int dRow = row - last.row;
            int dColumn = column - last.column;
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1
                    && !mPatternDrawLookup[last.row + dRow / 2][last.column + dColumn / 2]) {
                addCell(Cell.of(last.row + dRow / 2, last.column + dColumn / 2));
            }
        }
        addCell(Cell.of(row, column));
    }

    private void addCell(Cell cell) {
        mPatternDrawLookup[cell.row][cell.column] = true;
        mPattern.add(cell);
        if (mOnPatternListener != null) {
            // The listener receives the live list, not a copy, so it keeps changing as more cells
            // are added.
            mOnPatternListener.onPatternCellAdded(mPattern);
        }
    }

    // A touch counts within the middle 60% of a cell's square.
    private static int hitIndex(float pos, float square) {
        // Example: square 100 gives band 60, so row or column 0 covers 20..80, 1 covers 120..180
        // and 2 covers 220..280, while 90 maps to -1.
        float band = square * 0.6f;
        for (int i = 0; i < 3; i++) {
            float start = i * square + (square - band) / 2f;
            if (pos >= start && pos <= start + band) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Centre of a column in view coordinates with padding included; centerY does the same for
     * rows.
     */
    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * mSquareWidth;
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * mSquareHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dot radius is 30% of the smaller cell side and the line is 25% of that radius; a 320
        // px cell gives radius 96 and a 24 px line.
        float radius = Math.min(mSquareWidth, mSquareHeight) * 0.3f;
        if (!mPattern.isEmpty()) {
            // rewind empties the reused Path before it is rebuilt from mPattern on each draw.
            mPath.rewind();
            for (int i = 0; i < mPattern.size(); i++) {
                Cell cell = mPattern.get(i);
                if (i == 0) {
                    mPath.moveTo(centerX(cell.column), centerY(cell.row));
                } else {
                    mPath.lineTo(centerX(cell.column), centerY(cell.row));
                }
            }
            if (mInProgress) {
                mPath.lineTo(mInProgressX, mInProgressY);
            }
            mPathPaint.setColor(mWrong ? ERROR_LINE_COLOR : mLineColor);
            mPathPaint.setStrokeWidth(radius * 0.25f);
            canvas.drawPath(mPath, mPathPaint);
        }
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Unused cells draw mNormal, and used ones draw mError while wrong, else mFocused;
                // dots are drawn after the path so they sit on top of it.
                Drawable d = !mPatternDrawLookup[i][j] ? mNormal : mWrong ? mError : mFocused;
                float cx = centerX(j);
                float cy = centerY(i);
                d.setBounds((int) (cx - radius), (int) (cy - radius), (int) (cx + radius), (int) (cy + radius));
                d.draw(canvas);
            }
        }
    }
}
