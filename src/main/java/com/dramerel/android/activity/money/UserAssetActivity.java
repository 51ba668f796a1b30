/*
 * Shows the user's asset summary. Setup inflates the layout, looks up the views and sends one
 * asset request. A reply with error code 1000 is stored and bound: each non-empty amount has its
 * commas removed, goes through MoneyFormatter and is written to its text view. Two ring charts are
 * then drawn, one of lent amount against available balance and one of activity income against
 * lending income. Tapping the income-detail label opens the transaction record page in
 * WebActivity.
 */
package com.dramerel.android.activity.money;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.UrlConstants;
import com.dramerel.android.util.DensityUtil;
import com.dramerel.android.util.MoneyFormatter;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.model.UserAssetInfo;
import com.dramerel.android.widget.CircleStatisticsView;

public class UserAssetActivity extends BaseActivity {

    /**
     * 昨日收益
     */
    private TextView yesterdayIncomingView;
    /**
     * 总资产
     */
    private TextView totalAssetView;
    /**
     * 可用余额
     */
    private TextView userAmountView;
    /**
     * 出借金额
     */
    private TextView lendAmountView;
    /**
     * 累计收益
     */
    private TextView totalIncomingView;
    /**
     * 出借收益
     */
    private TextView lendIncomingView;
    /**
     * 活动收益
     * */
    private TextView activityIncomingView;
    /**
     * 收益明细
     */
    private TextView incomingDetailView;
    /**
     * 资产统计图
     */
    private CircleStatisticsView assetStatisticsView;
    /**
     * 收益统计图
     */
    private CircleStatisticsView incomingStatisticsView;
    /**
     * Set only by a successful asset reply in loadUserAsset. bindAssetData does nothing while it
     * is still null.
     */
    private UserAssetInfo.UserAssetData userAssetData;

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // initViews runs before loadUserAsset, so every view field is assigned before a reply can
        // reach bindAssetData.
        setContentView(R.layout.activity_user_asset);
        initViews();
        loadUserAsset();
    }

    private void initViews() {
        titleBar.setTitle("我的资产");

        yesterdayIncomingView = (TextView) findViewById(R.id.asset_user_yesterday_incoming);
        totalAssetView = (TextView) findViewById(R.id.asset_user_total_money);
        userAmountView = (TextView) findViewById(R.id.asset_user_amount);
        lendAmountView = (TextView) findViewById(R.id.asset_user_invest_amount);
        incomingDetailView = (TextView) findViewById(R.id.asset_user_incoming_detail);
        totalIncomingView = (TextView) findViewById(R.id.asset_user_total_incoming);
        lendIncomingView = (TextView) findViewById(R.id.asset_user_invest_incoming);
        activityIncomingView = (TextView) findViewById(R.id.asset_user_activity_incoming);

        incomingDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebActivity.newIntent(UserAssetActivity.this,
                        UrlConstants.TRANSACTION_RECORD_URL, getResources().getString(R.string.label_transaction_record)));
            }
        });

        assetStatisticsView = (CircleStatisticsView) findViewById(R.id.asset_statistics_view);
        incomingStatisticsView = (CircleStatisticsView) findViewById(R.id.incoming_statistics_view);
    }

    private void bindAssetData() {
        if (userAssetData != null) {

            // Amounts may carry thousands separators: "1,234.50" becomes "1234.50" before
            // formatting. An empty field leaves its view showing whatever the layout set.
            if (!TextUtils.isEmpty(userAssetData.yesterdayIncoming)) {
                yesterdayIncomingView.setText(MoneyFormatter.format(userAssetData.yesterdayIncoming.replace(",", "")));
            }
            if (!TextUtils.isEmpty(userAssetData.totalAsset)) {
                totalAssetView.setText(MoneyFormatter.format(userAssetData.totalAsset.replace(",", "")));
            }
            if (!TextUtils.isEmpty(userAssetData.userAmount)) {
                userAmountView.setText(MoneyFormatter.format(userAssetData.userAmount.replace(",", "")));
            }
            if (!TextUtils.isEmpty(userAssetData.lendAmout)) {
                lendAmountView.setText(MoneyFormatter.format(userAssetData.lendAmout.replace(",", "")));
            }
            if (!TextUtils.isEmpty(userAssetData.totalIncoming)) {
                totalIncomingView.setText(MoneyFormatter.format(userAssetData.totalIncoming.replace(",", "")));
            }
            if (!TextUtils.isEmpty(userAssetData.lendIncoming)) {
                lendIncomingView.setText(MoneyFormatter.format(userAssetData.lendIncoming.replace(",", "")));
            }
            if (!TextUtils.isEmpty(userAssetData.activityIncoming)) {
                activityIncomingView.setText(MoneyFormatter.format(userAssetData.activityIncoming.replace(",", "")));
            }

            // A parse error or a missing value in the chart step ends it there, and the catch
            // hides the error. The text fields above are already set by then.
            try {
                assetStatisticsView.setCircleWidth(DensityUtil.dp2px(this, 16));

                // A total of exactly 0, for example "0.00", draws the ring with the color_f5f5f5
                // and transparent pair. Any other total uses the two distinct colours. Both
                // branches still parse the lent and available amounts.
                if (!TextUtils.isEmpty(userAssetData.totalAsset) && Double.parseDouble(userAssetData.totalAsset.replace(",", "")) == 0) {
                    assetStatisticsView.setPercentage(Float.parseFloat(userAssetData.lendAmout.replace(",", "")),
                            Float.parseFloat(userAssetData.userAmount.replace(",", "")),
                            ContextCompat.getColor(this, R.color.color_f5f5f5),
                            ContextCompat.getColor(this, R.color.transparent));
                } else {
                    assetStatisticsView.setPercentage(Float.parseFloat(userAssetData.lendAmout.replace(",", "")),
                            Float.parseFloat(userAssetData.userAmount.replace(",", "")),
                            ContextCompat.getColor(this, R.color.color_ff5c6a),
                            ContextCompat.getColor(this, R.color.color_76dbef));
                }

                incomingStatisticsView.setCircleWidth(DensityUtil.dp2px(this, 16));
                // An empty income counts as 0 in the chart.
                String activityIncoming = TextUtils.isEmpty(userAssetData.activityIncoming) ? "0" : userAssetData.activityIncoming.replace(",", "");
                String lendIncoming = TextUtils.isEmpty(userAssetData.lendIncoming) ? "0" : userAssetData.lendIncoming.replace(",", "");

                // Follows the same rule as the asset chart. A zero total income switches to the
                // color_f5f5f5 and transparent pair, and empty parts have already been replaced by
                // "0" above.
                if (!TextUtils.isEmpty(userAssetData.totalIncoming) && Double.parseDouble(userAssetData.totalIncoming.replace(",", "")) == 0) {
                    incomingStatisticsView.setPercentage(Float.parseFloat(activityIncoming),
                            Float.parseFloat(lendIncoming),
                            ContextCompat.getColor(this, R.color.color_f5f5f5),
                            ContextCompat.getColor(this, R.color.transparent));
                } else {
                    incomingStatisticsView.setPercentage(Float.parseFloat(activityIncoming),
                            Float.parseFloat(lendIncoming),
                            ContextCompat.getColor(this, R.color.color_ffe97d),
                            ContextCompat.getColor(this, R.color.color_5ec0f8));
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    protected String currActivityName() {
        return "我的资产页面";
    }

    /**
     * 加载用户资产
     */
    private void loadUserAsset() {
        sendRequest(UserAssetInfo.Input.buildInput(), new ResponseCallback() {
            @Override
            public void onResponse(int requestCode, Object response) {
                // Replies are matched by the request code 32791 passed to sendRequest below. A
                // null reply, or any error code other than 1000, leaves the screen unchanged.
                if (32791 == requestCode) {
                    UserAssetInfo userAssetInfo = (UserAssetInfo) response;
                    if (userAssetInfo != null) {
                        if (userAssetInfo.getErrorCode() == 1000) {
                            userAssetData = userAssetInfo.data;

                            bindAssetData();
                        }
                    }
                }
            }

            // On failure the values already shown stay in place.
            @Override
            public void onFailure(int requestCode, String statusString) {

            }
        }, 32791, true, false);
    }
}
