/*
 * Shows the bottom bar of a batch-transfer selection screen: a select icon with a count badge, the
 * available balance, the total amount due and a lend button. The host sets a BatchBottomAction to
 * receive clicks. It keeps the totals in step either by calling setRealPay as single items are
 * toggled or by rebuilding them with updateFromList. Both paths share two BigDecimal running sums,
 * one for principal plus interest and one for principal alone, and publish them through realPay
 * and realPayNO rounded up to cents and clamped at zero. The lend button is enabled only while the
 * rounded total is above zero.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.listener.BatchBottomAction;
import com.dramerel.android.model.HlcProductList;
import com.dramerel.android.util.DensityUtil;
import com.dramerel.android.util.MoneyFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 我的出借->批量转让底部视图
 */

public class BatchDebtBottomLayout extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private ImageView selectIcon;
    private TextView selectCountText;
    private LinearLayout rootLayout;
    private TextView realMoneyText;
    private ImageView infoIcon;
    private TextView amountText;
    private TextView lendButton;
    private TextView realPayText;

    private String userAmount;
    private BatchBottomAction action;
    /**
     * Rounded total of principal plus interest for the current selection, never below zero; it
     * drives the amount text and the lend button, and realPayNO below holds the same for principal
     * only.
     */
    private double realPay = 0d;
    private double realPayNO = 0d;
    /**
     * Unrounded running sums that setRealPay adds to and subtracts from; unlike realPay and
     * realPayNO they are not clamped and may go negative.
     */
    private BigDecimal payTotal = new BigDecimal("0");
    private BigDecimal payPrincipal = new BigDecimal("0");

    public BatchDebtBottomLayout(Context context) {
        super(context);
        initView(context);
    }

    public BatchDebtBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BatchDebtBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflates into this view itself, so the layout's children become descendants that the
        // findViewById calls below can locate.
        inflate(context, R.layout.layout_batch_bottom, this);

        selectIcon = (ImageView) findViewById(R.id.iv_select_debt);
        selectCountText = (TextView) findViewById(R.id.tv_select_count);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        realMoneyText = (TextView) findViewById(R.id.tv_real_money);
        infoIcon = (ImageView) findViewById(R.id.info);
        amountText = (TextView) findViewById(R.id.tv_amount);
        infoIcon.setOnClickListener(this);
        lendButton = (TextView) findViewById(R.id.bt_lend);
        realPayText = (TextView) findViewById(R.id.tv_real_pay);
        // Select and lend start disabled, and a disabled view does not fire its click listener, so
        // until they are enabled only the info icon can reach onClick.
        selectIcon.setEnabled(false);
        lendButton.setEnabled(false);

        selectIcon.setOnClickListener(this);
        lendButton.setOnClickListener(this);
    }

    public void setBatchBottomAction(BatchBottomAction action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Each branch dereferences action, so setBatchBottomAction must be called before any of
        // these views can be clicked.
        switch (v.getId()) {
            case R.id.iv_select_debt:
                action.onSelectClick();
                break;
            case R.id.info:
                onInfoClicked();
                break;
            case R.id.bt_lend:
                action.onLendClick();
                break;
            default:
                break;
        }
    }

    public void setUserAmount(String amount) {
        userAmount = amount;
        // With null or empty input the amount is still stored, but the previous balance text stays
        // on screen. Grouping commas are stripped before formatting, so "1,234.5" reaches
        // formatMoney as "1234.5".
        if (!TextUtils.isEmpty(userAmount)) {
            amountText.setText(String.format(Locale.CHINA,
                    "可用余额：%s元", MoneyFormatter.formatMoney(userAmount.replace(",", ""))));
        }
    }

    private void onInfoClicked() {
        action.onInfoClick();
    }

    public void setSelectBt(boolean isEnable) {
        this.selectIcon.setEnabled(isEnable);
        selectCountText.setVisibility(isEnable ? VISIBLE : GONE);
    }

    public void setSelectBt(int count) {

        // A zero count only updates the badge text and shape and never disables the icon, so
        // callers that need it disabled call setSelectBt(false) themselves.
        if (count != 0) {
            setSelectBt(true);
        }
        // Counts of three digits get an oval badge with 5dp side padding and a -8dp right margin
        // so it can grow; e.g. 120 shows on the oval, while 7 shows on the round badge with no
        // padding.
        if (count > 99) {
            selectCountText.setBackgroundResource(R.drawable.shape_oval_red_badge);
            ((RelativeLayout.LayoutParams) selectCountText.getLayoutParams()).rightMargin = DensityUtil.dip2px(context, -8);
            selectCountText.setPadding(DensityUtil.dip2px(context, 5), 0, DensityUtil.dip2px(context, 5), 0);
        } else {
            selectCountText.setBackgroundResource(R.drawable.shape_round_red_badge);
            ((RelativeLayout.LayoutParams) selectCountText.getLayoutParams()).rightMargin = DensityUtil.dip2px(context, 0);
            selectCountText.setPadding(0, 0, 0, 0);
        }
        selectCountText.setText(String.valueOf(count));
    }

    /**
     * Applies one item's toggle to the running sums: selecting adds its principal and interest to
     * payTotal and its principal to payPrincipal, and deselecting subtracts the same amounts, so
     * each item must be toggled symmetrically or the sums drift.
     */
    public void setRealPay(boolean isSelect, HlcProductList.HlcProductItem item) {
        BigDecimal real = new BigDecimal(item.surplusAmount);
        BigDecimal bb = new BigDecimal(item.payInterest);
        bb.add(real).doubleValue();
        if (isSelect) {
            payTotal = payTotal.add(real);
            payTotal = payTotal.add(bb);
            payPrincipal = payPrincipal.add(real);
        } else {
            payTotal = payTotal.subtract(real);
            payTotal = payTotal.subtract(bb);
            payPrincipal = payPrincipal.subtract(real);
        }
        // RoundingMode.UP rounds away from zero, so 100.005 + 1.2 = 101.205 is published as
        // 101.21.
        realPay = payTotal.setScale(2, RoundingMode.UP).doubleValue();
        realPayNO = payPrincipal.setScale(2, RoundingMode.UP).doubleValue();

        // Only the published values are clamped; payTotal and payPrincipal keep any negative
        // value, and later additions start from it.
        if (realPay < 0) {
            realPay = 0d;
        }
        if (realPayNO < 0) {
            realPayNO = 0d;
        }

        String money = MoneyFormatter.formatMoney(String
                .valueOf(realPay)
                .replace(",", "")) + "元";
        realPayText.setText(money);
        lendButton.setEnabled(realPay > 0);
        lendButton.setBackgroundResource(realPay > 0
                ? R.drawable.shape_red_bt
                : R.drawable.shape_gray_bt);
    }

    public String getUserAmount() {
        return userAmount;
    }

    public double getRealPay() {
        return realPay;
    }

    public double getRealPayNO() {
        return realPayNO;
    }

    /**
     * Resets only the running sums; realPay, realPayNO and the displayed text keep their values
     * until the next setRealPay or updateFromList.
     */
    public void setZero() {
        payTotal = new BigDecimal("0");
        payPrincipal = new BigDecimal("0");
    }

    /**
     * Recomputes both totals from the whole selection rather than from increments, then reseeds
     * the running sums with the rounded results so later setRealPay calls continue from the
     * displayed amounts.
     */
    public void updateFromList(ArrayList<HlcProductList.HlcProductItem> list) {
        BigDecimal real = new BigDecimal("0");
        BigDecimal nointeres = new BigDecimal("0");
        realPay = 0;
        realPayNO = 0;
        for (int i = 0; i < list.size(); i++) {
            HlcProductList.HlcProductItem item = list.get(i);
            BigDecimal re = new BigDecimal(item.surplusAmount);
            BigDecimal bb = new BigDecimal(item.payInterest);
            real = real.add(re).add(bb);
            nointeres = nointeres.add(re);
        }
        realPay = real.setScale(2, RoundingMode.UP).doubleValue();
        if (realPay < 0) {
            realPay = 0D;
        }
        realPayNO = nointeres.setScale(2, RoundingMode.UP).doubleValue();
        if (realPayNO < 0) {
            realPayNO = 0D;
        }
        // Going through String.valueOf seeds the BigDecimal with the printed value, e.g. 101.21,
        // rather than the binary expansion of the double.
        payTotal = new BigDecimal(String.valueOf(realPay));
        payPrincipal = new BigDecimal(String.valueOf(realPayNO));

        String money = MoneyFormatter.formatMoney(String
                .valueOf(realPay)
                .replace(",", "")) + "元";
        realPayText.setText(money);
        lendButton.setEnabled(realPay > 0);
        lendButton.setBackgroundResource(realPay > 0
                ? R.drawable.shape_red_bt
                : R.drawable.shape_gray_bt);
        // The boolean call shows or hides the badge, and the int call then sets its text and
        // shape; for an empty list the badge is hidden, its text becomes "0", and setZero clears
        // the running sums.
        setSelectBt(list.size() > 0 ? true : false);
        setSelectBt(list.size());
        if (list.size() == 0) {
            setZero();
        }
    }
}
