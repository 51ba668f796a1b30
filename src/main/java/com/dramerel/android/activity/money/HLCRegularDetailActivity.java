/*
 * Shows regular-account (dq) totals and a paged list of the user's projects, both loaded from the
 * network when the screen is set up. setupViews inflates a header view holding the totals and adds
 * it to a pull-to-refresh ListView, then sends a finance request and the first list request. One
 * listener class, MyHttpRequestListener, routes both responses by request type. Paging uses a
 * cursor: productid holds the id of the last loaded item and is sent with each list request, and
 * is reset to 0 on pull-down. isRefresh, set by the pull direction, decides whether a response
 * replaces or extends mResultInfo.
 */
package com.dramerel.android.activity.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.adapter.HLCRegularDetailAdapter;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.model.HlcHome;
import com.dramerel.android.model.MyFinance;
import com.dramerel.android.model.MyProjectList;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.Utils;
import com.dramerel.android.widget.pullrefresh.PullToRefreshBase;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 定期详情界面
 */
public class HLCRegularDetailActivity extends BaseActivity {
    private PullToRefreshListView invest_listview;
    private TextView expectedRevenue;
    private TextView income;
    private TextView tips_tx;

    private TextView investAmount;
    private LinearLayout is_null_ll;
    /**
     * True after a pull-down, so the next list response replaces the list; false after a pull-up
     * and on the first load, so the response is appended.
     */
    private boolean isRefresh;
    private HLCRegularDetailAdapter mAdapter;
    private View view = null;
    /**
     * Paging cursor: 0 asks for the first page, otherwise it is the id of the last item already
     * loaded.
     */
    private int productid = 0;

    /**
     * Footer marking the end of a non-empty list; inflated once, then added or removed as
     * responses arrive.
     */
    private View noMoreDataRl = null;

