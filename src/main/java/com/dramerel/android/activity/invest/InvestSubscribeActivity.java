/*
 * Shows the booking details for one project, takes a whole-number amount, submits a booking and
 * then polls for its outcome until a deal id arrives. setupViews sends the details request, and
 * its response fills investSubscribeDetails. The text watcher, the fill button and the submit
 * button all read that field and do nothing until it is set. A submit answer of 1000 stores
 * eventId and starts a query loop that re-posts itself every two seconds while the server answers
 * 1001 and opens the result screen on 1000. The progress dialog opened at submit is closed at each
 * end of that chain.
 */
package com.dramerel.android.activity.invest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.user.LoginActivity;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.common.Config;
import com.dramerel.android.model.InvestSubscribe;
import com.dramerel.android.model.InvestSubscribeDetails;
import com.dramerel.android.model.InvestSubscribeRedis;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.StringUtil;
import com.dramerel.android.utils.Utils;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.UiHelper;

/**
 * 预约投资界面：请求预约详情，输入金额后提交预约，再轮询预约结果，
 * 拿到dealId后进入预约结果界面。
 */
public class InvestSubscribeActivity extends BaseActivity {

    /**
     * Upper bound on query attempts. The counter rises on each 1001 answer, and polling stops once
     * it reaches 65, so at most 65 queries run, 64 of them after a 2000 ms delay, about 128
     * seconds in all.
     */
    private static final int MAX_NUM_RETRIES = 65;


    private TextView projectPeriodsTv = null;//项目期数
    private TextView accountBalanceTv = null;//用户余额信息
    private TextView predictIncomeTv = null;//预期收益
    private EditText investAmountEt = null;//投资金额
    private LinearLayout promptLl = null;//投资详情下的文字提醒

    /**
     * Annual rate from the details response. It stays 0 until that response arrives and feeds
     * every predicted-income calculation.
     */
    private double yearRate;
    /**
     * Amount text read from the field. The watcher strips its commas and caps it at the balance,
     * while getSureData overwrites it with the raw field text.
     */
    private String inputMoney;//输入的金额

    private int projectId;
    /**
     * Event id from a successful submit, kept so that each delayed retry queries the same booking.
     */
    private int eventId;

    private InvestSubscribeDetails investSubscribeDetails;

    /**
     * Static launcher that passes the project id as the "projectId" extra, which onInitParams
     * reads back with 0 as the default.
     */
    public static void startActivity(Activity mActivity, int projectId) {
        Intent intent = new Intent(mActivity, InvestSubscribeActivity.class);
        intent.putExtra("projectId", projectId);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle, Intent intent) {
        projectId = intent.getIntExtra("projectId", 0);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invest_subscribe);
        topTitleView.setTitle(R.string.label_invest_current_button);

