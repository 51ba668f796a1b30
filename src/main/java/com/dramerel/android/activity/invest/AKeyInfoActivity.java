/*
 * A lending form for one chosen term: the user enters an amount, ticks agreement to the listed
 * agreements and submits the loan. The term arrives through start and onInitParams. setupViews
 * binds the views, and initView wires the checkbox, the focus listener and MoneyTextWatcher. All
 * three feed updateInvestButton, which reads the shared flags riskAgreed and canInvest to pick the
 * button to show. Each resume refreshes balance through LoanCallback; the focus check compares the
 * typed amount with it and with remainMoney, and a successful commit opens the result screen and
 * closes this one.
 */
package com.dramerel.android.activity.invest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.e.c;

import com.dramerel.android.R;
import com.dramerel.android.activity.home.TopupActivity;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.UrlConstants;
import com.dramerel.android.util.AmountFormatter;
import com.dramerel.android.util.ClickableLinkSpan;
import com.dramerel.android.util.HttpCallback;
import com.dramerel.android.util.MoneyFormatter;
import com.dramerel.android.util.ToastUtil;
import com.dramerel.android.model.ChooseCoupon;
import com.dramerel.android.model.CommitLoan;
import com.dramerel.android.model.InvestRateList;
import com.dramerel.android.model.UserAssetInfo;
import com.dramerel.android.model.XiaoNeng;
import com.dramerel.android.widget.MyCleanEditText;
import com.dramerel.android.widget.TipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * LoanCallback serves both requests sent here and tells them apart by the ids 32791 (balance
 * refresh) and 10117 (loan commit).
 */
public class AKeyInfoActivity extends BaseActivity {

    @BindView(R.id.loan_invest_title)
    TextView        investTitle;
    @BindView(R.id.loan_invest_money)
    MyCleanEditText investMoney;
    @BindView(R.id.loan_all_invest)
    TextView        allInvest;
    @BindView(R.id.loan_last_money)
    TextView        loanLastMoney;
    @BindView(R.id.loan_name)
    TextView        loanName;
    @BindView(R.id.loan_rate)
    TextView        rate;
    @BindView(R.id.loan_rate_title)
    TextView        rateTitle;
    @BindView(R.id.loan_topup)
    TextView        Topup;
    @BindView(R.id.loan_ticket_rl)
    RelativeLayout  loanTicket;
    @BindView(R.id.loan_pay_back)
    TextView        payBack;
    @BindView(R.id.loan_payback_money)
    TextView        payBackMoney;
    @BindView(R.id.loan_cannt_buy)
    TextView        cannotBuy;
    @BindView(R.id.loan_btn_invest)
    Button          btnInvest;
    @BindView(R.id.risk_check_box)
    CheckBox        riskCheckBox;
    @BindView(R.id.loan_prompt)
    TextView        loanPrompt;
    @BindView(R.id.loan_balmoney)
    TextView        loanTxtBalMoney;
    @BindView(R.id.risk_tip)
    TextView        riskTip;

    @BindView(R.id.loan_useable_ticket)
    TextView useableTicket;

    @BindView(R.id.useable_ticket_regular)
    TextView useableTicketRegular;

    private View.OnFocusChangeListener focusListener;
    /**
     * 是否同意协议
     */
    private boolean riskAgreed = false;
    /**
     * 是否可以出借
     */
    private boolean canInvest = false;
    /**
     * 最小出借金额
     */
    private double minInvest = 50.00;

    private double ticketDeduct = 0.00;

    private String amountText = "";
    private int    tempCount  = 0;

    private String ticketAmount = "0";//优惠券金额
    /**
     * Copied from term.canInvestMoney and may hold thousands commas, which are stripped before
     * every parse.
     */
    private String remainMoney;//项目剩余可投金额
    /**
     * Stays "0" until the first balance response arrives, so until then any positive amount counts
     * as above the balance when focus leaves the field.
     */
    private String balance      = "0";//可用余额
    private InvestRateList.rateList term;//选中的期限

    private List<ChooseCoupon.Data> coupons        = new ArrayList<>();//优惠券列表
    /**
     * Its id goes into the commit request; while it is null an empty coupon id is sent.
     */
    private ChooseCoupon.Data       selectedCoupon = null;//已经选中的优惠券
    private String     selectedTicketAmount = "0";

    private String lastAmount = "";



