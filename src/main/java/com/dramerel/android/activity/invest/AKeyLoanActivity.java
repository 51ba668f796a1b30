/*
 * Confirms a fixed one-key lend of 50 yuan. It shows the amount, a consent line with four
 * agreement links, and either a confirm button or a blocked label that looks the same. The
 * checkbox stores riskChecked and calls updateInvestButton, which shows the button only when
 * riskChecked and canInvest are both true. A tap on the amount row opens MatchActivity, on the
 * payback label a dialog with the return formula, on the blocked label a prompt to agree first,
 * and on the button the base class's avoidDouleClick.
 */
package com.dramerel.android.activity.invest;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.UrlConstants;
import com.dramerel.android.util.ClickSpan;
import com.dramerel.android.util.ToastUtil;
import com.dramerel.android.model.ChooseCoupon;
import com.dramerel.android.widget.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class AKeyLoanActivity extends BaseActivity {
    @BindView(R.id.akey_loan_name)
    TextView LoanMoneyTitle;
    @BindView(R.id.akey_risk_check_box)
    CheckBox riskCheckBox;
    @BindView(R.id.akey_risk_tip)
    TextView riskTip;
    @BindView(R.id.akey_loan_money)
    TextView investMoney;
    @BindView(R.id.akey_loan_btn_invest)
    Button btnInvest;
    @BindView(R.id.akey_loan_useable_ticket)
    TextView useableTicket;
    @BindView(R.id.akey_loan_cannt_buy)
    TextView cannotBuy;
    @BindView(R.id.akey_useable_ticket_regular)
    TextView useableTicketRegular;
    @BindView(R.id.akey_loan_payback_money)
    TextView payBackMoney;
    @BindView(R.id.akey_loan_pay_back)
    TextView payBack;
    @BindView(R.id.akey_loannum_rel)
    RelativeLayout akeyLoanNumRel;
    @BindView(R.id.akey_loan_ticket_rl)
    RelativeLayout loanTicket;

    /**
     * Starts false, so the confirm button stays hidden until the checkbox is ticked.
     */
    private boolean riskChecked = false;
    /** The shown amount is the one-key minimum of 50, so it can be lent until something else says not. */
    private boolean canInvest = true;

    /**
     * This one string feeds both the formatted amount and the button label.
     */
    private String investAmount = "50";

    private List<ChooseCoupon.Data> coupons = new ArrayList<>();
    private ChooseCoupon.Data selectedCoupon = null;

    private int couponIndex = 0;

    @Override
    protected String currActivityName() {
        return "一键智投";
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_akey_loan);
        titleBar.setTitle("一键智投");
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        setupAgreementText();

        // Fills the amount into the yuan format string; updateInvestButton then runs once, so the
        // initial unticked state shows the blocked label.
        investMoney.setText(String.format(getString(R.string.yuan), investAmount));
        updateInvestButton(investAmount);

        riskCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The label is rebuilt with the same amount each time; only which view shows
                // changes with the tick.
                riskChecked = isChecked;
                updateInvestButton(investAmount);
            }
        });
    }

    private void setupAgreementText() {
        // Pieces are appended in reading order: the lead sentence, three agreement links, a
        // joining phrase, then the risk notice link.
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append("我已阅读并同意以下协议，并同意根据适用情况在以下协议上加盖本人电子签章");
        SpannableString clickSpan = new SpannableString("《出借咨询服务协议》");
        // Each link spans its whole SpannableString, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // appended right after it out of the clickable range.
        clickSpan.setSpan(new ClickSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebActivity.newIntent(AKeyLoanActivity.this, UrlConstants.LENDING_SERVICE_AGREEMENT_URL, "出借咨询服务协议"));
            }
        }), 0, clickSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(clickSpan);
        // clickSpan is reassigned for each link, and each span already appended stays with the
        // builder's copy of the text.
        clickSpan = new SpannableString("《借款协议》");
        clickSpan.setSpan(new ClickSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebActivity.newIntent(AKeyLoanActivity.this, UrlConstants.LOAN_AGREEMENT_URL, "借款协议"));
            }
        }), 0, clickSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(clickSpan);
        clickSpan = new SpannableString("《债权转让协议》");
        clickSpan.setSpan(new ClickSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebActivity.newIntent(AKeyLoanActivity.this, UrlConstants.DEBT_TRANSFER_AGREEMENT_URL, "债权转让协议"));
            }
        }), 0, clickSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(clickSpan);
        text.append("，确认知晓");
        clickSpan = new SpannableString("《网络借贷风险与禁止行为提示函》");
        clickSpan.setSpan(new ClickSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebActivity.newIntent(AKeyLoanActivity.this, UrlConstants.RISK_NOTICE_URL, "网络借贷风险与禁止行为提示函"));
            }
        }), 0, clickSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(clickSpan);
        riskTip.setText(text);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickSpan objects,
        // and none of the links would open.
        riskTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void updateInvestButton(String amount) {
        // Example: amount 50 gives 确认出借 50元, while a null or empty amount leaves just 确认出借.
        String text = "确认出借";
        if (!TextUtils.isEmpty(amount))
            text = "确认出借 " + amount + "元";
        btnInvest.setText(text);
        // Both views get the same label, so switching between them does not change the visible
        // text.
        cannotBuy.setText(text);

        // There are three cases. Unticked shows the blocked label whatever canInvest is, ticked
        // with canInvest shows the button, and ticked without it shows the label again.
        if (riskChecked) {
            if (canInvest) {
                cannotBuy.setVisibility(View.GONE);
                btnInvest.setVisibility(View.VISIBLE);
            } else {
                cannotBuy.setVisibility(View.VISIBLE);
                btnInvest.setVisibility(View.GONE);
            }
        } else {
            cannotBuy.setVisibility(View.VISIBLE);
            btnInvest.setVisibility(View.GONE);
        }
    }

    public void showInterestTip() {
        // The message states the expected-return formula: amount times yearly rate divided by 12,
        // times the term, plus 火券 earnings.
        TipDialog.newInstance(2).setTitle("温馨提示")
                .setMessage((CharSequence) "综合期待回报=出借金额*期望年回报率／12*期限+火券收益")
                .setConfirmText("我知道了")
                .setListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {

                    }

                    @Override
                    public void onSingleClick() {

                    }
                }).show(this, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.akey_loannum_rel, R.id.akey_loan_pay_back, R.id.akey_loan_cannt_buy, R.id.akey_loan_btn_invest, R.id.akey_loan_ticket_rl})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.akey_loannum_rel:
                MatchActivity.start(this);
                break;
            case R.id.akey_loan_pay_back:
                showInterestTip();
                break;
            case R.id.akey_loan_cannt_buy:
                // Once the box is ticked, a tap here does nothing; the label then shows only while
                // canInvest is false.
                if (!riskChecked) {
                    ToastUtil.show(this, "请先确认并同意协议内容");
                }

                break;
            case R.id.akey_loan_btn_invest:
                investMoney.setFocusable(false);
                avoidDouleClick(view);
                break;
        }
    }
}
