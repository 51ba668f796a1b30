/*
 * Lets the user pick one of four lending terms and go on to buy it, using a rate list fetched from
 * the server. onResume either shows the network error view, whose retry calls loadRates, or loads
 * at once. RateListCallback stores the list and tip text, runs refreshBuyState and, until the user
 * has tapped the dialog's confirm button once, shows the tip dialog. Tapping a term row calls
 * selectPeriod, which keeps the chosen entry and decides whether the amount row and the buy button
 * show. The buy button passes that entry to AKeyInfoActivity.
 */
package com.dramerel.android.activity.invest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.util.HttpCallback;
import com.dramerel.android.util.PreferenceUtil;
import com.dramerel.android.util.ToastUtil;
import com.dramerel.android.model.InvestRateList;
import com.dramerel.android.widget.NetworkExceptionView;
import com.dramerel.android.widget.TipDialog;

import java.util.List;

public class AKeyInvestActivity extends BaseActivity {
    @BindView(R.id.akey_txt_one_month)
    TextView akeyOneMonth;
    @BindView(R.id.akey_txt_three_month)
    TextView akeyThreeMonth;
    @BindView(R.id.akey_txt_six_month)
    TextView akeySixMonth;
    @BindView(R.id.akey_txt_one_year)
    TextView akeyOneYear;
    @BindView(R.id.akey_one_month_rate)
    TextView akeyOneMonthRate;
    @BindView(R.id.akey_three_month_rate)
    TextView akeyThreeMonthRate;
    @BindView(R.id.akey_six_month_rate)
    TextView akeySixMonthRate;
    @BindView(R.id.akey_one_year_rate)
    TextView akeyOneYearRate;
    @BindView(R.id.akey_txt_cannt_buy)
    TextView akeyCannotBuy;
    @BindView(R.id.akey_btn_buy_now)
    Button akeyBtnBuy;
    @BindView(R.id.akey_rel_one)
    RelativeLayout akeyRelOne;
    @BindView(R.id.akey_rel_three)
    RelativeLayout akeyRelThree;
    @BindView(R.id.akey_rel_six)
    RelativeLayout akeyRelSix;
    @BindView(R.id.akey_rel_year)
    RelativeLayout akeyRelYear;
    @BindView(R.id.net_error_layout)
    NetworkExceptionView networkExceptionView;
    @BindView(R.id.akey_linear_canmoney)
    LinearLayout akeyLinear;
    @BindView(R.id.akey_can_money)
    TextView akeyCanMoney;

    /**
     * Explanatory text from the last successful load, null until then; the title bar's right
     * button does nothing while it is null or empty.
     */
    private String tipText;

    /**
     * Rate entries in row order: selectPeriod maps codes 2 to 5 onto indexes 0 to 3, so index 0
     * backs the akeyRelOne row. The list is null until the first successful load, and onResume
     * checks that to decide whether to show the network error view.
     */
    private List<InvestRateList.rateList> rates;

    /** The term last selected; the buy button shows only once one is. */
    private InvestRateList.rateList chosen;

