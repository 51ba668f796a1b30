/*
 * Runs the batch loan checkout screen. It takes the total loan amount, the real amount to pay,
 * comma-joined debt ids and their matching per-debt amounts from the caller, and shows them. Every
 * server call goes through BatchLoanCallback and is told apart by its request code. On start it
 * asks for usable coupons, selects the first one and then requests the projected return for that
 * coupon id; picking a coupon on the coupon screen requests the return again. Paying first
 * verifies the investable amount, then either invests with the original ids and amounts or offers
 * the smaller remainder in a dialog. Backing out, or declining that dialog, requests a debt lock
 * and hands its unlock data back to the caller before finishing.
 */
package com.dramerel.android.activity.batch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.e.c;

import com.dramerel.android.R;
import com.dramerel.android.activity.invest.InvestPartResultActivity;
import com.dramerel.android.activity.invest.InvestResultActivity;
import com.dramerel.android.activity.money.UseFireCouponsActivity;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.UrlConstants;
import com.dramerel.android.util.AmountFormatter;
import com.dramerel.android.util.ClickableLinkSpan;
import com.dramerel.android.util.MoneyFormatter;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.util.SpanTextBuilder;
import com.dramerel.android.util.ToastUtil;
import com.dramerel.android.model.ChooseCouponList;
import com.dramerel.android.model.DebtLock;
import com.dramerel.android.model.InvestBankBatch;
import com.dramerel.android.model.IsChangeMoney;
import com.dramerel.android.model.TotalPayBack;
import com.dramerel.android.model.WebUrlParam;
import com.dramerel.android.model.XiaoNeng;
import com.dramerel.android.widget.TipDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：批量出借界面
 **/
public class BatchLoanActivity extends BaseActivity {

