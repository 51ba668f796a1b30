/*
 * Compound view that puts a SmartRefreshLayout around a RecyclerView with a vertical
 * LinearLayoutManager, using HlcRefreshHead as the header and CustomerSmartRefreshLayoutFooter as
 * the footer. It registers itself with the layout as both listener types it implements. b(j),
 * logged as a refresh, resets the adapter to page 1 and forwards to the RefreshListener; a(j),
 * logged as load-more, only forwards. Callers end each cycle through finishRefresh or the
 * finishLoadMore / setLoadMoreResult group, which delegate to the layout.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.base.HlcBaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;

public class HlcRefreshViewForRecycleView extends RelativeLayout implements com.scwang.smartrefresh.layout.c.c, com.scwang.smartrefresh.layout.c.d {

    private SmartRefreshLayout refreshLayout;
    private TextView statusText;
    private RecyclerView recyclerView;
    private Context context;
    private HlcBaseAdapter adapter;
    private RefreshListener listener;

    public HlcRefreshViewForRecycleView(Context context) {
        super(context);
        initView(context);
    }

    public HlcRefreshViewForRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HlcRefreshViewForRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout manager is set here, before any adapter arrives through setAdapter. Each instance
     * gets its own new header and footer. The same object is registered twice: once explicitly
     * cast to c, and once uncast.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_refresh, this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        statusText = (TextView) findViewById(R.id.tv);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.a(createHeader(context));
        refreshLayout.a(createFooter(context));
        refreshLayout.a((com.scwang.smartrefresh.layout.c.c) this);
        refreshLayout.a(this);
    }

    private f createFooter(Context context) {
        return new CustomerSmartRefreshLayoutFooter(context);
    }

    private g createHeader(Context context) {
        return new HlcRefreshHead(context);
    }

    public void setAdapter(HlcBaseAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void b(j layout) {
        Log.d("ContentValues", "onRefresh: 刷新。。。。。");
        // setAdapter and setHlcRefresh must both have run before the first pull, because this
        // dereferences adapter and listener without checks. The page is reset before notifying, so
        // the listener's reload starts from page 1.
        adapter.setPage(1);
        listener.onRefresh();
    }

    @Override
    public void a(j layout) {
        Log.d("ContentValues", "onLoadMore: 加载更多。。。。。。。。。。");
        // The page is not changed here, so advancing it for the next load is left to the adapter
        // or the listener.
        listener.onLoadMore();
    }

    public void setHlcRefresh(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * refreshFailed calls this same method, so a failed refresh ends with the same two layout
     * calls as a successful one.
     */
    public void finishRefresh() {
        refreshLayout.g();
        refreshLayout.h(false);
    }

    public void finishLoadMore() {
        refreshLayout.h();
    }

    /** Ends a load; noMoreData stops loading more. */
    public void finishLoadMore(boolean noMoreData) {
        finishLoadMoreHasMore(!noMoreData);
    }

    public void refreshFailed() {
        finishRefresh();
    }

    public void loadMoreFailed() {
        finishLoadMore();
    }

    /**
     * false makes the same h() call as finishLoadMore(), and true makes the same i() call as
     * setLoadMoreEnabled().
     */
    public void setLoadMoreResult(boolean hasMore){
            if (!hasMore){
                refreshLayout.h();
            } else {
                refreshLayout.i();
            }
    }

    public void setLoadMoreDisabled() {
        refreshLayout.i(false);
    }

    public void setLoadMoreEnabled() {
        refreshLayout.i();
    }

    /**
     * Worked through finishLoadMore(noMoreData): noMoreData true gives hasMore false, which leads
     * to finishLoadMore() and h(). noMoreData false leads to setLoadMoreEnabled() and i().
     */
    public void finishLoadMoreHasMore(boolean hasMore) {
        if (hasMore) {
            setLoadMoreEnabled();
        } else {
            finishLoadMore();
        }
    }

    public void setNoMoreData() {
        refreshLayout.j(false);
    }

    public void setItemDiv(int res) {
        // 1 is the vertical orientation constant, so dividers fall between rows. Each call adds
        // another decoration, so calling it twice draws two dividers per gap.
        DividerItemDecoration div = new DividerItemDecoration(getContext(), 1);
        div.setDrawable(context.getResources().getDrawable(res));
        recyclerView.addItemDecoration(div);
    }

    /**
     * Implemented by the screen that loads data. onRefresh arrives after the adapter's page has
     * already been set to 1.
     */
    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
