/*
 * Collects a new password twice for sign-up, checks it, and sends a register request with the
 * phone and code passed in by the starting intent. createIntent stores phone, vcode and smsTicket
 * as extras that onInitParams reads back, and setupViews binds the views, disables the confirm
 * button and installs the listeners. Text watchers enable the button only while both fields hold
 * text, and focus-loss listeners and submit apply the same format and match checks, reporting
 * problems in setPwdTip. On a success code RegisterCallback stores the user and token, closes
 * RegisterActivity if it is on the stack, opens the result screen and finishes.
 */
package com.dramerel.android.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.e.c;

import com.telverix.init.storage.preference.KeyValueStorage;
import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.ActivityStackManager;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.common.EventTracker;
import com.dramerel.android.util.AmountFormatter;
import com.dramerel.android.util.PasswordViewUtil;
import com.dramerel.android.util.RequestType;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.util.ToastUtil;
import com.dramerel.android.model.Register;
import com.dramerel.android.model.XiaoNeng;
import com.dramerel.android.widget.MyCleanEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.set_password_input)
    MyCleanEditText setPasswordInput;
    @BindView(R.id.set_img_pwd_scan)
    ImageView setImgPwdScan;
    @BindView(R.id.set_password_again)
    MyCleanEditText setPasswordAgain;
    @BindView(R.id.set_img_scan_again)
    ImageView setImgScanAgain;
    @BindView(R.id.set_sure_button)
    Button setSureButton;
    @BindView(R.id.set_pwd_tip)
    TextView setPwdTip;
    @BindView(R.id.set_contact_service)
    TextView setContactService;
    @BindView(R.id.set_parent)
    RelativeLayout setParent;
    /**
     * Whether each field currently shows its text in plain form; both start false and flip on each
     * tap of the matching eye icon.
     */
    private boolean scanPwdVisible;
    private boolean scanAgainVisible;
    private KeyValueStorage keyValueStorage;

    private UserManager userHelper;
    /**
     * These defaults are replaced in onInitParams by the intent extras, which are null if the
     * starting intent did not carry them.
     */
    private String phone = "";
    private String vcode = "";
    private String smsTicket = "";

    @Override
    protected void onInitParams(Bundle savedState, Intent intent) {
        phone = intent.getStringExtra("phone");
        vcode = intent.getStringExtra("vcode");
        smsTicket = intent.getStringExtra("smsTicket");
    }

    /**
     * The extra keys must match the ones read in onInitParams, or the fields stay null after
     * launch.
     */
    public static Intent createIntent(Context context, String phone, String vcode, String smsTicket) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("vcode", vcode);
        intent.putExtra("smsTicket", smsTicket);
        return intent;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_password);
        titleBar.setTitle("设置登录密码");
        ButterKnife.bind(this);

        keyValueStorage = new KeyValueStorage(this);
        userHelper = UserManager.getInstance(this);
        // The button starts unclickable and only the text watchers below turn it back on once both
        // fields are non-empty.
        disableButton(setSureButton);
        setupListeners();

    }

    public void setupListeners(){
        setNoSpaceFilter(setPasswordInput);
        setNoSpaceFilter(setPasswordAgain);
        setPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the previous tip, so a stale error disappears as soon as the user
                // types again.
                setPwdTip.setVisibility(View.INVISIBLE);
                if(TextUtils.isEmpty(s.toString())){
                    disableButton(setSureButton);
                }else{
                    // Both fields must be non-empty to enable the button; for example input
                    // "abcd1234" with an empty second field keeps it disabled.
                    if(!TextUtils.isEmpty(setPasswordAgain.getText().toString())){
                        enableButton(setSureButton);
                    }else{
                        disableButton(setSureButton);
                    }
                }
            }
        });

        setPasswordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                setPwdTip.setVisibility(View.INVISIBLE);
                if(TextUtils.isEmpty(s.toString())){
                    disableButton(setSureButton);
                }else{
                    if(!TextUtils.isEmpty(setPasswordInput.getText().toString())){
                        enableButton(setSureButton);
                    }else{
                        disableButton(setSureButton);
                    }
                }
            }
        });

        // Touching the background moves focus to the parent and makes both fields unfocusable,
        // which fires their focus-loss checks and hides the keyboard. Returning false lets the
        // touch continue to other handlers. The fields regain focusability only through their
        // click cases in onClickView.
        setParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setParent.setFocusable(true);
                setParent.setFocusableInTouchMode(true);
                setParent.requestFocus();
                setParent.findFocus();
                setPasswordInput.setFocusable(false);
                setPasswordAgain.setFocusable(false);
                AmountFormatter.hideKeyboard(SetPasswordActivity.this);
                return false;
            }
        });

        setPasswordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checks run only when focus leaves a non-empty field; the emoji test comes first,
                // then the regex, and both failures show the same message.
                if(!hasFocus){
                    String passwordInput = getInputText(setPasswordInput);
                    if(!TextUtils.isEmpty(passwordInput)){
                        if(containsEmoji(passwordInput)){
                            setPwdTip.setVisibility(View.VISIBLE);
                            setPwdTip.setText("密码需为8~16位数字和字母组合");
                        }else{
                            if(!isValidPassword(passwordInput)){
                                setPwdTip.setVisibility(View.VISIBLE);
                                setPwdTip.setText("密码需为8~16位数字和字母组合");
                            }
                        }
                    }
                }
            }
        });

        setPasswordAgain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    // The mismatch check comes before the format check, so when the two entries
                    // differ only the mismatch message appears.
                    String passwordInput = getInputText(setPasswordInput);
                    String passwordAgainInput = getInputText(setPasswordAgain);
                    if(!TextUtils.isEmpty(passwordAgainInput)){
                        if(!passwordInput.equals(passwordAgainInput)){
                            setPwdTip.setVisibility(View.VISIBLE);
                            setPwdTip.setText("两次密码输入不一致，请重新输入");
                        }else{
                            if(containsEmoji(passwordAgainInput)){
                                setPwdTip.setVisibility(View.VISIBLE);
                                setPwdTip.setText("密码需为8~16位数字和字母组合");
                            }else{
                                if(!isValidPassword(passwordAgainInput)){
                                    setPwdTip.setVisibility(View.VISIBLE);
                                    setPwdTip.setText("密码需为8~16位数字和字母组合");
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The filter drops an inserted chunk only when it is exactly one space; returning null keeps
     * the input unchanged, so a pasted "a b" still gets through. setFilters replaces any filters
     * the field already had.
     */
    public static void setNoSpaceFilter(EditText editText){
        InputFilter filter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (" ".equals(source.toString())) {
                    return "";
                }else{
                    return null;
                }
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty password, emoji, format,
     * empty confirmation, then mismatch. Only when all pass is the tip hidden, the keyboard closed
     * and the request sent.
     */
    public void submit() {
        String password = getInputText(setPasswordInput);
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "密码不能为空", Toast.LENGTH_SHORT);
            return;
        } else if(containsEmoji(password)){
            setPwdTip.setVisibility(View.VISIBLE);
            setPwdTip.setText("密码需为8~16位数字和字母组合");
            return;
        }else if(!isValidPassword(password)){
            setPwdTip.setVisibility(View.VISIBLE);
            setPwdTip.setText("密码需为8~16位数字和字母组合");
            return;
        }

        String verifyPassword=getInputText(setPasswordAgain);
        if(TextUtils.isEmpty(verifyPassword)){
            ToastUtil.show(this, "验证密码不能为空", Toast.LENGTH_SHORT);
            return;
        }else if(!password.equals(verifyPassword)){
            setPwdTip.setVisibility(View.VISIBLE);
            setPwdTip.setText("两次密码输入不一致，请重新输入");
            return;
        }

        setPwdTip.setVisibility(View.INVISIBLE);

        hideKeyboard();
        sendRequest(Register.Input.buildInput(password, phone, vcode, phone, ""),
                new RegisterCallback(), RequestType.REGISTER_TYPE, false, true);
    }

    /**
     * Handles only REGISTER_TYPE; results for any other tag are ignored.
     */
    private class RegisterCallback implements ResponseCallback {

        @Override
        public void onResult(int requestTag, Object response) {
            switch (requestTag) {
                case RequestType.REGISTER_TYPE:
                    Register register = (Register) response;
                    // Error code 1000 is the success branch; the user is saved and its token
                    // stored as APP_TOKEN, while TEMP_TOKEN is reset to an empty string.
                    if (register.getErrorCode() == 1000) {
                        userHelper.saveUser(register.user);
                        keyValueStorage.setString(CommonPreference.APP_TOKEN, register.user.token);
                        keyValueStorage.setString(CommonPreference.TEMP_TOKEN, "");
                        EventTracker.trackEvent(SetPasswordActivity.this, "REGISTER_EVENT", "", "", "", getAccountUserId());
                        // Closing the earlier RegisterActivity keeps Back from returning to the
                        // sign-up form after registration.
                        if(ActivityStackManager.getInstance().contains(RegisterActivity.class)){
                            ActivityStackManager.getInstance().finishActivity(RegisterActivity.class);
                        }
                        RegisterResultActivity.launch(SetPasswordActivity.this,
                                1, register.user.award);
                        finish();
                    } else {
                        // On a failure code the button is made clickable again and the server's
                        // error text is shown.
                        enableButton(setSureButton);
                        ToastUtil.show(SetPasswordActivity.this, register.getErrorString());
                    }
                    break;
            }
        }

        @Override
        public void onError(int requestTag, String result) {
            switch (requestTag) {
                case RequestType.REGISTER_TYPE:
                    // A transport error only re-enables the button; no message is shown to the
                    // user.
                    enableButton(setSureButton);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views again after the base class setup and puts the confirm button back in its
        // disabled state.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        disableButton(setSureButton);
    }

    @OnClick({R.id.set_password_input, R.id.set_img_pwd_scan, R.id.set_password_again,
            R.id.set_img_scan_again, R.id.set_sure_button, R.id.set_contact_service})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.set_password_input:
                // Restores focusability that a background touch removed, moves focus here, makes
                // the other field unfocusable and forces the keyboard open.
                setPasswordInput.setFocusable(true);
                setPasswordInput.setFocusableInTouchMode(true);
                setPasswordInput.requestFocus();
                setPasswordInput.findFocus();
                setPasswordAgain.setFocusable(false);
                showKeyboard(setPasswordInput);
                break;

            case R.id.set_img_pwd_scan:
                // Flips the flag and lets PasswordViewUtil switch the field's display and the icon
                // to match.
                scanPwdVisible = (scanPwdVisible ? false : true);
                PasswordViewUtil.setPasswordVisible(setPasswordInput, setImgPwdScan, scanPwdVisible);
                break;

            case R.id.set_password_again:
                setPasswordAgain.setFocusable(true);
                setPasswordAgain.setFocusableInTouchMode(true);
                setPasswordAgain.requestFocus();
                setPasswordAgain.findFocus();
                setPasswordInput.setFocusable(false);
                showKeyboard(setPasswordAgain);
                break;

            case R.id.set_img_scan_again:
                scanAgainVisible = (scanAgainVisible ? false : true);
                PasswordViewUtil.setPasswordVisible(setPasswordAgain, setImgScanAgain, scanAgainVisible);
                break;

            case R.id.set_sure_button:
                this.submit();
                break;

            case R.id.set_contact_service:
                contactService();
                break;
        }

    }


    /**
     * 显示键盘
     */
    public void showKeyboard(EditText view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even when the field did not gain focus through a direct
        // user tap.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard closes regardless of which view
            // holds focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    String serviceAccountId = "YOUR_XIAONENG_SETTING_ID";
    String serviceName="客服";
    private void contactService() {
        c params = XiaoNeng.getInstance().getParams();
        // A return value of 0 counts as success and is only logged; any other value shows a retry
        // toast.
        int r = cn.xiaoneng.m.c.a().a(this, serviceAccountId, serviceName, null, null, params);
        if (r == 0) {
            Log.d("startChat", "打开聊窗成功");
        } else {
            ToastUtil.show(this, "联系客服失败，请重试");
        }
    }

    @Override
    protected String currActivityName() {
        return "设置登录密码";
    }

    // 8-16 characters; not only digits, not only letters, not only symbols
    public static boolean isValidPassword(String password)
    {
        // The three lookaheads reject strings made only of digits, only of letters, or only of
        // other characters; the body then allows 8 to 16 of any character. The negated class also
        // excludes parentheses, so they are added back separately. Examples: "abcd1234" passes,
        // "12345678" fails the first lookahead, "abc12" fails the length.
        String passRegex = "^(?![0-9]+$)(?![a-zA-Z]+$)(?!([^(0-9a-zA-Z)]|[\\(\\)])+$)([^(0-9a-zA-Z)]|[\\(\\)]|[a-zA-Z]|[0-9]){8,16}$";
        return Pattern.matches(passRegex, password);
    }

    // Detects emoji and miscellaneous symbol characters
    public boolean containsEmoji(String source) {
        // The first two classes are surrogate-pair ranges, which Java regex reads as code points
        // U+1F000–U+1F3FF and U+1F400–U+1F7FF; the third covers U+2600–U+27FF.
        String ranges = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern emoji = Pattern.compile(ranges,
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        Matcher emojiMatcher = emoji.matcher(source);
        // A single matching character anywhere in the string is enough to return true.
        if (emojiMatcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * Returns an empty string rather than null for a missing view or missing text, so callers can
     * call equals and isEmpty directly.
     */
    private String getInputText(EditText editText){
        if(editText==null){
            return "";
        }
        String _amount = "";
        Editable text = editText.getText();
        if (text != null) {
            _amount = text.toString();
        }
        return _amount;
    }

    /**
     * Clickability and background always change together, so the button's look matches whether
     * taps are accepted.
     */
    public void enableButton(Button confirmBtn){
        confirmBtn.setClickable(true);
        confirmBtn.setBackgroundResource(R.drawable.btn_solid_bg_red_selector);
    }
    public void disableButton(Button confirmBtn){
        confirmBtn.setClickable(false);
        confirmBtn.setBackgroundResource(R.drawable.disable_btn_round_corner_bg);
    }
}
