/*
 * Wraps a single ListView child inside a pull-down container, adding a load-more footer, an
 * optional header and a frame that holds an empty-state view chosen by the adapter. The ListView
 * is captured when it is added as a child. setAdapter then attaches the footer, the header and a
 * data observer, and each data change switches between the list and the empty frame by the
 * adapter's getEmptyViewType and ends the pull-down update. Stopping a scroll at the top or the
 * end asks the adapter to load, at most once per data change, while a pull-down update calls
 * load(false, false). The ListView must be added before setAdapter, and a load header must be set
 * before it too.
 */
package com.telverix.init.ui.widget.list;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telverix.init.log.InitLog;
import com.telverix.init.ui.widget.adapter.BaseListAdapter;
import com.dramerel.android.R;

import java.util.Date;

public class PullListView extends PullDownView implements ViewGroup.OnHierarchyChangeListener, AbsListView.OnScrollListener, PullDownView.UpdateHandle, LoadViewAction {

    private OnUpdateListener mOnUpdateListener;
    private InitLog log = InitLog.getLog("PullListView");

    private LoadViewAction headerAction;
    private View headerView;

    private LoadViewAction footerAction;
    private View footerView;

    private FrameLayout emptyView;

    private ListView mListView;
    private AbsListView.OnScrollListener onScrollListener;
    /**
     * Cleared when an auto-load starts and set again on each data change, which limits auto-loads
     * to one per change.
     */
    private boolean scrollEnable = true;
    private BaseListAdapter listAdapter;

    /**
     * When false, scrolling never triggers loads, and mRetrievable keeps its last value.
     */
    public boolean autoLoad = true;
    private boolean mIsEnd = false;
    private boolean mIsHeader = false;
    private boolean mRetrievable = false;

    private TextView mFooterLabel;
    private ProgressBar mFooterLoading;

    private float initX = 0, initY = 0;
    /**
     * Empty-state view cached for each getEmptyViewType value, so a repeat of the same type reuses
     * the view already shown.
     */
    private SparseArray<View> stateViews = new SparseArray<>();

    public PullListView(Context context) {
        super(context);
        initView(context, null);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        emptyView = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // emptyView is added before the hierarchy listener is set and is not a ListView, so
        // onChildViewAdded never takes it for the list.
        addView(emptyView, layoutParams);
        footerView = View.inflate(getContext(), R.layout.vw_load_more, null);
        mFooterLabel = (TextView) footerView.findViewById(R.id.load_label);
        mFooterLoading = (ProgressBar) footerView.findViewById(R.id.progressBar);
        // By default this class drives the footer through onLoading and onNormal, updating
        // mFooterLabel and mFooterLoading.
        footerAction = this;
        setOnHierarchyChangeListener(this);
    }

    /**
     * Pull-down update handler registered in onChildViewAdded; it calls the adapter's load and
     * reports onUpdate(false) to the listener.
     */
    @Override
    public void onUpdate() {
        if (listAdapter != null) {
            listAdapter.load(false, false);
        }
        if (mOnUpdateListener != null)
            mOnUpdateListener.onUpdate(false);
    }

