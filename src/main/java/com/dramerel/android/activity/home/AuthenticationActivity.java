/*
 * Collects a real name and an identity card number, formats and checks them as the user types, and
 * submits them for real-name verification. Text watchers and clear-icon listeners all funnel into
 * refreshSubmitState and the two validity checks. The focus listeners and dispatchTouchEvent
 * decide when a field warning becomes visible. On submit, a logged-in user goes straight to
 * BindCardActivity; otherwise the request result goes to RealNameCallback, which saves the user
 * and token on success. Each onResume refills and locks both fields from the stored user when one
 * is logged in.
 */
package com.dramerel.android.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.storage.preference.KeyValueStorage;
import com.dramerel.android.R;
import com.dramerel.android.activity.user.UserManager;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.common.EventTracker;
import com.dramerel.android.util.CustomerServiceCaller;
import com.dramerel.android.util.RequestType;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.util.ToastUtil;
import com.dramerel.android.model.RealName;
import com.dramerel.android.widget.MyCleanEditText;
import com.dramerel.android.widget.TipDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 认证 输入验证界面
 */
public class AuthenticationActivity extends BaseActivity {

    /**
     * 实名的容器
     */
    private LinearLayout realNameRoot;

    private LinearLayout warnLayout;
    private TextView authWarnText;
    private TextView contactServiceText;
    private LinearLayout contactServiceLayout;
    /**
     * Shown by RealNameCallback for an unrecognised error code, and set to INVISIBLE again by
     * refreshSubmitState on each edit.
     */
    private TextView failTipText;
    private TextView realNameWarnText;
    private TextView cardNumberWarnText;

    private MyCleanEditText realNameEdit;
    private MyCleanEditText cardNumberEdit;

    private Button submitButton;

