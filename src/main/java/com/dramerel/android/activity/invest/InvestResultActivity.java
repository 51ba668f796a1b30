/*
 * Screen that reports the outcome of an investment, a loan or a transfer. Callers launch it with
 * show (amount and project) or one of the start overloads (result type, amount, coupon, expected
 * return, lock days), and each of them packs its values into Intent extras. setupViews reads the
 * extras in initData and then builds the texts in initView. initView first fills a generic success
 * or failure layout; then, for result type 0 or 1, it overrides the title and the amount lines.
 * The single button goes to HomeActivity on success and closes the screen on failure.
 */
package com.dramerel.android.activity.invest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.base.BaseActivity;

public class InvestResultActivity extends BaseActivity {

    private ImageView investImgIv    = null;
    private TextView investResultTv  = null;
    private TextView investFailTv    = null;
    private LinearLayout investSuccessLl = null;
    private TextView investMoneyTv   = null;
    private TextView investTimesTv   = null;
    private Button button            = null;

    private boolean isSuccess        = true;
    private String investMoney       = "";
    private String investTimes       = "";
    private String failCause         = "";

    /**
     * Sets no resultType, so initView reads -1 and keeps the generic investment texts.
     */
    public static void show(Activity mActivity, boolean isSuccess, String investMoney, String investTimes, String failCause) {
        Intent intent = new Intent(mActivity, InvestResultActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("investMoney", investMoney);
        intent.putExtra("investTimes", investTimes);
        intent.putExtra("failCause", failCause);

        mActivity.startActivity(intent);
    }

    /**
     * Result of a loan (type 1) or of a transfer of one (type 0): the amount, the coupon used and the
     * expected return on success, the server's message on failure.
     */
    public static void start(Activity mActivity, int type, boolean isSuccess, String amount, String extraInfo,
                             String expectedReturn, String failCause) {
        // Delegates with an empty lockDays, so the return line shows no day count.
        start(mActivity, "", type, isSuccess, amount, extraInfo, expectedReturn, failCause, "");
    }

    public static void start(Activity mActivity, String from, int type, boolean isSuccess, String amount,
                             String extraInfo, String expectedReturn, String failCause) {
        start(mActivity, from, type, isSuccess, amount, extraInfo, expectedReturn, failCause, "");
    }

    /**
     * Only this overload writes resultType, extraInfo, expectedReturn and lockDays, and it does
     * not write investTimes, so that extra reads as null.
     */
    public static void start(Activity mActivity, String from, int type, boolean isSuccess, String amount,
                             String extraInfo, String expectedReturn, String failCause, String lockDays) {
        Intent intent = new Intent(mActivity, InvestResultActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("investMoney", amount);
        intent.putExtra("failCause", failCause);
        intent.putExtra("resultType", type);
        intent.putExtra("extraInfo", extraInfo);
        intent.putExtra("expectedReturn", expectedReturn);
        intent.putExtra("lockDays", lockDays);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
    }

    private void initData() {
        Intent intent = getIntent();
        if(intent != null) {
            // A missing flag counts as success.
            isSuccess   = intent.getBooleanExtra("isSuccess", true);
            investMoney = intent.getStringExtra("investMoney");
            investTimes = intent.getStringExtra("investTimes");
            failCause   = intent.getStringExtra("failCause");
        }
    }

    private void initView() {
        investImgIv     = (ImageView) findViewById(R.id.invest_img);
        investResultTv  = (TextView)  findViewById(R.id.invest_result);
        investFailTv    = (TextView)  findViewById(R.id.invest_fail_explain);
        investSuccessLl = (LinearLayout) findViewById(R.id.invest_success_ll);
        investMoneyTv   = (TextView)  findViewById(R.id.invest_money);
        investTimesTv   = (TextView)  findViewById(R.id.invest_times);
        button          = (Button)    findViewById(R.id.btn_invest);

        // isSuccess is read at click time. On success HomeActivity is started on top of this
        // screen; on failure finishing returns to the previous screen.
        button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(isSuccess) {
                    startActivity(new Intent(InvestResultActivity.this, HomeActivity.class));
                } else {
                    finish();
                }
            }
        });

        if(isSuccess) {
            investImgIv.setBackgroundResource(R.drawable.pic_success);
            investResultTv.setText("投资成功");
            investSuccessLl.setVisibility(View.VISIBLE);
            investFailTv.setVisibility(View.GONE);
            investMoneyTv.setText("投资金额："+investMoney);
            investTimesTv.setText("投资项目："+investTimes);
            button.setText("返回首页");
        } else {
            investImgIv.setBackgroundResource(R.drawable.pic_fail);
            investResultTv.setText("投资失败");
            investSuccessLl.setVisibility(View.GONE);
            investFailTv.setVisibility(View.VISIBLE);
            investFailTv.setText(failCause);
            button.setText("返回重试");
        }
        // Is -1 when the screen is opened through show, so neither override below runs.
        int type = getIntent().getIntExtra("resultType", -1);
        if (type == 0) {
            // A transfer hides the amount block on both outcomes, leaving only the title, plus the
            // failure text on failure.
            investResultTv.setText(isSuccess ? "转让申请成功" : "转让失败");
            investSuccessLl.setVisibility(View.GONE);
        } else if (type == 1) {
            investResultTv.setText(isSuccess ? "出借成功" : "出借失败");
            // For an amount of 1000 this reads 出借金额：1000元.
            investMoneyTv.setText("出借金额：" + investMoney + "元");
            String lockDays = getIntent().getStringExtra("lockDays");
            String extraInfo = getIntent().getStringExtra("extraInfo");
            // With lockDays 30, expectedReturn 12.5 and extraInfo set, the line becomes
            // 30天综合期望回报：12.5元 followed by the extra info in full-width parentheses. An empty
            // lockDays drops the day prefix, and an empty extraInfo drops the parentheses.
            investTimesTv.setText((TextUtils.isEmpty(lockDays) ? "综合期望回报：" : lockDays + "天综合期望回报：")
                    + getIntent().getStringExtra("expectedReturn") + "元"
                    + (TextUtils.isEmpty(extraInfo) ? "" : "（" + extraInfo + "）"));
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        topTitleView.setTitle("投资结果");
        topTitleView.getRootLeftRl().setVisibility(View.GONE);
        // Must come before initView, whose findViewById calls need this layout.
        setContentView(R.layout.activity_invest_result);
        initData();
        initView();
    }

    @Override
    protected String currActivityName() {
        // Screen name reported to the base activity.
        return "投资结果界面";
    }
}
