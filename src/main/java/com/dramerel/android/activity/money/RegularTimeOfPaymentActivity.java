/*
 * Shows a repayment timeline for the item whose id arrives in the "mId" intent extra. createIntent
 * launches the screen, and setupViews reads the id, inflates the layout and sends a
 * RegularTimeAxis request. On success, MyHttpRequestListener passes the returned result to
 * initList, which fills the list. The list is loaded once per launch, because pull-to-refresh is
 * switched off.
 */
package com.dramerel.android.activity.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.adapter.RegularTimeOfPaymentAdapter;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.model.RegularTimeAxis;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.widget.pullrefresh.PullToRefreshBase;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

public class RegularTimeOfPaymentActivity extends BaseActivity {

    private PullToRefreshListView invest_listview;
    private RegularTimeOfPaymentAdapter mAdapter;
    private String mId = "0";

    @Override
    protected String currActivityName() {
        return null;
    }

    @Override
    protected void onInitParams(Bundle params, Intent intent) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        topTitleView.setTitle("回款详情");
        topTitleView.setTitleImageResource(R.drawable.title_bkg_top);
        // This overwrites the "0" default; if the extra is absent, mId becomes null.
        mId = getIntent().getStringExtra("mId");
        setContentView(R.layout.activity_regulartimeofpayment);
        initView();
    }

    private void initView() {
        invest_listview = (PullToRefreshListView) findViewById(R.id.invest_listview);
        requestHlcList();
    }

    private void requestHlcList() {
        // The request is keyed by both the logged-in account id and the item id.
        BaseInput<Object> input = RegularTimeAxis.Input.buildInput(getAccountUserId(), mId);
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.REGULARTIMEAXIS_TYPE, true, true);
    }


    private class MyHttpRequestListener implements RequestListener {
        @Override
        public void success(int iType, Object response) {
            switch (iType) {
                // The response is cast on the basis of the request type alone, so
                // RequestType.REGULARTIMEAXIS_TYPE must always produce a RegularTimeAxis.
                case RequestType.REGULARTIMEAXIS_TYPE://重复时间轴
                    RegularTimeAxis mRegularTimeAxis = (RegularTimeAxis) response;
                    // If result is null, initList is skipped and the list is left with no adapter.
                    if (mRegularTimeAxis.result != null) {
                        initList(mRegularTimeAxis.result);
                    }
                    break;
            }
        }

        @Override
        public void fail(int iType, String error) {

        }
    }


    /**
     * Despite its name, this starts the activity directly and returns nothing; the id is passed
     * under the "mId" key that setupViews reads.
     */
    public static void createIntent(Context mContext, String mId) {
        Intent mIntent = new Intent(mContext, RegularTimeOfPaymentActivity.class);
        mIntent.putExtra("mId", mId);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call replaces the adapter, so a repeated success shows only the latest data. Setting
     * the mode to DISABLED stops pull gestures from asking for more data.
     */
    public void initList(RegularTimeAxis.resultInfo data) {
        mAdapter = new RegularTimeOfPaymentAdapter(RegularTimeOfPaymentActivity.this, data);
        invest_listview.setAdapter(mAdapter);
        invest_listview.setMode(PullToRefreshBase.Mode.DISABLED);
    }
}
