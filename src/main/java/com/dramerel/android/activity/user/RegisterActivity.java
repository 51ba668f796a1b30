/*
 * Collects a phone number and an SMS code and passes them on to CompleteActivity. setupViews
 * creates a 60-second TimeCount, binds the views through initView and requests the text for three
 * labels. sendVcode checks the number, starts the countdown that locks the send button and asks
 * the server for a code; MyHttpRequestListener handles both the label reply and the code reply,
 * offering LoginActivity with the number pre-filled when the code reply carries 2302. doRegister
 * does not contact the server: it checks the fields locally and hands phone and code to
 * CompleteActivity.
 */
package com.dramerel.android.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.model.RegisterBean;
import com.dramerel.android.model.Vcode;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.CustomDialog;
import com.dramerel.android.widget.MyCleanEditText;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Three labels filled from the REGISTER_BEAN_TYPE reply; each gets its own text and its own
     * style flag.
     */
    private TextView leftTv = null;
    private TextView middleTv = null;
    private TextView rightTv = null;

    @Override
    protected String currActivityName() {
        return "注册界面";
    }

    /** 发送验证码的按钮，获取验证码的按钮*/
    private Button sendButton;

    /** 注册按钮 **/
    private Button registerButton;

    /** 输入验证码的文本框 **/
    private EditText vcodeEditText;

    /** 输入手机号的文本框 **/
    private MyCleanEditText phoneEditText;

    /**
     * Looks up every view the screen uses and routes taps on the send and register buttons to
     * onClick; it must run after setContentView in setupViews.
     */
    public void initView() {
        registerButton = (Button) findViewById(R.id.register_button);
        sendButton = (Button) findViewById(R.id.send_button);
        phoneEditText = (MyCleanEditText) findViewById(R.id.phone_input);
        vcodeEditText = (EditText) findViewById(R.id.vcode_input);
        registerButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        leftTv = (TextView) findViewById(R.id.left);
        middleTv = (TextView) findViewById(R.id.middle);
        rightTv = (TextView) findViewById(R.id.right);
    }

    /**
     * Fired once from setupViews; the reply lands in MyHttpRequestListener under
     * REGISTER_BEAN_TYPE.
     */
    private void RequestRegisterTitle() {
        BaseInput<Object> input = RegisterBean.Input.buildInput();
        httpRequestEntrance(input, new MyHttpRequestListener(),
                RequestType.REGISTER_BEAN_TYPE, false, true);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        return intent;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.send_button:
                sendVcode();
                break;
            case R.id.register_button:
                doRegister();
                break;
        }
    }


    /**
     * 发送验证码给服务器
     */
    public void sendVcode() {
        String phone = phoneEditText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            WordUtil.showToast(this, "电话号码不能为空", 0);
            return;
        }
        // Accepts exactly eleven characters that TextUtils.isDigitsOnly counts as digits; it
        // checks Character.isDigit, so non-ASCII digits pass too. For example "12345678901"
        // passes, while "1234567890" (ten) or "1234567890a" fail. The same rule is repeated in
        // doRegister.
        if (!TextUtils.isDigitsOnly(phone) || phone.length() != 11) {
            WordUtil.showToast(this, "手机格式错误", 0);
            return;
        }
        // The countdown starts before the request is sent, so the send button stays locked even if
        // the request fails. CountDownTimer calls onTick right away, which disables the button at
        // once. Only the cancel choice in the error dialog, or closing the screen, stops the timer early.
        time.start();
        BaseInput<Object> input = Vcode.Input.buildInput(phone);
        httpRequestEntrance(input, new MyHttpRequestListener(),
                RequestType.VCODE_TYPE, false, true);

    }

    /**
     * 点击注册按钮，进入下一步，完善资料
     */
    public void doRegister() {
        String phone = phoneEditText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            WordUtil.showToast(this, "电话号码不能为空", 0);
            return;
        }
        if (!TextUtils.isDigitsOnly(phone) || phone.length() != 11) {
            WordUtil.showToast(this, "手机格式错误", 0);
            return;
        }
        String vcode = vcodeEditText.getText().toString();
        // Only emptiness is checked for the code; its correctness is left to whatever
        // CompleteActivity does with it.
        if (TextUtils.isEmpty(vcode)) {
            WordUtil.showToast(this, "验证码不能为空", 0);
            return;
        }
        // Phone and code travel to CompleteActivity in its intent, and finishing here keeps this
        // screen off the back stack.
        Intent intent = CompleteActivity.createIntent(this, phone, vcode);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent data) {
    }

    @Override
    protected void onDestroy() {
        // time is assigned only in setupViews, hence the null check. Cancelling stops further
        // onTick calls from touching sendButton after the screen is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * Created in setupViews for 60000 ms with 1000 ms ticks and reused for every send; calling
     * start again through sendVcode begins a fresh 60-second count.
     */
    private TimeCount time;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        topTitleView.setTitle(R.string.title_register);
        setContentView(R.layout.activity_register);
        topTitleView.setRightText("登录");
        topTitleView.getRootRightRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same swap as LoginActivity's register button: open the other screen and finish
                // this one.
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The timer must exist before sendButton can be tapped, since sendVcode calls time.start()
        // with no null check; initView, which attaches the click listener, runs after this line.
        time = new TimeCount(60000, 1000);
        initView();
        RequestRegisterTitle();
    }

    private class MyHttpRequestListener implements RequestListener {
        @Override
        public void fail(int iType, String error) {

        }

        /**
         * Both request types share this listener and are told apart by iType; each branch casts
         * the response to the model for its type.
         */
        @Override
        public void success(int iType, Object response) {
            switch (iType) {
                case RequestType.REGISTER_BEAN_TYPE:
                    RegisterBean registerBean = (RegisterBean) response;
                    // Labels are updated only when error is 1000; any other value leaves the
                    // layout's text and style.
                    if (registerBean.error == 1000) {
                        leftTv.setText(registerBean.info.left);
                        // Style flag 1 gives color_333333 at 15sp and 2 gives red at 19sp; any
                        // other value sets the text but keeps whatever color and size the label
                        // already had. The same rule is applied to middle and right below.
                        if (registerBean.info.leftType == 1) {
                            leftTv.setTextColor(getResources().getColor(
                                    R.color.color_333333));
                            leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        } else if (registerBean.info.leftType == 2) {
                            leftTv.setTextColor(getResources().getColor(
                                    R.color.red));
                            leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                        }
                        middleTv.setText(registerBean.info.middle);
                        if (registerBean.info.middleType == 1) {
                            middleTv.setTextColor(getResources().getColor(
                                    R.color.color_333333));
                            middleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        } else if (registerBean.info.middleType == 2) {
                            middleTv.setTextColor(getResources().getColor(
                                    R.color.red));
                            middleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                        }
                        rightTv.setText(registerBean.info.right);
                        if (registerBean.info.rightType == 1) {
                            rightTv.setTextColor(getResources().getColor(
                                    R.color.color_333333));
                            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        } else if (registerBean.info.rightType == 2) {
                            rightTv.setTextColor(getResources().getColor(
                                    R.color.red));
                            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                        }
                    }
                    break;
                case RequestType.VCODE_TYPE:
                    final Vcode vcode = (Vcode) response;
                    if (vcode.error == 1000) {
                        // With error 1000 the server's message is only toasted and the countdown
                        // keeps running.
                        WordUtil.showToast(RegisterActivity.this, vcode.getErrorString(), 0);
                    } else if (vcode.error == 2302) {
                        // 手机号已注册，询问是否转到登录
                        CustomDialog.Builder builder = new CustomDialog.Builder(RegisterActivity.this);
                        builder.setMessage("该手机号已注册，是否需要登录？");
                        // Declining only dismisses the dialog; unlike the other error branch, the
                        // countdown is not stopped here.
                        builder.setNegativeButton("取消",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.setPositiveButton("确定",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                                        Bundle bundle = new Bundle();
                                        // The number goes under the "account" key, the same key
                                        // LoginActivity reads in onInitParams, so the login form
                                        // opens pre-filled. Renaming either side breaks the
                                        // pre-fill.
                                        bundle.putString("account", phoneEditText.getText().toString());
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                        builder.myShow(builder.create());
                    } else {
                        // For any other error, cancel stops the countdown, gives the send button
                        // back and stays on this screen. Confirm closes the screen.
                        CustomDialog.Builder builder = new CustomDialog.Builder(RegisterActivity.this);
                        builder.setMessage(vcode.getErrorString());
                        builder.setNegativeButton("取消",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // CountDownTimer.cancel() does not call onFinish, so it is
                                        // called by hand next to restore the send button's text,
                                        // clickability and background.
                                        time.cancel();
                                        time.onFinish();
                                        dialog.dismiss();
                                    }
                                });
                        builder.setPositiveButton("确定",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Confirm leaves the screen entirely; onDestroy then
                                        // cancels the still-running timer.
                                        finish();
                                    }
                                });
                        builder.myShow(builder.create());
                    }
                    break;
            }
        }
    }


    /**
     * Drives the send button's lockout: each tick shows the whole seconds left on a gray,
     * unclickable button, and onFinish turns it back into a clickable red retry button.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            sendButton.setText("重新获取");
            sendButton.setClickable(true);
            sendButton.setBackgroundResource(R.drawable.red_button_selector);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendButton.setBackgroundResource(R.drawable.btn_gray);
            sendButton.setClickable(false);
            // Integer division drops the fraction, e.g. 59,990 ms left shows as 59 seconds.
            sendButton.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
