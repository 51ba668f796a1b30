/*
 * Collects a bank card number and an amount, checks them with Validator, and submits a payment
 * through PayActivity methods such as postPayRequest and sendBoundBankCardMessage. Replies arrive
 * along two paths. The IPayUpdate listener installed in onResume fills the balance and card fields
 * and acts on reply codes 101, 102 and 103. The handler, which is also passed to the request
 * methods, turns a message-1 PayResult into a ResultActivity page or a toast. requestId and
 * orderId from a 101 or 102 reply go with the next pay request, and onNewIntent clears them.
 * bCurrPage is true between onResume and onPause, and both paths ignore replies while it is false.
 */
package com.dramerel.android.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dramerel.android.R;
import com.dramerel.android.model.PayResult;
import com.dramerel.android.model.RechargeLoading;
import com.dramerel.android.model.RechargeSendPay;
import com.dramerel.android.utils.StringUtil;
import com.dramerel.android.utils.Validator;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.CustomDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 充值界面的实现类
 */
public class TopupActivity extends PayActivity implements View.OnClickListener {

    private TextView tv_400_phone, tv_online_customer_phone;

    private TextView accountMoneyTv = null;
    private EditText bankCardEt = null;
    private EditText topUpMoneyTv = null;
    private Button btnTopUp = null;
    /**
     * Holds the SMS code typed during the bound-card step. postPayRequest receives it on every
     * call, and onNewIntent resets it to empty.
     */
    private String mBoundCardConfirmSMS = "";

    /**
     * These are set by setRequestIdAndOrderId from a 101 or 102 reply and stay empty until then.
     */
    private String requestId = "";
    private String orderId = "";

    /**
     * This is null until updateRechargingUI delivers recharge info. After that, getValidBankCardNO
     * prefers its cardNumber over the typed text.
     */
    private RechargeLoading mRechargeBean = null;
    private boolean bCurrPage = false;
    /**
     * Starts true and becomes false when a 101 reply opens the SMS step. The handler opens the
     * failure page only when it is false; otherwise it shows the message as a toast.
     */
    private boolean bBound = true;// 是否是绑卡

    /**
     * These views form the SMS-code area for binding a card and are handed to registerComponents
     * together.
     */
    private RelativeLayout layout_sms_vcode_for_bound_card;
    private EditText et_vcode_input;
    private Button btn_send_sms_for_bound_card;// 发送验证码

    public static void show(Context context) {
        Intent intent = new Intent(context, TopupActivity.class);
        context.startActivity(intent);
    }

    /** Opens the top-up with the amount still missing filled in, in whole yuan rounded up, as the field takes it. */
    public static void startWithAmount(Context context, String amount) {
        // Commas are stripped and the value is rounded up to a whole number. For example,
        // "1,234.01" becomes 1234.01, which rounds up to "1235", and "50.00" becomes "50". A
        // string BigDecimal cannot parse throws NumberFormatException.
        String yuan = new BigDecimal(amount.replace(",", "")).setScale(0, RoundingMode.UP).toPlainString();
        context.startActivity(new Intent(context, TopupActivity.class).putExtra("amount", yuan));
    }