    /**
     * Track which input has focus, so dispatchTouchEvent knows which field to check when the user
     * taps elsewhere.
     */
    private boolean realNameFocused = false;
    private boolean cardNumberFocused = false;
    /**
     * Created on the first successful verification and reused after that.
     */
    private KeyValueStorage keyValueStorage;


    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_authentication);
        initViews();
    }

    private void initViews() {
        titleBar.setTitle(getString(R.string.label_authentication));

        realNameRoot = (LinearLayout) findViewById(R.id.real_name_root_layout);

        //  warn layout
        warnLayout = (LinearLayout) findViewById(R.id.layout_authentication_warn);
        authWarnText = (TextView) findViewById(R.id.txt_authentication_warn);

        contactServiceLayout = (LinearLayout) findViewById(R.id.layout_contact_service);
        realNameWarnText = (TextView) findViewById(R.id.real_name_warn_tip);
        cardNumberWarnText = (TextView) findViewById(R.id.card_number_warn_tip);
        realNameEdit = (MyCleanEditText) findViewById(R.id.edit_real_name);
        cardNumberEdit = (MyCleanEditText) findViewById(R.id.edit_card_number);

        contactServiceText = (TextView) findViewById(R.id.txt_contact_service);
        contactServiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceCaller caller = new CustomerServiceCaller(AuthenticationActivity.this);
                caller.call();
            }
        });
        failTipText = (TextView) findViewById(R.id.txt_authentication_fail_tip);

        submitButton = (Button) findViewById(R.id.btn_authentication);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                // A logged-in user is treated as already verified: no request is sent and the
                // typed values are not used.
                if (UserManager.getInstance(AuthenticationActivity.this).isLogin()) {
                    startActivity(new Intent(AuthenticationActivity.this, BindCardActivity.class));
                } else {
                    // The spaces added by the card formatter are stripped and the name is trimmed,
                    // so the request carries the bare characters.
                    BaseInput<Object> input = RealName.Input.buildInput(getAccountUserId(), cardNumberEdit.getText().toString().replace(" ", ""), realNameEdit.getText().toString().trim());
                    // The response arrives later in RealNameCallback, which checks that it carries
                    // this same request type.
                    sendRequest(input, new RealNameCallback(), RequestType.REAL_NAME_TYPE, false, true);
                }
            }
        });

        bindListeners();
    }

    private void bindListeners() {
        initInputFilter();

        realNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every name edit re-evaluates both fields, so the button reflects their combined
                // state.
                refreshSubmitState();
            }
        });
        cardNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is left alone here. Any non-empty change, whether typed or set by
                // code, is reformatted.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    // 按 6-8-4 位分组显示证件号，最多保留 18 位
                    String value = s.toString().replaceAll(" ", "");
                    // A length from 7 to 14 gets one space after the sixth character, so "1234567"
                    // becomes "123456 7". Up to six characters stay as typed.
                    if (value.length() >= 7 && value.length() <= 14) {
                        value = value.substring(0, 6) + " " + value.substring(6);
                    } else if (value.length() > 14) {
                        String name = value;

                        // Characters beyond 18 are dropped, so "123456789012345678901" becomes
                        // "123456 78901234 5678".
                        if (name.length() > 18) {
                            name = name.substring(0, 18);
                        }

                        name = name.substring(0, 6) + " " + name.substring(6, 14) + " " + name.substring(14);
                        value = name;
                    }

                    // Detaching this watcher first stops the setText below from calling
                    // afterTextChanged again recursively.
                    cardNumberEdit.removeTextChangedListener(this);

                    cardNumberEdit.setText(value);
                    // Replacing the text resets the cursor, so it is moved to the end of the
                    // reformatted value.
                    cardNumberEdit.setSelection(value.length());

                    cardNumberEdit.addTextChangedListener(this);
                    // Runs after the watcher is reattached, so the button reflects the formatted
                    // value that the length check strips again.
                    refreshSubmitState();
                }
            }
        });
        // The clear icon empties the field, so the button state is re-evaluated.
        realNameEdit.setOnListener(new MyCleanEditText.ClearListener() {
            @Override
            public void onClear() {
                refreshSubmitState();
            }
        });
        cardNumberEdit.setOnListener(new MyCleanEditText.ClearListener() {
            @Override
            public void onClear() {
                refreshSubmitState();
            }
        });

        realNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Recorded on both gain and loss of focus, so the flag mirrors the current focus.
                realNameFocused = hasFocus;

                // Warnings are only decided when leaving the field. An empty field never shows
                // one, so an untouched input is not flagged.
                if (!hasFocus) {
                    if (realNameEdit == null || realNameEdit.getText() == null
                            || TextUtils.isEmpty(realNameEdit.getText().toString())) {
                        realNameWarnText.setVisibility(View.GONE);
                    } else {
                        if (!isRealNameValid()) {
                            realNameWarnText.setVisibility(View.VISIBLE);
                        } else {
                            realNameWarnText.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        cardNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                cardNumberFocused = hasFocus;

                if (!hasFocus) {
                    if (cardNumberEdit == null || cardNumberEdit.getText() == null
                            || TextUtils.isEmpty(cardNumberEdit.getText().toString())) {
                        cardNumberWarnText.setVisibility(View.GONE);
                    } else {
                        if (!isCardNumberValid()) {
                            cardNumberWarnText.setVisibility(View.VISIBLE);
                        } else {
                            cardNumberWarnText.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just at creation, so a login or stored identity that appeared
        // while another screen was on top is picked up on return.
        fillSavedUserInfo();
    }


    private void fillSavedUserInfo() {
        if(UserManager.getInstance(this).isLogin()) {
            String localRealName = UserManager.getInstance(this).getRealName();
            String localCardNumber = UserManager.getInstance(this).getCardNumber();
            if(!TextUtils.isEmpty(localRealName) && !TextUtils.isEmpty(localCardNumber)) {
                if(cardNumberEdit != null && realNameEdit != null) {
                    // Making both fields unfocusable and hiding their clear icons locks the stored
                    // identity against editing. Setting the card text still passes through the
                    // formatting watcher.
                    realNameEdit.setFocusable(false);
                    realNameEdit.setClearIconVisible(false);
                    cardNumberEdit.setFocusable(false);
                    cardNumberEdit.setClearIconVisible(false);
                    cardNumberEdit.setText(localCardNumber);
                    realNameEdit.setText(localRealName);
                    // Enabled directly, so the stored values bypass the length checks.
                    submitButton.setEnabled(true);
                }
            }
            // The customer-service link depends only on login, even when no identity is stored.
            contactServiceLayout.setVisibility(View.VISIBLE);
        } else {
            contactServiceLayout.setVisibility(View.GONE);
        }
    }

    private void initInputFilter() {
        InputFilter inputFilter1 = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Keeps only the first run of Chinese characters or middle dots in the inserted
                // text. Typing or pasting "ab张三1" inserts "张三", and pure Latin input inserts
                // nothing.
                String name = source.toString();

                if (!TextUtils.isEmpty(name)) {
                    return filterChineseName(name);
                }

                // An empty source occurs on deletion, and returning "" keeps the deletion
                // unchanged.
                return "";
            }
        };

        // The 18-character cap sits after the character filter in the array.
        realNameEdit.setFilters(new InputFilter[]{inputFilter1, new InputFilter.LengthFilter(18)});
    }


    /**
     * Matches one or more characters in the range U+4E00 to U+9FA5, or the middle dot U+00B7.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("[\u4e00-\u9fa5\u00b7]+");

    private String filterChineseName(String name) {
        Matcher matcher = NAME_PATTERN.matcher(name);

        // find stops at the first match, so anything after a non-matching character is dropped:
        // "张a三" yields "张".
        if (matcher.find()) {
            return matcher.group();
        }

        return "";
    }


    /**
     * Passes on at least two characters and checks only length, relying on the input filter for
     * content. Passing also hides the name warning; failing leaves the warning as it was.
     */
    private boolean isRealNameValid() {
        boolean isPass = false;

        if (realNameEdit != null && realNameEdit.getText() != null && !TextUtils.isEmpty(realNameEdit.getText().toString())) {
            String name = realNameEdit.getText().toString();
            if (name.length() >= 2) {
                isPass = true;
                realNameWarnText.setVisibility(View.GONE);
            }
        }

        return isPass;
    }

    /**
     * Strips the formatter's spaces and accepts only 15 or 18 characters, with no checksum or
     * per-character check. Passing also hides the card warning.
     */
    private boolean isCardNumberValid() {
        boolean isPass = false;
        if (cardNumberEdit != null && cardNumberEdit.getText() != null && !TextUtils.isEmpty(cardNumberEdit.getText().toString())) {
            String cardNumber = cardNumberEdit.getText().toString().replace(" ", "");
            if (cardNumber.length() == 15 || cardNumber.length() == 18) {
                isPass = true;
                cardNumberWarnText.setVisibility(View.GONE);
            }
        }

        return isPass;
    }

    private void refreshSubmitState() {
        // Any edit clears an earlier failure message. INVISIBLE keeps its layout space, so the
        // form does not shift.
        failTipText.setVisibility(View.INVISIBLE);
        if (isRealNameValid() && isCardNumberValid()) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * 粗略判断是否点击在EditText之外，若是则自动验证身份证信息和姓名
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is inspected, and the event is always passed on, so taps still reach
        // their targets.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEdit(v, ev)) {
                // The name field takes precedence; the card field is checked only when the name
                // flag is not set.
                if (realNameFocused) {
                    if (realNameEdit == null || realNameEdit.getText() == null
                            || TextUtils.isEmpty(realNameEdit.getText().toString())) {
                        realNameWarnText.setVisibility(View.GONE);
                    } else {
                        if (!isRealNameValid()) {
                            realNameWarnText.setVisibility(View.VISIBLE);
                        } else {
                            realNameWarnText.setVisibility(View.GONE);
                        }
                    }
                } else if (cardNumberFocused) {
                    if (cardNumberEdit == null || cardNumberEdit.getText() == null
                            || TextUtils.isEmpty(cardNumberEdit.getText().toString())) {
                        cardNumberWarnText.setVisibility(View.GONE);
                    } else {
                        if (!isCardNumberValid()) {
                            cardNumberWarnText.setVisibility(View.VISIBLE);
                        } else {
                            cardNumberWarnText.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 当前焦点是EditText且触摸点落在其范围之外时返回true
    private boolean isTouchOutsideEdit(View v, MotionEvent event) {
        // Returns false when nothing has focus or the focus is not an EditText, so such taps never
        // trigger a check.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on the border counts as outside: with
            // left 100 and right 400, an x of 100 or 400 returns true.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }

        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard hides whichever field has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        hideKeyboard();
    }

    private class RealNameCallback implements ResponseCallback {

        @Override
        public void onResult(int code, Object object) {
            // Responses tagged with any other request type are ignored.
            if (code == RequestType.REAL_NAME_TYPE) {
                RealName realName = (RealName) object;
                // Code 1000 is the success path: store the user and make its token the app token
                // before moving on to card binding.
                if (realName.getErrorCode() == 1000) {
                    UserManager.getInstance(AuthenticationActivity.this).saveUser(realName.user);

                    if(keyValueStorage == null) {
                        keyValueStorage = new KeyValueStorage(AuthenticationActivity.this);
                    }

                    keyValueStorage.setString(CommonPreference.APP_TOKEN, realName.user.token);
                    // The temporary token is blanked once a real app token has been stored.
                    keyValueStorage.setString(CommonPreference.TEMP_TOKEN, "");

                    EventTracker.trackEvent(AuthenticationActivity.this, "CERTIFICATION_EVENT",
                            "", "", "", getAccountUserId());

                    Intent intent = new Intent(AuthenticationActivity.this, BindCardActivity.class);
                    startActivity(intent);
                } else if (realName.getErrorCode() == 110001) { //  已经存在的
                    TipDialog.create(2)
                            .setMessage("您填写的身份信息已被注册\n不可重复认证", 1)
                            .setButton("我知道了")
                            .show(AuthenticationActivity.this, "");
                    // Clearing the name re-runs refreshSubmitState through its watcher; both
                    // fields are then empty and fail validation, so submit stays disabled.
                    submitButton.setEnabled(false);
                    realNameEdit.setText("");
                    cardNumberEdit.setText("");
                } else {
                    // Any other code shows the failure tip and disables submit until a field edit
                    // re-evaluates it.
                    failTipText.setVisibility(View.VISIBLE);
                    submitButton.setEnabled(false);
                }
            }
        }

        @Override
        public void onError(int code, String message) {
            // Errors only show a toast; the fields and button state stay as they were.
            ToastUtil.show(AuthenticationActivity.this, message);
        }
    }

    @Override
    protected String currActivityName() {
        return "实名认证界面";
    }
}
