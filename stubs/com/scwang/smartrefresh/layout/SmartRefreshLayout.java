// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.0.x), under the partly obfuscated names
// the app calls: a vertical layout with a header above and a footer below its content. Pulling the
// content down past its top refreshes, pulling it up past its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SmartRefreshLayout extends LinearLayout implements j, RefreshLayout {

    private g header;
    private RefreshFooter footer;
    private com.scwang.smartrefresh.layout.c.c refreshListener;
    private com.scwang.smartrefresh.layout.c.d loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean loadMoreEnabled = true, noMoreData;
    private final int threshold;
    private float downY, pulled;

    private final Kernel kernel = new Kernel();

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /** Sets the header. */
    public SmartRefreshLayout a(g header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        header.getView().setVisibility(GONE);
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.a(kernel, threshold, threshold * 2);
        return this;
    }

    /** Sets the footer. */
    public SmartRefreshLayout a(f footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = (RefreshFooter) footer;
        this.footer.getView().setVisibility(GONE);
        addView(this.footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.footer.onInitialized(kernel, threshold, threshold * 2);
        return this;
    }

    /** Sets the refresh listener. */
    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.c.c listener) {
        refreshListener = listener;
        return this;
    }

    /** Sets the refresh and load-more listener. */
    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.c.d listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /** Finishes a refresh. */
    public SmartRefreshLayout g() {
        if (state == RefreshState.Refreshing) {
            int delay = header == null ? 0 : header.a(this, true);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Goes straight back to None after the header's delay, with none of the
                    // scroll-back animation the library plays.
                    setState(RefreshState.None);
                }
            }, delay);
        }
        return this;
    }

    /** Sets whether there is no more to load (false resets it). */
    public SmartRefreshLayout h(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.a(noMoreData);
        }
        return this;
    }

    /** Finishes a load. */
    public SmartRefreshLayout h() {
        if (state == RefreshState.Loading) {
            int delay = footer == null ? 0 : footer.onFinish(this, true);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setState(RefreshState.None);
                }
            }, delay);
        }
        return this;
    }

    /** Finishes a load with more to come, and lets loading start again. */
    public SmartRefreshLayout i() {
        loadMoreEnabled = true;
        h(false);
        return h();
    }

    /** Turns loading more on or off. */
    public SmartRefreshLayout i(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    /** Tells whether there is more to load; false shows "no more" and stops loading. */
    public SmartRefreshLayout j(boolean hasMoreData) {
        h(!hasMoreData);
        return h();
    }

    private View content() {
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (header != null) {
            // Only visibility is switched here, and the content itself never moves with the pull,
            // while the library slides the content and header along with the finger.
            header.getView().setVisibility(newState.ordinal() >= RefreshState.PullDownToRefresh.ordinal()
                    && newState.ordinal() <= RefreshState.Refreshing.ordinal() ? VISIBLE : GONE);
            header.a(this, old, newState);
        }
        if (footer != null) {
            footer.getView().setVisibility(newState.ordinal() >= RefreshState.PullUpToLoad.ordinal() ? VISIBLE : GONE);
            footer.onStateChanged(this, old, newState);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == RefreshState.None && content != null) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            return dy > slop && !content.canScrollVertically(-1)
                    || dy < -slop && loadMoreEnabled && !noMoreData && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                pulled = (ev.getY() - downY) / 2;
                if (pulled > 0 && header != null) {
                    setState(pulled > threshold ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    header.a(pulled / threshold, (int) pulled, threshold, threshold);
                } else if (pulled < 0 && footer != null) {
                    setState(-pulled > threshold ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    footer.a(-pulled / threshold, (int) -pulled, threshold, threshold);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    setState(RefreshState.Refreshing);
                    header.b(this, threshold, threshold * 2);
                    if (refreshListener != null) {
                        refreshListener.b(this);
                    }
                } else if (state == RefreshState.ReleaseToLoad) {
                    setState(RefreshState.Loading);
                    footer.b(this, threshold, threshold * 2);
                    if (loadMoreListener != null) {
                        loadMoreListener.a(this);
                    }
                } else if (state != RefreshState.Refreshing && state != RefreshState.Loading) {
                    setState(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    /** Paints the background behind the header or footer. */
    private class Kernel implements i, RefreshKernel {
        @Override
        public void a(int color) {
            if (header != null) {
                header.getView().setBackgroundColor(color);
            }
        }

        @Override
        public void b(int color) {
            if (footer != null && color != 0) {
                footer.getView().setBackgroundColor(color);
            }
        }
    }
}
