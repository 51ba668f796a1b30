/*
 * Shows a paged list of assignments grouped by month, plus two summary counts, with
 * pull-to-refresh in both directions. setupViews inflates the layout, wires the list's refresh
 * listener to requestData, then starts a refresh 200 ms later. A pull-down reloads from cursor
 * "0", and a pull-up passes the last row's id to fetch the next page. pareseData either replaces
 * or extends dataList, depending on the isDomnFresh flag set before each request. It then hands
 * the same list to the adapter.
 */
package com.dramerel.android.activity.transfercash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.adapter.MyAssignmentAdapter;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.model.MyAssignmentBean;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.pullrefresh.PullToRefreshBase;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyAssignmentActivity extends BaseActivity {

    private List<MyAssignmentBean.Assignment> dataList = new ArrayList<MyAssignmentBean.Assignment>();
    private PullToRefreshListView mAssignmentListView;
    private MyAssignmentAdapter mAdapter;
    private TextView mAssignmentCount1;
    private TextView mAssignmentCount2;
    private MyAssignmentBean bean;
    /**
     * Months that already have a header row in dataList, so a month split across pages gets only
     * one header; cleared with dataList on every reload.
     */
    private List<String> titles = new ArrayList<String>();
    /**
     * True when the current request reloads from the start and false when it appends a page;
     * pareseData reads it to decide whether to clear old rows.
     */
    private boolean isDomnFresh = true;

    /**
     * Starts the screen with no extras, which is why onInitParams has nothing to read.
     */
    public static void show(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, MyAssignmentActivity.class));
    }

    @Override
    protected String currActivityName() {
        return getString(R.string.my_assignment_title);
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_assignment);
        initView();
        autoRefreshFirst();
    }

    private void initView() {
        topTitleView.setTitle(getString(R.string.my_assignment_title));
        mAssignmentCount1 = (TextView) findViewById(R.id.assignment_count1);
        mAssignmentCount2 = (TextView) findViewById(R.id.assignment_count2);
        mAssignmentListView = (PullToRefreshListView) findViewById(R.id.assignment_listview);
        mAdapter = new MyAssignmentAdapter(this, dataList);
        mAssignmentListView.setAdapter(mAdapter);
        mAssignmentListView.setMode(PullToRefreshBase.Mode.BOTH);
        mAssignmentListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isDomnFresh = true;
                requestData("0");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The last row's id is the paging cursor; with no rows there is nothing to page
                // from, so this falls back to a full reload.
                if (dataList != null && dataList.size() > 0) {
                    isDomnFresh = false;
                    requestData(dataList.get(dataList.size() - 1).id + "");
                } else {
                    isDomnFresh = true;
                    requestData("0");
                }
            }
        });
    }

    private void requestData(String lastid) {
        BaseInput<Object> input = MyAssignmentBean.Input.buildInput(getAccountUserId(), lastid);
        httpRequestEntrance(input, new RequestListener() {
            @Override
            public void success(int iType, Object response) {
                bean = (MyAssignmentBean) response;
                pareseData(bean);
            }

            @Override
            public void fail(int iType, String error) {
                // The refresh indicator must be stopped on failure too, otherwise the list stays
                // in its refreshing state.
                mAssignmentListView.onRefreshComplete();
                WordUtil.showToast(MyAssignmentActivity.this, error);
            }
        }, RequestType.MY_ASSIGNMENT, true, false);
    }

    private void pareseData(MyAssignmentBean bean) {
        if (bean == null) {
            mAssignmentListView.onRefreshComplete();
            return;
        }
        // Both counts are refreshed on every successful response, including pages that bring no
        // items.
        mAssignmentCount1.setText(bean.data.cashing);
        mAssignmentCount2.setText(bean.data.cashed);
        // An empty page disables pull-up by switching to PULL_FROM_START. A reload clears the old
        // rows, while paging keeps them and only tells the user there is no more data.
        if (bean.data.list == null || bean.data.list.size() <= 0) {
            mAssignmentListView.onRefreshComplete();
            mAssignmentListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (!isDomnFresh) {
                WordUtil.showToast(this, getString(R.string.no_data_tip));
            } else {
                WordUtil.showToast(this, getString(R.string.no_data_now));
                dataList.clear();
                titles.clear();
            }
        } else {
            mAssignmentListView.onRefreshComplete();
            // Items arrived, so pull-up is re-enabled in case an earlier empty page turned it off.
            mAssignmentListView.setMode(PullToRefreshBase.Mode.BOTH);
            if (isDomnFresh) {
                dataList.clear();
                titles.clear();
            }
        }
        // Example: rows end in month A and the page holds months A and B. A's items are appended
        // directly. For B, the last A row is flagged, then a B title row, a marker row and B's
        // items are added.
        if (bean.data.list != null) {
            for (MyAssignmentBean.AssignmentTitle item : bean.data.list) {
                // A new month gets a header row and a first-row marker before its items
                if (!titles.contains(item.month)) {
                    titles.add(item.month);
                    if (dataList.size() > 0) {
                        // Marks the row that closes the previous month before the new header is
                        // appended; how the flag is drawn is left to the adapter.
                        dataList.get(dataList.size() - 1).setDeleteUiLine(true);
                    }
                    MyAssignmentBean.Assignment assignment = new MyAssignmentBean.Assignment();
                    assignment.setTitle(item.month);
                    dataList.add(assignment);
                    MyAssignmentBean.Assignment assignmentContent = new MyAssignmentBean.Assignment();
                    assignmentContent.setIsFirst(true);
                    dataList.add(assignmentContent);
                }
                dataList.addAll(item.v_list);
            }
        }
        // The adapter already holds this same list instance from its constructor.
        mAdapter.setData(dataList);
    }

    private void autoRefreshFirst() {
        // The first load comes only from this programmatic refresh, posted on the list view after
        // a 200 ms delay; setupViews makes no direct requestData call.
        mAssignmentListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAssignmentListView.setRefreshing();
            }
        }, 200);
    }
}
