/*
 * Shows the result of a recharge in one of three layouts, chosen by an integer flag: 1 for
 * success, 2 for failure and 3 for exception. Callers go through show(), which packs the flag,
 * message, amount, card number and a jump flag into intent extras. onInitParams copies those
 * extras into fields, and setupViews uses the fields to pick and fill the layout. The buttons lead
 * to the home screen, the invest screen, the top-up screen or code entry, and the shown phone
 * number can be dialled.
 */
package com.dramerel.android.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.activity.invest.InvestActivity;
import com.dramerel.android.activity.setting.WeiXinServiceActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.UmengEvent;

/**
 * 充值结果页面：成功、失败、异常三种结果
 */
public class ResultActivity extends BaseActivity {
    /**
     * The failure layout supplies failResultTv, callPhoneTv, btnCancel and btnAgain, and the
     * exception layout also supplies callPhoneTv. The success layout supplies btnBack and
     * btnInvest. Any view the chosen layout does not supply stays null.
     */
    private TextView failResultTv = null;
    private TextView callPhoneTv = null;
    private Button btnCancel = null;
    private Button btnAgain = null;
    private Button btnBack = null;
    private Button btnInvest = null;

    private TextView moneyTv = null;
    private TextView bankTv = null;

    /**
     * These are overwritten in onInitParams from the extras written by show(). An absent string
     * extra yields null, not the empty default.
     */
    private String resultStr = "";
    private String money = "";
    private String bankNo = "";
    /**
     * setupViews reads this to choose the layout. Values 1, 2 and 3 each set a content view, while
     * 0 (the default when the extra is missing) or any other value sets none.
     */
    private int iFlag = 0;
    /**
     * Only the retry button of the failure layout reads this flag.
     */
    private boolean isJump = false;

    /**
     * The bundle keys here must match the names onInitParams reads back.
     */
    public static void show(Activity mActivity, int iFlag,
                            String resultStr, String money, String bankNo, boolean isJump) {
        Intent intent = new Intent(mActivity,
                ResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("iFlag", iFlag);
        bundle.putString("resultStr", resultStr);
        bundle.putString("money", money);
        bundle.putString("bankNo", bankNo);
        bundle.putBoolean("isJump", isJump);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    /**
     * Logs a customer-service event and then dials the number in callPhoneTv. That view is looked
     * up only for flags 2 and 3.
     */
    public void btn_call_phone(View view) {
        UmengEvent.postDataEvent(this, "CALL_CUSTOM_SERVICE_EVENT", "0", "0", "0", getAccountUserId());
        // Hyphens are removed so that a displayed number such as "400-000-0000" becomes the URI
        // "tel:4000000000". ACTION_DIAL opens the dialer with the number.
        String mobile = callPhoneTv.getText().toString().replace("-","");
        String call= "tel:" + mobile;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(call));
        this.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void backToParentActivity() {

    }

    /**
     * A missing flag defaults to 0 and a missing jump flag to false.
     */
    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
        resultStr = intent.getStringExtra("resultStr");
        iFlag = intent.getIntExtra("iFlag", 0);
        money = intent.getStringExtra("money");
        bankNo = intent.getStringExtra("bankNo");
        isJump = intent.getBooleanExtra("isJump", false);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        topTitleView.setTitle("充值结果");
        // Hides the left part of the title bar, so this page offers no left-side title action.
        topTitleView.getRootLeftRl().setVisibility(View.GONE);
        //联系客服
        topTitleView.setRightText(getString(R.string.label_weixin_service));
        // The right title area opens WeiXinServiceActivity on every flag.
        topTitleView.getRootRightRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent serviceIntent = new Intent(ResultActivity.this, WeiXinServiceActivity.class);
                startActivity(serviceIntent);
            }
        });

        if (this.iFlag == 1) {
            setContentView(R.layout.activity_result_success);
            btnBack = (Button) findViewById(R.id.btn_back);
            btnInvest = (Button) findViewById(R.id.btn_invest);
            moneyTv = (TextView) findViewById(R.id.money);
            bankTv = (TextView) findViewById(R.id.bank);
            btnBack.setOnClickListener(new MyOnClickListener());
            btnInvest.setOnClickListener(new MyOnClickListener());

            moneyTv.setText("充值金额：" + money);
            // Only a card number longer than ten characters shows its last four digits. For
            // example, "1234567890123" (13 characters) gives substring(9), which is "0123". A
            // shorter number leaves bankTv with its layout text.
            if (bankNo.length() > 10) {
                bankTv.setText("充值卡号：尾号" + bankNo.substring(bankNo.length() - 4));
            }
        } else if (this.iFlag == 2) {
            setContentView(R.layout.activity_result);
            failResultTv = (TextView) findViewById(R.id.result_fail);
            callPhoneTv = (TextView) findViewById(R.id.call_phone);
            btnCancel = (Button) findViewById(R.id.btn_cancel);
            btnAgain = (Button) findViewById(R.id.btn_again);
            btnCancel.setOnClickListener(new MyOnClickListener());
            btnAgain.setOnClickListener(new MyOnClickListener());

            // The failure text is the message the caller passed as resultStr.
            failResultTv.setText(resultStr);
        } else if (iFlag == 3) {
            // Only the back-home button is wired here. callPhoneTv is looked up so btn_call_phone
            // can read the number.
            setContentView(R.layout.activity_result_exception);
            callPhoneTv = (TextView) findViewById(R.id.call_phone);
            findViewById(R.id.btn_back_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent btn_back_home = new Intent(ResultActivity.this,
                            HomeActivity.class);
                    startActivity(btn_back_home);
                }
            });
        }
    }

    @Override
    protected String currActivityName() {
        return "充值结果界面";
    }

    /**
     * Each button gets its own instance, and onClick dispatches on the view id. The ids come from
     * both the success layout and the failure layout.
     */
    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Cancelling on the failure page returns to a new TopupActivity.
                case R.id.btn_cancel:
                    Intent btn_cancel = new Intent(ResultActivity.this,
                            TopupActivity.class);
                    startActivity(btn_cancel);
                    break;
                case R.id.btn_again:

                    // When isJump is true, the retry goes to code entry with iType 1. Otherwise it
                    // goes back to the top-up form.
                    if (isJump) {
                        Intent intent = new Intent(ResultActivity.this, InputCodeActivity.class);
                        intent.putExtra("iType", 1);
                        startActivity(intent);
                    } else {
                        Intent btn_again = new Intent(ResultActivity.this, TopupActivity.class);
                        startActivity(btn_again);
                    }


                    break;
                case R.id.btn_back:
                    Intent btn_back = new Intent(ResultActivity.this,
                            HomeActivity.class);
                    startActivity(btn_back);
                    break;
                case R.id.btn_invest:
                    Intent btn_invest = new Intent(ResultActivity.this,
                            InvestActivity.class);
                    startActivity(btn_invest);
                    break;
            }
        }
    }

}
