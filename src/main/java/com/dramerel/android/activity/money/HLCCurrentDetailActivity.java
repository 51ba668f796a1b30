/*
 * Shows the current-account (hq) figures from an HlcHomeCurrent carried in the Intent under
 * "hlcModelHQInfo". createIntent stores the object and onInitParams reads it into hlcModelHQ.
 * setupViews sets the title and layout, then initView writes the total earnings, yesterday's
 * earnings and invested amount into text views and shows or hides the experience-money note.
 */
package com.dramerel.android.activity.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.model.HlcHome;

/**
 * <p/>
 * 活期详情界面
 */
public class HLCCurrentDetailActivity extends BaseActivity {

    private TextView yesterdayEarn;
    private TextView investmentMoney_2;
    /**
     * This view receives hqtotleearning, the total earnings, while investmentMoney_2 receives the
     * invested amount.
     */
    private TextView investmentMoney;
    private TextView experienceMoney;
    /**
     * Only assigned in onInitParams, and initView reads its fields directly.
     */
    private HlcHome.HlcModel.HlcHomeCurrent hlcModelHQ = null;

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
        // Reads the key createIntent writes. initView dereferences the result without a check, so
        // this must have run before setupViews.
        hlcModelHQ = (HlcHome.HlcModel.HlcHomeCurrent) getIntent().getSerializableExtra("hlcModelHQInfo");
    }

    /**
     * 设置页面
     *
     * @param savedInstanceState
     */
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        topTitleView.setTitle("活期详情");
        // 实例化View
        setContentView(R.layout.activity_hlc_currentdetail);
        initView();
    }

    private void initView() {
        investmentMoney = (TextView) findViewById(R.id.tv_account_hq_sy_investment_money);
        yesterdayEarn = (TextView) findViewById(R.id.tv_account_hq_sy_yesterday_earn);

        investmentMoney_2 = (TextView) findViewById(R.id.tv_account_hq_lc_investment_money);
        experienceMoney = (TextView) findViewById(R.id.account_hq_lc_tiyanjin);

        investmentMoney.setText(hlcModelHQ.hqtotleearning);
        yesterdayEarn.setText(hlcModelHQ.hqyesterdayeraning);
        investmentMoney_2.setText(hlcModelHQ.hqinvestmentmoney);

        // An empty or null value hides the note as well as "0"; for example "200" shows
        // "(含体验金：200)".
        if (TextUtils.isEmpty(hlcModelHQ.hqexperiencemoney) || "0".equals(hlcModelHQ.hqexperiencemoney)) {
            experienceMoney.setVisibility(View.GONE);
        } else {
            experienceMoney.setVisibility(View.VISIBLE);
            experienceMoney.setText("(含体验金：" + hlcModelHQ.hqexperiencemoney + ")");
        }
    }

    @Override
    protected String currActivityName() {
        return "活期详情界面";
    }

    /**
     * 打开本界面
     *
     * @param context
     * @param hlcModeRegularl
     */
    public static void createIntent(Context context, HlcHome.HlcModel.HlcHomeCurrent hlcModeRegularl) {
        Intent intent = new Intent(context, HLCCurrentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("hlcModelHQInfo", hlcModeRegularl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