    @Override
    protected String currActivityName() {
        return "一键智投";
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind below, because bind looks the annotated
        // views up in it and would fail to find them otherwise.
        setContentView(R.layout.activity_akey_invest);
        titleBar.setTitle("一键智投");
        titleBar.setRightImageResource(R.drawable.icon_rightbtn_explain);
        titleBar.getRootRightRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(tipText)) {
                    showTipDialog();
                }
            }
        });
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        // The available-amount row stays hidden until a term with a non-empty, non-zero rate is
        // selected.
        akeyLinear.setVisibility(View.GONE);
        networkExceptionView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry just re-runs the request; refreshBuyState hides the error view again once
                // a load succeeds.
                loadRates();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the very first load is blocked offline: once rates holds a list, every resume hides
        // the error view and reloads, and the old rates stay on screen if that request then fails.
        if (rates == null && !isNetworkAvailable()) {
            networkExceptionView.setVisibility(View.VISIBLE);
        } else {
            networkExceptionView.setVisibility(View.GONE);
            loadRates();
        }
    }

    private void loadRates() {
        // The id 10111 is what RateListCallback switches on in both methods; changing it here
        // alone sends every response into the default branch, where it is ignored.
        sendRequest(InvestRateList.Input.buildInput(), new RateListCallback(), 10111, true, true);
    }

    private void showTipDialog() {
        if (!TextUtils.isEmpty(tipText)) {
            // Server text carries literal backslash-n pairs, which replace turns into real line
            // breaks before display.
            TipDialog.newInstance(5)
                    .setIcon(R.drawable.icon_regular_dialog_tip)
                    .setMessage((CharSequence) tipText.replace("\\n", "\n"))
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
                            // Only the confirm button records this flag; after that the dialog no
                            // longer opens by itself after a load, though the title-bar button
                            // still opens it.
                            PreferenceUtil.putBoolean(AKeyInvestActivity.this, "regular_invest_tip", true);
                        }
                    }).show(this, "InvestSelectRegularFragment");
        }
    }


    @OnClick({R.id.akey_rel_one, R.id.akey_rel_three, R.id.akey_rel_six, R.id.akey_rel_year, R.id.akey_btn_buy_now})
    public void onClickView(View view) {
        // Row codes are list indexes plus 2; for example the six-month row passes 4 and
        // selectPeriod reads rates.get(2).
        switch (view.getId()) {
            case R.id.akey_rel_one:
                selectPeriod(2);
                break;
            case R.id.akey_rel_three:
                selectPeriod(3);
                break;
            case R.id.akey_rel_six:
                selectPeriod(4);
                break;
            case R.id.akey_rel_year:
                selectPeriod(5);
                break;
            case R.id.akey_btn_buy_now:
                // chosen is still null if no term has been tapped yet, and is passed on as it is.
                AKeyInfoActivity.start(AKeyInvestActivity.this, chosen);
                break;
        }
    }

    /**
     * Runs after each successful load. Any entry whose rate is exactly the string 0 hides the buy
     * button and shows the cannot-buy text. Nothing here shows the button again; only selectPeriod
     * does, for a term whose canInvestMoney is not 0.
     */
    private void refreshBuyState() {
        if (networkExceptionView != null)
            networkExceptionView.setVisibility(View.GONE);
        for (int i = 0; i < rates.size(); i++) {
            if ("0".equals(rates.get(i).rate)) {
                akeyCannotBuy.setVisibility(View.VISIBLE);
                akeyBtnBuy.setVisibility(View.GONE);
                akeyCannotBuy.setText("暂无可投的标");
            }
        }
    }

    private void selectPeriod(int selected) {
        // Codes outside 2 to 5 change nothing.
        if (selected >= 2 && selected <= 5) {
            // Exactly one row's title, rate and container end up selected, so only that row takes
            // its selected styling.
            akeyOneMonth.setSelected(selected == 2 ? true : false);
            akeyOneMonthRate.setSelected(selected == 2 ? true : false);
            akeyRelOne.setSelected(selected == 2 ? true : false);
            akeyThreeMonth.setSelected(selected == 3 ? true : false);
            akeyThreeMonthRate.setSelected(selected == 3 ? true : false);
            akeyRelThree.setSelected(selected == 3 ? true : false);
            akeySixMonth.setSelected(selected == 4 ? true : false);
            akeySixMonthRate.setSelected(selected == 4 ? true : false);
            akeyRelSix.setSelected(selected == 4 ? true : false);
            akeyOneYear.setSelected(selected == 5 ? true : false);
            akeyOneYearRate.setSelected(selected == 5 ? true : false);
            akeyRelYear.setSelected(selected == 5 ? true : false);
            // Covers a list that is not loaded yet or is shorter than four. With three entries,
            // the one-year code 5 gives index 3, fails this test and shows the cannot-buy text
            // instead.
            if (rates != null && selected - 2 < rates.size()) {
                InvestRateList.rateList r = chosen = rates.get(selected - 2);
                // The amount row depends on the rate, while the button below depends on
                // canInvestMoney alone.
                if (TextUtils.isEmpty(r.rate) || "0".equals(r.rate)) {
                    akeyLinear.setVisibility(View.GONE);
                } else {
                    akeyLinear.setVisibility(View.VISIBLE);
                    akeyCanMoney.setText(r.canInvestMoney);
                }
                // Only the exact string 0 blocks buying; an empty or null amount leaves the button
                // visible.
                if ("0".equals(r.canInvestMoney)) {
                    akeyCannotBuy.setVisibility(View.VISIBLE);
                    akeyBtnBuy.setVisibility(View.GONE);
                    akeyCannotBuy.setText("暂无可投的标");
                } else {
                    akeyCannotBuy.setVisibility(View.GONE);
                    akeyBtnBuy.setVisibility(View.VISIBLE);
                }
            } else {
                akeyCannotBuy.setVisibility(View.VISIBLE);
                akeyBtnBuy.setVisibility(View.GONE);
                akeyCannotBuy.setText("暂无可投的标");
            }
        }
    }

    private class RateListCallback implements HttpCallback {

        @Override
        public void onSuccess(int callbackId, Object obj) {
            switch (callbackId) {
                case 10111:

                    InvestRateList list = (InvestRateList) obj;
                    // A response without info or list is dropped silently, leaving any earlier
                    // rates and tip text in place.
                    if (list.info != null && list.info.list != null) {
                        rates = list.info.list;
                        tipText = list.info.tipsContent;
                        refreshBuyState();

                        // Checked after every successful load, so the tip keeps opening by itself
                        // until the flag is stored.
                        if (!PreferenceUtil.getBoolean(AKeyInvestActivity.this, "regular_invest_tip")) {
                            showTipDialog();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(int callbackId, String errorMsg) {
            switch (callbackId) {
                case 10111:
                    // Uses the application context, so the toast does not depend on this activity.
                    ToastUtil.show(BaseApplication.instance, errorMsg);
                    break;
                default:
                    break;
            }
        }
    }

}
