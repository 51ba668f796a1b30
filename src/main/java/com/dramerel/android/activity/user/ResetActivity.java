/*
 * Submits a new password for the mode given by the type extra (see the type field). createIntent
 * packs type, code and phone into the intent, onInitParams unpacks them with -1 as the
 * missing-type default, and setupViews builds the views and then fetches AccountManager. send
 * checks the two password fields and posts them with the uid, phone, code and type;
 * MyHttpRequestListener shows the server message and, for types 1 and 3, logs out and opens
 * LoginActivity before closing. A row on the form also offers the service hotline through a popup.
 */
package com.dramerel.android.activity.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.model.ResetPassword;
import com.dramerel.android.utils.EditUtils;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.MyCleanEditText;
import com.dramerel.android.widget.TelPopupWindow;

public class ResetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by createIntent and onInitParams; changing one without the other drops the
     * value.
     */
    private static final String INPUT_VCODE = "vcode";
    private static final String INPUT_TYPE = "type";
    private static final String INPUT_PHONE = "phone";


    private int type;//1：修改登录密码，2：修改支付密码，3：找回密码
    private String vcode;
    private String phone;


    private MyCleanEditText password_input;
    private MyCleanEditText password_again;
    private LinearLayout ll_phone;
    private ImageView imgPwdScan;
    private ImageView imgPwdScanAgain;

    private boolean isImgPwdVisible;
    private boolean isImgPwdAgainVisible;

    private AccountManager accountManager;
    private TelPopupWindow telPopupWindow;


    @Override
    protected String currActivityName() {
        return "修改登录密码界面";
    }

    public void initView() {
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        password_input = (MyCleanEditText) findViewById(R.id.password_input);
        password_again = (MyCleanEditText) findViewById(R.id.password_again);
        imgPwdScan = (ImageView) findViewById(R.id.img_pwd_scan);
        imgPwdScanAgain = (ImageView) findViewById(R.id.img_pwd_scan_again);
        Button submitButton = (Button) findViewById(R.id.sure_button);
        submitButton.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        imgPwdScan.setOnClickListener(this);
        imgPwdScanAgain.setOnClickListener(this);
        // A missing phone becomes an empty string, so the request carries "" rather than null.
        if (phone == null) {
            phone = "";
        }
        // A type of -1 means the extra was absent. The screen shows a toast and closes after 1000
        // ms; until then the switch below matches no case, so title and button keep the layout's
        // defaults.
        if (type == -1) {
            WordUtil.showToast(ResetActivity.this, "重置失败", 500);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ResetActivity.this.finish();
                }
            }, 1000);
        }
        switch (type) {
            case 1:
                topTitleView.setTitle(R.string.label_reset_login_password);
                submitButton.setText("确认修改");
                break;
            case 2:
                topTitleView.setTitle(R.string.label_reset_pay_password);
                submitButton.setText("确认修改");
                break;
            case 3:
                topTitleView.setTitle(R.string.label_find_password);
                submitButton.setText("确认重置");
                break;
        }
    }

    /**
     * Overloads Context.getString(int) by parameter type. Returns an empty string for a null field
     * or a null Editable, so send never has to check for null.
     */
    private String getString(EditText editText) {
        String s;
        if (editText == null) {
            s = "";
        } else {
            Editable text = editText.getText();
            s = text == null ? "" : text.toString();
        }
        return s;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_pwd_scan:
                isImgPwdVisible = isImgPwdVisible ? false : true;
                EditUtils.setVisible(password_input, imgPwdScan, isImgPwdVisible);
                break;
            case R.id.ll_phone:
                // The popup is built on the first tap and reused afterwards; its button text is
                // set to the hotline number only at that point.
                if (telPopupWindow == null) {
                    telPopupWindow = new TelPopupWindow(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            telPopupWindow.dismiss();
                            switch (v.getId()) {
                                case R.id.btn_tel:
                                    // 拨打服务热线
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.server_tel)));
                                    startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, null);
                    telPopupWindow.getBtn_tel().setText(getResources().getString(R.string.server_tel));
                }
                telPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.img_pwd_scan_again:
                isImgPwdAgainVisible = isImgPwdAgainVisible ? false : true;
                EditUtils.setVisible(password_again, imgPwdScanAgain, isImgPwdAgainVisible);
                break;
            case R.id.sure_button:
                send();
                break;
        }
    }

    public void send() {
        String password = getString(password_input);
        if (TextUtils.isEmpty(password)) {
            WordUtil.showToast(this, "密码不能为空", 0);
            return;
        }
        // Length is counted on the raw text, spaces included: "abc12" is rejected, "abc123"
        // passes.
        if (password.length() < 6) {
            WordUtil.showToast(this, "密码不能小于六位", 0);
            return;
        }
        String yanzhemima = getString(password_again);
        if (TextUtils.isEmpty(yanzhemima)) {
            WordUtil.showToast(this, "验证密码不能为空", 0);
            return;
        }
        // Compared only after both fields passed their checks, so the mismatch message appears
        // only for two non-empty values whose first is at least six characters.
        if (!password.equals(yanzhemima)) {
            WordUtil.showToast(this, "两次输入的密码不一致", 0);
            return;
        }


        // uid comes from accountManager, assigned in setupViews; vcode is null if the extra was
        // not given.
        BaseInput<Object> input = ResetPassword.Input.buildInput(accountManager.getUid(), phone, password, vcode, type);
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.RESET_PASSWORD_TYPE, false, true);
    }

    public static Intent createIntent(Context context, int type, String vcode, String phone) {
        Intent intent = new Intent(context, ResetActivity.class);
        intent.putExtra(INPUT_TYPE, type);
        intent.putExtra(INPUT_VCODE, vcode);
        intent.putExtra(INPUT_PHONE, phone);

        return intent;
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent data) {
        vcode = data.getStringExtra(INPUT_VCODE);
        type = data.getIntExtra(INPUT_TYPE, -1);
        phone = data.getStringExtra(INPUT_PHONE);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset);
        initView();
        accountManager = AccountManager.getInstance(this);
    }

    private class MyHttpRequestListener implements RequestListener {
        @Override
        public void fail(int iType, String error) {

        }

        @Override
        public void success(int iType, Object response) {
            switch (iType) {
                case RequestType.RESET_PASSWORD_TYPE:
                    ResetPassword resetPassword = (ResetPassword) response;
                    // No error code is checked here: every response reaching success shows its
                    // message and then continues with the type-based steps below.
                    WordUtil.showToast(ResetActivity.this, resetPassword.getErrorString());

                    // Types 1 and 3 end the current session and send the user to log in again;
                    // type 2 keeps the session.
                    if (type == 1 || type == 3) {
                        accountManager.logout();
                        startActivity(new Intent(ResetActivity.this, LoginActivity.class));
                    }
                    // Runs for every type, so the screen closes after each reply that reaches
                    // success.
                    ResetActivity.this.finish();
                    break;
            }
        }
    }
}