    /**
     * Backing list passed to the adapter; success edits it in place and then calls
     * notifyDataSetChanged.
     */
    private List<MyProjectList.ResultInfo> mResultInfo = new ArrayList<MyProjectList.ResultInfo>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * @param savedInstanceState savedInstanceState
     * @param intent             为传递到本Activity的Intent
     */
    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
    }

    /**
     * 设置页面
     *
     * @param savedInstanceState
     */
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        //设置标题
        topTitleView.setTitle("定期详情");
        topTitleView.setTitleImageResource(R.drawable.title_bkg_top);
        // 实例化View
        setContentView(R.layout.activity_hlc_regulardetail);
        initView();
        // The finance totals and the first page are requested together; their responses go to
        // separate branches that update different views.
        requestMyFinance();
        requestData();
    }

    @Override
    protected String currActivityName() {
        return "定期详情界面";
    }

    private void initView() {
        // Inflated with no parent so it can be attached later as a list footer.
        noMoreDataRl = LayoutInflater.from(this).inflate(R.layout.no_more_data, null);
        invest_listview = (PullToRefreshListView) findViewById(R.id.invest_listview);
        view = LayoutInflater.from(this).inflate(R.layout.part_regular_top, null);
        is_null_ll = (LinearLayout) view.findViewById(R.id.is_null_ll);
        expectedRevenue = (TextView) view.findViewById(R.id.tv_ding_dai_profit);
        income = (TextView) view.findViewById(R.id.tv_ding_has_profit);
        investAmount = (TextView) view.findViewById(R.id.tv_investing_money);
        tips_tx = (TextView) view.findViewById(R.id.tips_tx);
        mAdapter = new HLCRegularDetailAdapter(HLCRegularDetailActivity.this, mResultInfo);

        // The totals header is added before the adapter is set, which older ListView versions
        // require.
        invest_listview.getRefreshableView().addHeaderView(view);
        invest_listview.setAdapter(mAdapter);
        invest_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down clears the cursor to restart from the first page; the list itself is
                // only replaced when the response arrives.
                isRefresh = true;
                productid = 0;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps the cursor from the last response, so the next page starts after
                // the last item shown.
                isRefresh = false;
                requestData();
            }
        });
    }

    protected void requestData() {
        requestHlcList();
    }

    private class MyHttpRequestListener implements RequestListener {
        @Override
        public void success(int iType, Object response) {
            switch (iType) {
                case RequestType.MYPROJECTLIST_TYPE:
                    MyProjectList myProjectList = (MyProjectList) response;
                    // Empty page: stop the spinner, and on pull-down also empty the list and drop
                    // the footer. Then the empty-state view shows if nothing is loaded, otherwise
                    // the end footer is added; in both cases only pull-down stays enabled.
                    if (myProjectList.result == null || Utils.isEmptyList(myProjectList.result)) {
                        invest_listview.onRefreshComplete();
                        if (isRefresh) {
                            mResultInfo.clear();
                            mAdapter.notifyDataSetChanged();
                            invest_listview.getRefreshableView().removeFooterView(noMoreDataRl);
                        }
                        if (mResultInfo.size() == 0) {
                            mAdapter.setNoMore(true);
                            invest_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            is_null_ll.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.setNoMore(true);
                            is_null_ll.setVisibility(View.GONE);
                            invest_listview.getRefreshableView().addFooterView(noMoreDataRl);
                            invest_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        return;
                    }
                    // A non-empty page replaces the list on pull-down and is appended otherwise.
                    if (isRefresh) {
                        mResultInfo.clear();
                        mResultInfo.addAll(myProjectList.result);
                    } else {
                        mResultInfo.addAll(myProjectList.result);
                    }
                    // 下一页从最后一条的id开始请求
                    int position = mResultInfo.size() - 1;
                    // The cursor becomes the id of the last item; for example, if the list ends
                    // with id "57", the next pull-up sends 57.
                    productid = Integer.valueOf(mResultInfo.get(position).id);
                    mAdapter.notifyDataSetChanged();
                    invest_listview.onRefreshComplete();
                    // More data may follow, so the end footer is removed and both pull directions
                    // are enabled again.
                    invest_listview.getRefreshableView().removeFooterView(noMoreDataRl);
                    invest_listview.setMode(PullToRefreshBase.Mode.BOTH);
                    mAdapter.setNoMore(false);
                    is_null_ll.setVisibility(View.GONE);
                    break;
                case RequestType.MYFINANCE_TYPE:
                    MyFinance mMyFinance = (MyFinance) response;
                    // A null result leaves the header totals as they were.
                    if (mMyFinance.result != null) {
                        expectedRevenue.setText(mMyFinance.result.expect_earnings);
                        income.setText(mMyFinance.result.received_earnings);
                        investAmount.setText(mMyFinance.result.invest_amount);
                        tips_tx.setText("小贴士：" + mMyFinance.result.tips);
                    }
                    break;
            }
        }

        @Override
        public void fail(int iType, String error) {
            // A failed list request only stops the refresh spinner, keeping the list and cursor so
            // the same page can be asked for again; finance failures fall to the default branch
            // and change nothing.
            switch (iType) {
                case RequestType.MYPROJECTLIST_TYPE:
                    invest_listview.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }

    }

    private void requestHlcList() {
        // Sends the user id and the current cursor; the two true flags are passed to
        // httpRequestEntrance as given.
        BaseInput<Object> baseInput = MyProjectList.Input.buildInput(getAccountUserId(), productid);
        httpRequestEntrance(baseInput, new MyHttpRequestListener(), RequestType.MYPROJECTLIST_TYPE, true, true);
    }

    private void requestMyFinance() {
        BaseInput<Object> baseInput = MyFinance.Input.buildInput(getAccountUserId());
        httpRequestEntrance(baseInput, new MyHttpRequestListener(), RequestType.MYFINANCE_TYPE, true, true);
    }

    /**
     * 打开本界面
     *
     * @param context
     * @param hlcModelRegular
     */
    public static void createIntent(Context context, HlcHome.HlcModel.HlcHomeRegular hlcModelRegular) {
        // Packs the regular model into the Intent and starts the screen from the given context.
        Intent intent = new Intent(context, HLCRegularDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("hlcModelDQInfo", hlcModelRegular);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


}
