/*
 * Shows one investment product, lets the user enter an amount and buys it. On setup it loads the
 * product details, opening the login screen first if no user is logged in, and fills the views. A
 * text watcher then clamps each typed amount to the product's investable maximum and shows the
 * predicted income. The confirm button checks the amount, sends a buy request, and then asks for
 * the buy status every 2 seconds using the returned event id. All three requests report to one
 * listener that branches on request type; the fields idm, canBuy, inputMoney, eventId and calRetry
 * carry state from one step to the next.
 */
package com.dramerel.android.activity.invest;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.home.TopupActivity;
import com.dramerel.android.activity.user.LoginActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.model.HlcDetails;
import com.dramerel.android.model.HlcDetailsBuy;
import com.dramerel.android.model.HlcDetailsBuyStatus;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.SDKUtil;
import com.dramerel.android.utils.StringUtil;
import com.dramerel.android.utils.Utils;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.CustomDialog;

public class HlcInvestDetailesActivity extends BaseActivity {

    /**
     * Most delayed re-queries allowed while the status stays 1001: with 8, the status is asked up
     * to nine times (the first query plus eight retries) before the congestion dialog shows.
     */
    private static final int RETRY = 8;

    private Button detail_sure_btn;
    private EditText invest_amount;
    private TextView anticipated_income, invest_details_can_invest, invest_detailes_remainder, invest_detail_periods, btnShowHand;
    private ScrollView detail_layout;
    private LinearLayout ll1;

    /**
     * Detail model from the latest details response, or null before it arrives; while null, the
     * watcher skips clamping and the all-in button does nothing.
     */
    private HlcDetails.InvestDetailModel idm = null;
    /**
     * Set true by initDetailView and false when the details response carries an error other than
     * 1000; the confirm button sends a buy only while true.
     */
    private boolean canBuy;
    /**
     * Event id from a successful buy response, reused by every delayed status query.
     */
    private int eventId = 0;
    /**
     * Counts status answers of 1001; reset to 0 on each successful buy response.
     */
    private int calRetry = 0;

    /**
     * Read from the launch bundle in onInitParams; stays 0 when that bundle is absent.
     */
    private int productid;

    private Activity context;
    CustomDialog.Builder builder;
    /**
     * Last amount text: the watcher writes the normalized form, getSureData rereads the field, and
     * the result screens show it.
     */
    private String inputMoney;


    @Override
    protected String currActivityName() {
        return "投资界面";
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (userid == 0 && isLogin()) {
            getProductData();
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        topTitleView.setTitle(R.string.label_invest_button);
        setContentView(R.layout.invest_detailes_layout);
        context = this;
        initView();
        getProductData();
    }

    /**
     * Annual rate taken from the details response and used by the watcher for predicted income; 0
     * until details arrive.
     */
    private double yearRate;

    private void initView() {
        detail_layout = (ScrollView) findViewById(R.id.detail_layout);
        invest_detail_periods = (TextView) findViewById(R.id.invest_detail_periods);
        invest_detailes_remainder = (TextView) findViewById(R.id.invest_detailes_remainder);
        invest_amount = (EditText) findViewById(R.id.invest_amount);
        invest_amount.setFocusable(true);
        invest_amount.addTextChangedListener(tw);
        invest_details_can_invest = (TextView) findViewById(R.id.invest_details_can_invest);
        anticipated_income = (TextView) findViewById(R.id.anticipated_income);
        detail_sure_btn = (Button) findViewById(R.id.detail_sure_btn);
        btnShowHand = (TextView) findViewById(R.id.btnShowHand);
        // Both buttons share one listener that branches on view id.
        btnShowHand.setOnClickListener(detailClickListener);

        detail_sure_btn.setOnClickListener(detailClickListener);

        ll1 = (LinearLayout) findViewById(R.id.invite_circle_ll1);

    }

    // 监听输入金额
    private TextWatcher tw = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including the edit made by the all-in button.
            modifyInputMoney();
        }

