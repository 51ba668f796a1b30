/*
 * Shows a summary of the account from an HlcHome.HlcModel carried in the launching Intent, and
 * routes taps to the current and regular detail screens or to web pages listing transfers.
 * createIntent stores the model under "hlcModelInfo". setupViews sets the title and layout, then
 * calls initView, which reads that extra back, fills the totals and the hq and dq sections, and
 * registers this activity as click listener. onClick then uses the stored hlcModel to pass its hq
 * or dq part on to the next screen.
 */
package com.dramerel.android.activity.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.Config;
import com.dramerel.android.model.HlcHome;

/**
 * <p/>
 * 总账户
 */

public class HLCAccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initView from the Intent extra and read again in onClick; stays null if the launching
     * Intent carried no model.
     */
    private HlcHome.HlcModel hlcModel = null;

    private void initView() {
        TextView account_yesterday_earning = (TextView) findViewById(R.id.account_yesterday_earning);
        TextView account_investment_money = (TextView) findViewById(R.id.account_investment_money);
        TextView account_balance_money = (TextView) findViewById(R.id.account_balance_money);

        TextView tv_account_hq_investment_money = (TextView) findViewById(R.id.tv_account_hq_investment_money);
        TextView tv_account_hq_tiyanjin = (TextView) findViewById(R.id.tv_account_hq_tiyanjin);
        TextView tv_account_hq_yesterday_earn = (TextView) findViewById(R.id.tv_account_hq_yesterday_earn);

        TextView tv_account_dq_investment_money = (TextView) findViewById(R.id.tv_account_dq_investment_money);
        TextView tv_account_dq_yesterday_earn = (TextView) findViewById(R.id.tv_account_dq_yesterday_earn);

        TextView txt_hq_transfer_info = (TextView) findViewById(R.id.txt_hq_transfer_info);
        TextView txt_dq_transfer_info = (TextView) findViewById(R.id.txt_dq_transfer_info);
        // The two transfer links get their listener here, but initView sets them VISIBLE only when
        // the matching hq or dq section is present.
        txt_hq_transfer_info.setOnClickListener(this);
        txt_dq_transfer_info.setOnClickListener(this);

        LinearLayout layout_my_dq = (LinearLayout) findViewById(R.id.layout_my_dq);
        layout_my_dq.setOnClickListener(this);
        LinearLayout layout_my_hq = (LinearLayout) findViewById(R.id.layout_my_hq);
        layout_my_hq.setOnClickListener(this);

        // The key must match the one written in createIntent; a missing extra leaves every view
        // with its layout content.
        hlcModel = (HlcHome.HlcModel) getIntent().getSerializableExtra("hlcModelInfo");
        if (hlcModel != null) {
            account_yesterday_earning.setText("昨日总收益(元)：" + hlcModel.yesterdayeraning);
            account_investment_money.setText(hlcModel.investmentmoney);
            account_balance_money.setText(hlcModel.remaindermoney);
            if (hlcModel.hq != null) {
                //活期
                tv_account_hq_investment_money.setText(hlcModel.hq.hqinvestmentmoney);
                // Only the exact string "0" hides the note; any other value, for example "500", is
                // shown as "(含体验金：500)".
                if ("0".equals(hlcModel.hq.hqexperiencemoney)) {
                    tv_account_hq_tiyanjin.setVisibility(View.GONE);
                } else {
                    tv_account_hq_tiyanjin.setVisibility(View.VISIBLE);
                    tv_account_hq_tiyanjin.setText("(含体验金：" + hlcModel.hq.hqexperiencemoney + ")");
                }
                tv_account_hq_yesterday_earn.setText(hlcModel.hq.hqyesterdayeraning);
                txt_hq_transfer_info.setVisibility(View.VISIBLE);
            }
            // The dq block mirrors the hq block but has no experience-money note.
            if (hlcModel.dq != null) {
                txt_dq_transfer_info.setVisibility(View.VISIBLE);
                //定期
                tv_account_dq_investment_money.setText(hlcModel.dq.dqinvestmentmoney);
                tv_account_dq_yesterday_earn.setText(hlcModel.dq.dqyesterdayeraning);
            }
        }
    }

    @Override
    protected String currActivityName() {
        return "资产详情界面";
    }

    /**
     * 打开本界面
     *
     * @param context
     * @param hlcModel
     */
    public static void createIntent(Context context, HlcHome.HlcModel hlcModel) {
        // Packs the model into a Bundle under "hlcModelInfo", the same key initView reads, and
        // starts the activity from the given context.
        Intent intent = new Intent(context, HLCAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("hlcModelInfo", hlcModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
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
        topTitleView.setTitle("资产详情");
        // The layout must be set before initView, because every findViewById there searches this
        // content view.
        setContentView(R.layout.activity_hlc_account);
        initView();
    }

    /**
     * 点击响应
     */
    @Override
    public void onClick(View v) {
        // The two layouts open native detail screens with the dq or hq sub-model. The two text
        // links open WebActivity on a transfer-list address from Config, both with the same title;
        // the trailing 4 is passed to WebActivity as given.
        switch (v.getId()) {
            case R.id.layout_my_dq:
                HLCRegularDetailActivity.createIntent(this, hlcModel.dq);
                break;
            case R.id.layout_my_hq:
                HLCCurrentDetailActivity.createIntent(this, hlcModel.hq);
                break;
            case R.id.txt_hq_transfer_info://我的债权
                startActivity(WebActivity.createIntent(this, Config.MY_TRANSFER_LIST, "债权详情", 4));
                break;
            case R.id.txt_dq_transfer_info:
                startActivity(WebActivity.createIntent(this, Config.MY_REGULAR_TRANSFER_LIST, "债权详情", 4));
                break;
        }
    }
}
