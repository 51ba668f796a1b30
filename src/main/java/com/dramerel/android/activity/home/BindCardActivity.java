/*
 * Walks the user through binding a bank card in two requests: a pre-bind request (action 32805)
 * and a bind request (action 32806). The pre-bind request sends the card number, the reserved
 * phone, and the real name and ID number from UserManager. When it succeeds, the returned transId
 * is kept in mTransId and an SMS-code dialog opens. The bind request sends that transId with the
 * entered code, and the outcome is shown on CommonResultActivity. The bind button is enabled only
 * while the spaced card number holds 12 to 19 digits. Leaving with a valid number asks for
 * confirmation, saves the digits under a per-user preference key, and restores them on the next
 * visit.
 */
package com.dramerel.android.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.common.CommonResultActivity;
import com.dramerel.android.activity.setting.ResetPhoneActivity;
import com.dramerel.android.activity.user.UserManager;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.UrlConstants;
import com.dramerel.android.util.AmountFormatter;
import com.dramerel.android.util.ClickableLinkSpan;
import com.dramerel.android.util.PrefUtils;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.model.BindCardInfo;
import com.dramerel.android.model.PreBindCardInfo;
import com.dramerel.android.widget.MyCleanEditText;
import com.dramerel.android.widget.TipDialog;

/**
 * Description: 绑卡界面
 */