        /*修改inputMoney模型*/
        private void modifyInputMoney() {
            // Strips commas, clamps to caninvest, computes income and writes the result back; e.g.
            // "1,200" with caninvest "5000" becomes "1200", and income is predictIncoming(1200,
            // yearRate).
            inputMoney = invest_amount.getText().toString().trim();
            double predictEarning = 0;
            // An empty field only resets the income text, so the user can clear the field without
            // it being refilled.
            if ("".equals(inputMoney)) {
                anticipated_income.setText("0.0");
            } else {
                inputMoney = inputMoney.replaceAll(",", "");
                double dInputMoney = 0;
                // Unparseable text leaves dInputMoney at 0, so no clamp happens; the parse below
                // fails again and the field becomes "0.00".
                try {
                    dInputMoney = Double.parseDouble(inputMoney);
                } catch (NumberFormatException e) {
                }
                if (idm != null) {
                    double caninvest = Double.parseDouble(idm.caninvest);
                    if (dInputMoney > caninvest) {
                        // Clamping writes the double's plain string form, e.g. caninvest "5000"
                        // with input 6000 gives "5000.0"; getSureData still accepts that because
                        // 5000.0 equals (int) 5000.
                        inputMoney = BigDecimal.valueOf(caninvest).toPlainString();
                    }
                }
                // Input made only of commas, e.g. ",", is empty after stripping and becomes
                // "0.00".
                if (inputMoney.length() > 0) {
                    try {
                        predictEarning = Utils.predictIncoming(Double.parseDouble(inputMoney), yearRate);
                    } catch (NumberFormatException e) {
                        predictEarning = 0;
                        inputMoney = "0.00";
                    }
                } else {
                    inputMoney = "0.00";
                }
                anticipated_income.setText(String.valueOf(predictEarning));
                // The listener is detached while the normalized text is written back, so that
                // write does not call afterTextChanged again; the caret is then moved to the end.
                invest_amount.removeTextChangedListener(this);
                invest_amount.setText(inputMoney);
                invest_amount.addTextChangedListener(this);
                invest_amount.setSelection(inputMoney.length());
            }
        }
    };
    private View.OnClickListener detailClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnShowHand:
                    if (idm != null) {
                        // Fills in the account balance; the watcher then clamps it to caninvest.
                        invest_amount.setText(idm.balance);
                    }
                    break;
                case R.id.detail_sure_btn:
                    if (canBuy) {
                        sureBuy(v);
                    } else {

                        // When buying is not allowed, the first tap greys the button and makes it
                        // unclickable instead of buying.
                        SDKUtil.setBackground(detail_sure_btn, getResources().getDrawable(R.drawable.gray_round_corner_bg));
                        detail_sure_btn.setClickable(false);
                    }
                    break;
            }
        }
    };


    public void scrollToEnd() {
        // Runs the scroll after 100 ms on the scroll view's queue rather than at once.
        detail_layout.postDelayed(new Runnable() {
            @Override
            public void run() {

                detail_layout.fullScroll(ScrollView.FOCUS_DOWN);

            }
        }, 100L);
    }


    /**
     * Stays 0 while no logged-in user has been read; onRestart checks it to decide on a reload.
     */
    int userid = 0;

    private void getProductData() {
        // Without a login it opens the login screen but still sends the details request, using the
        // current userid.
        if (isLogin()) {
            userid = getAccountUserId();
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
        BaseInput<Object> input = HlcDetails.Input.buildInput(userid, productid);
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.HLC_DETAILS_TYPE, true, true);
    }

    /**
     * 设置数据
     */
    protected void initDetailView(HlcDetails.InvestDetailModel detailModel) {
        // A null model leaves the views and canBuy as they were.
        if (detailModel == null) {
            return;
        } else {
            canBuy = true;
        }
        invest_detailes_remainder.setText(detailModel.balance);
        // Colors the text between "火理财" and the first "期" red; for the title "火理财12期" start is
        // 0+3=3 and end is 5, so "12" is colored.
        int start = detailModel.title.indexOf("火理财") + "火理财".length();
        int end = detailModel.title.indexOf("期");
        // If "火理财" is absent, indexOf gives -1 and start becomes 2, below 3, so the plain title is
        // shown.
        if (start >= "火理财".length() && end > 0 && end > start) {
            SpannableString ss = new SpannableString(detailModel.title);
            ss.setSpan(new ForegroundColorSpan(0xFFFF0000), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            invest_detail_periods.setText(ss);
        } else {
            invest_detail_periods.setText(detailModel.title);
        }

        // The maximum amount is shown with thousands separators.
        invest_details_can_invest.setText(getString(R.string.max_can_invest_money, Utils.moneyDescriptionUseThousandStandard(detailModel.caninvest)));
        yearRate = detailModel.yeareraning;

        LayoutInflater inflater = LayoutInflater.from(this);
        ll1.setVisibility(View.VISIBLE);

        // Old rows are cleared first, so a reload from onRestart does not add the reminders twice.
        ll1.removeAllViews();
        for (int i = 0, j = detailModel.remindTx.size(); i < j; i++) {
            View view = inflater.inflate(R.layout.item_investdeitail_remind, null);
            ll1.addView(view);
            // Each row's root is cast to LinearLayout, and its second child is the TextView that
            // gets the reminder text.
            TextView tv11 = (TextView) ((LinearLayout) ll1.getChildAt(i)).getChildAt(1);
            tv11.setText(detailModel.remindTx.get(i));
        }

    }

    protected void sureBuy(View v) {

        // The clicked view is not used; validation and the request happen in getSureData.
        getSureData();
    }

    /**
     * Rules in order: not empty, at least 50, whole number; e.g. "49" and "50.5" are rejected,
     * while "5000.0" passes because it equals (int) 5000.
     */
    private void getSureData() {

        inputMoney = invest_amount.getText().toString().trim();
        if (StringUtil.equalsNullOrEmpty(inputMoney)) {
            WordUtil.showToast(context, getString(R.string.input_money_should_not_empty), Toast.LENGTH_SHORT);
        } else {
            double money = Double.parseDouble(inputMoney);
            if (money < 50) {
                WordUtil.showToast(context, getString(R.string.input_money_should_not_less_than_50), Toast.LENGTH_SHORT);
            } else if (money != (int) money) {
                WordUtil.showToast(context, getString(R.string.input_money_should_be_integer), Toast.LENGTH_SHORT);
            } else {
                // The progress dialog stays up across the buy request and status polling. Terminal
                // branches in the listener dismiss it.
                dialogShow(false);
                // The amount is sent as a whole number of the checked value.
                BaseInput<Object> input = HlcDetailsBuy.Input.buildInput(userid, productid, (int) money);
                httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.HLC_DETAILS_BUY_TYPE, true, false);
            }
        }
    }

    protected void getBuyStatus(int eventId) {
        // Each status query goes to the shared listener's status branch, which may schedule the
        // next query.
        BaseInput<Object> input = HlcDetailsBuyStatus.Input.buildInput(userid, eventId);
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.HLC_DETAILS_BUY_STATUS_TYPE, true, false);
    }

    public void recharge() {
        // The confirm button opens the top-up screen when a user is logged in and the login screen
        // otherwise; cancel only closes the dialog.
        builder = new CustomDialog.Builder(this);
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
                    TopupActivity.show(HlcInvestDetailesActivity.this);
                } else {
                    Intent intent = LoginActivity.createIntent(HlcInvestDetailesActivity.this);
                    startActivity(intent);
                }
            }
        });
        // 创建自定义样式的 Dialog
        builder.myShow(builder.create());
    }

    @Override
    protected void onInitParams(Bundle bundle, Intent intent) {
        // The product id comes from a nested bundle under "bundle", key "hlc_detaile_productid".
        Bundle b = intent.getBundleExtra("bundle");
        if (b != null) {
            productid = b.getInt("hlc_detaile_productid");
        }
    }

    /**
     * One instance is created per request, but every instance writes the activity's shared fields
     * and branches on the request type.
     */
    private class MyHttpRequestListener implements RequestListener {

        @Override
        public void success(int iType, Object response) {

            switch (iType) {
                case RequestType.HLC_DETAILS_TYPE:
                    HlcDetails details = ((HlcDetails) response);
                    // idm is replaced even when the response has no model, which turns off
                    // clamping and the all-in button.
                    idm = details.detailModel;
                    if (idm != null) {
                        initDetailView(idm);
                    }
                    // Any code other than 1000 greys the button, blocks buying and shows the
                    // mapped message, even when the model was shown.
                    if (details.error != 1000) {
                        SDKUtil.setBackground(detail_sure_btn, getResources().getDrawable(R.drawable.gray_round_corner_bg));
                        canBuy = false;
                        WordUtil.showToast(context, Utils.matchStatus(context, details.error), Toast.LENGTH_SHORT);
                    }
                    break;
                case RequestType.HLC_DETAILS_BUY_TYPE:
                    HlcDetailsBuy detailsBuy = (HlcDetailsBuy) response;
                    // 1000 starts the status queries; 3007 offers a top-up, 1001 opens the failure
                    // screen without a message, and other codes open it with the server's error
                    // text.
                    if (detailsBuy.error == 1000) {
                        eventId = detailsBuy.eventid;
                        getBuyStatus(eventId);
                        calRetry = 0;
                    } else {
                        if (detailsBuy.error == 3007) {
                            recharge();
                        } else if (detailsBuy.error == 1001) {
                            InvestResultActivity.show(context, false, String.valueOf(inputMoney), invest_detail_periods.getText().toString(), "");
                        } else {
                            InvestResultActivity.show(context, false, String.valueOf(inputMoney), invest_detail_periods.getText().toString(), detailsBuy.getErrorString());
                        }
                        dialogDismiss();
                    }
                    break;
                case RequestType.HLC_DETAILS_BUY_STATUS_TYPE:
                    HlcDetailsBuyStatus detailsBuyStatus = (HlcDetailsBuyStatus) response;
                    if (detailsBuyStatus.error == 1001) {
                        // 仍在处理中，延时重新查询
                        if (calRetry < RETRY) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getBuyStatus(eventId);
                                }
                            }, 2000);
                        } else {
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
                        // The count rises after the check, so answers seen at counts 0 through 7
                        // schedule a retry and the ninth 1001 answer shows the dialog.
                        calRetry++;
                    } else if (detailsBuyStatus.error == 1000) {
                        // Success opens the result screen with the entered amount and the period
                        // title, then closes the progress dialog.
                        InvestResultActivity.show(context, true, String.valueOf(inputMoney), invest_detail_periods.getText().toString(), "");
                        dialogDismiss();
                    } else {
                        // As with the buy answer, 3007 offers a top-up instead of the failure
                        // screen; the progress dialog closes either way.
                        if (detailsBuyStatus.error == 3007) {
                            recharge();
                        } else {
                            InvestResultActivity.show(context, false, String.valueOf(inputMoney), invest_detail_periods.getText().toString(), detailsBuyStatus.getErrorString());
                        }
                        dialogDismiss();
                    }
                    break;
            }

        }

        @Override
        public void fail(int iType, String error) {

        }
    }

}