    /**
     * ButterKnife fills these views in setupViews, so nothing that touches them may run before
     * ButterKnife.bind.
     */
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.loan_money)
    TextView loanMoney;
    @BindView(R.id.img_loan_pay_back)
    ImageView imgPayBack;
    @BindView(R.id.loan_pay_back)
    TextView payBack;
    @BindView(R.id.loan_payback_money)
    TextView payBackMoney;
    @BindView(R.id.loan_ticket_rl)
    RelativeLayout loanTicket;
    @BindView(R.id.loan_useable_ticket)
    TextView useableTicket;
    @BindView(R.id.useable_ticket_regular)
    TextView useableTicketRegular;
    @BindView(R.id.check_img)
    ImageView checkImg;
    @BindView(R.id.risk_check_box)
    RelativeLayout riskCheckBox;
    @BindView(R.id.risk_tip)
    TextView riskTip;
    @BindView(R.id.loan_cannt_buy)
    TextView cannotBuy;
    @BindView(R.id.loan_btn_invest)
    Button btnInvest;
    @BindView(R.id.layout_rl)
    RelativeLayout layoutRl;
    @BindView(R.id.layout_r2)
    RelativeLayout layoutR2;
    @BindView(R.id.real_pay_name)
    TextView realPayName;
    @BindView(R.id.img_real_pay)
    ImageView imgRealPay;
    @BindView(R.id.layout_pay_back)
    LinearLayout layoutPayBack;
    @BindView(R.id.real_loan_money)
    TextView realLoanMoney;
    /**
     * Toggled by the risk checkbox. While false, refreshInvestButton shows the inert cannotBuy
     * label instead of the pay button.
     */
    private boolean agreeChecked = false;
    /**
     * When false, refreshInvestButton shows only the bare label text, without an amount, and hides
     * the pay button.
     */
    private boolean canInvest = true; //表示是否处于可出借状态

    private String couponAmount = "0";
    private String expectedRateLabel = "期望年回报率";

    /**
     * Sum of base interest and coupon interest from the return request, truncated to two decimals
     * by addAmounts. It is shown next to the payback label and passed to the result screen on full
     * success.
     */
    private String totalInterest = "0";
    private String couponInterest = "0";
    /**
     * Filled from the coupon list response; applyFirstCoupon takes element 0 as the default
     * choice.
     */
    private List<ChooseCouponList.Data> coupons = new ArrayList<>();
    private ChooseCouponList couponResult;
    /**
     * Set from the coupon list, from the verification response in showCouponDialog or from the
     * coupon picker result. Only a coupon whose checked flag is true has its id copied into
     * selectedCouponId.
     */
    private ChooseCouponList.Data selectedCoupon = null;
    /**
     * "0" stands for no coupon and is sent as the coupon id in the return and invest requests.
     */
    private String selectedCouponId = "0";
    /**
     * Mode 0 gives the 确认支付 label and makes the checkbox redraw the button with the real amount to
     * pay. Any other value gives 确认出借 and the loan amount.
     */
    private int mode = 0;
    /**
     * Sent with the invest and coupon requests and passed to the coupon picker.
     */
    private String debtType = "2";
    private String debtId = "0";
    /**
     * Comma-joined debt ids from the caller, used by the verify, return and lock requests.
     */
    private String debtIds = "";
    private String allLoanMoney = "";
    private String allRealMoney = "";
    /**
     * Comma-joined amounts in the same order as debtIds. They are sent unchanged when the verified
     * amount equals the original total.
     */
    private String moneyList = "";
    /**
     * Starts as allLoanMoney and is replaced by the server's verified amount when that amount is
     * non-empty and not "0". The invest callback reports it as the loan amount on the result
     * screen.
     */
    private String adjustedAmount = "";

    /**
     * Account id and display name handed to the chat SDK call in openServiceChat.
     */
    String serviceAccountId="YOUR_XIAONENG_SETTING_ID";
    String serviceName="客服";

    /**
     * Starts the screen for a result with request code 1000, so the caller receives the RESULT_OK
     * or RESULT_CANCELED set after the debt lock. The extra keys must match those read in
     * onInitParams.
     */
    public static void start(Activity cxt, String allLoanMoeny, String allRealMoney, String ids, String moneys) {
        Intent it = new Intent(cxt, BatchLoanActivity.class);
        it.putExtra("AllLoanMoney", allLoanMoeny);
        it.putExtra("mAllRealMoney", allRealMoney);
        it.putExtra("ids", ids);
        it.putExtra("moneys", moneys);
        cxt.startActivityForResult(it, 1000);
    }

    /**
     * The extras are a precondition: initAmounts calls replace on allLoanMoney and BigDecimal
     * parses it later, so it must be a plain number and not null. adjustedAmount is seeded so the
     * result screen has an amount even if verification never changes it.
     */
    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent it) {
        mode = 0;
        debtType = "2";
        allLoanMoney = it.getStringExtra("AllLoanMoney");
        allRealMoney = it.getStringExtra("mAllRealMoney");
        debtIds = it.getStringExtra("ids");
        moneyList = it.getStringExtra("moneys");
        adjustedAmount = allLoanMoney;
    }

    /**
     * The layout must be set before ButterKnife.bind, and bind must come before initListeners,
     * which touches bound views and sends the first requests.
     */
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_batch_loan);
        titleBar.setTitle("出借");
        ButterKnife.bind(this);
        initListeners();

    }

    /**
     * Builds one sentence holding three clickable agreement titles, each opening WebActivity.
     * setSpan covers the whole bracketed title, so the full title is tappable.
     */
    private void setupAgreementText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("我已阅读并同意以下协议，并同意根据适用情况在以下协议上加盖本人电子签章");

        // 《出借咨询服务协议》
        SpannableString agreementUrl = new SpannableString("《出借咨询服务协议》");
        agreementUrl.setSpan(new ClickableLinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebActivity.newIntent(BatchLoanActivity.this, UrlConstants.LOAN_CONSULT_AGREEMENT_URL, "出借咨询服务协议"));
            }
        }), 0, agreementUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(agreementUrl);

        //《债权转让协议》
        SpannableString claimAgreementUrl = new SpannableString("《债权转让协议》");
        claimAgreementUrl.setSpan(new ClickableLinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transfer agreement opens only while debtId is non-empty. It uses the
                // WebActivity overload with a false flag and a WebUrlParam whose isProduct is "1".
                if (TextUtils.isEmpty(debtId)) {
                    return;
                }

                WebUrlParam webUrlParam = new WebUrlParam();
                webUrlParam.isProduct = "1";
                startActivity(WebActivity.newIntent(BatchLoanActivity.this, UrlConstants.DEBT_TRANSFER_AGREEMENT_URL, "债权转让协议", false, webUrlParam));
            }
        }), 0, claimAgreementUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(claimAgreementUrl);
        ssb.append("，确认知晓");

        // 《网络借贷风险与禁止行为提示函》
        SpannableString riskUrl = new SpannableString("《网络借贷风险与禁止行为提示函》");
        riskUrl.setSpan(new ClickableLinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebActivity.newIntent(BatchLoanActivity.this, UrlConstants.RISK_NOTICE_URL, "网络借贷风险与禁止行为提示函"));
            }
        }), 0, riskUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(riskUrl);

        // A transparent highlight colour keeps a tapped link from flashing a background.
        riskTip.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        riskTip.setText(ssb);
        // Without LinkMovementMethod the ClickableLinkSpan handlers would receive no taps.
        riskTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back navigation opens the exit dialog instead of finishing, so leaving always goes through
     * the debt lock request unless the dialog is dismissed.
     */
    @Override
    protected void backToParentActivity() {
        showExitDialog();
    }

    private void initListeners() {
        //请求接口后才允许被点击
        loanTicket.setClickable(false);
        initAmounts();
        riskCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the agreement state and redraws the button. In mode 0 it redraws only
                // while the loan amount text is non-empty, and then with the real pay amount.
                agreeChecked = !agreeChecked;
                checkImg.setSelected(agreeChecked);
                if (mode == 0) {
                    if (!TextUtils.isEmpty(loanMoney.getText().toString())){
                        refreshInvestButton(MoneyFormatter.formatMoney(allRealMoney));
                    }
                } else {
                    refreshInvestButton(MoneyFormatter.formatMoney(allLoanMoney));
                }
            }
        });
        // Runs last, after the amounts and the checkbox listener are set up.
        setupAgreementText();
    }

    /**
     * Only 退出 acts: it requests the debt lock, and the screen finishes in the lock callback on
     * both success and failure. 再看看 and close keep the user on the screen.
     */
    private void showExitDialog() {
        TipDialog tipDialog = TipDialog.create(1)
                .setMessage("项目即将售罄，确认现在退出？")
                .setLeftButton("退出")
                .setRightButton("再看看")
                .setListener(new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        requestDebtLock();
                    }

                    @Override
                    public void onRightClick() {

                    }

                    @Override
                    public void onClose() {

                    }
                });
        tipDialog.show(this, "");
    }

    /**
     * surplusAmounts and pids come from the verification response and are used only if the user
     * continues. A coupon in that response replaces selectedCoupon and is marked checked. With an
     * empty coupon list, the label is 暂无使用火券 whatever the response holds.
     */
    private void showCouponDialog(final String surplusAmounts, IsChangeMoney changeMoney, final String pids) {
        String couponMsg = "";
        if (coupons!=null && coupons.size() > 0) {
            if (changeMoney.info != null && changeMoney.info.coupon != null && changeMoney.info.coupon.size() > 0) {
                selectedCoupon = changeMoney.info.coupon.get(0);
                selectedCoupon.checked = true;
            }
            if (selectedCoupon != null && selectedCoupon.checked) {
                selectedCouponId = selectedCoupon.id;
            }
            if (selectedCoupon == null) {
                couponMsg = "暂无使用火券";
            } else {
                // couponType must be numeric here; parseInt throws NumberFormatException on an
                // empty or non-numeric value. Types other than 6 and 7 fall back to 暂无使用火券.
                switch (Integer.parseInt(selectedCoupon.couponType)) {
                    case 6:
                        couponMsg = MoneyFormatter.formatDecimal(selectedCoupon.rate, 1) + "%加息券";
                        break;
                    case 7:
                        couponMsg = MoneyFormatter.formatDecimal(selectedCoupon.rate, 0) + "元满返券";
                        break;
                    default:
                        couponMsg = "暂无使用火券";
                        break;
                }
            }
        } else {
            couponMsg = "暂无使用火券";
        }

        // A blank verified amount becomes "0" so the formatters below receive a number.
        // changeMoney.info must not be null when this line runs.
        if (TextUtils.isEmpty(changeMoney.info.amount)){
            changeMoney.info.amount = "0";
        }
        // The message sets the original total, allLoanMoney, against the remaining amount the
        // server will accept.
        TipDialog tipDialog = TipDialog.create(6)
                .setMessage("火妹发现可投金额不足" + AmountFormatter.formatAmount(allLoanMoney) + "元，是否按剩余" + AmountFormatter.formatAmount(changeMoney.info.amount) + "元继续出借？")
                .setAmount(MoneyFormatter.formatMoney(changeMoney.info.amount) + "元")
                .setCoupon(couponMsg)
                .setLeftButton("再看看").setRightButton("继续出借")
                .setListener(new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        // Declining takes the same path as leaving: it requests a lock and the
                        // callback finishes the screen.
                        requestDebtLock();
                    }

                    @Override
                    public void onRightClick() {
                        // Continuing invests with the server's pid list and surplus amounts, not
                        // with the original debtIds and moneyList.
                        requestInvest(pids, surplusAmounts);
                    }

                    @Override
                    public void onClose() {

                    }
                });
        tipDialog.show(this, "");
    }

    /**
     * Type 1 explains the real pay amount. Any other value shows the 来晚一步 message.
     */
    private void showPaybackTip(int type) {
        String content = type == 1 ? "实际支付金额包含确认受让本金及对应的待派回报，此部分回报会在下个回款日收回" : "来晚一步，去看看其他债转标";
        TipDialog tipDialog = TipDialog.create(2)
                .setMessage(content)
                .setSingleButton("我知道了")
                .setListener(new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {

                    }

                    @Override
                    public void onClose() {

                    }
                });
        tipDialog.show(this, "");
    }

    /**
     * 优先使用第一张可用的券，使其处于被选中状态
     */
    private void applyFirstCoupon() {
        if (coupons!=null && coupons.size() > 0) {
            selectedCoupon = coupons.get(0);
            selectedCoupon.checked = true;
            if (selectedCoupon != null && selectedCoupon.checked) {
                selectedCouponId = selectedCoupon.id;
            }
            showCouponRate(selectedCoupon.couponType, selectedCoupon.rate);
        } else {
            selectedCoupon = null;
            useableTicketRegular.setVisibility(View.VISIBLE);
            useableTicketRegular.setText("无可用火券");
        }
        // Runs in both branches, so the return is always recalculated with whatever coupon id is
        // current.
        requestTotalPayBack(selectedCouponId);
    }

    /**
     * 收益说明提示
     *
     * @param type 0 综合期望回报，1 实际支付金额
     */
    public void showIncomeTip(int type) {
        String content = "综合期望回报=出借金额*期望年回报率／365*剩余期限+火券收益";
        String title = "温馨提示";
        if (type == 0) {
            if (mode == 0) {
                content = "综合期望回报=出借金额*期望年回报率／365*剩余期限+火券收益";
            }

        } else if (type == 1) {
            content = "实际支付金额包含确认受让本金及对应的待派回报，此部分回报会在下个回款日收回。";
        }
        TipDialog tipDialog = TipDialog.create(2)
                .setTitle(title)
                .setMessage(content)
                .setSingleButton("我知道了")
                .setListener(new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {

                    }

                    @Override
                    public void onClose() {

                    }
                });
        tipDialog.show(this, "");
    }


    /**
     * Strips spaces and thousands separators: "1,000.00" becomes "1000.00". Used only for the
     * emptiness check in the cannotBuy click.
     */
    private String getLoanMoneyText() {
        return loanMoney.getText().toString().trim().replace(",", "");
    }

    /**
     * Three outcomes. Agreed and investable shows the pay button. Investable but not agreed shows
     * the cannotBuy label with the amount: msg "1,000.00" gives "确认支付1,000.00元". Not investable
     * shows the bare label.
     */
    protected void refreshInvestButton(String msg) {
        String btnNameTip = "确认支付";
        if (mode != 0) {
            btnNameTip = "确认出借";
        }
        if (canInvest) {
            if (agreeChecked) {
                cannotBuy.setVisibility(View.GONE);
                btnInvest.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(msg)) {
                    btnInvest.setText(btnNameTip + msg + "元");
                } else {
                    btnInvest.setText(btnNameTip);
                }
            } else {
                cannotBuy.setVisibility(View.VISIBLE);
                cannotBuy.setText(btnNameTip + msg + "元");
                btnInvest.setVisibility(View.GONE);
            }
        } else {
            cannotBuy.setVisibility(View.VISIBLE);
            cannotBuy.setText(btnNameTip);
            btnInvest.setVisibility(View.GONE);
        }
    }

    /**
     * 打开客服聊天窗口
     */
    private void openServiceChat() {
        // A return of 0 is logged as an opened chat; anything else shows a retry toast.
        c params=XiaoNeng.getInstance().getParams();
        int ret = cn.xiaoneng.m.c.a().a(this, serviceAccountId,serviceName, null, null,params);
        if (ret == 0) {
            Log.d("startChat", "打开聊窗成功");
        } else {
            ToastUtil.show(this, "联系客服失败，请重试");
        }
    }

    /**
     * Sends with request code 0x8030. pids and pAmount are parallel comma lists. The coupon id is
     * read when this call is made, so it must be final before the call.
     */
    private void requestInvest(String pids, String pAmount) {
        sendRequest(InvestBankBatch.Input.buildInput(pids, pAmount, selectedCouponId, debtType), new BatchLoanCallback(), 0x8030, false, true);
    }

    /**
     * 校验可投金额
     */
    protected void requestChangeMoney(String amounts) {
        // Verifies the given amount against all debtIds. The response arrives as 0x8029 and
        // decides between a direct invest and the remainder dialog.
        sendRequest(IsChangeMoney.Input.buildInput(debtIds, amounts), new BatchLoanCallback(), 0x8029, false, true);
    }

    /**
     * 请求计算收益
     */
    protected void requestTotalPayBack(String couponid) {
        // Passing "0" asks for the return without any coupon. The result arrives as 0x8027.
        sendRequest(TotalPayBack.Input.buildInput(debtIds, couponid), new BatchLoanCallback(), 0x8027, false, true);
    }

    /**
     * 请求债权锁
     */
    private void requestDebtLock() {
        // On either outcome the callback sets the activity result and finishes.
        sendRequest(DebtLock.Input.buildInput(debtIds, "2"), new BatchLoanCallback(), 0x8028, true, true);
    }

    /**
     * 请求可用的券
     */
    private void requestCoupons(String loanMoney) {
        // The response code 6025 drives the default coupon selection through applyFirstCoupon.
        sendRequest(ChooseCouponList.Input.buildInput(loanMoney, debtType, "1", debtId), new BatchLoanCallback(), 6025, true, true);
    }

    /**
     * The coupon request gets allLoanMoney without commas. Because agreeChecked starts false, the
     * first refreshInvestButton puts the real amount on the cannotBuy label, not on the button.
     */
    private void initAmounts() {
        loanMoney.setText(MoneyFormatter.formatMoney(allLoanMoney));
        realLoanMoney.setText(MoneyFormatter.formatMoney(allRealMoney));
        requestCoupons(allLoanMoney.replace(",", ""));
        refreshInvestButton(MoneyFormatter.formatMoney(allRealMoney));

        loanTicket.setClickable(true);
    }

    /**
     * BigDecimal keeps the sum exact before cutting to two decimals without rounding up: "12.345"
     * plus "0.101" is 12.446, returned as "12.44". A non-numeric argument throws
     * NumberFormatException.
     */
    public String addAmounts(String money, String money2) {
        BigDecimal a = new BigDecimal(money);
        BigDecimal b = new BigDecimal(money2);
        return a.add(b).setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    @Override
    protected String currActivityName() {
        return "批量出借";
    }

    /**
     * Only a RESULT_OK coupon picker result, code 1001, is handled. data is assumed non-null
     * there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                boolean isDataAndNullItem = data.getBooleanExtra("isDataAndNullItem", false);
                // Every branch below requests the return again with the new coupon id. Only a
                // checked coupon keeps its id; the other branches reset it to "0" and show 有可用火券
                // or 无可用火券.
                selectedCoupon = (ChooseCouponList.Data) data.getSerializableExtra("back_data");
                if (selectedCoupon != null) {
                    if (selectedCoupon.checked) {
                        showCouponRate(selectedCoupon.couponType, selectedCoupon.rate);
                        selectedCouponId = selectedCoupon.id;
                        requestTotalPayBack(selectedCouponId);
                    } else {
                        //有可用的券 没选中.
                        useableTicket.setVisibility(View.GONE);
                        useableTicketRegular.setVisibility(View.VISIBLE);
                        useableTicketRegular.setText("有可用火券");
                        selectedCouponId = "0";
                        requestTotalPayBack(selectedCouponId);
                    }
                } else { //没有选中某个券
                    if (isDataAndNullItem) {
                        useableTicket.setVisibility(View.GONE);
                        useableTicketRegular.setVisibility(View.VISIBLE);
                        useableTicketRegular.setText("有可用火券");
                        selectedCouponId = "0";
                        requestTotalPayBack(selectedCouponId);
                    } else {
                        selectedCouponId = "0";
                        useableTicket.setVisibility(View.GONE);
                        useableTicketRegular.setVisibility(View.VISIBLE);
                        useableTicketRegular.setText("无可用火券");
                        requestTotalPayBack(selectedCouponId);
                    }
                }
            }
        }
    }

    /**
     * Only coupon types 6 and 7 change the views. An empty type or any other number leaves them as
     * they are.
     */
    public void showCouponRate(String couponType, String rate) {
        if (!TextUtils.isEmpty(couponType)) {
            switch (Integer.parseInt(couponType)) {
                case 6:
                    useableTicket.setVisibility(View.GONE);
                    useableTicketRegular.setVisibility(View.VISIBLE);
                    useableTicketRegular.setText(MoneyFormatter.formatDecimal(rate, 1) + "%加息券");
                    break;
                case 7:
                    useableTicket.setVisibility(View.GONE);
                    useableTicketRegular.setVisibility(View.VISIBLE);
                    useableTicketRegular.setText(MoneyFormatter.formatDecimal(rate, 0) + "元满返券");
                    break;
            }
        }
    }


    @OnClick({R.id.loan_ticket_rl, R.id.loan_pay_back, R.id.loan_payback_money, R.id.loan_cannt_buy, R.id.loan_btn_invest, R.id.contact_service, R.id.real_pay_name, R.id.img_real_pay, R.id.img_loan_pay_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.loan_ticket_rl:
                //选择加息券
                Intent i = new Intent(this, UseFireCouponsActivity.class);
                i.putExtra("amount",loanMoney.getText().toString().replace(",",""));
                i.putExtra("debtType", debtType);
                i.putExtra("dId", debtId);
                i.putExtra("coupon", selectedCoupon);
                startActivityForResult(i, 1001);
                break;
            case R.id.img_loan_pay_back:
            case R.id.loan_pay_back:
                showIncomeTip(0);
                break;
            case R.id.loan_payback_money:
                // 重新计算收益
                requestTotalPayBack(selectedCouponId);
                break;
            case R.id.loan_cannt_buy:
                // 提示对应的错误
                if (!TextUtils.isEmpty(getLoanMoneyText())) {
                    if (!agreeChecked) {//没有点同意
                        ToastUtil.show(this, "请先确认并同意协议内容");
                        return;
                    }
                }
                break;
            case R.id.loan_btn_invest:
                // The amount checked is the original allLoanMoney, not adjustedAmount.
                avoidDouleClick(view);
                requestChangeMoney(allLoanMoney);
                break;
            case R.id.contact_service:
                //联系客服
                openServiceChat();
                break;
            case R.id.real_pay_name:
            case R.id.img_real_pay:
                showPaybackTip(1);
                break;
        }
    }

    /**
     * A new instance is made for each request, and onSuccess branches on the request code. Error
     * code 1000 counts as success in every branch.
     */
    private class BatchLoanCallback implements ResponseCallback {

        @Override
        public void onSuccess(int reqCode, Object result) {
            if (reqCode == 0x8030) { //出借
                InvestBankBatch bankBatch = (InvestBankBatch) result;
                // Prefers the server-adjusted amount and falls back to the original total, both
                // without commas.
                String loanAmount = "";
                try {
                    if (!TextUtils.isEmpty(adjustedAmount)){
                        loanAmount = adjustedAmount.replace(",","");
                    } else{
                        loanAmount = allLoanMoney.replace(",","");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bundle extras = new Bundle();
                // Filled before the outcome is known but read only on the partial success path.
                extras.putParcelable("detailsBuy", bankBatch.data);
                if (bankBatch.getErrorCode() == 1000) {
                    String couponMsg = "";
                    // couponMsg stays empty unless a checked coupon has both a type and a rate.
                    if (selectedCoupon != null && selectedCoupon.checked) {
                        if (!TextUtils.isEmpty(selectedCoupon.couponType) && !TextUtils.isEmpty(selectedCoupon.rate)) {
                            switch (Integer.parseInt(selectedCoupon.couponType)) {
                                case 6:
                                    couponMsg = MoneyFormatter.formatDecimal(selectedCoupon.rate, 1) + "%加息券";
                                    break;
                                case 7:
                                    couponMsg = MoneyFormatter.formatDecimal(selectedCoupon.rate, 0) + "元满返券";
                                    break;
                            }
                        }
                    }
                    // Parsed as a double, so "0.00" counts as full success and opens the success
                    // result with totalInterest. Any non-zero failed amount opens the partial
                    // result screen.
                    if(Double.parseDouble(bankBatch.data.failedAmount) == 0.0){//全部成功
                        InvestResultActivity.start(BatchLoanActivity.this, 1, true, loanAmount, couponMsg, totalInterest, "");
                    }else {//部分成功
                        InvestPartResultActivity.start(BatchLoanActivity.this, extras);
                    }
                } else {
                    InvestResultActivity.start(BatchLoanActivity.this, 1, false, loanAmount, "", "", "");
                }
                // The screen closes after every invest response that reaches onSuccess, without
                // setting an activity result here.
                finish();
            } else if (reqCode == 0x8028) { //请求债权锁
                DebtLock debtLock = (DebtLock) result;
                // A locked result returns RESULT_OK with the unlock list; any other code returns
                // RESULT_CANCELED. Both finish the screen.
                if (debtLock.getErrorCode() == 1000) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("unlock", debtLock.data);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            } else if (reqCode == 0x8029) { //金额校验
                IsChangeMoney changeMoney = (IsChangeMoney) result;
                if (changeMoney.getErrorCode() == 1000) {
                    String surplusAmounts = "";
                    String pids = "";
                    // Joins the response list into parallel comma strings: pids p1 and p2 with
                    // surpluses 100 and 50 give "p1,p2" and "100,50".
                    if(changeMoney.info.list!= null){
                        for (int i = 0; i < changeMoney.info.list.size(); i++) {
                            if (i == 0) {
                                pids = changeMoney.info.list.get(i).getPid();
                                surplusAmounts = changeMoney.info.list.get(i).getSurplusAmount();
                            } else {
                                pids = pids + "," + changeMoney.info.list.get(i).getPid();
                                surplusAmounts = surplusAmounts + "," + changeMoney.info.list.get(i).getSurplusAmount();
                            }
                        }
                    }
                    // Left null when the server sent no amount; that case goes straight to the
                    // remainder dialog.
                    BigDecimal afterAmount = TextUtils.isEmpty(changeMoney.info.amount) ? null : new BigDecimal(changeMoney.info.amount);
                    // A verified "0" keeps the previous adjustedAmount, so the result screen never
                    // reports zero from this step.
                    if (!TextUtils.isEmpty(changeMoney.info.amount) && !"0".equals(changeMoney.info.amount)) {
                        adjustedAmount = changeMoney.info.amount;
                    }

                    if (selectedCoupon != null && selectedCoupon.checked) {
                        selectedCouponId = selectedCoupon.id;
                    }
                    //与原有的出借金额比较，相等直接出借、不等展示弹框
                    BigDecimal beforeAmount = new BigDecimal(allLoanMoney);
                    if(afterAmount != null){
                        if(afterAmount.compareTo(beforeAmount) != 0){
                            showCouponDialog(surplusAmounts, changeMoney, pids);
                        }else {
                            requestInvest(debtIds, moneyList); //这里的pids与金额和出借前的相同
                        }
                    }else {
                        showCouponDialog(surplusAmounts, changeMoney, pids);
                    }
                }
            } else if (reqCode == 6025) { //请求可用券
                // A null result shows 无可用火券. Code 1000 stores the list and auto-selects its first
                // item. Any other code hides both coupon labels.
                couponResult = (ChooseCouponList) result;
                if (couponResult == null) {
                    selectedCoupon = null;
                    useableTicket.setVisibility(View.GONE);
                    useableTicketRegular.setVisibility(View.VISIBLE);
                    useableTicketRegular.setText("无可用火券");
                } else if (couponResult.getErrorCode() == 1000) {
                    coupons = couponResult.lists;
                    applyFirstCoupon();
                } else {
                    selectedCoupon = null;
                    useableTicket.setVisibility(View.GONE);
                    useableTicketRegular.setVisibility(View.GONE);
                }
            } else if (reqCode == 0x8027) { //请求计算收益
                TotalPayBack totalPayBack = (TotalPayBack) result;
                // The value view is shown before the outcome is checked, so it shows either the
                // sum or 计算失败.
                payBackMoney.setVisibility(View.VISIBLE);
                if (totalPayBack.getErrorCode() == 1000) {
                    // The sum is rebuilt only when both parts are present; otherwise totalInterest
                    // keeps its earlier value, initially "0".
                    if (!TextUtils.isEmpty(totalPayBack.info.interest) && !TextUtils.isEmpty(totalPayBack.info.couponInterest)) {
                        totalInterest = addAmounts(totalPayBack.info.interest, totalPayBack.info.couponInterest);
                    }
                    if (!TextUtils.isEmpty(totalInterest)) {
                        payBackMoney.setText(MoneyFormatter.formatMoney(totalInterest) + "元");
                        payBackMoney.setCompoundDrawables(null, null, null, null);
                    }
                    // Stored even when empty; type 6 puts it into the loan_ticket string as the
                    // coupon's extra return.
                    couponInterest = totalPayBack.info.couponInterest;
                    if (selectedCoupon != null && selectedCoupon.checked) {
                        if (!TextUtils.isEmpty(selectedCoupon.couponType)) {
                            switch (Integer.parseInt(selectedCoupon.couponType)) {
                                case 6://加息券
                                    useableTicket.setVisibility(View.VISIBLE);
                                    useableTicketRegular.setVisibility(View.VISIBLE);
                                    useableTicket.setText(MoneyFormatter.formatDecimal(selectedCoupon.rate, 1) + "%加息券");
                                    useableTicketRegular.setText(SpanTextBuilder.from(String.format(getString(R.string.loan_ticket), MoneyFormatter.formatMoney(couponInterest))).highlightColor(getResources().getColor(R.color.color_2f2f2f)).baseColor(getResources().getColor(R.color.color_828282)).build());
                                    break;
                                case 7:
                                    useableTicket.setVisibility(View.GONE);
                                    useableTicketRegular.setVisibility(View.VISIBLE);
                                    useableTicketRegular.setText(MoneyFormatter.formatDecimal(selectedCoupon.rate, 0) + "元满返券");
                                    break;
                            }
                        }
                    }
                } else {
                    payBackMoney.setText("计算失败");
                    // The refresh icon marks the value as tappable, and tapping it re-sends the
                    // return request.
                    payBackMoney.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.refesh), null);
                }
            }
        }

        @Override
        public void onFailure(int reqCode, String message) {
            // A failed invest opens the failed result with the message, or 网络异常 when the message
            // is empty, but does not finish this screen. A failed lock returns RESULT_CANCELED and
            // finishes. Failed verify and return requests have no branch here, so the screen stays
            // as it was.
            if (reqCode == 0x8030) { //出借
                InvestResultActivity.start(BatchLoanActivity.this, 1, false, "", "", "", TextUtils.isEmpty(message) ? "网络异常" : message);
            } else if (reqCode == 6025) { //请求可用券
                selectedCoupon = null;
                useableTicket.setVisibility(View.GONE);
                useableTicketRegular.setVisibility(View.GONE);
            } else if (reqCode == 0x8028) { //请求债权锁
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        }
    }
}
