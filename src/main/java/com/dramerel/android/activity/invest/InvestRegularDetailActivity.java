/*
 * Shows a fixed-term investment product, lets the user type an amount paid from their account
 * balance, and submits a purchase. setupViews binds the views and then requests the product detail
 * and the user's coupons, and both replies arrive in MyHttpRequestListener.success, sorted by
 * request type. Each edit of the amount box runs modifyInputMoney, which clamps the amount to the
 * balance, refreshes the estimated earnings and totals, and re-picks a coupon through
 * getCanUseCoupon. On confirm, getSureData sends the buy request; an accepted buy starts status
 * polling by eventId, repeated every 2 seconds until a final reply arrives or the retry limit is
 * reached.
 */
package com.dramerel.android.activity.invest;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.home.TopupActivity;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.Config;
import com.dramerel.android.model.HlcRegularDetail;
import com.dramerel.android.model.HlcRegularDetailsBuy;
import com.dramerel.android.model.HlcRegularDetailsBuyStatus;
import com.dramerel.android.model.InvestRegularCoupon;
import com.dramerel.android.utils.DensityUtil;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.SDKUtil;
import com.dramerel.android.utils.StringUtil;
import com.dramerel.android.utils.Utils;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.CustomDialog;
import com.dramerel.android.widget.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Built on BaseActivity, which calls onInitParams to read the intent and setupViews to build the
 * screen; network replies come back through httpRequestEntrance's listener.
 */
public class InvestRegularDetailActivity extends BaseActivity {

    /**
     * Intent extra key written by show and read in onInitParams; the value must be integer text,
     * because tapping the title runs Integer.parseInt on it.
     */
    public static final String PROJECT_ID = "project_id";
    /**
     * Message code the handler reacts to; such a message must carry a CouponModel, or null, in
     * obj.
     */
    public static final int CHOOSE_COUPONS_HANDLER = 17;
    CustomDialog.Builder builder;
    private Activity context;
    /**
     * Whole-yuan amount typed by the user, without any coupon value; modifyInputMoney sets it and
     * getSureData checks it against the minimum of 50.
     */
    private int investMoney;
    private TextView investDetailPeriods, txtInfo, txtNoCouponInfo, txtInvestSum, txtLabInvest, txtLabInvestYuan,
            txtChangeInvestLable;
    private ImageView imgCouponQuestion;
    private ImageView imgAccountArrow;
    /**
     * Current amount text; getInputMoney strips its commas, and modifyInputMoney may clamp it and
     * write it back into the box.
     */
    private String leftInvestMoneyStr;
    private String productid;
    private LinearLayout layoutInfo, layoutBuy, layoutAccountInvest, ll1;
    private EditText edtLeftInvestAmount;
    private RelativeLayout layoutCoupons;
    private TextView investDetailsCanInvest;
    private TextView anticipatedIncome;
    private TextView btnShowHand;

    /**
     * Stays null until the detail reply arrives, so every handler that reads it checks for null
     * first.
     */
    private HlcRegularDetail.InvestRegularDetailModel idm = null;

    /**
     * Set to true by initDetailView and to false when the detail reply's error code is not 1000.
     */
    private boolean canBuy;

