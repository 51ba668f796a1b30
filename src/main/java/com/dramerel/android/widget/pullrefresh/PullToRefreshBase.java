/*
 * Lays out, top to bottom, a header LoadingLayout, a FrameLayout wrapping the subclass's
 * refreshable view, and a footer LoadingLayout, with negative padding that keeps header and footer
 * out of sight. Touch events go through onInterceptTouchEvent, which starts a drag once a vertical
 * move passes the touch slop at a ready edge, and onTouchEvent, which turns the finger distance
 * into a scroll of this container and moves the state from pull to release. Releasing in the
 * release state switches to refreshing, which keeps the loading content in view and calls the
 * listener; onRefreshComplete resets the state and scrolls back. mCurrentMode, shared by all these
 * steps, says which edge the pull came from.
 */
package com.dramerel.android.widget.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dramerel.android.R;

/**
 * Vertical pull-to-refresh container: pulling the refreshable view down past its start shows the
 * header, pulling it up past its end shows the footer; releasing past the label's height starts a
 * refresh, which calls the listener and lasts until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The container scrolls one pixel for every two the finger moves.
     */
    static final float FRICTION = 2.0f;
    static final int SMOOTH_SCROLL_DURATION_MS = 200;

    public enum Mode {
        /**
         * The numbers are the values of the ptrMode attribute read in init.
         */
        DISABLED(0x0), PULL_FROM_START(0x1), PULL_FROM_END(0x2), BOTH(0x3), MANUAL_REFRESH_ONLY(0x4);

        private final int mIntValue;

        Mode(int value) {
            mIntValue = value;
        }

        // value of the ptrMode attribute
        static Mode mapIntToValue(int value) {
            for (Mode mode : values()) {
                if (mode.mIntValue == value) {
                    return mode;
                }
            }
            // An unknown attribute value falls back to pulling from the start.
            return PULL_FROM_START;
        }

        boolean permitsPullToRefresh() {
            // MANUAL_REFRESH_ONLY blocks dragging but, as the next method shows, still has a
            // footer, so a refresh can only be started with setRefreshing.
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    /**
     * The pull-down callback is used for a pull from the start and the pull-up callback for a pull
     * from the end.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The same two callbacks under the names some screens give them. */
    public interface OnPullRefreshListener<V extends View> extends OnRefreshListener2<V> {
        /**
         * A listener of this type can be passed to setOnRefreshListener; the defaults forward each
         * callback to its short-named method.
         */
        void onPullDown(PullToRefreshBase<V> refreshView);

        void onPullUp(PullToRefreshBase<V> refreshView);

        @Override
        default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
            onPullDown(refreshView);
        }

        @Override
        default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
            onPullUp(refreshView);
        }
    }

    private enum State {
        /**
         * A pull goes RESET, PULL_TO_REFRESH, then RELEASE_TO_REFRESH while dragging; REFRESHING
         * follows a release or setRefreshing, and onRefreshComplete returns to RESET.
         */
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    private int mTouchSlop;
    private float mLastMotionX, mLastMotionY;
    /**
     * The Y of the touch down; pullEvent measures the pull from here, so the slop travelled before
     * a drag starts counts as pull too.
     */
    private float mInitialMotionY;
    private boolean mIsBeingDragged;
    private State mState = State.RESET;
    private Mode mMode;
    /**
     * The edge of the current or last pull, set by updateUIForMode and when a drag starts; it
     * picks the loading layout to update and the callback to call.
     */
    private Mode mCurrentMode;
    private boolean mScrollingWhileRefreshingEnabled;
    /**
     * Package-private so the subclass in this package can use the list directly.
     */
    T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The steps run in this order because each needs the one before: the refreshable view must
     * exist before handleStyledAttributes adds rows to it, the attributes must be read before
     * recycle, and updateUIForMode needs both loading layouts.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        // Without the attribute the mode is PULL_FROM_START.
        mMode = Mode.mapIntToValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, 0x1));
        mScrollingWhileRefreshingEnabled = a.getBoolean(
                R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled, false);

        mRefreshableView = createRefreshableView(context, attrs);
        Drawable background = a.getDrawable(R.styleable.PullToRefresh_ptrRefreshableViewBackground);
        if (background != null) {
            mRefreshableView.setBackgroundDrawable(background);
        }
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mRefreshableViewWrapper, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Both layouts are always created, even for modes that show only one, so later code can
        // use them without null checks.
        mHeaderLayout = createLoadingLayout(context, false, a);
        mFooterLayout = createLoadingLayout(context, true, a);
        handleStyledAttributes(a);
        a.recycle();
        updateUIForMode();
    }

    LoadingLayout createLoadingLayout(Context context, boolean fromEnd, TypedArray attrs) {
        LoadingLayout layout = new LoadingLayout(context, fromEnd, attrs);
        // These params must be set before setHeight, which writes their height.
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * Creates the view that is pulled (called from the constructor).
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Reads subclass attributes (called from the constructor, before subclass fields are set).
     */
    protected void handleStyledAttributes(TypedArray a) {
    }

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final void setMode(Mode mode) {
        // Setting the same mode again does nothing; a new mode re-adds the loading layouts and
        // resets mCurrentMode.
        if (mode != mMode) {
            mMode = mode;
            updateUIForMode();
        }
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    /**
     * Ends the refresh: hides the header/footer again.
     */
    public final void onRefreshComplete() {
        // Only a refreshing view is reset, so a call while idle or mid-pull does not cut the pull
        // short.
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    /**
     * Starts a refresh as if the user had pulled, so the listener is called.
     */
    public final void setRefreshing() {
        // The callback called is the one for mCurrentMode, so after a pull from the end it is
        // onPullUpToRefresh.
        if (!isRefreshing()) {
            setState(State.REFRESHING);
        }
    }

    private void setState(State state) {
        // The state is stored before its side effects run, so isRefreshing is already true inside
        // onRefreshing and any listener it calls.
        mState = state;
        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                currentLoadingLayout().pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                currentLoadingLayout().releaseToRefresh();
                break;
            case REFRESHING:
                onRefreshing();
                break;
        }
    }

    private LoadingLayout currentLoadingLayout() {
        // Every mode other than PULL_FROM_END maps to the header.
        return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
    }

    /**
     * Shows the refreshing state, keeps the current header/footer in view and calls the listener.
     */
    protected void onRefreshing() {
        // Both layouts show the refreshing state whenever the mode shows them, not only the one
        // that was pulled.
        if (mMode.showHeaderLoadingLayout()) {
            mHeaderLayout.refreshing();
        }
        if (mMode.showFooterLoadingLayout()) {
            mFooterLayout.refreshing();
        }
        boolean fromEnd = mCurrentMode == Mode.PULL_FROM_END || mCurrentMode == Mode.MANUAL_REFRESH_ONLY;
        // Scrolling by exactly the content height uncovers only the content: with a header content
        // 120 px high the container scrolls to -120, showing the header's bottom 120 px, where its
        // content sits.
        smoothScrollTo(fromEnd ? mFooterLayout.getContentSize() : -mHeaderLayout.getContentSize());
        callRefreshListener();
    }

    protected void onReset() {
        // Clearing the drag flag here keeps a later touch from being taken as the continuation of
        // the old drag.
        mIsBeingDragged = false;
        mHeaderLayout.reset();
        mFooterLayout.reset();
        smoothScrollTo(0);
    }

    final void callRefreshListener() {
        if (mOnRefreshListener2 != null) {
            // Only PULL_FROM_END calls the pull-up callback; every other mode calls the pull-down
            // one.
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // In disabled and manual-only modes touches pass to the children untouched.
        if (!mMode.permitsPullToRefresh()) {
            return false;
        }
        int action = event.getAction();
        // The end of a gesture ends any drag, and is never intercepted.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag has started, every further event of the gesture comes to onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mLastMotionY = mInitialMotionY = event.getY();
            mLastMotionX = event.getX();
            mIsBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // While refreshing, moves are taken from the children so the list cannot scroll,
            // unless the styled attribute allows it.
            if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
                return true;
            }
            float diff = event.getY() - mLastMotionY;
            // The move must pass the slop and be more vertical than horizontal. Example with slop
            // 8: a move of 20 down and 5 sideways starts a check, one of 20 down and 30 sideways
            // does not.
            if (Math.abs(diff) > mTouchSlop && Math.abs(diff) > Math.abs(event.getX() - mLastMotionX)) {
                // A downward move needs a header and the list at its top; an upward move needs a
                // footer and the list at its end. Otherwise no drag starts and the child keeps the
                // gesture.
                if (diff > 0 && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                    mCurrentMode = Mode.PULL_FROM_START;
                    mIsBeingDragged = true;
                } else if (diff < 0 && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                    mCurrentMode = Mode.PULL_FROM_END;
                    mIsBeingDragged = true;
                }
                if (mIsBeingDragged) {
                    // The drag now starts here, but mInitialMotionY is kept, so the pull distance
                    // is still measured from the down event.
                    mLastMotionY = event.getY();
                    mLastMotionX = event.getX();
                }
            }
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mMode.permitsPullToRefresh()) {
            return false;
        }
        // While refreshing, touches are swallowed so nothing underneath reacts, unless scrolling
        // while refreshing is allowed.
        if (!mScrollingWhileRefreshingEnabled && isRefreshing()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // only reached when no child took the touch, e.g. over an empty list
                mLastMotionY = mInitialMotionY = event.getY();
                mLastMotionX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    // When no child took the gesture, moves arrive here without passing through
                    // interception, so the same check is run to start a drag.
                    onInterceptTouchEvent(event);
                }
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // A refresh starts only when the pull passed the release point and a listener
                    // is set; otherwise the pull is undone.
                    if (mState == State.RELEASE_TO_REFRESH && mOnRefreshListener2 != null) {
                        setState(State.REFRESHING);
                    } else if (isRefreshing()) {
                        // A drag during a refresh, possible only with scrolling while refreshing
                        // enabled, scrolls back to 0 without changing state.
                        smoothScrollTo(0);
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void pullEvent() {
        int scrollValue;
        int itemDimension;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            // Each branch keeps only distance towards its own edge: a pull from the end gives a
            // positive scroll, one from the start a negative one, and a move back past the start
            // gives 0. Example: down at Y 100, finger at 340 gives min(-240, 0) / 2 = -120.
            scrollValue = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = mFooterLayout.getContentSize();
        } else {
            scrollValue = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = mHeaderLayout.getContentSize();
        }
        setHeaderScroll(scrollValue);
        // During a refresh the drag moves the container but leaves the labels and state alone.
        if (scrollValue != 0 && !isRefreshing()) {
            int pulled = Math.abs(scrollValue);
            // A content height of 0, as before the first layout, counts as already at the release
            // point.
            currentLoadingLayout().onPull(itemDimension > 0 ? pulled / (float) itemDimension : 1f);
            // Within the content height the state becomes PULL_TO_REFRESH from any other state, so
            // dragging back undoes a release; RELEASE_TO_REFRESH is only reached from
            // PULL_TO_REFRESH. Example: content 100, pulled 120 moves PULL_TO_REFRESH to
            // RELEASE_TO_REFRESH.
            if (mState != State.PULL_TO_REFRESH && itemDimension >= pulled) {
                setState(State.PULL_TO_REFRESH);
            } else if (mState == State.PULL_TO_REFRESH && itemDimension < pulled) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private int getMaximumPullScroll() {
        // Half of this view's height; before the first layout the height is 0, so the limit is 0
        // too.
        return Math.round(getHeight() / FRICTION);
    }

    private void setHeaderScroll(int value) {
        int max = getMaximumPullScroll();
        // Clamps both ways. Example: height 800 gives a limit of 400, so -500 scrolls to -400.
        scrollTo(0, Math.min(max, Math.max(-max, value)));
    }

    final void smoothScrollTo(int scrollValue) {
        if (mScrollAnimator != null) {
            // A running animation is cancelled first so two animations never drive the scroll at
            // once.
            mScrollAnimator.cancel();
        }
        if (getScrollY() == scrollValue) {
            return;
        }
        // Each frame goes through setHeaderScroll, so animated scrolls are clamped like
        // finger-driven ones.
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), scrollValue);
        mScrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        mScrollAnimator.setInterpolator(new DecelerateInterpolator());
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderScroll((Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    private void updateUIForMode() {
        // Removing before adding lets this run more than once without adding a layout twice; the
        // header goes at index 0, above the wrapper, and the footer last.
        if (mHeaderLayout.getParent() == this) {
            removeView(mHeaderLayout);
        }
        if (mMode.showHeaderLoadingLayout()) {
            addView(mHeaderLayout, 0);
        }
        if (mFooterLayout.getParent() == this) {
            removeView(mFooterLayout);
        }
        if (mMode.showFooterLoadingLayout()) {
            addView(mFooterLayout);
        }
        refreshLoadingViewsSize();
        // In BOTH mode the start edge is assumed until a drag picks one.
        mCurrentMode = mMode != Mode.BOTH ? mMode : Mode.PULL_FROM_START;
    }

    /**
     * Header and footer are as high as the longest pull and sit outside the padding, so only the
     * refreshable view shows until pulled.
     */
    private void refreshLoadingViewsSize() {
        // Example: height 800 gives a longest pull of 400, so both layouts are 480 high and the
        // padding is -480 on each shown side. Because the content sits at the edge next to the
        // list, a pull of up to 400 shows it.
        int max = (int) (getMaximumPullScroll() * 1.2f);
        mHeaderLayout.setHeight(max);
        mFooterLayout.setHeight(max);
        setPadding(getPaddingLeft(), mMode.showHeaderLoadingLayout() ? -max : 0,
                getPaddingRight(), mMode.showFooterLoadingLayout() ? -max : 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        // The wrapper is held at this view's height so the list fills the visible area, while the
        // loading layouts stay in the negative padding.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRefreshableViewWrapper.getLayoutParams();
        if (lp.height != h) {
            lp.height = h;
            mRefreshableViewWrapper.requestLayout();
        }
        // The extra layout request is posted so it runs on a later message loop turn, after the
        // current layout pass has finished.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }
}