    @Override
    protected View getContentView() {
        // A negative empty-view type means the adapter has rows to show; otherwise, and also with
        // no adapter, the empty frame is the content.
        if (listAdapter != null && listAdapter.getEmptyViewType() < 0) {
            return mListView;
        } else {
            return emptyView;
        }
    }


    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        onScrollListener = l;
    }

    public int getFirstVisiblePosition() {
        if (mListView == null)
            return 0;
        return mListView.getFirstVisiblePosition();
    }

    /**
     * Ignored while the ListView is not attached yet.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (mListView != null)
            mListView.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        if (mListView != null)
            mListView.setOnItemLongClickListener(listener);
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Only ListView children are captured, and a second ListView throws. The list gets this
        // class as its scroll listener, so outside listeners must go through setOnScrollListener,
        // which onScroll and onScrollStateChanged forward to.
        if (child instanceof ListView) {
            if (mListView != null) {
                throw new RuntimeException("PullListView must has and only has a listview as it's child view");
            } else {
                mListView = (ListView) child;
            }
            mListView.setOverScrollMode(OVER_SCROLL_NEVER);
            mListView.setOnScrollListener(this);
            setUpdateHandle(this);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {

    }

    public ListView getListView() {
        return mListView;
    }

    public View getFooterView() {
        return footerView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    /**
     * A replacement footer set after setAdapter is not added to the list until setAdapter runs
     * again.
     */
    public void setLoadFooterView(View footer, LoadViewAction action) {
        footerView = footer;
        footerAction = action;
    }

    public void setLoadHeaderView(View header, LoadViewAction action) {
        if (listAdapter != null) {
            // setAdapter is what adds the header to the list, so a header set after it would never
            // be attached.
            throw new RuntimeException("loadHeaderView must add before setAdapter");
        }
        headerView = header;
        headerAction = action;
    }

    @Override
    public void onLoading() {
        footerView.setVisibility(VISIBLE);
        mFooterLabel.setText("加载中...");
        mFooterLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Always returns false, so invalidateFooterView keeps this default footer in the list.
     */
    @Override
    public boolean onNormal(boolean isEnable) {
        footerView.setVisibility(VISIBLE);
        //这里是有上拉加载更多
        if (isEnable) {
            mFooterLabel.setText(R.string.common_load_more);
            mFooterLoading.setVisibility(GONE);
        } else {//否则不再加载
            mFooterLabel.setText(R.string.common_no_data);
            mFooterLoading.setVisibility(GONE);
        }
        return false;
    }

    public int getHeaderViewsCount() {
        if (mListView != null) {
            return mListView.getHeaderViewsCount();
        }
        return 0;
    }

    public void setOnUpdateListener(OnUpdateListener l) {
        mOnUpdateListener = l;
    }

    /**
     * Needs the ListView to be captured already. Removing before adding keeps the footer and
     * header from being added twice when setAdapter is called again, and both start hidden until
     * onDataChanged. A header also turns the pull-down off with setEnable(false). The old
     * adapter's observer is removed, and notifyDataSetChanged runs onDataChanged at once for the
     * new adapter.
     */
    public void setAdapter(BaseListAdapter adapter) {
        if (footerView != null) {
            mListView.removeFooterView(footerView);
            mListView.addFooterView(footerView);
            footerView.setVisibility(GONE);
        }
        if (headerView != null) {
            mListView.removeHeaderView(headerView);
            mListView.addHeaderView(headerView);
            headerView.setVisibility(GONE);
            setEnable(false);
        }
        mListView.setAdapter(adapter);
        if(listAdapter != null){
            listAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        listAdapter = adapter;
        if (adapter != null) {
            listAdapter.registerDataSetObserver(dataSetObserver);
            listAdapter.notifyDataSetChanged();
        }
    }

    private void invalidateHeaderView() {
        if (listAdapter == null) {
            return;
        }
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        if (headerAction != null) {
            headerAction.onNormal(listAdapter.isBackwardLoadEnable());
        }
    }

    private void invalidateFooterView() {
        if (listAdapter == null) {
            return;
        }
        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
        }
        if (footerAction != null) {
            // A footer action returning true removes the footer for good: footerAction becomes
            // null, so later calls skip this block.
            boolean remove = footerAction.onNormal(listAdapter.isBackwardLoadEnable());
            if (remove) {
                mListView.removeFooterView(footerView);
                footerAction = null;
            } else {//需要添加
                mListView.setFooterDividersEnabled(true);
                if (footerView != null) {
                    footerView.setVisibility(VISIBLE);
                }
            }
        }
    }

    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            onDataChanged();
            // Each data change also ends any pull-down update, passing the current time to
            // endUpdate.
            endUpdate(new Date());
        }

    };

    @SuppressWarnings("SuspiciousMethodCalls")
    private void onDataChanged() {
        // Re-arms auto-loading once the data has changed.
        scrollEnable = true;
        int type = listAdapter.getEmptyViewType();
        if (type >= 0) {
            if (footerView != null) {
                footerView.setVisibility(GONE);
            }
            if (headerView != null) {
                headerView.setVisibility(GONE);
            }
            // If the cached view for this type is already the frame's first child, the list is
            // only hidden. Otherwise the frame is emptied and the adapter is asked again, with the
            // cached view passed in. E.g. type 2 the first time has no cache, the adapter returns
            // V, and V is added and cached; type 2 again while V is child 0 takes the early
            // return.
            View targetView = stateViews.get(type);
            if (targetView != null && emptyView.getChildCount() > 0) {
                if (targetView == emptyView.getChildAt(0)) {
                    mListView.setVisibility(GONE);
                    emptyView.setVisibility(VISIBLE);
                    return;
                } else {
                    emptyView.removeAllViews();
                }
            } else {
                emptyView.removeAllViews();
            }
            if (listAdapter != null) {
                View view = listAdapter.getEmptyView(emptyView, targetView);
                // The adapter may fill the frame itself and return it, which must leave exactly
                // one child. A separate view that is returned is detached from any old parent and
                // added at full size; null adds nothing and caches null.
                if (view == emptyView) {
                    if (emptyView.getChildCount() == 1) {
                        view = emptyView.getChildAt(0);
                    } else {
                        throw new RuntimeException("emptyView 的子元素只能为1");
                    }
                } else if (view != null) {
                    if (view.getParent() != null) {
                        ViewGroup vp = (ViewGroup) view.getParent();
                        vp.removeView(view);
                    }
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    emptyView.addView(view, layoutParams);
                }
                stateViews.put(type, view);
            }
            mListView.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
        } else {
            invalidateFooterView();
            invalidateHeaderView();
            mListView.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        log.d("onInterceptTouchEvent: ev = %s", ev.toString());
        float x,y,diffX,diffY;
        // Only with no adapter or in the empty state: a move that is more vertical than horizontal
        // and goes upward is taken from the children. E.g. down at (100,500) then a move to
        // (110,450) gives diffX=-10 and diffY=50; 10<50 and 50>0, so the event is intercepted.
        if (listAdapter == null || listAdapter.getEmptyViewType() >= 0) {
            int action = MotionEventCompat.getActionMasked(ev);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    initX = ev.getX();
                    initY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    x = ev.getX();
                    y = ev.getY();
                    diffY = initY - y;
                    diffX = initX - x;
                    if (Math.abs(diffX) < Math.abs(diffY) && diffY > 0) {
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // In the empty state every touch is consumed here, without PullDownView's handling.
        if (listAdapter != null && listAdapter.getEmptyViewType() < 0) {
            return super.onTouchEvent(ev);
        } else {
            return true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null)
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        invalidate();
        // Counts as the end when within one item of the last row, footer included. E.g. first 10,
        // visible 9, total 20 gives 19>=19, which is true.
        mIsEnd = (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
        mIsHeader = (firstVisibleItem == 0);
        if (autoLoad)
            mRetrievable = (mIsEnd || mIsHeader);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null)
            onScrollListener.onScrollStateChanged(view, scrollState);
        // Fires only when scrolling stops at the top or the end and no auto-load has started since
        // the last data change. The top wins when both hold, as with a short list. scrollEnable is
        // cleared even when that direction's load is disabled, so no auto-load happens until the
        // next data change.
        if (autoLoad && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mRetrievable && scrollEnable) {
            scrollEnable = false;
            if (mIsHeader) {
                if (listAdapter.isForwardLoadEnable()) {
                    if (headerAction != null) {
                        headerAction.onLoading();
                    }
                    if (listAdapter != null)
                        listAdapter.load(true, true);
                }
            } else if(mIsEnd){
                if(listAdapter.isBackwardLoadEnable()) {
                    if (footerAction != null) {
                        footerAction.onLoading();
                    }
                    if (listAdapter != null) {
                        listAdapter.load(true, false);
                    }
                }
            }
        }
    }

    /**
     * Told about a pull-down update after the adapter's load has been called; this class's
     * onUpdate always passes false.
     */
    public interface OnUpdateListener {

        void onUpdate(boolean isDropReload);
    }
}
