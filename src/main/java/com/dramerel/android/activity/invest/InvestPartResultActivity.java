/*
 * Shows the outcome of a batch lend in which part succeeded and part failed, with totals, two
 * linked result sentences, and buttons to go home or contact service. onInitParams reads the
 * amounts and the failure cause from intent extras, then overrides them from a parcelable
 * InvestBankBatch.Info found in savedInstanceState. setupViews then builds the views through
 * initViews. The failed items gathered here go to BatchDebtActivity through the second link. The
 * back key is swallowed, so the user moves on through the result button or a link.
 */
package com.dramerel.android.activity.invest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.activity.product.BatchDebtActivity;
import com.dramerel.android.activity.product.LoanRecordActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.util.ClickableLinkSpan;
import com.dramerel.android.util.MoneyFormatter;
import com.dramerel.android.util.ServiceHelper;
import com.dramerel.android.model.InvestBankBatch;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 部分成功投资结果
 */
public class InvestPartResultActivity extends BaseActivity {
    @BindView(R.id.loan_btn_result)
    Button loanBtnResult;
    @BindView(R.id.contact_service)
    TextView contactService;
    @BindView(R.id.result_title)
    TextView resultTitle;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.first)
    LinearLayout first;
    @BindView(R.id.invest_success_ll)
    LinearLayout investSuccessLl;
    @BindView(R.id.total_money)
    TextView totalMoneytxt;
    @BindView(R.id.result_txt1)
    TextView resultTxt1;
    @BindView(R.id.result_txt2)
    TextView resultTxt2;
    private ServiceHelper serviceHelper;

    private String successMoney = "";
    private String failMoney = "";
    private String totalMoney = "";
    private String failCause = "";

    /**
     * 出借投标失败金额
     */
    @BindView(R.id.invest_fail_money)
    TextView investFailMoney;
    @BindView(R.id.invest_success_money)
    TextView investSuccessMoney;
    @BindView(R.id.invest_success_money_title)
    TextView investSuccessMoneyTitle;
    @BindView(R.id.invest_fail_money_title)
    TextView investFailMoneyTitle;

    /**
     * Starts empty so the retry link always has a list to pass; it is replaced by failedArr when
     * an Info is found.
     */
    private List<InvestBankBatch.FailArr> failList = new ArrayList<>();
    private InvestBankBatch.Info investInfo;

    @Override
    protected String currActivityName() {
        return "部分成功投资结果界面";
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        titleBar.setTitle("出借结果");
        titleBar.getRootLeftRl().setVisibility(View.GONE);
        // ButterKnife.bind must follow setContentView so the bound ids exist, and initViews must
        // follow bind because it writes to the bound views.
        setContentView(R.layout.activity_loan_result);
        ButterKnife.bind(this);
        initViews();
    }

    //处理接收值
    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
        successMoney = intent.getStringExtra("successMoney");//成功的批量投资金额
        failMoney = intent.getStringExtra("failMoney");//失败的批量投资金额
        totalMoney = intent.getStringExtra("totalMoney");//本次投资金额
        failCause = intent.getStringExtra("failCause");//失败的原因

        investInfo = savedInstanceState.getParcelable("detailsBuy");

        // A found Info takes precedence over the extras: its success and failed amounts are used,
        // and the total is recomputed as their sum.
        if (investInfo != null) {
            successMoney = investInfo.successAmout;
            failMoney = investInfo.failedAmount;
            // For example, "100.50" and "49.505" sum to 150.005, which rounds down to "150.00".
            totalMoney = sumAmounts(investInfo.successAmout, investInfo.failedAmount);
            failCause = investInfo.failedMessage;
            this.failList = investInfo.failedArr;
        }

    }

    /**
     * The bundle's entries are copied into the intent as extras, and onInitParams reads the amount
     * strings and failCause from them.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, InvestPartResultActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void initViews() {
        serviceHelper = ServiceHelper.getInstance();
        setupResultText();
        // Commas are stripped before formatting, so "1,234.5" reaches formatMoney as "1234.5"; an
        // empty or null amount leaves the view's text as the layout set it.
        if(!TextUtils.isEmpty(totalMoney)){
            totalMoneytxt.setText(MoneyFormatter.formatMoney(totalMoney.replace(",",""))); // 本次输入投标金额
        }
        if(!TextUtils.isEmpty(successMoney)){
            investSuccessMoney.setText(MoneyFormatter.formatMoney(successMoney.replace(",",""))+"元");
        }
        if(!TextUtils.isEmpty(failMoney)){
            investFailMoney.setText(MoneyFormatter.formatMoney(failMoney.replace(",",""))+"元");
        }
    }

    /**
     * 两个字符串数字相加
     */
    public String sumAmounts(String a, String b){
        // Both inputs must be plain decimal strings: new BigDecimal throws NumberFormatException
        // on text such as "1,000" and NullPointerException on null.
        BigDecimal aBig = new BigDecimal(a);
        BigDecimal bBig = new BigDecimal(b);
        // ROUND_DOWN truncates toward zero, so 1.239 becomes 1.23 and -1.239 becomes -1.23.
        return aBig.add(bBig).setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    private void setupResultText() {
        SpannableStringBuilder builder1 = new SpannableStringBuilder();
        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        builder1.append("您可在持有中列表");
        SpannableString spaString = new SpannableString("查看成功标的");
        spaString.setSpan(new ClickableLinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InvestPartResultActivity.this,LoanRecordActivity.class));
            }
        }, true), 0, spaString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder1.append(spaString);

        // failCause is concatenated directly, so a null cause appears in the sentence as the text
        // "null".
        builder2.append("由于" + failCause + "导致出借失败，您可去债转专区");
        SpannableString trasnSpaString = new SpannableString("再次出借");
        trasnSpaString.setSpan(new ClickableLinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the failed items to the debt screen and closes this result screen, so
                // leaving that screen does not return here.
                BatchDebtActivity.start(InvestPartResultActivity.this,failList);
                finish();
            }
        }, true), 0, trasnSpaString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.append(trasnSpaString);

        resultTxt1.setText(builder1);
        // LinkMovementMethod is required for taps on the ClickableLinkSpan text to reach their
        // listeners.
        resultTxt1.setMovementMethod(LinkMovementMethod.getInstance());
        resultTxt2.setText(builder2);
        resultTxt2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.contact_service, R.id.loan_btn_result})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loan_btn_result:
                HomeActivity.show(this);
                finish();
                break;
            case R.id.contact_service:
                serviceHelper.contact(this);
                break;
        }
    }

    //重写返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen stays open until a button or link
        // moves on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //禁用返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