    /**
     * Only message 1, which carries a PayResult, is handled here; every other what value is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (bCurrPage) {
                        PayResult lResult = (PayResult) msg.obj;
                        String payMessage = lResult.message;
                        int payStatus = lResult.payStatus;

                        // 1000 is also the status constructPayResult gets for reply 103 below, so
                        // both paths reach the success page. That page receives the amount and
                        // card text as typed.
                        if (1000 == payStatus) {
                            ResultActivity.show(TopupActivity.this, 1, payMessage,
                                    topUpMoneyTv.getText().toString(), bankCardEt
                                            .getText().toString(), false);
                        } else if (203 == payStatus || 123456 == payStatus) {
                            //被动跳转,不需要做处理
                        } else if (!bBound) {
                            ResultActivity.show(TopupActivity.this, 2, payMessage, "", "", false);
                        } else {
                            WordUtil.showToast(TopupActivity.this, payMessage, Toast.LENGTH_SHORT);
                        }
                        // The button is re-enabled after every status, including the ones with no
                        // other action, but only while the page is current.
                        btnTopUp.setEnabled(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topTitleView.setTitle(R.string.label_recharge);
        setContentView(R.layout.lianpay_layout);
        // 初始化组件
        initView(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
    }

    private void initView(Bundle savedinsBundle) {
        accountMoneyTv = (TextView) findViewById(R.id.lian_tv_account);
        bankCardEt = (EditText) findViewById(R.id.lian_tv_bank);
        topUpMoneyTv = (EditText) findViewById(R.id.et_pay1);
        StringUtil.setPricePoint(topUpMoneyTv);
        // The amount comes from startWithAmount. It is null when the page is opened through show()
        // or showExit, and TextView treats null as empty text.
        topUpMoneyTv.setText(getIntent().getStringExtra("amount"));

        btnTopUp = (Button) findViewById(R.id.btn_confirm_pay);
        btnTopUp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The button is disabled before doConfirmPay. Each early return there re-enables
                // it, and a later reply or onResume re-enables it otherwise.
                btnTopUp.setEnabled(false);

                doConfirmPay();

                avoidDouleClick(btnTopUp);
            }
        });

        //绑卡发送验证码页面
        layout_sms_vcode_for_bound_card = (RelativeLayout) findViewById(R.id.layout_sms_vcode_for_bound_card);
        et_vcode_input = (EditText) findViewById(R.id.et_vcode_input);
        btn_send_sms_for_bound_card = (Button) findViewById(R.id.btn_send_sms_for_bound_card);
        btn_send_sms_for_bound_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same four checks as doConfirmPay before asking for a binding SMS, so an
                // invalid card or amount never triggers a message.
                final String money = topUpMoneyTv.getText().toString().trim();
                final String lBankCardNO = getValidBankCardNO();

                if (Validator.isBankCardNOEmpty(lBankCardNO) || Validator.isBankCardNoLessThan14(lBankCardNO) || Validator
                        .isAmountOfMoneyEmpty(money) || Validator.isRechargeAmountLessThan1RMB(money)) {
                    WordUtil.showToast(TopupActivity.this, Validator.getErrorString(), Toast.LENGTH_SHORT);
                    Validator.clear();
                } else {
                    sendBoundBankCardMessage(handler, lBankCardNO, money, true);
                }
            }
        });

        registerComponents(btn_send_sms_for_bound_card, layout_sms_vcode_for_bound_card);

        // Only the balance and the masked card text are restored here, although
        // onSaveInstanceState writes four keys.
        if (savedinsBundle != null) {
            String accountBalance = savedinsBundle.getString("state_account_balance");
            String CardEncryptionString = savedinsBundle.getString("state_card_encryption_string");
            bankCardEt.setText(CardEncryptionString);
            accountMoneyTv.setText(accountBalance);
        }
        bBound = true;// 绑卡状态
    }

    /**
     * Resolves the card number in priority order. With no recharge info it returns the typed text.
     * With recharge info it returns info.cardNumber, or the typed text if that is empty. For
     * example, a null bean with "6222" typed gives "6222".
     */
    private String getValidBankCardNO() {
        String lBankCardNO = "";
        //未读到过充值详情
        if (mRechargeBean == null) {
            lBankCardNO = bankCardEt.getText().toString();
        } else {
            //银行卡号优先MS缓存的银行卡号,其次再EditText中输入
            lBankCardNO = mRechargeBean.info.cardNumber;

            if (TextUtils.isEmpty(lBankCardNO)) {
                lBankCardNO = bankCardEt.getText().toString();
            }
        }
        return lBankCardNO;
    }