    /**
     * Passes the chosen term (itemId, rate, canInvestMoney), which onInitParams reads back.
     */
    public static void start(Activity activity, InvestRateList.rateList term) {
        Intent intent = new Intent(activity,AKeyInfoActivity.class);
        intent.putExtra("term", term);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
        // term is read straight away, so the activity must be launched through start; without the
        // extra this line fails.
        term = (InvestRateList.rateList) intent.getSerializableExtra("term");
        remainMoney = term.canInvestMoney;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance reloads on every resume, so it is current again after a top-up.
        sendRequest(UserAssetInfo.Input.buildInput(), new LoanCallback(), 32791, true, false);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and binding must finish before initView
        // touches the bound fields.
        setContentView(R.layout.activity_akey_info);
        titleBar.setTitle("一键智投");
        titleBar.setTitleImageResource(R.color.white);
        titleBar.setLeftImageResource(R.drawable.icon_leftback);
        ButterKnife.bind(this);
        initView();
    }
    /**
     * 出借金额hint设置
     */
    private void setInvestHint() {
        String st = getResources().getString(R.string.loan_hint);
        SpannableString ss = new SpannableString(st);
        // The second argument makes 19 a dip size, so the hint scales with screen density instead
        // of being raw pixels.
        AbsoluteSizeSpan ab = new AbsoluteSizeSpan(19 , true);
        ss.setSpan(ab, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString hint=new SpannedString(ss);
        investMoney.setHint(hint);
    }

    /**
     * 出借协议阅读提示语
     */
    private void setRiskText() {
        // Each agreement title is its own SpannableString with a ClickableLinkSpan that opens its
        // page in WebActivity; the titles are appended in reading order after the lead-in text.
        SpannableStringBuilder riskSB = new SpannableStringBuilder();
        riskSB.append("我已阅读并同意以下协议，并同意根据适用情况在以下协议上加盖本人电子签章");

        SpannableString    s        = new SpannableString("《出借咨询服务协议》");
        ClickableLinkSpan clickSpan = new ClickableLinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AKeyInfoActivity.this.startActivity(WebActivity.newIntent(AKeyInfoActivity.this,
                        UrlConstants.LOAN_CONSULT_AGREEMENT_URL, "出借咨询服务协议"));
            }
        });

        s.setSpan(clickSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        riskSB.append(s);

        s = new SpannableString("《借款协议》");
        clickSpan = new ClickableLinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AKeyInfoActivity.this.startActivity(WebActivity.newIntent(AKeyInfoActivity.this,
                        UrlConstants.LOAN_AGREEMENT_URL, "借款协议"));
            }
        });
        s.setSpan(clickSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        riskSB.append(s);

        s = new SpannableString("《债权转让协议》");
        clickSpan = new ClickableLinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AKeyInfoActivity.this.startActivity(WebActivity.newIntent(AKeyInfoActivity.this,
                                  UrlConstants.DEBT_TRANSFER_AGREEMENT_URL,
                                  "债权转让协议"));
            }
        });
        s.setSpan(clickSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        riskSB.append(s);

        riskSB.append("，确认知晓");
        s = new SpannableString("《网络借贷风险与禁止行为提示函》");
        clickSpan = new ClickableLinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AKeyInfoActivity.this.startActivity(WebActivity.newIntent(AKeyInfoActivity.this,
                                  UrlConstants.RISK_NOTICE_URL,
                                  "网络借贷风险与禁止行为提示函"));
            }
        });
        s.setSpan(clickSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        riskSB.append(s);

        riskTip.setText(riskSB);
        // Without LinkMovementMethod the spans would still be drawn, but taps on them would never
        // reach their click handlers.
        riskTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initView() {

        setInvestHint();
        rate.setText(term.rate + "%");
        loanLastMoney.setText(MoneyFormatter.formatMoney(remainMoney) + "元");
        // Both flags are still false here, so this first call shows cannotBuy with the plain
        // title.
        updateInvestButton(investMoney.getText().toString());//出借信息
        //出借协议
        riskCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                riskAgreed = isChecked;
                //点击checkbox进行判断
                updateInvestButton(investMoney.getText().toString());

            }
        });
        setRiskText();//协议

        //输入框的焦点变化的监听
        focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus hides any earlier warning; validation runs only when focus leaves
                // and the field holds text.
                if (hasFocus) {
                    loanPrompt.setVisibility(View.GONE);
                } else {//失去焦点
                    if (!TextUtils.isEmpty(investMoney.getText().toString())) {

                        //条件转换double
                        double loanmoney = Double.parseDouble(investMoney.getText()
                                                                      .toString()
                                                                      .replace(",", ""));
                        // With minInvest 50, 120 leaves a remainder of 20 and shows the prompt,
                        // while 150 leaves 0 and shows nothing.
                        if (loanmoney % minInvest != 0) {
                            loanPrompt.setVisibility(View.VISIBLE);
                            loanPrompt.setText(getResources().getString(R.string.loan_tip));
                        }
                        // This runs after the multiple test, so when both fail this message
                        // replaces the first one in loanPrompt.
                        if (loanmoney > Double.parseDouble(remainMoney.replace(",", ""))) {
                            loanPrompt.setVisibility(View.VISIBLE);
                            loanPrompt.setText(
                                    "不得大于剩余可投金额" + AmountFormatter.formatCurrency(String.valueOf(remainMoney)) + "元");
                        }
                        // The recharge dialog can only appear when the amount exceeds the
                        // balance, and only when the computed difference is positive.
                        if (loanmoney > Double.parseDouble(balance.replace(",", ""))) {
                            //出借金额若大于可用余额，差额大于0时提示充值
                            double diffmoney = AmountFormatter.calculateTicketDeduct(

                                    Double.parseDouble(investMoney.getText()
                                                               .toString()
                                                               .replace(",", "")),
                                    Double.valueOf(balance.replace(",", "")));

                            if (diffmoney > 0) {
                                showInsufficientDialog(diffmoney);
                            }
                        }
                    }
                }
            }
        };
        // When the ClearListener fires, the button is refreshed from the field's current text.
        investMoney.setOnListener(new MyCleanEditText.ClearListener() {
            @Override
            public void onClear() {
                updateInvestButton(investMoney.getText().toString());
            }
        });
        // The watcher and the focus listener are attached after the first updateInvestButton call,
        // so setting up the views triggers neither.
        investMoney.addTextChangedListener(new MoneyTextWatcher());
        investMoney.setOnFocusChangeListener(focusListener);
    }


    /**
     * 金额输入监听
     */
    private class MoneyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            //输入一位为0时清空
            if (s.toString().length() == 1 && str.equals("0")) {
                // Clearing runs afterTextChanged again with empty text; the stripped str is also
                // empty, so this call then takes the empty branch too.
                s.clear();
                str = str.replaceAll("^(0*)", "");
            }

            // Empty text turns lending off and restores the plain button label; anything else is
            // parsed and reformatted.
            if (TextUtils.isEmpty(str)) {
                canInvest = false;
                resetInvestButton();//若为空 初始化
            } else if (!TextUtils.isEmpty(str)) {
                formatAmount(str);
            }

        }

        private void formatAmount(String amount) {

            Double amt = 0.0;
            try {
                // Commas from the previous reformat are removed before parsing; text that still
                // fails to parse leaves amt at 0.0, which then falls below minInvest.
                amt = Double.parseDouble(amount.replace(",", ""));

            } catch (NumberFormatException e) {

            }

            //解绑，重新设置带有千分位的值，再绑定
            investMoney.removeTextChangedListener(this);
            investMoney.setText(AmountFormatter.formatWithSeparator(String.valueOf(amt)));
            // The caret is moved to the end after the text is replaced, so further typing
            // continues after the digits.
            investMoney.setSelection(investMoney.getText().toString().length());
            investMoney.addTextChangedListener(this);

            // For example, 30 keeps canInvest false and 50 sets it true; both branches refresh the
            // label with the reformatted text.
            if (amt < minInvest) {//小于最小出借金额
                canInvest = false;
                updateInvestButton(investMoney.getText().toString());
            } else {
                canInvest = true;
                updateInvestButton(investMoney.getText().toString());//动态显示投资金额
            }
        }
    }

    /**
     * 综合期待回报说明提示框
     */
    public void showRiskDialog() {
        // All three listener callbacks are empty, so this dialog only shows the formula and adds
        // no action.
        TipDialog.create(2)
                .setTitle("温馨提示")
                .setMessage("综合期待回报=出借金额*期望年回报率／12*期限+火券收益")
                .setSingleText("我知道了")
                .setListener(new TipDialog.TipDialogListener() {

                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show(this, "");
    }

    /**
     * 余额不足提示框
     *
     * @param money 还需充值金额
     */

    public void showInsufficientDialog(Double money) {
        // The amount is formatted once, so the message and the amount handed to TopupActivity on
        // confirm show the same figure.
        final String amount = AmountFormatter.format(money);
        String content = "余额不足，还需充值" + amount + "元";
        TipDialog.create(1)
                .setTitle("温馨提示")
                .setMessage(content)
                .setCancelText("暂不充值")
                .setConfirmText("去充值")
                .setListener(new TipDialog.TipDialogListener() {

                    @Override
                    public void onConfirm() {
                        TopupActivity.startWithAmount(AKeyInfoActivity.this, amount);
                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show(this, "");
    }

    /**
     * 输入为空时重置按钮
     */
    protected void resetInvestButton() {
        // An empty string makes updateInvestButton fall back to the bare title with no amount.
        updateInvestButton("");
    }

    /**
     * 出借信息
     * 根据是否同意协议和是否可以出借切换按钮
     */
    protected void updateInvestButton(String texts) {

        // Both views get the same label, so whichever is visible shows the amount; text "200"
        // gives the title, a space, then "200元".
        String investText = "确认出借";
        if (!TextUtils.isEmpty(texts)) {
            investText = "确认出借" + " " + texts + "元";
        }

        btnInvest.setText(investText);
        cannotBuy.setText(investText);

        // btnInvest shows only when riskAgreed and canInvest are both true; every other case shows
        // cannotBuy, whose click explains the refusal when the box is unticked.
        if (riskAgreed) {
            //协议被选中，且金额满足条件

            if (canInvest) {//可以购买
                cannotBuy.setVisibility(View.GONE);
                btnInvest.setVisibility(View.VISIBLE);
            } else {
                cannotBuy.setVisibility(View.VISIBLE);
                btnInvest.setVisibility(View.GONE);
            }
        } else {//未选中
            cannotBuy.setVisibility(View.VISIBLE);
            btnInvest.setVisibility(View.GONE);
        }
    }

    @Override
    protected String currActivityName() {
        return "一键智投";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Passed with serviceName to the chat call in openCustomerService.
     */
    String serviceId = "YOUR_SETTING_ID";
    String serviceName = "客服";

    private void openCustomerService() {
        //咨询页面接待参数
        c params =
                XiaoNeng.getInstance()
                        .getParams();

        // A return of 0 counts as the chat opening and is only logged; any other value shows a
        // retry toast.
        if(cn.xiaoneng.m.c.a().a(this, serviceId, serviceName, null, null, params) == 0){
            Log.d("startChat","打开聊窗成功");
        }else{
            ToastUtil.show(this, "联系客服失败，请重试");
        }
    }
    @OnClick({ R.id.loan_invest_money, R.id.loan_all_invest,  R.id.loan_topup, R.id.loan_ticket_rl, R.id.loan_pay_back,
                R.id.loan_cannt_buy, R.id.loan_btn_invest,R.id.contact_service})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.loan_invest_money:

                // This restores the focusability that the pay-back, cannot-buy and invest branches
                // switch off, so the field can be typed into again.
                investMoney.setFocusable(true);
                investMoney.setFocusableInTouchMode(true);
                investMoney.requestFocus();
                investMoney.findFocus();
                break;
            case R.id.loan_all_invest://全投
                // Setting text runs MoneyTextWatcher, so 50 is reformatted and, being equal to
                // minInvest, sets canInvest true.
                investMoney.setText("50");//点击全投的时候，给出借金额默认一个值
                break;
            case R.id.loan_topup:
                TopupActivity.show((Context) this);
                break;

            case R.id.loan_pay_back://回报说明
                //失去焦点
                investMoney.setFocusable(false);
                showRiskDialog();
                break;
            case R.id.loan_cannt_buy://未同意协议，无法购买
                investMoney.setFocusable(false);
                // Only the unticked case gets a toast; a ticked box with an amount below 50 shows
                // no message here.
                if (!riskAgreed) {
                   ToastUtil.show(this, "请先确认并同意协议内容");
                }
                break;

            case R.id.loan_btn_invest://购买
                investMoney.setFocusable(false);
                avoidDouleClick(v);
                // The amount is sent without commas, the coupon id is empty when none is selected,
                // and the last argument is always empty.
                sendRequest(CommitLoan.Input.buildInput(term.itemId, investMoney.getText().toString().replace(",", ""),
                        selectedCoupon == null ? "" : selectedCoupon.id, ""), new LoanCallback(), 10117, false, true);
                break;
            case R.id.contact_service:
                openCustomerService();
                break;
            default:
                break;
        }
    }

    private class LoanCallback implements HttpCallback {

        @Override
        public void onSuccess(int callbackId, Object obj) {
            // A refused 10117 never gets here: the base activity shows its msg as a toast.
            if (callbackId == 32791) {
                // This is the value the focus check later compares the typed amount against.
                balance = ((UserAssetInfo) obj).data.userAmount;
                loanTxtBalMoney.setText(String.format(getString(R.string.loan_balmoney), MoneyFormatter.formatMoney(balance)));//余额
            } else if (callbackId == 10117) {
                // The amount is passed as displayed, commas included; finish follows so that Back
                // does not return to the filled-in form.
                InvestResultActivity.start(AKeyInfoActivity.this, 1, true, investMoney.getText().toString(), "", "", "");
                finish();
            }
        }
    }
}
