/*
 * Runs the verification-code step of password reset: the user enters a phone number, requests a
 * code for it, then enters the code and moves on to ResetActivity. The type from the intent, one
 * of three reset kinds, chooses the title, is sent with the code request and is forwarded to
 * ResetActivity. cachePhone remembers the number the code was requested for, and doNext rejects a
 * different number. A 60-second VCodeCountDownTimer locks the send button between requests and is
 * cancelled in onDestroy.
 */
package com.dramerel.android.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.model.ResetVcode;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.Validator;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.MyCleanEditText;
import com.dramerel.android.widget.TelPopupWindow;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected String currActivityName() {
        return "找回密码界面";
    }

    private static final String INPUTTYPE = "type";
    /**
     * Values of the type extra; any other value, including the default 0, leaves the title
     * unchanged but is still sent with the code request and forwarded.
     */
    private static final int RESET_LOGIN_PASSWORD = 1;
    private static final int RESET_PAY_PASSWORD = 2;
    private static final int RETRIEVE_PASSWORD = 3;

    private MyCleanEditText phoneText;
    private EditText vcodeText;

    private TextView sendButton;
    private Button nextButton;
    private LinearLayout ll_phone;

    private TelPopupWindow telPopupWindow;

    private VCodeCountDownTimer vCodeCountDown;

    private Context context;
    private int type;

    // 缓存输入的手机号码
    private String cachePhone = "";

    private AccountManager accountManager;

    private void initData() {
        accountManager = AccountManager.getInstance(this);
        // 60,000 ms in total with a tick every 1000 ms, so the button label counts down one second
        // at a time until onFinish.
        vCodeCountDown = new VCodeCountDownTimer(60 * 1000, 1000);
    }

    public void initView() {
        phoneText = (MyCleanEditText) findViewById(R.id.phone_input);
        vcodeText = (EditText) findViewById(R.id.vcode_input);
        nextButton = (Button) findViewById(R.id.next_button);
        sendButton = (TextView) findViewById(R.id.send_button);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        ll_phone.setOnClickListener(telListener);
        nextButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Reads type, so the value from the intent must already be stored.
        switch (type) {
            case RESET_LOGIN_PASSWORD:
                topTitleView.setTitle(R.string.label_reset_login_password);
                break;
            case RESET_PAY_PASSWORD:
                topTitleView.setTitle(R.string.label_reset_pay_password);
                break;
            case RETRIEVE_PASSWORD:
                topTitleView.setTitle(R.string.label_find_password);
                break;
        }
    }

    private View.OnClickListener telListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (telPopupWindow == null) {
                // context is set in setupViews to this activity, so the cast holds.
                telPopupWindow = new TelPopupWindow((Activity) context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        telPopupWindow.dismiss();
                        switch (v.getId()) {
                            case R.id.btn_tel:
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.server_tel)));
                                startActivity(intent);
                                break;
                        }
                    }
                }, null);
                telPopupWindow.getBtn_tel().setText(getResources().getString(R.string.server_tel));
            }
            telPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_button:
                sendVcode();
                break;
            case R.id.next_button:
                doNext();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and onFinish, which would otherwise keep updating
        // sendButton after the screen is gone.
        if (null != vCodeCountDown) {
            vCodeCountDown.cancel();
            vCodeCountDown = null;
        }
    }

    public void doNext() {
        String inputPhoneNumber = phoneText.getText().toString();
        String vcode = vcodeText.getText().toString();
        // Short-circuits at the first failing check; Validator.getErrorString gives the message
        // for that check and clear is called after it is shown. The same-number check ties the
        // code to the number it was requested for.
        if (Validator.isMobileNumberEmpty(inputPhoneNumber) || !Validator.isMobileNumber(inputPhoneNumber)
                || !Validator.isTheSameMobileNumber(inputPhoneNumber, cachePhone) || Validator.isVCodeEmpty(vcode)) {
            WordUtil.showToast(this, Validator.getErrorString(), Toast.LENGTH_SHORT);
            Validator.clear();
            return;
        }
        Intent intent = ResetActivity.createIntent(this, type, vcode, inputPhoneNumber);
        startActivity(intent);
        // This screen finishes, so going back from ResetActivity does not return here.
        finish();
    }

    /**
     * 功能描述：将参数的各文本框内容全部清空
     */
    protected void clearText(TextView... components) {
        for (int i = 0; i < components.length; i++) {
            components[i].setText("");
        }
    }

    private void sendVcode() {
        // Cached before validation. The countdown starts only for a valid number, and it starts
        // before the request, so the button stays locked even if the request fails.
        cachePhone = phoneText.getText().toString();
        if (Validator.isMobileNumberEmpty(cachePhone) || !Validator.isMobileNumber(cachePhone)) {
            WordUtil.showToast(this, Validator.getErrorString(), Toast.LENGTH_SHORT);
            Validator.clear();
            return;
        }
        vCodeCountDown.start();
        requestFindPwd();
    }

    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, FindPasswordActivity.class);
        intent.putExtra(INPUTTYPE, type);
        return intent;
    }

    /**
     * 功能描述：禁用获取验证码按钮
     */
    private void disabledGetVCodeButton(long millisInFuture) {
        sendButton.setBackgroundResource(R.drawable.btn_gray);
        sendButton.setClickable(false);
        // Rounds up to whole seconds: 59,400 ms shows 60 and 1,200 ms shows 2.
        int second = (int) Math.ceil(millisInFuture / 1000.0);
        sendButton.setText(getString(R.string.what_second, second));
    }

    /**
     * 功能描述：启用获取验证码按钮
     */
    private void enabledGetVCodeButton() {
        // Unlocks the send button after the countdown and relabels it for a repeat request.
        sendButton.setText(getString(R.string.get_it_again));
        sendButton.setClickable(true);
        sendButton.setBackgroundResource(R.drawable.red_button_selector);
    }

    private void requestFindPwd() {
        BaseInput<Object> input = ResetVcode.Input.buildInput(cachePhone, type);
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.RESET_VCODE_TYPE, false, true);
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
        // A missing extra gives 0, which matches none of the three type constants.
        type = intent.getIntExtra(INPUTTYPE, 0);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_password);
        // Held for the popup's Activity cast and set before initView.
        context = this;
        initView();
        initData();
    }

    private class MyHttpRequestListener implements RequestListener {
        @Override
        public void success(int iType, Object data) {
            switch (iType) {
                case RequestType.RESET_VCODE_TYPE:
                    ResetVcode resetVcode = (ResetVcode) data;
                    int vcode = resetVcode.error;
                    // A code of 1000 shows the server's message; any other code shows a fixed
                    // retry-later string instead.
                    if (vcode == 1000) {
                        WordUtil.showToast(FindPasswordActivity.this, resetVcode.getErrorString(), Toast.LENGTH_SHORT);
                    } else {
                        WordUtil.showToast(FindPasswordActivity.this, R.string.send_veri_code_failure_and_retry_later, Toast.LENGTH_SHORT);
                    }
                    break;
                default:

            }
        }

        @Override
        public void fail(int iType, String errInfo) {
        }
    }

    /**
     * Inner, non-static timer, so its callbacks reach this activity's sendButton through the two
     * helper methods.
     */
    class VCodeCountDownTimer extends CountDownTimer {
        public VCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            disabledGetVCodeButton(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            enabledGetVCodeButton();
        }

    }


}