        initView();
        // The details request goes out first. The guide dialog is shown only while the preference
        // flag is still false.
        requestSubscribeData();
        //第一次进来，进行引导页
        if (!preference.getBoolean(CommonPreference.FIRST_COMINT_INVEST_SUBSCRIBE)) {
            UiHelper.firstComingInvestSubscribeDialog(this, preference);
        }
    }

    private void initView() {
        findViewById(R.id.invest_details_rl).setOnClickListener(new OnClickListenerImp());
        findViewById(R.id.btnShowHand).setOnClickListener(new OnClickListenerImp());
        findViewById(R.id.detail_sure_btn).setOnClickListener(new OnClickListenerImp());

        projectPeriodsTv = (TextView) findViewById(R.id.invest_detail_periods);
        accountBalanceTv = (TextView) findViewById(R.id.invest_detailes_remainder);
        predictIncomeTv = (TextView) findViewById(R.id.anticipated_income);
        investAmountEt = (EditText) findViewById(R.id.invest_amount);
        promptLl = (LinearLayout) findViewById(R.id.invite_circle_ll1);
        investAmountEt.setFocusable(true);
        investAmountEt.addTextChangedListener(textWatcher);

    }

    /**
     * Fills the header from investSubscribeDetails: balance, rate and title. The part of the title
     * between a fixed marker and the first period character is coloured red.
     */
    protected void initDetailView() {
        if (investSubscribeDetails != null) {
            accountBalanceTv.setText(investSubscribeDetails.info.user_money);
            yearRate = investSubscribeDetails.info.rate;
            int start = investSubscribeDetails.info.title.indexOf("火理财") + "火理财".length();
            int end = investSubscribeDetails.info.title.indexOf("期");
            // A start below the marker length means the marker was absent, because indexOf gave
            // -1. The end must also come after the start; otherwise the plain title is shown.
            if (start >= "火理财".length() && end > 0 && end > start) {
                SpannableString ss = new SpannableString(investSubscribeDetails.info.title);
                //期数部分标红
                ss.setSpan(new ForegroundColorSpan(Color.RED), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                projectPeriodsTv.setText(ss);
            } else {
                projectPeriodsTv.setText(investSubscribeDetails.info.title);
            }

            //动态加载投资提示界面
            LayoutInflater inflater = LayoutInflater.from(this);
            View view;
            promptLl.setVisibility(View.VISIBLE);
            // Each prompt string gets its own inflated row. The lookup by index assumes the
            // container held no children beforehand, so child i is the row just added, and the
            // text goes into that row's second child.
            int promptCount = investSubscribeDetails.info.promptList.size();
            for (int i = 0; i < promptCount; i++) {
                view = inflater.inflate(R.layout.item_investdeitail_remind, null);
                promptLl.addView(view);

                TextView tv11 = (TextView) ((LinearLayout) promptLl.getChildAt(i)).getChildAt(1);
                tv11.setText(investSubscribeDetails.info.promptList.get(i));
            }
        }
    }

    /**
     * 小数点部分全部丢弃掉，用字符串截取，为空时返回"0"
     *
     * @param balance
     * @return
     */
    private String getIntMoney(String balance) {

        if (TextUtils.isEmpty(balance)) {
            balance = "0";
        } else {
            // For example, "1234.56" is cut at index 4 to "1234", and a value without a dot is
            // returned unchanged; no rounding takes place.
            int index = balance.indexOf(".");
            if (index >= 0) balance = balance.substring(0, index);
        }
        return balance;
    }

    /**
     * One listener class is shared by three views and branches on the view id. The fill and submit
     * actions do nothing until the details have loaded.
     */
    private class OnClickListenerImp implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnShowHand://填入全部余额
                    if (investSubscribeDetails != null) {
                        // Only the whole part of the balance goes into the field. Setting it fires
                        // the text watcher, which recomputes income and remaining balance.
                        investAmountEt.setText(getIntMoney(investSubscribeDetails.info.user_money));
                    }
                    break;
                case R.id.detail_sure_btn:
                    if (investSubscribeDetails != null) {
                        getSureData();
                    }
                    break;
                case R.id.invest_details_rl:
                    startActivity(WebActivity.createProjectIntent(InvestSubscribeActivity.this, Config.PROJECT_FORWARD,
                            "项目投向", projectId));
                    break;
                default:
                    break;
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A lone "0" is removed at once, so an amount cannot start with zero. The deletion
            // fires this callback again with empty text, which resets income and balance.
            if (s.length() == 1
                    && s.toString().equals("0")) {
                WordUtil.showToast(InvestSubscribeActivity.this, "输入的金额不能为0");
                s.delete(0, 1);
            } else {
                modifyInputMoney();
            }
        }

        // Recomputes predicted income and remaining balance from the typed amount and rewrites the
        // field as a whole number. Example with balance "1000.50": typing "1,500" is stripped to
        // "1500", which exceeds 1000.5, so the amount becomes "1000.5". The field then shows
        // "1000", and the balance text becomes "1000.50" with "1000" replaced by 0, that is 0.50.
        private void modifyInputMoney() {
            // Without the details there is no balance or rate to work from, so the text stays as typed.
            if (investSubscribeDetails == null) {
                return;
            }
            double predictEarning = 0.0;
            inputMoney = investAmountEt.getText().toString().trim();
            if ("".equals(inputMoney)) {
                predictIncomeTv.setText("0.0");
                accountBalanceTv.setText(Utils.moneyDescriptionUseThousandStandard(Utils.transfor2Decimal(Double.parseDouble(investSubscribeDetails.info.user_money))));
            } else {
                inputMoney = inputMoney.replaceAll(",", "");
                double dInputMoney = 0.0;
                try {
                    // A failed parse counts as 0 only for the balance comparison. inputMoney keeps
                    // the raw text, and the second parse below catches it and sets "0.00".
                    dInputMoney = Double.parseDouble(inputMoney);
                } catch (NumberFormatException e) {//防止出现2.2.等等非法字符串不能转化为数字，引起的异常
                    dInputMoney = 0.0;
                }
                //输入金额不能超过用户余额
                double caninvest = Double.parseDouble(investSubscribeDetails.info.user_money);
                if (dInputMoney > caninvest)
                    inputMoney = BigDecimal.valueOf(caninvest).toPlainString();

                if (inputMoney.length() > 0) {
                    try {
                        predictEarning = Utils.predictIncoming(Double.parseDouble(inputMoney),
                                yearRate);
                    } catch (NumberFormatException e) {
                        predictEarning = 0.0;
                        inputMoney = "0.00";
                    }
                } else {
                    inputMoney = "0.00";
                }
                predictIncomeTv.setText(String.valueOf(predictEarning));
                // The listener is detached around setText so that writing the cleaned value does
                // not re-enter afterTextChanged in a loop. It is attached again right after, and
                // the cursor is moved to the end.
                investAmountEt.removeTextChangedListener(this);
                investAmountEt.setText(getIntMoney(inputMoney));//换成整数展示
                investAmountEt.addTextChangedListener(this);
                investAmountEt.setSelection(investAmountEt.getText().toString().trim().length());

                //当要展示的数据为空时
                int amountInt;
                if (inputMoney == null || "".equals(inputMoney)) {
                    amountInt = Integer.parseInt(getIntMoney(investSubscribeDetails.info.user_money));
                } else {
                    // Whole units left after the amount, for example 1000 - 1000 = 0. Both sides
                    // go through getIntMoney, so any decimals are ignored here.
                    amountInt = Integer.parseInt(getIntMoney(investSubscribeDetails.info.user_money)) - Integer.parseInt(getIntMoney(inputMoney));
                }

                //余额的整数部分替换为扣除输入金额后的整数，保留原有小数部分
                accountBalanceTv.setText(Utils.moneyDescriptionUseThousandStandard(Utils.transfor2Decimal(Double.parseDouble(investSubscribeDetails.info.user_money.replaceFirst(getIntMoney(investSubscribeDetails.info.user_money), amountInt + "")))));
            }
        }
    };

    /**
     * Validates the field and submits. Empty text, an amount below project_min_money, or an amount
     * with a fractional part each show a toast and send nothing; otherwise the amount goes out as
     * an int.
     */
    private void getSureData() {
        inputMoney = investAmountEt.getText().toString().trim();
        if (StringUtil.equalsNullOrEmpty(inputMoney)) {
            WordUtil.showToast(this, getString(R.string.input_money_should_not_empty), Toast.LENGTH_SHORT);
        } else {
            double money = Double.parseDouble(inputMoney);
            if (money < investSubscribeDetails.info.project_min_money) {
                WordUtil.showToast(this, getString(R.string.input_money_should_not_less_than_50), Toast.LENGTH_SHORT);
            } else if (money != (int) money) {//必须是整数
                WordUtil.showToast(this, getString(R.string.input_money_should_be_integer), Toast.LENGTH_SHORT);
            } else {
                requestSubscribeInvest(((int) money));
            }
        }
    }

    /**
     * 预约详情请求
     */
    private void requestSubscribeData() {
        // Without a login the login screen is started, and the details request below is sent in
        // either case.
        if (!isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        BaseInput<Object> input = InvestSubscribeDetails.Input.buildInput(getAccountUserId(), projectId);
        httpRequestEntrance(input, new HttpListenerImp(), RequestType.INVEST_SUBSCRIBE_TYPE, true, true);
    }

    /**
     * 预约投资请求
     */
    private void requestSubscribeInvest(int money) {
        // The dialog opened here stays up through the submit and every query retry, and the
        // listener closes it on the final answer.
        dialogShow(false);
        BaseInput<Object> input = InvestSubscribe.Input.buildInput(getAccountUserId(), projectId, money);
        httpRequestEntrance(input, new HttpListenerImp(), RequestType.INVEST_SUBSCRIBE_MONEY_TYPE, false, false);
    }

    /**
     * 预约查询请求
     */
    private void requestSubscribeRedis(final int eventId, int delayTime) {
        // Each query is posted to a new Handler after delayTime ms, which is 0 for the first query
        // and 2000 for retries. The user id is read when the query runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseInput<Object> input = InvestSubscribeRedis.Input.buildInput(getAccountUserId(), eventId);
                httpRequestEntrance(input, new HttpListenerImp(), RequestType.INVEST_SUBSCRIBE_REDIS_TYPE, false, false);
            }
        }, delayTime);
    }

    @Override
    protected String currActivityName() {
        return getResources().getString(R.string.invest_subscribe);
    }

    /**
     * Number of 1001 answers for the current booking. It is reset to 0 at each successful submit,
     * so every booking gets the full retry budget.
     */
    public int currentRetryCount = 0;

    /**
     * Routes all three responses of this screen by request type. fail is empty, so failures change
     * nothing here.
     */
    private class HttpListenerImp implements RequestListener {

        @Override
        public void success(int iType, Object response) {
            switch (iType) {
                case RequestType.INVEST_SUBSCRIBE_TYPE:
                    // The details are stored before the views read them, and from here on the
                    // watcher and buttons act.
                    investSubscribeDetails = (InvestSubscribeDetails) response;
                    initDetailView();
                    break;
                case RequestType.INVEST_SUBSCRIBE_MONEY_TYPE:
                    InvestSubscribe investSubscribe = (InvestSubscribe) response;
                    // Code 1000 starts polling at once with a delay of 0. Any other code closes
                    // the dialog and shows the server's message.
                    if (investSubscribe.getErrorCode() == 1000) {
                        eventId = investSubscribe.eventId;
                        currentRetryCount = 0;
                        requestSubscribeRedis(investSubscribe.eventId, 0);
                    } else {
                        dialogDismiss();
                        WordUtil.showToast(InvestSubscribeActivity.this, investSubscribe.getErrorString());
                    }
                    break;
                case RequestType.INVEST_SUBSCRIBE_REDIS_TYPE:
                    InvestSubscribeRedis investSubscribeRedis = (InvestSubscribeRedis) response;
                    // Code 1000 opens the result screen with the deal id, 1001 schedules another
                    // query, and any other code ends polling with a busy message.
                    if (investSubscribeRedis.getErrorCode() == 1000) {
                        InvestSubscribeResultActivity.startActivity(InvestSubscribeActivity.this, investSubscribeRedis.info.dealId);
                        dialogDismiss();
                    } else if (investSubscribeRedis.getErrorCode() == 1001) {
                        //结果未出，2秒后重试
                        currentRetryCount++;
                        if (currentRetryCount < MAX_NUM_RETRIES)
                            requestSubscribeRedis(eventId, 2000);
                        else {
                            dialogDismiss();
                            WordUtil.showToast(InvestSubscribeActivity.this, "服务器繁忙，请稍后再试");
                        }
                    } else {
                        WordUtil.showToast(InvestSubscribeActivity.this, "服务器繁忙，请稍后再试");
                        dialogDismiss();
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
}
