/*
 * Shows a paged list of claims for one product and keeps it in sync with pull-to-refresh and
 * load-more. The product id comes from the launch intent. Each page request goes out through
 * sendRequest with this activity as the callback. onSuccess hands the rows to the adapter and
 * tells the refresh view which gesture has finished. The pageIndex field is the shared state that
 * ties the refresh, load-more, retry and success handlers together. Tapping a row opens the detail
 * screen for that claim.
 */
package com.dramerel.android.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dramerel.android.R;
import com.dramerel.android.adapter.ClaimListAdapter;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.HlcBaseAdapter;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.model.BondListResponse;
import com.dramerel.android.model.ClaimBean;
import com.dramerel.android.widget.HlcRefreshViewForRecycleView;

/**
 * 债权列表Activity
 *
 */
public class DebtListActivity extends BaseActivity implements View.OnClickListener,
        HlcBaseAdapter.ItemClickListener<ClaimBean>, ResponseCallback, HlcRefreshViewForRecycleView.RefreshListener {

    /**
     * Page number sent with every request. Refresh and error retry set it back to 1, load-more
     * moves it forward one. onSuccess reads it to tell a refresh result from a load-more result.
     */
    private int pageIndex = 1;
    private String productId = "";
    private HlcRefreshViewForRecycleView refreshView;
    private ClaimListAdapter adapter;

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
        //得到标的pid
        productId = intent.getStringExtra("dppid");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_debt_list);
        initViews();
        requestDebtList();
    }

    /**
     * 请求债权列表数据
     */
    private void requestDebtList() {
        // The request code 32817 is the same value onSuccess checks before it casts the response.
        sendRequest(BondListResponse.Input.buildInput(String.valueOf(pageIndex), productId), this,
                32817, true, false);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        refreshView = (HlcRefreshViewForRecycleView) findViewById(R.id.refresh_recycle);
        adapter = new ClaimListAdapter();
        adapter.setOnItemClickListener(this);
        // Registers onClick as the retry action on the adapter's error view, so a tap there
        // reloads from the first page.
        adapter.setOnErrorClickListener(this);
        refreshView.setAdapter(adapter);
        refreshView.setHlcRefresh(this);
        titleBar.setTitleImageResource(R.drawable.ic_toolbar);
        titleBar.setTitle("债权列表");
    }
    @Override
    protected String currActivityName() {
        return "债权列表";
    }
    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestDebtList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so on page 1 the request asks for page 2.
        pageIndex++;
        requestDebtList();
    }

    @Override
    public void onItemClick(ClaimBean item, int position, RecyclerView.ViewHolder vh) {
        //点击债权项，打开债权详情界面
        startActivity(InvestSwapsObjectDetailActivity.createIntentWithOptimization(this, String.valueOf(item.getDtbId()),
                true, true));
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        boolean more_data_empty = true;
        if (requestCode == 32817) {
            BondListResponse r = (BondListResponse) response;
            if (pageIndex == 1) {
                refreshView.finishRefresh();
            } else {
                // Passes true when the returned page is null or empty, so the view can stop
                // further loading, and false when rows arrived.
                refreshView.setLoadMoreResult(r.data == null || r.data.size() == 0 ?
                        more_data_empty : false);
            }
            adapter.setData(r.data, false);
        }
    }

    @Override
    public void onFailure(int requestCode, String errorInfo) {
        // Any failed request, whether refresh or load-more, replaces the list with the adapter's
        // error view.
        adapter.showErrorView();
    }

    @Override
    public void onClick(View v) {
        pageIndex = 1;
        requestDebtList();
    }
}