    /**
     * 确认支付,绑卡时需附带短信验证码
     */
    private void doConfirmPay() {
        // The checks run in order: card empty, card shorter than 14 characters, amount empty,
        // amount under one yuan. The first failing check supplies the error string.
        final String money = topUpMoneyTv.getText().toString().trim();
        final String lBankCardNO = getValidBankCardNO();

        if (Validator.isBankCardNOEmpty(lBankCardNO) || Validator.isBankCardNoLessThan14(lBankCardNO) || Validator
                .isAmountOfMoneyEmpty(money) || Validator.isRechargeAmountLessThan1RMB(money)) {
            WordUtil.showToast(this, Validator.getErrorString(), Toast.LENGTH_SHORT);
            Validator.clear();
            btnTopUp.setEnabled(true);
        } else {
            // The order id from the last 101 or 102 reply is used, except during the bound-card
            // step. That step sends an empty order id together with the typed SMS code.
            String lOrderId = orderId;

            if (getStep() == STEP.STEP_SEND_MSG_FOR_BOUND_CARD) {
                //补充验证码到请求参数
                mBoundCardConfirmSMS = et_vcode_input.getText().toString().trim();

                //先绑卡,没有OderId
                lOrderId = "";

                if (Validator.isVCodeEmpty(mBoundCardConfirmSMS)) {
                    WordUtil.showToast(this, Validator.getErrorString(), Toast.LENGTH_SHORT);
                    Validator.clear();
                    btnTopUp.setEnabled(true);
                    return;
                }

            }
            // The result comes back through the handler or through the listener's pay callback.
            postPayRequest(handler, lBankCardNO, money, mBoundCardConfirmSMS,
                    "", requestId, lOrderId, true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Clearing these keeps a new top-up from reusing the request id, order id or SMS code of
        // an earlier attempt.
        super.onNewIntent(intent);

        //清除相关的数据
        requestId = "";
        orderId = "";
        mBoundCardConfirmSMS = "";
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here on, replies to the handler and the listener are dropped until the next
        // onResume.
        bCurrPage = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bCurrPage = true;
        btnTopUp.setEnabled(true);
        // On every resume while logged in, recharge info is requested again and the listener is
        // set again. Otherwise login() is called instead.
        if (isLogin()) {
            requestRechargeInfo();
            setIPayUpdateListener(new IPayUpdate() {
                @Override
                public void updateRechargingUI(RechargeLoading rechargeBean) {
                    mRechargeBean = rechargeBean;
                    // The masked card number is filled in only when the field is empty, so text
                    // the user typed is kept.
                    if (TextUtils.isEmpty(bankCardEt.getText().toString()))
                        bankCardEt.setText(mRechargeBean.info.CardEncryptionString);
                    accountMoneyTv.setText(mRechargeBean.info.accountBalance);

                    // 已有银行卡号时不允许编辑银行卡
                    if (!TextUtils.isEmpty(mRechargeBean.info.cardNumber)) {
                        bankCardEt.setEnabled(false);
                    }
                }

                @Override
                public void pay(RechargeSendPay pay, int statusCode) {
                    if (bCurrPage) {
                        switch (statusCode) {
                            // Reply 101 stores the ids and shows the SMS-code area with a
                            // countdown. It also clears bBound, so later failures open
                            // ResultActivity instead of a toast.
                            case 101:
                                setRequestIdAndOrderId(pay);

                                showObtainBoundBankCardSMSUI();// 绑卡时，验证码验证观察者

                                startCountDown();

                                btnTopUp.setEnabled(true);
                                bBound = false;
                                break;
                            // Reply 102 hands the amount, the card number, an empty string and the
                            // new order id to InputCodeActivity.
                            case 102:
                                setRequestIdAndOrderId(pay);
                                InputCodeActivity.show(TopupActivity.this,
                                        topUpMoneyTv.getText().toString().trim(), getValidBankCardNO(), "",
                                        orderId);
                                break;
                            // Reply 103 hides the SMS area and posts a status-1000 PayResult to
                            // the handler, so it takes the same success path as a message-1
                            // result.
                            case 103:
                                hideSMSUI();
                                PayResult lPayResult = constructPayResult("支付成功", 1000);
                                handler.obtainMessage(1, lPayResult).sendToTarget();
                                break;
                        }
                    }
                }

                private void setRequestIdAndOrderId(RechargeSendPay pay) {
                    requestId = pay.info.requestId;
                    orderId = pay.info.orderId;
                }
            });
        } else {
            login();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These four fields are saved only when recharge info has been loaded.
        if (getRechargeBean() != null) {
            outState.putString("state_account_balance",
                    getRechargeInfo().accountBalance);
            outState.putString("state_card_encryption_string",
                    getRechargeInfo().CardEncryptionString);
            outState.putString("state_card_number", getRechargeInfo()
                    .cardNumber);
            outState.putString("state_mobile_number_encryption_string",
                    getRechargeInfo().mobileNumberEncryptionString);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
    }

    /**
     * Shows a confirm dialog over mActivity. The button labelled 取消充值 starts a new TopupActivity
     * and then dismisses the dialog; 继续充值 only dismisses it.
     */
    public static void showExit(final Activity mActivity) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
        builder.setMessage("是否要取消充值");
        builder.setNegativeButton("取消充值",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mActivity.startActivity(new Intent(mActivity,
                                TopupActivity.class));
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton("继续充值",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.myShow(builder.create());
    }

    @Override
    public String currSubActivityName() {
        return "充值界面";
    }
}