public class BindCardActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mLayoutBindWarn;
    private TextView mTxtBindCardWarn;
    private MyCleanEditText mEditBankNumber;
    private TextView mTxtBankWarn;
    private TextView mTxtBankLimit;
    private MyCleanEditText mEditPhoneNumber;
    private TextView mTxtChangePhone;
    private Button mBtnBindCard;
    /**
     * Set by each pre-bind response with error code 1000, from either the bind button or the
     * resend link. The bind request reads it, so a successful resend replaces the transId sent
     * with the code.
     */
    private String mTransId;
    /**
     * Guards against opening a second dialog while one is showing. The cancel button sets it back
     * to null, so the next successful pre-bind inflates a fresh dialog.
     */
    private Dialog mVerifyDialog;
    /**
     * Created once in initViews with a 60000 ms span and 1000 ms ticks. It starts when the dialog
     * shows and after each successful resend, and stops when the dialog is dismissed.
     */
    private ResendCountDownTimer resendTimer;
    /**
     * Points at the resend view of the most recently inflated dialog, so the countdown updates
     * whichever dialog is current. It stays null until the first dialog opens.
     */
    private TextView btnRepeatSend;
    private TextView txtCodeWarn;

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected String currActivityName() {
        return "绑卡界面";
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_card);
        initViews();
    }

    private void initViews() {

        mTitleBar.setTitle(getString(R.string.label_authentication));
        // Applies the same exit rule as the hardware back key in onKeyDown. A valid card number
        // asks for confirmation first; otherwise the keyboard is hidden and the screen closes.
        mTitleBar.getRootLeftRl().setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       if (isBankNumberValid()) {
                                                           //输入的卡号有效
                                                           //提示退出确认
                                                           confirmExit();

                                                       } else {
                                                           hideKeyboard();
                                                           finish();
                                                       }
                                                   }
                                               }
        );
        mLayoutBindWarn = (LinearLayout) findViewById(R.id.layout_bind_card_warn);
        mTxtBindCardWarn = (TextView) findViewById(R.id.txt_bind_card_warn);

        mEditBankNumber = (MyCleanEditText) findViewById(R.id.edit_bank_number);
        mTxtBankWarn = (TextView) findViewById(R.id.txt_bank_warn);

        mTxtBankLimit = (TextView) findViewById(R.id.txt_bank_limit);
        mTxtBankLimit.setOnClickListener(this);

        mEditPhoneNumber = (MyCleanEditText) findViewById(R.id.edit_phone_number);
        mTxtChangePhone = (TextView) findViewById(R.id.txt_change_phone);

        //预留手机号修改提示
        initPhoneChangeHint();

        initBankNumberListeners();

        mBtnBindCard = (Button) findViewById(R.id.btn_bind_card);
        mBtnBindCard.setOnClickListener(this);

        // Restores a number saved by confirmExit under "bind_card_input_number" plus the user id.
        // Calling setText fires the TextWatcher, so the restored digits are regrouped and the bind
        // button state is refreshed.
        String tmp=PrefUtils.getString(this,"bind_card_input_number"+ UserManager.getInstance(this).getUserId());
        if(!TextUtils.isEmpty(tmp)){
            mEditBankNumber.setText(tmp);
        }
        // The reserved phone defaults to the phone stored for the logged-in user.
        mEditPhoneNumber.setText(UserManager.getInstance(this).getPhone());
        resendTimer = new ResendCountDownTimer(60000, 1000);
    }

    private void initBankNumberListeners() {
        //状态观察
        mEditBankNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //分割银行卡
                if (null != editable && !TextUtils.isEmpty(editable.toString()) && editable.toString().trim().length() > 0) {
                    // Spaces are stripped and the digits regrouped on every change. The watcher is
                    // removed around setText because setText would otherwise call afterTextChanged
                    // again and recurse. The cursor is then placed at the end of the regrouped
                    // text.
                    String input = AmountFormatter.formatBankCard(editable.toString().replace(" ", ""));
                    mEditBankNumber.removeTextChangedListener(this);
                    mEditBankNumber.setText(input);
                    mEditBankNumber.setSelection(input.length());
                    mEditBankNumber.addTextChangedListener(this);
                }
                // Runs on empty input too, so deleting every digit disables the button.
                refreshBindButton();
            }
        });
        // Clearing through the widget's clear control also re-evaluates the button.
        mEditBankNumber.setOnListener(new MyCleanEditText.ClearListener() {
            @Override
            public void onClear() {
                refreshBindButton();
            }
        });
        mEditBankNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The warning is decided only on losing focus. It shows for a non-empty number
                // outside 12 to 19 digits and hides otherwise.
                if (!hasFocus) {
                    if (null != mEditBankNumber && null != mEditBankNumber.getText() &&
                            !TextUtils.isEmpty(mEditBankNumber.getText().toString())) {
                        if (!isBankNumberValid()) {
                            mTxtBankWarn.setVisibility(View.VISIBLE);
                        } else {
                            mTxtBankWarn.setVisibility(View.GONE);
                        }
                    } else {
                        mTxtBankWarn.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.txt_bank_limit:
                //点击充值限额，打开跳转页面
                String url = UrlConstants.RECHARGE_LIMIT_URL;
                // Opens the limit page in WebActivity with the fixed title "充值限额".
                Intent intent = WebActivity.createIntent(BindCardActivity.this, url, "充值限额");
                startActivity(intent);
                break;
            case R.id.btn_bind_card:
                hideKeyboard();
                //点击绑卡按钮
                requestBindCard();
                break;
            default:
                break;
        }
    }

    private void requestBindCard() {
        // The card number is sent without spaces and the phone trimmed; name and ID number come
        // from UserManager. The failure callback is empty, so a failed request leaves the screen
        // as it was.
        BaseInput<Object> input = PreBindCardInfo.Input.buildInput(mEditBankNumber.getText().toString().replace(" ", ""),
                mEditPhoneNumber.getText().toString().trim(),
                UserManager.getInstance(this).getRealName(),
                UserManager.getInstance(this).getIdCardNumber());

        sendRequest(input, new ResponseCallback() {
            @Override
            public void onSuccess(int action, Object data) {
                PreBindCardInfo preBindCardInfo = (PreBindCardInfo) data;
                // Only error code 1000 stores the transId and opens the code dialog. A null
                // response or any other code does nothing here.
                if (null != preBindCardInfo && preBindCardInfo.getErrorCode() == 1000) {
                    mTransId = preBindCardInfo.data.transId;
                    //进入短信code输入页面
                    showVerifyCodeDialog();
                }
            }

            @Override
            public void onFailure(int action, String error) {

            }
        }, 32805, false, true);
    }

    //进入短信code输入页面
    private void showVerifyCodeDialog() {
        // Returns early if a dialog is already showing, so repeated bind clicks cannot stack
        // dialogs.
        if (null != mVerifyDialog && mVerifyDialog.isShowing()) {
            return;
        }
        //显示输入短信code界面
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_code_layout, null);
        TextView txtPhone = (TextView) view.findViewById(R.id.txt_send_phone);
        final EditText editInputCode = (EditText) view.findViewById(R.id.edit_input_code);
        //设置验证码发送的手机号
        String phone = UserManager.getInstance(this).getPhone();
        // Numbers shorter than 8 characters are shown as is. Longer ones keep the first 3
        // characters and everything from index 7, so "12345678901" becomes "123****8901".
        if (TextUtils.isEmpty(phone) || phone.length() < 8) {
            txtPhone.setText(phone);
        } else {
            txtPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        }
        // Kept in fields rather than locals so the countdown timer and the later response
        // callbacks can reach the current dialog's views.
        txtCodeWarn = (TextView) view.findViewById(R.id.txt_code_warn);
        Button btnCancel = (Button) view.findViewById(R.id.btn_input_cancel);
        Button btnCertain = (Button) view.findViewById(R.id.btn_input_certain);
        btnRepeatSend = (TextView) view.findViewById(R.id.btn_repeat_send);
        btnRepeatSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重试，获取验证码
                BaseInput<Object> input = PreBindCardInfo.Input.buildInput(mEditBankNumber.getText().toString().replace(" ", ""),
                        mEditPhoneNumber.getText().toString().trim(),
                        UserManager.getInstance(BindCardActivity.this).getRealName(),
                        UserManager.getInstance(BindCardActivity.this).getIdCardNumber());

                // Repeats the pre-bind request with the current inputs. On code 1000 it replaces
                // mTransId and restarts the 60-second countdown, which disables the link again.
                sendRequest(input, new ResponseCallback() {
                    @Override
                    public void onSuccess(int action, Object data) {
                        PreBindCardInfo preBindCardInfo = (PreBindCardInfo) data;
                        if (null != preBindCardInfo && preBindCardInfo.getErrorCode() == 1000) {
                            mTransId = preBindCardInfo.data.transId;
                            resendTimer.start();
                        }
                    }

                    @Override
                    public void onFailure(int action, String error) {

                    }
                }, 32805, false, true);
            }
        });
        //监听输入
        editInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the code hides a warning left from a previous attempt.
                if (null!=txtCodeWarn&&txtCodeWarn.getVisibility()==View.VISIBLE){
                    txtCodeWarn.setVisibility(View.GONE);
                }
            }
        });

        // Built with a centered, fuzzy-background style and wrap-content sizing.
        mVerifyDialog = new Dialog(this, R.style.MyDialogStyleCenterFuzzy);
        mVerifyDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires the dismiss listener, which cancels the countdown. Nulling the
                // field lets showVerifyCodeDialog build a new dialog next time.
                mVerifyDialog.dismiss();
                mVerifyDialog = null;
            }
        });
        //确定
        btnCertain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rejects a missing, empty, or non-6-character code before any request is sent.
                // For example, "12345" shows the warning and returns.
                if (null == editInputCode.getText()
                        || TextUtils.isEmpty(editInputCode.getText().toString())
                        || editInputCode.getText().toString().length() != 6) {
                    txtCodeWarn.setText("短信验证码必须是6位数字");
                    txtCodeWarn.setVisibility(View.VISIBLE);
                    return;
                }
                //请求绑卡
                BaseInput<Object> input = BindCardInfo.Input.buildInput(mTransId,
                        editInputCode.getText().toString().trim());

                // Sends the transId from the latest successful pre-bind together with the trimmed
                // code.
                sendRequest(input, new ResponseCallback() {
                    @Override
                    public void onSuccess(int action, Object data) {
                        BindCardInfo info = (BindCardInfo) data;

                        // There are three outcomes. Code 1000 goes to the success result page
                        // (type 1). Code 91312 keeps the dialog open for another attempt. Anything
                        // else goes to the failure result page (type 2) with the server's error
                        // string.
                        if (null != data && info.getErrorCode() == 1000) {
                            //绑卡成功
                            txtCodeWarn.setVisibility(View.GONE);
                            resendTimer.cancel();
                            if (null != mVerifyDialog) {
                                mVerifyDialog.dismiss();
                            }
                            //进入结果页面提示绑卡成功
                            startActivity(CommonResultActivity.newIntent(BindCardActivity.this, 1, "实名绑卡结果", "实名绑卡成功", "", "完成"));
                        } else if (null != info && info.getErrorCode() == 91312) {
                            //验证码错误
                            editInputCode.setText("");
                            txtCodeWarn.setText("验证码错误，请重新获取");
                            txtCodeWarn.setVisibility(View.VISIBLE);
                        } else {
                            txtCodeWarn.setVisibility(View.GONE);
                            resendTimer.cancel();
                            if (null != mVerifyDialog) {
                                mVerifyDialog.dismiss();
                            }
                            //绑卡失败，进入结果页面提示绑卡失败
                            startActivity(CommonResultActivity.newIntent(BindCardActivity.this, 2, "实名绑卡结果", "实名绑卡失败", null != info ? info.getErrorString() : "", "再试一次"));
                        }
                    }

                    @Override
                    public void onFailure(int action, String error) {

                    }
                }, 32806, false, true);
            }
        });

        // Cancels the countdown however the dialog closes: the cancel button, the back key, a
        // result branch, or onDestroy.
        mVerifyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                resendTimer.cancel();
            }
        });

        // The back key may close the dialog, but a touch outside it may not.
        mVerifyDialog.setCancelable(true);
        mVerifyDialog.setCanceledOnTouchOutside(false);
        mVerifyDialog.show();
        // The countdown starts as soon as the dialog shows, so resending is blocked for the first
        // 60 seconds.
        resendTimer.start();
    }

    private void initPhoneChangeHint() {
        // Only the appended link text carries the clickable span, which opens ResetPhoneActivity
        // with argument 0. The LinkMovementMethod is what routes taps to the span. The transparent
        // highlight removes the press color.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("银行预留手机号与示例平台注册手机号需保持一致，若不一致，请");
        SpannableString spannableString = new SpannableString("修改注册手机号");
        ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转修改手机号界面
                startActivity(ResetPhoneActivity.createIntent(BindCardActivity.this, 0));
            }
        }, true);
        spannableString.setSpan(clickableLinkSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        mTxtChangePhone.setText(spannableStringBuilder);
        mTxtChangePhone.setMovementMethod(LinkMovementMethod.getInstance());
        mTxtChangePhone.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
    }

    /**
     * 验证银行卡号是否有效
     */
    private boolean isBankNumberValid() {
        // Also serves the back key, the title-bar back button and refreshBindButton, so its result
        // decides both the exit prompt and the button state.
        if (null == mEditBankNumber || null == mEditBankNumber.getText()
                || TextUtils.isEmpty(mEditBankNumber.getText().toString())) {
            return false;
        }
        //银行卡有效范围12-19位
        String strNumber = mEditBankNumber.getText().toString().replace(" ", "");
        // Counts digits after removing spaces. For example, "6222 0200 0000" has 12 digits and
        // passes, while 20 digits fails.
        if (strNumber.length() < 12 || strNumber.length() > 19) {
            return false;
        }
        // Hiding the warning here means typing into the valid range clears a warning left from an
        // earlier focus loss.
        mTxtBankWarn.setVisibility(View.GONE);
        return true;
    }

    /**
     * 刷新绑卡按钮状态
     */
    private void refreshBindButton() {
        // Enabled exactly when isBankNumberValid returns true; called after each text change and
        // after a clear.
        if (isBankNumberValid()) {
            mBtnBindCard.setEnabled(true);
        } else {
            mBtnBindCard.setEnabled(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN that lands outside the focused EditText, the card warning is
        // re-checked with the same rule as focus loss. The event is then passed on unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                if (null != mTxtBankWarn) {
                    if (mEditBankNumber != null && mEditBankNumber.getText() != null
                            && !TextUtils.isEmpty(mEditBankNumber.getText().toString())) {
                        if (isBankNumberValid()) {
                            mTxtBankWarn.setVisibility(View.GONE);
                        } else {
                            mTxtBankWarn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mTxtBankWarn.setVisibility(View.GONE);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Returns false when nothing, or a non-EditText view, has focus. The bounds use strict
        // comparisons, so with left 0 and width 100, a touch at x = 100 counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard closes whichever view has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        // Ensures the keyboard does not remain open when another screen, such as the web page or
        // the result page, comes to the front.
        super.onPause();
        //隐藏键盘
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open dialog and stops the countdown before the activity goes away, so no
        // tick touches views of a destroyed screen.
        if (null != mVerifyDialog) {
            mVerifyDialog.dismiss();
            mVerifyDialog = null;
        }
        if (null != resendTimer) {
            resendTimer.cancel();
            resendTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts back only when the card number is valid, and then shows the confirmation
        // instead. Otherwise the default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBankNumberValid()) {
                //提示退出了
                confirmExit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        // Confirming saves the space-free number under the same per-user key that initViews reads,
        // then finishes. Cancelling and the neutral action leave the user on the screen.
        TipDialog.newInstance(1)
                .setContent("还差一步即可完成实名绑卡，确\n定要退出吗？", 1)
                .setConfirmText("确定")
                .setCancelText("再想想")
                .setListener(new TipDialog.TipDialogListener() {
                    @Override
                    public void onConfirm() {
                        PrefUtils.putString(BindCardActivity.this,"bind_card_input_number"+ UserManager.getInstance(BindCardActivity.this).getUserId(),mEditBankNumber.getText().toString().replace(" ",""));
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onNeutral() {

                    }
                }).show(this, "");
    }

    /**
     * Drives the resend link: greyed out and unclickable while counting, red and clickable again
     * when finished.
     */
    class ResendCountDownTimer extends CountDownTimer {
        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // btnRepeatSend is null until the first dialog has been inflated.
            if (null != btnRepeatSend) {
                btnRepeatSend.setClickable(false);
                btnRepeatSend.setTextColor(ContextCompat.getColor(BindCardActivity.this,R.color.color_b2b2b2));
                // The remaining seconds are truncated by integer division, so 45500 ms left shows
                // "（45S）重发".
                btnRepeatSend.setText("（" + (millisUntilFinished / 1000) + "S）重发");
            }
        }

        @Override
        public void onFinish() {
            if (null != btnRepeatSend) {
                // Restores the link's label, red color and clickability once the 60 seconds have
                // elapsed.
                btnRepeatSend.setText("获取验证码");
                btnRepeatSend.setTextColor(ContextCompat.getColor(BindCardActivity.this,R.color.color_f63c54));
                btnRepeatSend.setClickable(true);
            }
        }
    }
}
