/*
 * Shows an SMS code dialog: onCreate inflates the layout, builds one click listener and a
 * 60-second countdown, and wires the cancel, confirm and fetch-code buttons to that listener.
 * Clicks are forwarded to an Action set by the host, and the same Action is told whenever the
 * dialog is dismissed. The countdown hides the fetch button while it runs and shows it again when
 * it ends. The prompt text is built once during onCreate, so setPrompt must come before the first
 * show, and startCountDown only works after onCreate has created the timer.
 */
package com.dramerel.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dramerel.android.R;
import com.dramerel.android.utils.S;

/**
 * 描述：短信验证的对话框
 */
public class SMSVerificationDialog extends Dialog {
    private String mMobileNumber;

    private Context context;

    private TextView tv_sms_prompt;
    private TextView tv_count_down;
    private EditText et_vcode_input;
    private Button btn_cancel;
    private Button btn_confirm;
    private Button btn_vcode_fetch;

    private DialogActionListener mDialogActionListener;

    public Button getBtn_vcode_fetch() {
        return btn_vcode_fetch;
    }

    public Button getBtn_confirm() {
        return btn_confirm;
    }

    private Action mAction;

    public SMSVerificationDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SMSVerificationDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sms_verification);
        initDialogData();
        initDialogView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after onCreate on each show, so a code typed during an earlier showing is wiped
        // before the dialog reappears.
        clearInput();
    }

    /**
     * Only stores the number; it reaches the prompt text only when initDialogView formats it
     * during onCreate.
     */
    public void setPrompt(String mobileNumber) {
        this.mMobileNumber = mobileNumber;
    }

    private VCodeCountDownTimer vCodeCountDown;

    private void initDialogData() {
        mDialogActionListener = new DialogActionListener();
        // 60 000 ms in total, in 1 000 ms steps, so onTick fires about once per second for a
        // minute.
        vCodeCountDown = new VCodeCountDownTimer(60 * 1000, 1000);

        // Fires for every way the dialog closes, so the countdown stops and the Action's cancel
        // runs on a back press or outside dismissal as well as on the cancel button.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                vCodeCountDown.cancel();
                if (mAction != null) {
                    mAction.cancel();
                }
            }
        });
    }

    public void startCountDown() {
        // Throws NullPointerException if called before onCreate, because the timer field is only
        // set in initDialogData.
        vCodeCountDown.start();
    }

    public String getPaySMSVCode() {
        return et_vcode_input.getText().toString();
    }

    private void initDialogView() {
        tv_sms_prompt = (TextView) findViewById(R.id.tv_sms_prompt);
        tv_count_down = (TextView) findViewById(R.id.tv_count_down);
        et_vcode_input = (EditText) findViewById(R.id.et_vcode_input);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_vcode_fetch = (Button) findViewById(R.id.btn_vcode_fetch);

        btn_cancel.setOnClickListener(mDialogActionListener);
        btn_confirm.setOnClickListener(mDialogActionListener);
        btn_vcode_fetch.setOnClickListener(mDialogActionListener);

        tv_sms_prompt
                .setText(context.getString(R.string.sms_confirm_label_string,
                        mMobileNumber));
    }

    private void clearInput() {
        et_vcode_input.setText("");
    }

    public void setAction(Action action) {
        this.mAction = action;
    }

    private final class DialogActionListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.btn_cancel:
                    dismiss();
                    break;
                case R.id.btn_vcode_fetch:
                    if (mAction != null) {
                        // The button is disabled before the callback, and nothing in this dialog
                        // enables it again; outside code can reach it through getBtn_vcode_fetch.
                        btn_vcode_fetch.setEnabled(false);
                        mAction.fetchVCode();
                    }
                    break;
                case R.id.btn_confirm:
                    String vcodeContent = et_vcode_input.getText().toString();
                    // An empty entry shows a toast and never reaches the Action; any non-empty
                    // text, including spaces alone, is passed on as typed.
                    if (TextUtils.isEmpty(vcodeContent)) {
                        Toast.makeText(context, "短信验证码不能为空",
                                2000).show();
                    } else {
                        if (mAction != null) {
                            // Confirm stays disabled after a submit until outside code re-enables
                            // it via getBtn_confirm, which blocks a second submit in the meantime.
                            btn_confirm.setEnabled(false);
                            mAction.confirmPay(vcodeContent);
                        }
                    }
                    break;
            }
        }
    }

    public interface Action {
        void fetchVCode();

        void confirmPay(String vcode);

        void cancel();
    }

    /**
     * Drives the on-screen countdown; all of its UI changes go through the outer dialog's fields,
     * so it must only run after initDialogView has found the views.
     */
    class VCodeCountDownTimer extends CountDownTimer {
        private boolean isDisabled = false;

        public VCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            S.p("onTick->");
            if (tv_count_down != null) {
                disabledGetVCodeButton(getBtn_vcode_fetch());
                // Rounds instead of truncating: 59 990 ms left gives 59.99, shown as 60 rather
                // than 59.
                int second = (int) (Math.round(millisUntilFinished / 1000.0));
                S.p("second->" + second);
                tv_count_down.setText(context.getString(R.string.what_second,
                        second));
            } else {
                throw new NullPointerException(
                        "You should call registerComponents() first!");
            }
        }

        @Override
        public void onFinish() {
            S.p("onFinish");
            if (tv_count_down != null) {
                // Only visibility is restored here; the disabled state set when the fetch button
                // was clicked is left as it is.
                enabledGetVCodeButton(getBtn_vcode_fetch());
                isDisabled = false;
            } else {
                throw new NullPointerException(
                        "You should call registerComponents() first!");
            }
        }

        private void disabledGetVCodeButton(TextView label) {
            if (!isDisabled) {
                getBtn_vcode_fetch().setVisibility(View.GONE);
            }
        }

        private void enabledGetVCodeButton(TextView label) {
            getBtn_vcode_fetch().setVisibility(View.VISIBLE);
        }
    }
}
