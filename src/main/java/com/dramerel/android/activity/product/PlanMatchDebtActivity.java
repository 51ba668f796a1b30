/*
 * Shows a paged list of the debts matched to one plan, given by its id, with an optional scrolling
 * notice above it. Setup, the adapter's reload button, pull-to-refresh and load-more all go
 * through requestDebtList. The refreshing field tells that method and its callback which mode to
 * use: restart at page 1 and replace the list, or fetch the next page and append. Tapping a row
 * opens the loan detail screen for that item.
 */
package com.dramerel.android.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dramerel.android.R;
import com.dramerel.android.adapter.PlanMatchDebtAdapter;
import com.dramerel.android.activity.invest.LoanDetailActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.HlcBaseAdapter;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.model.PlanMatchDebtInfo;
import com.dramerel.android.widget.HlcRefreshViewForRecycleView;
import com.dramerel.android.widget.MarqueeText;

import java.util.ArrayList;

/**
 * 匹配债权列表界面
 */

public class PlanMatchDebtActivity extends BaseActivity implements HlcBaseAdapter.ItemClickListener<PlanMatchDebtInfo.PlanMatchDebtItem>, HlcRefreshViewForRecycleView.RefreshListener {

    private String planId;
    private HlcRefreshViewForRecycleView recyclerView;
    private PlanMatchDebtAdapter adapter;
    /**
     * Holds every item handed to the adapter; it is cleared on a refresh and grown by each page
     * that arrives.
     */
    private ArrayList<PlanMatchDebtInfo.PlanMatchDebtItem> items = new ArrayList<>();
    //当前是否为刷新
    private boolean refreshing;
    /**
     * Holds the page last requested, counted from 1. It moves before the response arrives, so
     * after a refresh and two load-mores it is 3 whatever those requests returned.
     */
    private int pageIndex;

    private MarqueeText marqueeText;

    public static void start(Activity activity, String planId) {
        Intent intent = new Intent(activity, PlanMatchDebtActivity.class);
        intent.putExtra("id", planId);
        activity.startActivity(intent);
    }

    @Override
    protected String currActivityName() {
        return "匹配债权列表界面";
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
        planId = intent.getStringExtra("id");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_match_debt);
        initViews();
        // Set before the first request so that requestDebtList starts at page 1 and the callback
        // clears the list rather than appending to it.
        refreshing = true;
        requestDebtList(true);
    }

    private void initViews() {
        titleBar.setTitle("匹配债权列表");
        titleBar.getRootRl().setBackgroundColor(ContextCompat.getColor(this, R.color.color_ff5239));

        marqueeText = (MarqueeText) findViewById(R.id.match_marquee_tx);
        marqueeText.setVisibility(View.GONE);

        recyclerView = (HlcRefreshViewForRecycleView) findViewById(R.id.match_recycler_view);
        recyclerView.setHlcRefresh(this);

        adapter = new PlanMatchDebtAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry from the adapter starts over at page 1 with the loading flag on, the
                // same as the first load.
                refreshing = true;
                requestDebtList(true);
            }
        });
        adapter.setOnItemClickListener(this);
    }

    /**
     * Picks the page from the refreshing flag, then asks for 20 rows. The loading argument goes
     * through as the last sendRequest argument: true from setup and reload, false from the pull
     * gestures.
     */
    private void requestDebtList(boolean loading) {
        if (refreshing) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        sendRequest(PlanMatchDebtInfo.Input.buildInput(planId, pageIndex + "", "20"), new ResponseCallback() {
            @Override
            public void onSuccess(int requestId, Object object) {
                switch (requestId) {
                    // 32823 is the request id passed to sendRequest below, and responses under any
                    // other id are ignored.
                    case 32823:
                        PlanMatchDebtInfo matchDebtInfo = (PlanMatchDebtInfo) object;
                        if (refreshing) {
                            items.clear();
                            recyclerView.finishRefresh();
                        } else {
                            // An empty next page stops here and leaves the notice, the list and
                            // the adapter untouched.
                            if (matchDebtInfo.data.invest.size() == 0) {
                                recyclerView.setLoadMoreEnabled();
                                return;
                            }
                            recyclerView.finishLoadMore();
                        }
                        showNotice(matchDebtInfo.data.notice);
                        items.addAll(matchDebtInfo.data.invest);
                        // The second argument is true only for a load-more page and false after a
                        // refresh.
                        adapter.addItems(matchDebtInfo.data.invest, !refreshing);
                        // Only a refresh reaches this check, because an empty load-more page has
                        // already returned above.
                        if (matchDebtInfo.data.invest.size() == 0) {
                            recyclerView.setLoadMoreEnabled();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(int requestId, String error) {
                switch (requestId) {
                    case 32823:
                        adapter.showErrorView();
                        // pageIndex has already moved, so a failed first page or refresh calls
                        // setLoadMoreDisabled and a failed later page calls setNoMoreData. Both
                        // cases show the adapter's error view.
                        if (pageIndex == 1) {
                            recyclerView.setLoadMoreDisabled();
                        } else {
                            recyclerView.setNoMoreData();
                        }
                        break;
                }
            }
        }, 32823, true, loading);
    }

    private void showNotice(String text) {
        // Empty or null text hides the notice. Otherwise the text is set and the view is marked
        // selected 200 ms later through its message queue.
        if (!TextUtils.isEmpty(text)) {
            marqueeText.setVisibility(View.VISIBLE);
            marqueeText.setText(text);
            marqueeText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    marqueeText.setSelected(true);
                }
            }, 200);
        } else {
            marqueeText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(PlanMatchDebtInfo.PlanMatchDebtItem item, int position, RecyclerView.ViewHolder viewHolder) {
        // Opens the loan detail for the tapped item's tiId; position and holder are not used.
        LoanDetailActivity.start(this, item.tiId, "swapsPreferred");
    }

    @Override
    public void onRefresh() {
        // Back to page 1, without the loading flag.
        refreshing = true;
        requestDebtList(false);
    }

    @Override
    public void onLoadMore() {
        // Next page, appended to the current list.
        refreshing = false;
        requestDebtList(false);
    }
}
