/*
 * Puts a ListView into the pull-to-refresh container and tells it when the list sits at its top or
 * bottom edge. When the list extras are enabled it adds a loading row as a list header and another
 * as a list footer; for a non-empty list, a refresh shows the row at the pulled edge, jumps the
 * list there and scrolls the container back, so the state stays visible in the list itself. An
 * empty view can be placed over the list inside the refreshable view's wrapper.
 */
package com.dramerel.android.widget.pullrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dramerel.android.R;

/**
 * Pull-to-refresh ListView. With ptrListViewExtrasEnabled (default) the list has a header and a
 * footer row of its own in which the loading state shows while refreshing.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    // set from handleStyledAttributes during the super constructor: no initializers
    private LoadingLayout mHeaderLoadingView;
    private LoadingLayout mFooterLoadingView;
    /**
     * Kept so that setting a new empty view can remove the old one from the wrapper.
     */
    private View mEmptyView;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The list gets this view's attributes, so list attributes given in XML apply to it.
        ListView listView = new ListView(context, attrs);
        // the XML id belongs to this view
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected void handleStyledAttributes(TypedArray a) {
        // Without the attribute the extras are on. When off, both row fields stay null and
        // onRefreshing and onReset fall back to the base behaviour.
        if (a.getBoolean(R.styleable.PullToRefresh_ptrListViewExtrasEnabled, true)) {
            mHeaderLoadingView = addLoadingRow(a, false);
            mFooterLoadingView = addLoadingRow(a, true);
        }
    }

    private LoadingLayout addLoadingRow(TypedArray a, boolean fromEnd) {
        // The frame stays in the list as the header or footer item while the LoadingLayout inside
        // it is hidden; GONE makes it take no space until a refresh shows it.
        FrameLayout frame = new FrameLayout(getContext());
        LoadingLayout layout = new LoadingLayout(getContext(), fromEnd, a);
        layout.setVisibility(View.GONE);
        frame.addView(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (fromEnd) {
            // Passing false makes the row unselectable, so it does not respond as an item.
            mRefreshableView.addFooterView(frame, null, false);
        } else {
            mRefreshableView.addHeaderView(frame, null, false);
        }
        return layout;
    }

    @Override
    protected void onRefreshing() {
        ListAdapter adapter = mRefreshableView.getAdapter();
        // With no extras or no items, the base behaviour keeps the pulled header or footer in view
        // instead.
        if (mHeaderLoadingView == null || adapter == null || adapter.isEmpty()) {
            super.onRefreshing();
            return;
        }
        // the loading row in the list takes over from the pulled header/footer
        boolean fromEnd = getCurrentMode() == Mode.PULL_FROM_END;
        LoadingLayout row = fromEnd ? mFooterLoadingView : mHeaderLoadingView;
        row.setVisibility(View.VISIBLE);
        row.refreshing();
        // With a footer row, count - 1 is that row, so the list jumps to where the loading row
        // shows.
        mRefreshableView.setSelection(fromEnd ? mRefreshableView.getCount() - 1 : 0);
        // The container scrolls back because the loading row inside the list now shows the state.
        smoothScrollTo(0);
        callRefreshListener();
    }

    @Override
    protected void onReset() {
        // The two rows are created together, so checking the header covers the footer.
        if (mHeaderLoadingView != null) {
            mHeaderLoadingView.setVisibility(View.GONE);
            mFooterLoadingView.setVisibility(View.GONE);
        }
        super.onReset();
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListAdapter adapter = mRefreshableView.getAdapter();
        // An empty or missing adapter counts as ready for both pulls, so an empty list can still
        // be refreshed.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // Position 0 is the header loading row when extras are on, so the first real item at
        // position 1 still counts as the top.
        if (mRefreshableView.getFirstVisiblePosition() <= 1) {
            View first = mRefreshableView.getChildAt(0);
            return first != null && first.getTop() >= mRefreshableView.getTop();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListAdapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int lastVisible = mRefreshableView.getLastVisiblePosition();
        // count - 2 leaves room for the footer loading row in the same way.
        if (lastVisible >= mRefreshableView.getCount() - 2) {
            // Child indexes count from the first visible position, not from the start of the
            // adapter.
            View last = mRefreshableView.getChildAt(lastVisible - mRefreshableView.getFirstVisiblePosition());
            return last != null && last.getBottom() <= mRefreshableView.getBottom();
        }
        return false;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    /**
     * Shows the view over the list while the adapter is empty.
     */
    public final void setEmptyView(View newEmptyView) {
        FrameLayout wrapper = getRefreshableViewWrapper();
        if (mEmptyView != null && mEmptyView != newEmptyView) {
            wrapper.removeView(mEmptyView);
        }
        if (newEmptyView != null) {
            // A clickable empty view consumes the taps that land on it.
            newEmptyView.setClickable(true);
            ViewParent parent = newEmptyView.getParent();
            // A view can have only one parent, so it is taken from its old one before being added
            // to the wrapper.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(newEmptyView);
            }
            wrapper.addView(newEmptyView, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
        }
        // The ListView switches between itself and the empty view as the adapter becomes empty or
        // filled.
        mRefreshableView.setEmptyView(newEmptyView);
        mEmptyView = newEmptyView;
    }
}