    /**
     * Limit on status re-polls: calRetry is compared before it is incremented, so 8 delayed
     * re-polls are made, and the ninth "pending" reply shows the congestion dialog.
     */
    private static final int RETRY = 8;
    //setTextWhatcher用到
    private InvestRegularCoupon.CouponModel choosedCoupon;
    /**
     * Index in couponLeft of the auto-picked coupon, passed to the coupon picker as the
     * preselected entry; 0 when none is picked.
     */
    private int choosedCouponPosition;
    /**
     * Event id from an accepted buy; every status poll for that purchase sends it again.
     */
    private int eventId = 0;
    /**
     * Face value of the chosen coupon; it is added to investMoney only for the displayed total.
     */
    private int couponMoney = 0;
    private double yearRate;
    /**
     * Count of "pending" status replies; reset to 0 when a buy is accepted.
     */
    private int calRetry = 0;
    /**
     * Replaced by the server's list when the coupon reply arrives; empty until then, so amounts
     * typed earlier get no coupon.
     */
    private List<InvestRegularCoupon.CouponModel> coupons = new ArrayList<>();
    /**
     * Tapping the account row flips this flag; true means the balance-entry section is visible
     * with red label and up arrow.
     */
    private boolean isAccountLayoutShow = true;
    /**
     * Built during activity construction on the main thread, so handleMessage runs there and can
     * update views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // The message's coupon replaces the auto-picked one, and showCouponInfo recomputes
            // couponMoney and the total.
            if (msg.what == CHOOSE_COUPONS_HANDLER) {
                //选择代金券
                choosedCoupon = (InvestRegularCoupon.CouponModel) msg.obj;
                showCouponInfo(choosedCoupon);
            }
        }

        ;
    };
    /**
     * Set in getProductData; the buy and status requests reuse this value.
     */
    int userid = 0;
    double predictEarning = 0;
    /**
     * Each edit runs modifyInputMoney, which removes this watcher while it rewrites the box so
     * that its own setText does not trigger it again.
     */
    private TextWatcher leftMoneyWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void afterTextChanged(Editable s) {
            modifyInputMoney();
        }
    };
    /**
     * Handles every view that initView registers, choosing the action by view id.
     */
    private View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnShowHand:
                    if (idm != null) {
                        // Fills in the whole balance with decimals cut off, for example "1234.56"
                        // becomes "1234"; setText fires the watcher, which recalculates
                        // everything.
                        edtLeftInvestAmount.setText(getIntMoney(idm.money));
                    }
                    break;
                //确认
                case R.id.detail_sure_btn:
                    // When buying is disabled, the button is greyed and made unclickable and no
                    // request is sent.
                    if (canBuy) {
                        getSureData();
                    } else {
                        SDKUtil.setBackground(layoutBuy, getResources().getDrawable(R.drawable.gray_round_corner_bg));
                        layoutBuy.setClickable(false);
                    }

                    break;
                case R.id.img_coupon_question:
                    //代金券提示
                    if (idm != null) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(InvestRegularDetailActivity.this);
                        builder.setTitle(idm.dialogTitle).setMessage(idm.dialogContent);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        builder.myShow(builder.create());
                    }
                    break;
                case R.id.layout_title:
                    // productid must parse as an integer here, or a NumberFormatException is
                    // thrown.
                    startActivity(WebActivity
                            .createProjectIntent(InvestRegularDetailActivity.this, Config.REGULAR_FORWARD, "项目投向",
                                    Integer.parseInt(productid)));
                    break;
                case R.id.layout_coupons:
                    //代金券
                    if (couponLeft == null || couponLeft.size() <= 0) {
                        WordUtil.showToast(context, R.string.toast_no_coupon_avaliable, 0);
                        return;
                    }
                    UiHelper.useCouponsDisplay(InvestRegularDetailActivity.this, couponLeft, handler,
                            choosedCouponPosition);
                    break;
                case R.id.layout_account_root:
                    // Flips the flag first, then shows or hides the section and sets the matching
                    // colours and arrow.
                    isAccountLayoutShow = !isAccountLayoutShow;
                    if (isAccountLayoutShow) {
                        layoutAccountInvest.setVisibility(View.VISIBLE);
                        setRedTextView(txtLabInvest, txtLabInvestYuan, imgAccountArrow);
                    } else {
                        layoutAccountInvest.setVisibility(View.GONE);
                        setGrayTextView(txtLabInvest, txtLabInvestYuan, imgAccountArrow);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Balance parsed from the detail's money field, or 0 when it fails to parse; the "remaining"
     * label is computed from it.
     */
    private double mCanUseInvestMoney = 0;
    List<InvestRegularCoupon.CouponModel> couponLeft = new ArrayList<>();


    /**
     * Opens this screen for a product id; the id travels as the PROJECT_ID extra.
     */
    public static void show(Activity mActivity, String projectId) {
        Intent intent = new Intent(mActivity, InvestRegularDetailActivity.class);
        intent.putExtra(PROJECT_ID, projectId);
        mActivity.startActivity(intent);
    }

    @Override
    protected String currActivityName() {
        return "定期投资界面";
    }

    /**
     * With a coupon, the total shows investMoney plus its value: investMoney 1000 and a coupon
     * worth 20 show "1020". With null, couponMoney becomes 0 and the plain amount is shown.
     */
    protected void showCouponInfo(InvestRegularCoupon.CouponModel item) {
        if (item != null) {
            txtInfo.setText(item.money + "元");
            couponMoney = item.money;
            txtInvestSum.setText((investMoney + couponMoney) + "");
            layoutInfo.setVisibility(View.VISIBLE);
            txtNoCouponInfo.setVisibility(View.GONE);
        } else {
            couponMoney = 0;
            txtInvestSum.setText(investMoney + "");
            layoutInfo.setVisibility(View.GONE);
            txtNoCouponInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @Description: 初始化控件
     */
    private void initView() {
        investDetailPeriods = (TextView) findViewById(R.id.invest_detail_periods);
        layoutInfo = (LinearLayout) findViewById(R.id.layout_info);
        imgCouponQuestion = (ImageView) findViewById(R.id.img_coupon_question);
        imgAccountArrow = (ImageView) findViewById(R.id.img_account_arraw);
        txtInfo = (TextView) findViewById(R.id.tv_coupon_info);
        txtNoCouponInfo = (TextView) findViewById(R.id.txt_no_coupon);
        txtInvestSum = (TextView) findViewById(R.id.txt_invest_sum);
        txtLabInvest = (TextView) findViewById(R.id.txt_lab_invest);
        txtLabInvestYuan = (TextView) findViewById(R.id.txt_lab_invest_yuan);
        txtChangeInvestLable = (TextView) findViewById(R.id.txt_change_invest_money);
        edtLeftInvestAmount = (EditText) findViewById(R.id.invest_amount);
        edtLeftInvestAmount.setFocusable(true);
        // The watcher is attached before the detail reply arrives; until then idm is null, so
        // edits skip clamping and leave investMoney unchanged.
        edtLeftInvestAmount.addTextChangedListener(leftMoneyWatcher);
        investDetailsCanInvest = (TextView) findViewById(R.id.invest_details_can_invest);
        anticipatedIncome = (TextView) findViewById(R.id.anticipated_income);
        layoutBuy = (LinearLayout) findViewById(R.id.detail_sure_btn);
        btnShowHand = (TextView) findViewById(R.id.btnShowHand);

        //余额投资展开布局
        layoutAccountInvest = (LinearLayout) findViewById(R.id.layout_left_money);
        layoutCoupons = (RelativeLayout) findViewById(R.id.layout_coupons);

        layoutCoupons.setOnClickListener(detailClickListener);
        imgCouponQuestion.setOnClickListener(detailClickListener);
        btnShowHand.setOnClickListener(detailClickListener);
        layoutBuy.setOnClickListener(detailClickListener);
        findViewById(R.id.layout_account_root).setOnClickListener(detailClickListener);
        findViewById(R.id.layout_title).setOnClickListener(detailClickListener);

        // Container for the reminder rows that initDetailView adds.
        ll1 = (LinearLayout) findViewById(R.id.invite_circle_ll1);
    }

    /**
     * @Description: 获取数据
     */
    private void getProductData() {
        // Stores the account id in userid, which the later buy and status requests read.
        userid = getAccountUserId();
        BaseInput<Object> input = HlcRegularDetail.Input.buildInput(userid + "", productid);
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.REGULAR_DETAIL_TYPE, false, true);

    }

    /**
     * Sent next to the detail request with nothing ordering the two, so either reply may arrive
     * first.
     */
    private void getCouponsData() {
        BaseInput<Object> input = InvestRegularCoupon.Input.buildInput(getAccountUserId() + "");
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.INVEST_REGULAR_COUPON_TYPE, false, true);
    }

    /**
     * Removes thousands separators and parses the amount; empty or invalid text yields 0. For
     * example "1,200.5" gives 1200.5, and leftInvestMoneyStr keeps the comma-free text for later
     * parsing.
     */
    private void getInputMoney() {
        leftInvestMoneyStr = leftInvestMoneyStr.replaceAll(",", "");
        try {
            dLeftInputMoney = Double.parseDouble(leftInvestMoneyStr);
        } catch (NumberFormatException e) {
            dLeftInputMoney = 0;
        }
    }

    /**
     * Parses leftInvestMoneyStr again; when parsing fails, as it does for empty or non-numeric
     * text, the string is set to "0.00" and earnings are computed from 0.
     */
    private double getPredictEarning() {
        double leftMoney = 0;
        try {
            leftMoney = Double.parseDouble(leftInvestMoneyStr);
        } catch (NumberFormatException e) {
            leftInvestMoneyStr = "0.00";
        }

        return Utils.predictIncoming(leftMoney, yearRate);
    }

    double dLeftInputMoney;

    private void modifyInputMoney() {
        //余额投资
        leftInvestMoneyStr = edtLeftInvestAmount.getText().toString().trim();

        // Zeroed so that investMoney below counts only the typed money; showCouponInfo adds the
        // coupon value back for display.
        couponMoney = 0;
        getInputMoney();
        predictEarning = getPredictEarning();
        anticipatedIncome.setText(String.valueOf(predictEarning));

        // Checked after getPredictEarning, which has already replaced empty text with "0.00".
        if (TextUtils.isEmpty(leftInvestMoneyStr)) {
            txtChangeInvestLable.setText(Utils.moneyDescriptionUseThousandStandard(Utils
                    .transfor2Decimal(mCanUseInvestMoney)));
            txtInvestSum.setText("0");
        } else {
            if (idm != null) {

                double caninvest = 0;
                try {
                    caninvest = Double.parseDouble(idm.money);
                } catch (Exception e) {

                }

                // A balance below 1 shows the recharge dialog on each edit.
                if (caninvest < 1) {
                    recharge(); // 出现充值对话框
                }

                // Clamps to the balance: with a balance of 1500.75 and 2000 typed, the amount
                // becomes 1500, the text becomes "1500" and earnings are recomputed.
                if (dLeftInputMoney > caninvest) {
                    dLeftInputMoney = Math.floor(caninvest);
                    leftInvestMoneyStr = getIntMoney(BigDecimal.valueOf(caninvest).toPlainString());
                    predictEarning = getPredictEarning();
                    anticipatedIncome.setText(String.valueOf(predictEarning));
                }

                // The int cast truncates, so typing 100.9 gives an investMoney of 100.
                investMoney = (int) (dLeftInputMoney + couponMoney);
                txtInvestSum.setText(Utils.moneyDescriptionUseThousandStandard(String.valueOf(investMoney)));
                //  反向计算使用
                double dCanUse = Utils.decimalSubtract(mCanUseInvestMoney, dLeftInputMoney);
                txtChangeInvestLable.setText(Utils.moneyDescriptionUseThousandStandard(Utils.transfor2Decimal(dCanUse)));
            }
            // Text that failed to parse came back as "0.00", so the box is cleared instead.
            if (leftInvestMoneyStr.equals("0.00")) {
                leftInvestMoneyStr = "";
            }
            // The watcher is detached around setText; otherwise the rewrite would run this method
            // again. The cursor then moves to the end, and setTextWhatcher re-picks a coupon for
            // the new amount.
            edtLeftInvestAmount.removeTextChangedListener(leftMoneyWatcher);
            edtLeftInvestAmount.setText(leftInvestMoneyStr);
            edtLeftInvestAmount.addTextChangedListener(leftMoneyWatcher);
            edtLeftInvestAmount.setSelection(leftInvestMoneyStr.length());
            //投资金额是否变化
            setTextWhatcher();

        }
    }

    //投资金额是否变化
    private void setTextWhatcher() {
        // Any earlier choice, including one made in the picker, is dropped, and a coupon is picked
        // again automatically for the new investMoney.
        if (choosedCoupon != null) {
            choosedCoupon = null;
        }
        //抵用券是否可用
        choosedCoupon = getCanUseCoupon(investMoney);
        // When no coupon qualifies, couponMoney keeps the 0 that modifyInputMoney set.
        if (choosedCoupon != null) {// 已选择
            showCouponInfo(choosedCoupon);
        } else {
            txtNoCouponInfo.setText("无可用代金券");
            txtNoCouponInfo.setVisibility(View.VISIBLE);
            layoutInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Cuts the text at the first dot without rounding, so "88.9" becomes "88"; null or empty text
     * becomes "0".
     */
    private String getIntMoney(String moneyStr) {
        if (TextUtils.isEmpty(moneyStr)) {
            moneyStr = "0";
        } else {
            int index = moneyStr.indexOf(".");
            if (index >= 0) {
                moneyStr = moneyStr.substring(0, index);
            }
        }
        return moneyStr;

    }

    /**
     * @Description:赋值
     * @param detailModel
     */
    protected void initDetailView(HlcRegularDetail.InvestRegularDetailModel detailModel) {
        // A null model changes nothing, canBuy included.
        if (detailModel != null) {
            canBuy = true;
            try {
                mCanUseInvestMoney = Double.parseDouble(detailModel.money);
            } catch (Exception e) {
                mCanUseInvestMoney = 0;
            }
            dp12 = DensityUtil.dp2px(getApplicationContext().getApplicationContext(), 12);
            dp10 = DensityUtil.dp2px(getApplicationContext().getApplicationContext(), 10);
            dp5 = DensityUtil.dp2px(getApplicationContext().getApplicationContext(), 5);

            txtChangeInvestLable.setText(Utils.moneyDescriptionUseThousandStandard(Utils
                    .transfor2Decimal(mCanUseInvestMoney)));

            investDetailPeriods.setText(detailModel.title);

            investDetailsCanInvest.setText(getString(R.string.max_can_invest_money,
                    Utils.moneyDescriptionUseThousandStandard(detailModel.leftInvestAmount)));

            // Unlike money, the rate is parsed with no fallback, so it must be numeric text.
            yearRate = Double.parseDouble(detailModel.rate);
            //提醒
            LayoutInflater inflater  = LayoutInflater.from(this);
            ll1.setVisibility(View.VISIBLE);
            int j = detailModel.remindtx.size();
            // getChildAt(i) assumes ll1 had no children before this loop, and each inflated row
            // must hold its text view at child index 1.
            for (int i = 0; i < j; i++) {
                View view = inflater.inflate(R.layout.item_investdeitail_remind, null);
                ll1.addView(view);
                LinearLayout item_ll = (LinearLayout) ll1.getChildAt(i);
                TextView tv11 = (TextView) item_ll.getChildAt(1);
                tv11.setText(detailModel.remindtx.get(i));
            }

        }
    }

    /**
     * 获取可用代金券
     */
    protected InvestRegularCoupon.CouponModel getCanUseCoupon(int money) {
        InvestRegularCoupon.CouponModel tempCoupon = null;
        couponLeft.clear();
        choosedCouponPosition = 0;

        if (coupons == null || coupons.size() == 0) {
            return null;
        }
        for (int i = 0; i < coupons.size(); i++) {
            if (money >= coupons.get(i).investAmount) {
                //满足抵用条件的红包
                couponLeft.add(coupons.get(i));
                //    抵用券中 最大的抵用券
                if (tempCoupon == null) {
                    tempCoupon = coupons.get(i);
                } else if (coupons.get(i).investAmount > tempCoupon.investAmount
                        && coupons.get(i).money > tempCoupon.money) {
                    tempCoupon = coupons.get(i);
                }
            }
        }
        // The position is looked up in couponLeft, the filtered list the picker shows, not in
        // coupons.
        if (tempCoupon != null) {
            choosedCouponPosition = couponLeft.indexOf(tempCoupon);
        }
        return tempCoupon;
    }


    int dp12, dp10, dp5;
    // 点击确认 提交投资请求
    private void getSureData() {

        // Reads the box again, so the empty check sees the final text. The minimum of 50 is
        // checked against investMoney, which excludes the coupon value.
        leftInvestMoneyStr = edtLeftInvestAmount.getText().toString().trim();
        if (StringUtil.equalsNullOrEmpty(leftInvestMoneyStr)) {
            WordUtil.showToast(context, getString(R.string.input_money_should_not_empty), 0);
        } else if (investMoney < 50) {
            WordUtil.showToast(context, getString(R.string.input_money_should_not_less_than_50), 0);
        } else {
            //投资金额是否变化 防止投资时代金券失效
            int choosedCouponId = 0;
            if (choosedCoupon != null) {
                // The coupon's threshold is checked again against the current amount before its id
                // is sent.
                if (choosedCoupon.investAmount > investMoney) {
                    WordUtil.showToast(context, getString(R.string.toast_coupon_used_fail), 0);
                    return;
                }
                choosedCouponId = Integer.parseInt(choosedCoupon.couponId);
            }
            // The progress dialog stays open across the buy and the status polls; each final reply
            // closes it.
            dialogShow(false);
            int leftAccountMoney = 0;
            try {
                // Decimal text is truncated to whole yuan; unparseable text leaves leftAccountMoney at 0.
                leftAccountMoney = (int) Double.parseDouble(leftInvestMoneyStr);
            } catch (Exception e) {
            }


            // Sends the typed whole-yuan amount and the coupon id, which is 0 when no coupon is
            // chosen.
            BaseInput<Object> input = HlcRegularDetailsBuy.Input.buildInput(userid + "", productid,
                    leftAccountMoney, 0, choosedCouponId);
            httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.REGULAR_DETAILS_BUY_TYPE, true, false);
        }
    }

    /**
     * Sends the userid stored earlier together with the event id from the accepted buy.
     */
    protected void getBuyStatus(int eventId) {
        BaseInput<Object> input = HlcRegularDetailsBuyStatus.Input.buildInput(userid + "", eventId + "");
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.REGULAR_DETAILS_BUY_STATUS, true, false);
    }

    /**
     * Builds a new dialog on each call and stores it in builder; the positive button opens top-up
     * when logged in and the login flow otherwise.
     */
    public void recharge() {
        builder = new CustomDialog.Builder(InvestRegularDetailActivity.this);
        builder.setTitle("温馨提示");
        builder.setMessage("账户余额不足,马上去充值?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("充值", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isLogin()) {
                    TopupActivity.show(InvestRegularDetailActivity.this);
                } else {
                    login();
                }
            }
        });

        builder.myShow(builder.create());
    }

    /**
     * @Description: 获取初始化参数
     * @param bundle
     * @param intent
     */
    @Override
    protected void onInitParams(Bundle bundle, Intent intent) {
        // productid stays null if the extra is missing.
        productid = intent.getStringExtra(PROJECT_ID);
    }

    /**
     * A new instance serves each request; success picks its branch by request type, and fail has
     * an empty body.
     */
    private class MyHttpRequestListener implements RequestListener {

        @Override
        public void success(int iType, Object response) {
            switch (iType) {
                case RequestType.REGULAR_DETAIL_TYPE:
                    HlcRegularDetail details = (HlcRegularDetail) response;
                    // idm is stored and the views are filled even when the reply carries an error;
                    // the button is then disabled just below.
                    idm = details.detailModel;
                    if (idm != null) {
                        initDetailView(idm);
                    }
                    if (details.error != 1000) {
                        SDKUtil.setBackground(layoutBuy, getResources().getDrawable(R.drawable.grey_round_bg));
                        canBuy = false;
                        WordUtil.showToast(context, details.errMsg, 0);
                    }
                    break;
                case RequestType.REGULAR_DETAILS_BUY_TYPE:
                    HlcRegularDetailsBuy detailsBuy = (HlcRegularDetailsBuy) response;
                    // On 1000 the method leaves before dialogDismiss, so the progress dialog stays
                    // up while status is polled.
                    if (detailsBuy.error == 1000) { // 请求成功, 就请求定期投资状态
                        eventId = detailsBuy.r.eventId;
                        getBuyStatus(eventId);
                        calRetry = 0;
                        break;
                    } else if (detailsBuy.error == 3007) { //账户余额不足
                        recharge(); // 出现充值对话框
                    } else if (detailsBuy.error == 1001) {
                        InvestResultActivity.show(context, false, String.valueOf(investMoney),
                                investDetailPeriods.getText().toString(), detailsBuy.errMsg);
                    } else {
                        InvestResultActivity.show(context, false, String.valueOf(investMoney),
                                investDetailPeriods.getText().toString(), detailsBuy.errMsg);
                    }

                    dialogDismiss();
                    break;
                case RequestType.REGULAR_DETAILS_BUY_STATUS:
                    HlcRegularDetailsBuyStatus detailsBuyStatus = (HlcRegularDetailsBuyStatus) response;
                    // 1001 means still pending: a re-poll is scheduled after 2000 ms until
                    // calRetry reaches RETRY, then the congestion message is shown.
                    if (detailsBuyStatus.error == 1001) {//异步，请求被接受待处理---请求状态
                        if (calRetry < RETRY) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    getBuyStatus(eventId);
                                }
                            }, 2000);
                        } else {// 显示网络拥堵消息框
                            dialogDismiss();
                            CustomDialog.Builder builder = new CustomDialog.Builder(context);
                            builder.setTitle(null).setMessage("网络堵塞了！");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.myShow(builder.create());
                        }
                        calRetry++;
                        break;
                    } else if (detailsBuyStatus.error == 1000) {//同步异步，处理成功
                        String strInvest = investMoney + "";
                        if (choosedCoupon != null)
                            strInvest += ("元+代金券" + choosedCoupon.money);
                        InvestResultActivity.show(context, true, strInvest,
                                investDetailPeriods.getText().toString(), detailsBuyStatus.errMsg);
                        dialogDismiss();
                        break;
                    } else if (detailsBuyStatus.error == 3007) {//账户余额不足
                        recharge(); // 出现充值对话框
                    } else { // 投资失败得错误信息
                        InvestResultActivity.show(context, false, String.valueOf(investMoney),
                                investDetailPeriods.getText().toString(), detailsBuyStatus.errMsg);
                    }

                    dialogDismiss();
                    break;

                case RequestType.INVEST_REGULAR_COUPON_TYPE:
                    // The list is cleared first, so it stays empty when the reply or its info is
                    // null.
                    coupons.clear();
                    InvestRegularCoupon investRegularCoupon = (InvestRegularCoupon) response;
                    if (investRegularCoupon != null && investRegularCoupon.info != null) {
                        coupons = investRegularCoupon.info.coupons;
                        // The order comes from CouponModel's own comparison; getCanUseCoupon's
                        // pick depends on that order.
                        Collections.sort(coupons);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void fail(int iType, String error) {

        }
    }

    /**
     * Expanded-state styling: red labels and an up arrow.
     */
    private void setRedTextView(TextView txtLable, TextView txtYuan, ImageView img) {
        txtLable.setTextColor(getResources().getColor(R.color.color_e7343a));
        txtYuan.setTextColor(getResources().getColor(R.color.color_e7343a));
        img.setImageResource(R.drawable.img_up_arraw_red);
    }

    /**
     * Collapsed-state styling: dark grey labels and a down arrow.
     */
    private void setGrayTextView(TextView txtLable, TextView txtYuan, ImageView img) {
        txtLable.setTextColor(getResources().getColor(R.color.color_333333));
        txtYuan.setTextColor(getResources().getColor(R.color.color_333333));
        img.setImageResource(R.drawable.img_arraw_down);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        topTitleView.setTitle(R.string.label_invest_button);
        setContentView(R.layout.activity_regular_detail);
        topTitleView.setTitleImageResource(R.drawable.title_bkg_top);
        context = this;
        initView();
        getProductData();
        getCouponsData();
    }
}
