/*
 * Provides the shared base for recharge screens: it builds and sends the recharge-info, send-pay
 * and pay-result-query requests and routes each reply. A subclass registers an IPayUpdate callback
 * and passes a Handler with every pay request. A successful send-pay that needs no polling updates
 * currentStep and goes to the callback with its status code. Errors and final pay outcomes are
 * posted to the last Handler as what-1 messages carrying a PayResult. When the server asks for
 * polling, the order status is queried every two seconds up to a retry limit. A 60-second
 * countdown for the resend-code label is also offered, and it needs registerComponents called
 * first.
 */
package com.dramerel.android.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.user.CompleteActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.model.PayResult;
import com.dramerel.android.model.RechargeLoading;
import com.dramerel.android.model.RechargeQueryPayResult;
import com.dramerel.android.model.RechargeSendPay;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.WordUtil;

public class PayActivity extends BaseActivity {

    /**
     * The first query runs at once with the count reset to 0 and each 203 reply adds one, so the
     * 65th pending reply gives up: at most 65 queries, with 64 gaps of 2000 ms, about 128 seconds.
     */
    private static final int MAX_NUM_RETRIES = 65;

    /**
     * Created lazily by startCountDown and cancelled by hideSMSUI and onDestroy.
     */
    private VCodeCountDownTimer vCodeCountDown = null;
    private TextView cntDownLabel;
    private boolean isBoundBankCard = false;

    /**
     * Null until the first send-pay success that needs no polling.
     */
    private STEP currentStep;
    private RechargeLoading mRechargeBean;

    private String mOrderId;

    private ViewGroup mContainer;

    private IPayUpdate mIPayUpdate;
    /**
     * Replaced by every postPayRequest, so later replies, including poll results, go to the
     * handler of the most recent request.
     */
    private Handler payHandler;
    /**
     * Runs the delayed pay-result queries; set to null in onDestroy, which makes queryPayResult a
     * no-op.
     */
    private Handler queryHandler = new Handler();

    public int currentRetryCount = 0;

    /**
     * Same values as the STEP enum's toString and the status codes setStep accepts.
     */
    public static final String STEP_101 = "101";
    public static final String STEP_102 = "102";
    public static final String STEP_103 = "103";

