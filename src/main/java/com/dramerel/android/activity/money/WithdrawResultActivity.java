/*
 * Shows the outcome of a withdrawal request using only values carried in the launching intent.
 * show() writes the success flag, amount, bank number, failure cause and fee as extras;
 * onInitParams reads them back into fields and may swap in its own failure cause; setupViews
 * inflates the layout and calls initView, which fills the widgets. initView reads the fields set
 * by onInitParams, so the parameters must be parsed before the views are set up. A single
 * isSuccess branch picks between the success layout (amount, bank number, waiting notice, fee) and
 * the failure layout (cause text only), and the same flag decides what the button does.
 */
package com.dramerel.android.activity.money;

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

import java.text.DecimalFormat;

/**
 * @describe 提现结果
 */
public class WithdrawResultActivity extends BaseActivity {

    /**
     * View references filled by initView; they stay null until setupViews has inflated the layout.
     */
    private ImageView withdrawImgIv = null;
    private TextView withdrawResultTv = null;
    private TextView withdrawFailTv = null;
    private LinearLayout withdrawSuccessLl = null;
    private TextView withdrawWaitTv = null;

    private Button button = null;
    private TextView withdrawMoneyTv = null;
    private TextView withdrawBankTv = null;

    private TextView withdrawCounterFeetv = null;
    /**
     * 申请是否提交成功
     */
    private boolean isSuccess = true;
    /**
     * Defaults for the intent extras; onInitParams overwrites them, and getStringExtra returns
     * null for an extra that was never put.
     */
    private String money = "";
    private String bankNo = "";
    private String failCause = "";
    private String counterFee = "";

    /**
     * Static launcher; the extra keys written here must match the ones onInitParams reads, and
     * nothing is checked before the activity starts.
     */
    public static void show(Activity mActivity, boolean isSuccess, String money, String bankNo, String failCause, String counterFee) {
        Intent intent = new Intent(mActivity, WithdrawResultActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("money", money);
        intent.putExtra("bankNo", bankNo);
        intent.putExtra("failCause", failCause);
        intent.putExtra("counterFee", counterFee);
        mActivity.startActivity(intent);
    }

    private void initView() {
        withdrawImgIv = (ImageView) findViewById(R.id.withdraw_img);
        withdrawResultTv = (TextView) findViewById(R.id.withdraw_result);
        withdrawFailTv = (TextView) findViewById(R.id.withdraw_fail_explain);
        withdrawSuccessLl = (LinearLayout) findViewById(R.id.withdraw_success_ll);
        withdrawWaitTv = (TextView) findViewById(R.id.withdraw_wait);
        withdrawMoneyTv = (TextView) findViewById(R.id.withdraw_money);
        withdrawBankTv = (TextView) findViewById(R.id.withdraw_bank);
        withdrawCounterFeetv = (TextView) findViewById(R.id.withdraw_result_counterfee);

        button = (Button) findViewById(R.id.btn_withdraw);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the user is sent forward to the home screen without finishing this
                // one; on failure this screen just closes, returning to the caller so the user can
                // retry.
                if (isSuccess) {
                    WithdrawResultActivity.this.startActivity(new Intent(WithdrawResultActivity.this, HomeActivity.class));
                } else {
                    WithdrawResultActivity.this.finish();
                }
            }
        });

        if (isSuccess) {
            withdrawImgIv.setBackgroundResource(R.drawable.pic_success);
            withdrawResultTv.setText("提现申请提交成功!");
            withdrawFailTv.setVisibility(View.GONE);
            withdrawSuccessLl.setVisibility(View.VISIBLE);
            // The pattern groups thousands and always shows two decimals, e.g. "12345.5" becomes
            // 12,345.50 and "0.1" becomes 0.10 under a locale using comma and point; money must
            // hold a parsable number.
            withdrawMoneyTv.setText(new DecimalFormat("###,###,###,##0.00").format(Float.parseFloat(money)));
            // The bank number replaces the layout text only when it is longer than ten characters.
            if (bankNo.length() > 10) {
                withdrawBankTv.setText(bankNo);
            }
            withdrawWaitTv.setVisibility(View.VISIBLE);
            button.setText("返回首页");
            // An empty fee leaves the fee view as laid out; a fee that parses to zero, such as
            // "0.00", shows the free label, and any other value is shown exactly as passed.
            if (!TextUtils.isEmpty(counterFee)) {
                if (Float.parseFloat(counterFee) == 0) {
                    withdrawCounterFeetv.setText("免费");
                } else {
                    withdrawCounterFeetv.setText(counterFee);
                }
            }
        } else {
            withdrawImgIv.setBackgroundResource(R.drawable.pic_fail);
            withdrawResultTv.setText("提现申请提交失败!");
            withdrawFailTv.setVisibility(View.VISIBLE);

            // The cause may be the text chosen in onInitParams rather than the one the caller
            // passed.
            withdrawFailTv.setText(failCause);
            withdrawSuccessLl.setVisibility(View.GONE);
            withdrawWaitTv.setVisibility(View.GONE);
            button.setText("返回重试");

        }
    }

    @Override
    protected void onInitParams(Bundle bundle, Intent intent) {
        // A missing flag counts as success.
        isSuccess = intent.getBooleanExtra("isSuccess", true);
        money = intent.getStringExtra("money");
        bankNo = intent.getStringExtra("bankNo");
        counterFee = intent.getStringExtra("counterFee");
        // The fee comparison runs only when both amount and fee are present; otherwise the
        // caller's cause is taken unchanged.
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(counterFee)) {
            failCause = intent.getStringExtra("failCause");
        } else {
            // Example: money "5" with fee "5" gives 0, so the cause becomes the
            // insufficient-amount text; "100" with "2" gives 98 and the caller's cause is kept.
            // Only the text changes, isSuccess does not, so it appears only on the failure layout.
            float withdrawMoney = Float.parseFloat(money) - Float.parseFloat(counterFee);
            if (withdrawMoney <= 0) {
                failCause = "提现金额不足";
            } else {
                failCause = intent.getStringExtra("failCause");
            }
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        topTitleView.setTitle("提现结果");
        // The left part of the title bar is hidden, leaving the bottom button as the way out of
        // this screen.
        topTitleView.getRootLeftRl().setVisibility(View.GONE);
        // findViewById in initView needs the inflated layout, so initView must come after
        // setContentView.
        setContentView(R.layout.activity_withdraw_result);
        initView();
    }

    @Override
    protected String currActivityName() {
        return "提现结果界面";
    }
}
