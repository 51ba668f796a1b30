/*
 * Signs a user in with account and password: setupViews wires the form, a tap on the login button
 * runs doLogin, which checks both fields and hands them to requestLogin, and
 * MyHttpRequestListener.success stores the returned user and token before closing the screen. The
 * account field can arrive pre-filled through the "account" extra read in onInitParams, which
 * RegisterActivity sets when it offers to switch to login. The title bar's right button swaps to
 * RegisterActivity and finishes this screen, mirroring RegisterActivity's own button back to here.
 */
package com.dramerel.android.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.storage.preference.KeyValueStorage;
import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.model.Login;
import com.dramerel.android.utils.EditUtils;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.Utils;
import com.dramerel.android.utils.Validator;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.MyCleanEditText;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the trimmed account from the last doLogin, or before that the "account" extra, which
     * setupViews writes into the account field.
     */
    private String account;
    private String password;


    private MyCleanEditText accountTextView;
    private MyCleanEditText passwordTextView;
    private ImageView imgPwdScan;
    /**
     * Starts false and flips on each tap of imgPwdScan; the new value is passed to
     * EditUtils.setVisible together with the field and icon.
     */
    private boolean isPwdVisible;
    private Button login_button;
    private View forget_password_layout;
    private AccountManager accountManager;
    private KeyValueStorage keyValueStorage;
    private View un_login_panel;
    private Intent intent;

    @Override
    protected String currActivityName() {
        return "登录界面";
    }

    private void initParam() {
        Utils.saveFirstUse(this);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the password is cleared, so each time the screen resumes (for example back from
        // FindPasswordActivity) the account stays and the password must be typed again.
        clearText(passwordTextView);
    }

    protected void clearText(TextView... textViews) {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setText("");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_pwd_scan:
                isPwdVisible = isPwdVisible ? false : true;
                EditUtils.setVisible(passwordTextView, imgPwdScan, isPwdVisible);
                break;

            case R.id.tv_forget_password:
                Intent intent = FindPasswordActivity.createIntent(this, 3);
                startActivity(intent);
                break;
            case R.id.login_button:
                doLogin();
                break;
        }
    }

    private void doLogin() {
        account = accountTextView.getText().toString().trim();
        password = passwordTextView.getText().toString().trim();
        // Both values are trimmed first, so input of only spaces counts as empty. Because ||
        // short-circuits, the password is not checked at all when the account is empty.
        if (Validator.isAccountEmpty(account) || Validator.isPasswordEmpty(password)) {
            WordUtil.showToast(this, Validator.getErrorString(), 0);
            Validator.clear();
        } else {
            requestLogin();
        }
    }

    private void requestLogin() {
        // buildInput takes the password first and the account second; swapping the arguments would
        // send each value in the other's place.
        BaseInput<Object> input = Login.Input.buildInput(password, account);
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.LOGIN_TYPE, false, true);

    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent data) {
        // Null when the screen is opened without the extra, for example through createIntent.
        account = data.getStringExtra("account");
    }


    /**
     * Opens RegisterActivity and finishes this screen, so the two screens replace each other
     * rather than stacking.
     */
    private View.OnClickListener logonclick = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            intent = new Intent(LoginActivity.this, RegisterActivity.class);
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        topTitleView.setTitle(R.string.title_login);
        topTitleView.setRightText(R.string.label_register_button);
        topTitleView.getRootRightRl().setOnClickListener(logonclick);
        setContentView(R.layout.activity_login);
        initParam();
        login_button = findViewById(R.id.login_button);
        login_button.setOnClickListener(this);
        forget_password_layout = findViewById(R.id.tv_forget_password);
        un_login_panel = findViewById(R.id.un_login_panel);
        forget_password_layout.setOnClickListener(this);
        accountManager = AccountManager.getInstance(this);

        accountTextView = findViewById(R.id.account);
        passwordTextView = findViewById(R.id.password);
        imgPwdScan = findViewById(R.id.img_pwd_scan);
        imgPwdScan.setOnClickListener(this);
        // Touching the panel hides the soft keyboard; returning false leaves the touch unconsumed,
        // so the panel's children and default handling still receive it.
        un_login_panel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(accountTextView.getWindowToken(), 0);
                return false;
            }
        });
        // Shows whatever account holds at this point, the value onInitParams read from the extra.
        accountTextView.setText(account);
        keyValueStorage = new KeyValueStorage(this);
    }

    private class MyHttpRequestListener implements RequestListener {
        @Override
        public void fail(int iType, String error) {

        }

        @Override
        public void success(int iType, Object response) {
            switch (iType) {
                case RequestType.LOGIN_TYPE:
                    Login login = (Login) response;
                    accountManager.addUser(login.user);
                    // The user goes to accountManager and the token to key-value storage under
                    // CommonPreference.APP_TOKEN, both before any navigation.
                    keyValueStorage.setString(CommonPreference.APP_TOKEN, login.user.token);
                    // When isAuth is 0 CompleteActivity is opened on top; in either case this
                    // screen closes below.
                    if (login.user.isAuth == 0) {
                        Intent intent = CompleteActivity.createRealIntent(LoginActivity.this, true);
                        startActivity(intent);
                    }
                    Handler handler = new Handler();
                    // finish is posted to run 200 ms later instead of being called directly, and
                    // this happens in both branches.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoginActivity.this.finish();
                        }
                    }, 200);

                    break;
            }
        }
    }
}