    @Override
    protected void onInitParams(Bundle extras, Intent intent) {


    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /***
     * 必须在Activity中调用此方法，注册两个控件，不然倒计时会抛出空指针异常
     *
     * @param _cntDownLabel 倒计时的TextView
     * @param _container 短信验证码获取的View
     */
    protected void registerComponents(TextView _cntDownLabel, ViewGroup _container) {
        // The countdown timer throws if the label is still null when it ticks or finishes.
        cntDownLabel = _cntDownLabel;
        mContainer = _container;
    }

    /**
     * 隐藏掉SMS短信验证码获取的View
     */
    protected void hideSMSUI() {
        // The countdown is cancelled only when a container was registered.
        if (mContainer != null) {
            mContainer.setVisibility(View.GONE);
            if (vCodeCountDown != null) {
                vCodeCountDown.cancel();
            }
        }
    }

    /**
     * 显示SMS短信验证码获取的View
     */
    protected void showObtainBoundBankCardSMSUI() {
        if (mContainer != null) {
            mContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initPayData() {
        // 60 seconds with one-second ticks.
        vCodeCountDown = new VCodeCountDownTimer(60 * 1000, 1000);

    }

    /**
     * 获取当前的状态
     */
    protected STEP getCurrentStep() {
        return currentStep;
    }


    /**
     * 开始验证码倒计时，需要时先创建计时器
     */
    protected void startCountDown() {
        // Reuses the existing timer; start() runs it again from the full 60 seconds.
        if (vCodeCountDown == null){
            initPayData();
        }
        if(vCodeCountDown != null) {
            vCodeCountDown.start();
        }
    }

    /**
     * 内部请求封装方法
     */
    protected void postPayRequest(Handler handler, String rechargeCardNumber, String rechargeAmount,
            String boundCardConfirmSMS, String payCardConfirmSMS, String requestId, String orderId, boolean isShowDialog) {
        // Stored before sending because MyHttpRequestListener posts errors and results to this
        // handler.
        payHandler = handler;

        requestRechargeSendPay(rechargeCardNumber, rechargeAmount, boundCardConfirmSMS, payCardConfirmSMS, requestId,
                            orderId, isShowDialog);
    }

    private void requestRechargeSendPay(String rechargeCardNumber, String rechargeAmount, String boundCardConfirmSMS,
            String payCardConfirmSMS, String requestId, String orderId, boolean isShowDialog) {
        
        // Without the flag the request runs with no dialog; the listener dismisses it on errors,
        // on non-polling success and on a final query outcome.
        if (isShowDialog) {
            dialogShow(false);
        }
        
        // Absent fields are passed as empty strings by the send methods below.
        BaseInput<Object> input = RechargeSendPay.Input.buildInput(getAccountUserId(), rechargeCardNumber, rechargeAmount,
                boundCardConfirmSMS, payCardConfirmSMS, requestId, orderId);

        // The request type tags the reply so MyHttpRequestListener.success can pick the branch
        // that casts and handles it.
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.RECHARGE_SEND_PAY_TYPE, false, false);
    }

    /**
     * 发送绑卡验证码请求
     *
     * @param handler 消息处理器，PayActivity 从此handler上传递消息给 Activity
     * @param rechargeCardNumber 充值卡号
     * @param rechargeAmount 充值金额
     * @param isShowDialog 是否显示等待框
     */
    protected void sendBoundBankCardMessage(Handler handler, String rechargeCardNumber, String rechargeAmount, boolean isShowDialog) {
        // Bound-card code request: both SMS codes, request id and order id are empty.
        postPayRequest(handler, rechargeCardNumber, rechargeAmount, "", "", "", "", isShowDialog);
    }

    /**
     * 发送确认支付的验证码请求
     */
    protected void sendPayConfirmationMessage(Handler handler, String rechargeCardNumber, String rechargeAmount, String orderId, boolean isShowDialog) {
        // Only the order id is added to the card number and amount.
        postPayRequest(handler, rechargeCardNumber, rechargeAmount, "", "", "", orderId, isShowDialog);
    }

    /**
     * 带验证码和订单信息确认支付
     */
    protected void confirmDoPay(Handler handler, String rechargeCardNumber, String rechargeAmount, String boundCardConfirmSMS,
    		String payCardConfirmSMS, String requestId, String orderId, boolean isShowDialog) {
        postPayRequest(handler, rechargeCardNumber, rechargeAmount, boundCardConfirmSMS, payCardConfirmSMS, requestId, orderId, isShowDialog);
    }

    /**
     * 查询是否支付成功
     *
     */
    protected void queryPayResult(final String orderId, int requestDelayTime) {
        // Queries are posted to a Handler created with the activity; after onDestroy no query is
        // posted.
        if (queryHandler == null) {
            return;
        }
        // The first poll is posted with delay 0 and each retry with 2000 ms.
        queryHandler.postDelayed(new Runnable(){
            public void run() {
                requestQueryResult(orderId);
            }
        }, requestDelayTime);
    }


    /**
     * 请求充值信息
     */
    protected void requestRechargeInfo() {
        requestRecharge();
    }
    
    private void requestRecharge() {
        BaseInput<Object> lInput = RechargeLoading.Input.buildInput(getAccountUserId());
        // The reply is cast to RechargeLoading in the listener; failures of this request are not
        // handled by fail().
        httpRequestEntrance(lInput, new MyHttpRequestListener(), RequestType.RECHARGE_LOADING_TYPE, false, true);
    }

    private void requestQueryResult(final String orderId) {
        BaseInput<Object> input = RechargeQueryPayResult.Input.buildInput(getAccountUserId(), orderId);
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.RECHARGE_QUERY_PAY_RESULT_TYPE, false, false);
    }

    /**
     * payStatus holds a server error code, 1000 for success, 203 for still pending, 2006 for pay
     * failure or 123456 for a failed request.
     */
    protected PayResult constructPayResult(String message, int payStatus) {
        PayResult lPayResult = new PayResult();
        lPayResult.message = message;
        lPayResult.payStatus = payStatus;
        return lPayResult;
    }

    protected void setRechargeBean(RechargeLoading _rechargeBean) {
        mRechargeBean = _rechargeBean;
    }

    protected RechargeLoading getRechargeBean() {
        return mRechargeBean;
    }

    protected RechargeLoading.Info getRechargeInfo() {
        // Must be called only after a successful recharge-info reply, or mRechargeBean is null and
        // this throws.
        return mRechargeBean.info;
    }

    private void setStep(int code) {
        // Codes other than 101, 102 and 103 leave currentStep unchanged.
        switch (code) {
        case 101:
            currentStep = STEP.STEP_SEND_MSG_FOR_BOUND_CARD;
            break;
        case 102:
            currentStep = STEP.STEP_SEND_MSG_FOR_PAY_CONFIRMATION;
            break;
        case 103:
            currentStep = STEP.STEP_CONFIRM_PAY;
            break;
        }
    }
    
    public STEP getStep() {
        return currentStep;
    }

    public void setIPayUpdateListener(IPayUpdate iPayUpdate) {
        mIPayUpdate = iPayUpdate;
    }

    /** The other top-up screen's names for the steps above: it pays only when logged in. */
    protected boolean isReady() {
        return isLogin();
    }

    protected void handleNotReady() {
        login();
    }

    protected void startLoading() {
        dialogShow(false);
    }

    /** Recharge info and pay steps go to the callback. */
    protected void requestPayState(IPayUpdate callback) {
        // The callback is set before the request so the reply can reach it.
        setIPayUpdateListener(callback);
        requestRechargeInfo();
    }

    protected RechargeLoading getRechargeLoading() {
        return getRechargeBean();
    }

    /** Pay request with the dialog; the step that follows reaches the IPayUpdate. */
    protected void recharge(Handler handler, String cardNumber, String amount, String boundCardSMS,
            String payCardSMS, String requestId, String orderId) {
        // Always shows the waiting dialog.
        postPayRequest(handler, cardNumber, amount, boundCardSMS, payCardSMS, requestId, orderId, true);
    }

    /** Asks to confirm paying with the card; a screen that confirms overrides it. */
    public void showConfirmPopup(String maskCardNumber) {
    }

    public interface IPayUpdate {
        void pay(RechargeSendPay rechargeSendPay, int payStatus);

        void updateRechargingUI(RechargeLoading recharegeLoading);
    }


    /**
     * 支付流程的步骤
     */
    public enum STEP {
        /**
         * Each constant holds the server status code that setStep maps to it.
         */
        STEP_SEND_MSG_FOR_BOUND_CARD(101), STEP_SEND_MSG_FOR_PAY_CONFIRMATION(102), STEP_CONFIRM_PAY(103);

        private int mStep;

        STEP(int _step) {
            mStep = _step;
        }

        @Override
        public String toString() {
            // Returns the code as text, e.g. STEP_CONFIRM_PAY gives "103".
            return String.valueOf(mStep);
        }
    }

    /**
     *
     * 获取验证码倒计时
     */
    class VCodeCountDownTimer extends CountDownTimer {
        /**
         * Lets the grey background and unclickable state be applied once per countdown rather than
         * on every tick.
         */
        private boolean isDisabled = false;

        public VCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Fails fast when registerComponents was never called.
            if (cntDownLabel == null) {
                throw new NullPointerException("You should call registerComponents() first!");
            }
            disabledGetVCodeButton(cntDownLabel);

            // 59600 ms left rounds to 60 seconds shown through the what_second string.
            int second = (int) Math.round((millisUntilFinished / 1000.0));
            cntDownLabel.setText(getString(R.string.what_second, second));
        }


        @Override
        public void onFinish() {
            if (cntDownLabel == null) {
                throw new NullPointerException("You should call registerComponents() first!");
            }
            enabledGetVCodeButton(cntDownLabel);
            // Reset so that the next countdown greys the label again.
            isDisabled = false;
        }

        /**
         * 倒计时过程中暂不可重复点击
         *
         * @param cntDownLabel
         */
        private void disabledGetVCodeButton(TextView cntDownLabel) {
            if (!isDisabled) {
                cntDownLabel.setBackgroundResource(R.drawable.btn_gray);
                cntDownLabel.setClickable(false);
                isDisabled = true;
            }
        }

        /**
         * 倒计时结束后可以重新获取校验码
         *
         * @param cntDownLabel
         */
        private void enabledGetVCodeButton(TextView cntDownLabel) {
            cntDownLabel.setText(getString(R.string.get_it_again));
            cntDownLabel.setClickable(true);
            cntDownLabel.setBackgroundResource(R.drawable.red_button_selector);
            // Padding is set in raw pixels, 16 on each side.
            cntDownLabel.setPadding(16, 16, 16, 16);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the countdown so ticks do not touch the label after destruction.
        if (vCodeCountDown != null) {
            vCodeCountDown.cancel();
            vCodeCountDown = null;
        }
        if (queryHandler != null) {
            // Drops every queued poll so no query is sent after destruction.
            queryHandler.removeCallbacksAndMessages(null);
            queryHandler = null;
        }
    }


    private class MyHttpRequestListener implements RequestListener {

        @Override
        public void success(int iType, Object data) {
            switch (iType) {
                case RequestType.RECHARGE_SEND_PAY_TYPE:
                    RechargeSendPay recharegeSendPay = (RechargeSendPay) data;

                    int sendPayError = recharegeSendPay.error;
                    // 1000 is the server's success code.
                    if (sendPayError == 1000) {// 成功
                        // Polling: the order id is kept for the retries, the first query is posted
                        // with no delay, and the retry count starts at 0.
                        if (recharegeSendPay.info.needPayResultQuery.equals("1")) {// 需要轮询
                            // 需要轮询的时候需要保存已订单号去轮询
                            mOrderId = recharegeSendPay.info.orderId;

                            queryPayResult(mOrderId, 0);

                            currentRetryCount = 0;
                        } else {
                            dialogDismiss();
                            // statusCode is parsed as an int, so a non-numeric value throws
                            // NumberFormatException here.
                            setStep(Integer.parseInt(recharegeSendPay.info.statusCode));
                            if (mIPayUpdate != null) {
                                mIPayUpdate.pay(recharegeSendPay, Integer.parseInt(recharegeSendPay.info.statusCode));
                            }
                        }
                    } else {
                        // 2002 opens CompleteActivity and closes this screen instead of reporting
                        // to the handler.
                        if (sendPayError == 2002) {
                            Intent intent = CompleteActivity.createRealIntent(PayActivity.this, true);
                            startActivity(intent);
                            finish();
                        } else {
                            // Any other error is reported with the server's extra error text and
                            // its error code as status.
                            PayResult lPayResult = constructPayResult(recharegeSendPay.supplementaryError, sendPayError);
                            payHandler.obtainMessage(1, lPayResult).sendToTarget();
                        }
                        dialogDismiss();
                    }

                    break;
                case RequestType.RECHARGE_LOADING_TYPE:
                    RechargeLoading rechargeBean = (RechargeLoading) data;

                    // Only a successful reply is stored and passed to the callback.
                    if (rechargeBean.error == 1000) {
                        setRechargeBean(rechargeBean);

                        if (mIPayUpdate != null) {
                            mIPayUpdate.updateRechargingUI(rechargeBean);
                        }
                    }else {
                        // A failed reply with an empty error message shows nothing.
                        if (!TextUtils.isEmpty(rechargeBean.errorMsg)) {
                            WordUtil.showToast(PayActivity.this, rechargeBean.errorMsg, 0);
                        }
                    }
                    break;

                case RequestType.RECHARGE_QUERY_PAY_RESULT_TYPE:
                    RechargeQueryPayResult recharegeQueryPayResult = (RechargeQueryPayResult) data;

                    // 支付结果已查询，会返回202（支付成功）、201（支付失败）、203（支付结果未返回）,如果返回203，需要再次调用查询
                    if (recharegeQueryPayResult.error == 1000) {
                        // OrderStatus=201 支付失败
                        if ("201".equals(recharegeQueryPayResult.info.payStatusCode)) {
                            dialogDismiss();
                            // Failure is reported as 2006 with the server's extra error text.
                            PayResult lPayResult = constructPayResult(recharegeQueryPayResult.supplementaryError, 2006);
                            payHandler.obtainMessage(1, lPayResult).sendToTarget();
                            // OrderStatus=202 支付成功
                        } else if ("202".equals(recharegeQueryPayResult.info.payStatusCode)) {
                            dialogDismiss();
                            // Success is reported as 1000 with a fixed message.
                            PayResult lPayResult = constructPayResult("支付成功", 1000);
                            payHandler.obtainMessage(1, lPayResult).sendToTarget();
                            // OrderStatus=203 支付结果未返回
                        } else if ("203".equals(recharegeQueryPayResult.info.payStatusCode)) {
                            // Each pending reply is reported as 203 before the next poll is queued
                            // two seconds later.
                            currentRetryCount++;
                            if (currentRetryCount < MAX_NUM_RETRIES) {
                                PayResult lPayResult = constructPayResult(recharegeQueryPayResult.supplementaryError,
                                        203);
                                payHandler.obtainMessage(1, lPayResult).sendToTarget();
                                queryPayResult(mOrderId, 2000);
                            } else {
                                // At the limit, polling state is cleared and the order is reported
                                // as failed with 2006.
                                dialogDismiss();
                                currentRetryCount = 0;
                                mOrderId = null;
                                PayResult lPayResult = constructPayResult(recharegeQueryPayResult.supplementaryError, 2006);
                                payHandler.obtainMessage(1, lPayResult).sendToTarget();
                            }

                        } else {
                            // Any other pay status code is treated as a failure, 2006.
                            dialogDismiss();
                            PayResult lPayResult = constructPayResult(recharegeQueryPayResult.supplementaryError, 2006);
                            payHandler.obtainMessage(1, lPayResult).sendToTarget();
                        }
                    } else {
                        if (recharegeQueryPayResult.error == 2002) {
                            Intent intent = CompleteActivity.createRealIntent(PayActivity.this, true);
                            startActivity(intent);
                            finish();
                        } else {
                            // The extra error text is used only when errorCode is positive,
                            // otherwise a fixed "in progress" message, with the server error as
                            // status.
                            String message = recharegeQueryPayResult.info.errorCode > 0 ? recharegeQueryPayResult.supplementaryError : "支付处理中";
                            PayResult lPayResult = constructPayResult(message, recharegeQueryPayResult.error);
                            payHandler.obtainMessage(1, lPayResult).sendToTarget();
                        }
                        dialogDismiss();
                    }
                    break;
            }
        }

        @Override
        public void fail(int iType, String error) {
            switch (iType) {
                case RequestType.RECHARGE_SEND_PAY_TYPE:
                    // A failed send-pay request is reported with the fixed status 123456 and an
                    // empty message.
                    PayResult lPayResult = constructPayResult("", 123456);
                    payHandler.obtainMessage(1, lPayResult).sendToTarget();
                    break;
                case RequestType.RECHARGE_QUERY_PAY_RESULT_TYPE:
                    // A failed query ends polling: the retry count and order id are cleared and the
                    // failure is reported with status 123456.
                    currentRetryCount = 0;
                    mOrderId = null;
                    payHandler.obtainMessage(1, constructPayResult("", 123456)).sendToTarget();
                    break;
            }
        }

    }

    @Override
    protected String currActivityName() {
        // Subclasses name themselves by overriding currSubActivityName.
        return currSubActivityName();
    }

    public String currSubActivityName() {
        return "default充值父类界面";
    }
}
