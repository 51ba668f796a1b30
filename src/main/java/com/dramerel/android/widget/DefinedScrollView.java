/*
 * Stacks its children vertically, each measured and laid out at exactly the container's size, and
 * lets the user drag between them one full page at a time. onInterceptTouchEvent takes over a
 * gesture once it moves past the touch slop, and onTouchEvent follows the finger and picks a page
 * on release. snapToPage then starts a Scroller animation that computeScroll advances frame by
 * frame. currentPage is the shared state: it decides fling targets, restores the position after a
 * layout change, and is reported to PageListener when it changes.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 竖向整页滑动容器：每个子视图占满一屏，松手后吸附到一页，页码变化时回调 PageListener
 */
public class DefinedScrollView extends ViewGroup {

    /**
     * Fling threshold in pixels per second, because velocity is computed over 1000 ms; a positive
     * value means the finger moved down.
     */
    private static final int SNAP_VELOCITY = 600;

    private final Scroller scroller;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    private int currentPage;
    private PageListener pageListener;

    public interface PageListener {
        void page(int page);
    }

    public DefinedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is forced to the container's own measured size, whatever its layout params
        // ask for.
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans y from i*h to (i+1)*h; with h = 1000 the third child covers 2000 to
            // 3000.
            getChildAt(i).layout(0, i * h, r - l, (i + 1) * h);
        }
        // After a size change the scroll is reset to the current page's new offset, so the same
        // page stays in view.
        if (changed) {
            scrollTo(0, currentPage * h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY moves to the point of interception, so the first drag step in onTouchEvent
                // starts here instead of jumping by the slop already travelled.
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The drag is clamped between the first and last page; with 3 children and h =
                // 1000, scrollY stays within 0..2000.
                int maxY = Math.max(0, (getChildCount() - 1) * getHeight());
                int y = getScrollY() + (int) (lastY - ev.getY());
                scrollTo(0, Math.max(0, Math.min(maxY, y)));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float vy = velocityTracker.getYVelocity();
                // Picks the nearest page by rounding: scrollY 1600 with h 1000 gives (1600 + 500)
                // / 1000 = 2. max(..., 1) avoids division by zero before layout.
                int page = (getScrollY() + getHeight() / 2) / Math.max(getHeight(), 1);
                // A fast enough fling overrides the nearest page and moves one page from
                // currentPage: a downward finger goes to the previous page, an upward one to the
                // next.
                if (vy > SNAP_VELOCITY && currentPage > 0) {
                    page = currentPage - 1;
                } else if (vy < -SNAP_VELOCITY && currentPage < getChildCount() - 1) {
                    page = currentPage + 1;
                }
                snapToPage(page);
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private void snapToPage(int page) {
        // Clamped to a valid page, which gives 0 when there are no children. The duration equals
        // the distance in px capped at 600 ms, so a 300 px snap takes 300 ms.
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        int dy = page * getHeight() - getScrollY();
        scroller.startScroll(0, getScrollY(), 0, dy, Math.min(Math.abs(dy), 600));
        invalidate();
        // The listener fires only when the page actually changes, as the animation starts.
        if (page != currentPage) {
            currentPage = page;
            if (pageListener != null) {
                pageListener.page(page);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current position and asks for another draw until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
