/*
 * Drives a two-step sign-up screen. Step one sets and confirms a login password, then registers
 * the phone number and verification code passed in the intent. Step two submits a real name and an
 * ID card number. The isShow flag picks which step ShowView reveals; it comes from the intent and
 * flips to true once registration succeeds. Every network call goes through httpRequestEntrance
 * with a MyHttpRequestListener, whose success and fail methods switch on the request type to
 * update the account, the stored token, the banner texts and the submit buttons. On start the
 * screen also fetches action info, whose success payload is posted on EventBus after real-name
 * verification.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.storage.preference.KeyValueStorage;
import com.dramerel.android.R;
import com.dramerel.android.activity.common.LockActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.common.UmengEvent;
import com.dramerel.android.model.ActionInfo;
import com.dramerel.android.model.RealName;
import com.dramerel.android.model.Register;
import com.dramerel.android.utils.EditUtils;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.Validator;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.MyCleanEditText;
import com.dramerel.android.widget.TelPopupWindow;

import de.greenrobot.event.EventBus;

public class CompleteActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected String currActivityName() {
        return "登录密码界面";
    }

    /**
     * Intent extra keys shared by the two factory methods and onInitParams; if one side is renamed
     * without the other, the extras read back as null or false.
     */
    private static final String INPUT_PHONE = "phone";
    private static final String INPUT_VCODE = "vcode";
    private static final String ISSHOW = "isShow";


    private TelPopupWindow telPopupWindow;
    private Button completeButton;
    private Button realnameButton;
    private MyCleanEditText passwordText;
    private MyCleanEditText confirmText;
    private MyCleanEditText et_realName;
    private MyCleanEditText et_idCard;
    private ImageView imgPwdScan;
    private ImageView imgPwdScanConfirm;
    /**
     * Show-plain-text state of each password field, toggled on every tap of its eye icon; both
     * start false.
     */
    private boolean isPwdScanVisible;
    private boolean isPwdScanConfirmVisible;
    private LinearLayout ll_phone;
    private LinearLayout ll_complete;
    private LinearLayout ll_step1;
    private LinearLayout ll_step2;
    private TextView middleTv;
    private TextView leftTv;
    private TextView rightTv;
    private TextView step1Tv;
    private TextView step2Tv;
    private AccountManager accountManager;
    /**
     * Success payload from the action-info response; it stays null until that response arrives,
     * and while it is null nothing is posted after real-name verification.
     */
    private ActionInfo.SuccessInfo successInfo = null;

    /**
     * Phone number and verification code from createIntent; both are null when the screen is
     * opened through createRealIntent, which carries neither extra.
     */
    private String phone;
    private String vcode;

    /**
     * True shows step two (real name) and false shows step one (password); it is read from the
     * intent with false as the default and set to true after a register response with error 1000.
     */
    private boolean isShow;

    /**
     * Binds views by id and routes clicks on the phone row, both eye icons and both submit buttons
     * to onClick, so it must run after setContentView.
     */
    public void initView() {
        completeButton = (Button) findViewById(R.id.complete_button);
        realnameButton = (Button) findViewById(R.id.realname_button);
        passwordText = (MyCleanEditText) findViewById(R.id.password);
        confirmText = (MyCleanEditText) findViewById(R.id.confirm_password);
        et_realName = (MyCleanEditText) findViewById(R.id.et_realName);
        et_idCard = (MyCleanEditText) findViewById(R.id.et_idCard);
        imgPwdScan = (ImageView) findViewById(R.id.img_pwd_scan);
        imgPwdScanConfirm = (ImageView) findViewById(R.id.img_pwd_scan_confirm);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        ll_step1 = (LinearLayout) findViewById(R.id.ll_step1);
        ll_step2 = (LinearLayout) findViewById(R.id.ll_step2);
        ll_complete = (LinearLayout) findViewById(R.id.ll_complete);
        leftTv = (TextView) findViewById(R.id.new_users_left);
        middleTv = (TextView) findViewById(R.id.new_users_middle);
        rightTv = (TextView) findViewById(R.id.new_users_right);
        step1Tv = (TextView) findViewById(R.id.step1_tip);
        step2Tv = (TextView) findViewById(R.id.step2_tip);
        ll_phone.setOnClickListener(this);
        imgPwdScan.setOnClickListener(this);
        imgPwdScanConfirm.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        realnameButton.setOnClickListener(this);
    }

    /**
     * Shows exactly one step panel and colours its tip label red while greying the other; call it
     * again whenever isShow changes, as the register success handler does.
     */
    public void ShowView() {
        if (isShow) {
            ll_step1.setVisibility(View.GONE);
            ll_step2.setVisibility(View.VISIBLE);
            step1Tv.setTextColor(getResources().getColor(R.color.gray_text_2));
            step2Tv.setTextColor(getResources().getColor(R.color.color_default_red));
        } else {
            ll_step1.setVisibility(View.VISIBLE);
            ll_step2.setVisibility(View.GONE);
            step1Tv.setTextColor(getResources().getColor(R.color.color_default_red));
            step2Tv.setTextColor(getResources().getColor(R.color.gray_text_2));
        }
    }

    /**
     * Entry for step one: it carries the phone number and code that the register request needs and
     * leaves isShow at its default, false.
     */
    public static Intent createIntent(Context context, String phone, String vcode) {
        Intent intent = new Intent(context, CompleteActivity.class);
        intent.putExtra(INPUT_PHONE, phone);
        intent.putExtra(INPUT_VCODE, vcode);
        return intent;
    }

    /**
     * Entry that chooses the step directly; with true the screen opens on real-name verification
     * without phone or code extras.
     */
    public static Intent createRealIntent(Context context, boolean isShow) {
        Intent intent = new Intent(context, CompleteActivity.class);
        intent.putExtra(ISSHOW, isShow);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_pwd_scan:
                // The flag is flipped first and then applied, so the flag and the field's shown
                // state stay in step.
                isPwdScanVisible = !isPwdScanVisible;
                EditUtils.setVisible(passwordText, imgPwdScan, isPwdScanVisible);
                break;

            case R.id.img_pwd_scan_confirm:
                isPwdScanConfirmVisible = !isPwdScanConfirmVisible;
                EditUtils.setVisible(confirmText, imgPwdScanConfirm, isPwdScanConfirmVisible);
                break;
            case R.id.complete_button:
                doRegister();
                break;
            case R.id.realname_button:
                doRealName();
                break;
            case R.id.ll_phone:
                // The popup is built once and reused; its click handler dismisses it before
                // acting, and only the call button does anything further.
                if (telPopupWindow == null) {
                    telPopupWindow = new TelPopupWindow(CompleteActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            telPopupWindow.dismiss();
                            switch (v.getId()) {
                                case R.id.btn_tel:
                                    UmengEvent.postDataEvent(CompleteActivity.this, "CALL_CUSTOM_SERVICE_EVENT", "", "", "", getAccountUserId());
                                    // ACTION_DIAL opens the dialer with the number; it needs no
                                    // CALL_PHONE permission.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.server_tel)));
                                    startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, null);
                    // Puts the service number from resources on the popup's call button, the same
                    // string that is dialed below.
                    telPopupWindow.getBtn_tel().setText(getResources().getString(R.string.server_tel));
                }
                telPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }


    /**
     * Null-safe text read: it returns an empty string for a null field or a null Editable, so
     * callers can pass the result straight to TextUtils.isEmpty and equals.
     */
    public static String getString(EditText editText) {
        String result = "";
        if (null == editText) {
            result = "";
        } else {
            Editable edit = editText.getText();
            if (null == edit) {
                result = "";
            } else {
                result = edit.toString();
            }
        }
        return result;
    }


    /**
     * Checks run in order (empty password, empty confirmation, mismatch), and the first failure
     * shows a toast and stops; for example, "abc" and "abd" pass both empty checks and fail the
     * equals check. Only after all three pass is the button disabled and the request sent.
     */
    public void doRegister() {
        //****************判断用户输入信息是否合法**********************
        String password = this.getString(passwordText);
        if (TextUtils.isEmpty(password)) {
            WordUtil.showToast(this, "密码不能为空", Toast.LENGTH_SHORT);
            return;
        }
        String confirmPasswordStr = this.getString(confirmText);
        if (TextUtils.isEmpty(confirmPasswordStr)) {
            WordUtil.showToast(this, "验证密码不能为空", Toast.LENGTH_SHORT);
            return;
        }
        if (!password.equals(confirmPasswordStr)) {
            WordUtil.showToast(this, "两次输入的密码不一致", Toast.LENGTH_SHORT);
            return;
        }
        // Disabled before sending so repeated taps cannot issue a second register request; the
        // listener re-enables it on a non-1000 error or on failure.
        setButtonDisClick(completeButton);
        BaseInput<Object> input = Register.Input.buildInput(password, phone, vcode, phone, "");
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.REGISTER_TYPE, false, true);
    }

    /**
     * Requires a non-empty name and an ID number for which Validator.IDCardValidate returns an
     * empty string; any other returned text is the message shown. The request carries the uid held
     * by accountManager.
     */
    public void doRealName() {
        //****************判断用户输入信息是否合法**********************
        String realName = this.getString(et_realName);
        if (TextUtils.isEmpty(realName)) {
            WordUtil.showToast(this, "用户名不能为空", Toast.LENGTH_SHORT);
            return;
        }
        String idCard = this.getString(et_idCard);
        String errorStr = Validator.IDCardValidate(idCard);
        if (!"".equals(errorStr)) {
            WordUtil.showToast(this, errorStr, Toast.LENGTH_SHORT);
            return;
        }
        setButtonDisClick(realnameButton);
        BaseInput<Object> input = RealName.Input.buildInput(accountManager.getUid(), idCard, realName);
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.REAL_NAME_TYPE, false, true);
    }

    /**
     * Restores a submit button after a rejected or failed request; the padding is set again
     * because swapping the background resource can replace the view's padding.
     */
    public void setButtonClick(Button btn) {
        btn.setClickable(true);
        btn.setBackgroundResource(R.drawable.red_button_selector);
        btn.setPadding(25, 25, 25, 25);
    }

    /**
     * Locks a button while its request is pending, using the gray background and the same fixed
     * padding as setButtonClick.
     */
    public void setButtonDisClick(Button btn) {
        btn.setClickable(false);
        btn.setBackgroundResource(R.drawable.btn_gray);
        btn.setPadding(25, 25, 25, 25);
    }


    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
        phone = intent.getStringExtra(INPUT_PHONE);
        vcode = intent.getStringExtra(INPUT_VCODE);
        // A missing extra gives false, so an intent built by createIntent opens on step one.
        isShow = intent.getBooleanExtra(ISSHOW, false);

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complete);

        topTitleView.setTitle(R.string.title_complete);

        // Fetches the banner texts and the success payload; the response handler writes to leftTv,
        // middleTv and rightTv, which initView binds below.
        requestActionInfo();

        initView();

        ShowView();

        // accountManager is set after the first request goes out and is read only in the register
        // and real-name handlers, which need a button tap first.
        accountManager = AccountManager.getInstance(this);
        ll_complete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(passwordText.getWindowToken(), 0);
                return false;
            }
        });
        // Registered here and unregistered in onDestroy, so each setup has one matching
        // unregister.
        EventBus.getDefault().register(this);
        // Persists the token from register and real-name responses under APP_TOKEN.
        keyValueStorage = new KeyValueStorage(this);
    }

    private KeyValueStorage keyValueStorage;

    /**
     * Empty subscriber: EventBus of this package generation refuses to register a class without an
     * onEvent method, so this one lets register(this) succeed.
     */
    public void onEvent(String event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void requestActionInfo() {
        BaseInput<Object> input = ActionInfo.Input.buildInput();
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.IDENTITY_ACTION_INFO_TYPE, false, true);
    }


    /**
     * Shared callback for all three request types, told apart by iType; each case casts data to
     * the model class of its own request.
     */
    private class MyHttpRequestListener implements RequestListener {
        @Override
        public void success(int iType, Object data) {
            switch (iType) {
                case RequestType.REGISTER_TYPE:
                    Register register = (Register) data;
                    int state = register.error;
                    // The server's message is shown whatever the error code; only 1000 adds the
                    // user to accountManager, saves the token, moves to step two and posts the
                    // register data event.
                    WordUtil.showToast(CompleteActivity.this, register.getErrorString(), Toast.LENGTH_SHORT);
                    if (state == 1000) {
                        accountManager.addUser(register.user);
                        keyValueStorage.setString(CommonPreference.APP_TOKEN, register.user.token);
                        isShow = true;
                        ShowView();
                        UmengEvent.postDataEvent(CompleteActivity.this, "REGISTER_EVENT", "", "", "", getAccountUserId());
                    } else {
                        // Any other code re-enables the button so the user can retry; on 1000 the
                        // button stays disabled, since step one is hidden from then on.
                        setButtonClick(completeButton);
                    }
                    break;
                case RequestType.REAL_NAME_TYPE:
                    RealName realName = (RealName) data;
                    int real = realName.error;
                    WordUtil.showToast(CompleteActivity.this, realName.getErrorString(), 500);
                    // On 1000 the user and token are stored, the event is posted, LockActivity
                    // opens in set mode, successInfo is posted if it has arrived, and the screen
                    // finishes 1000 ms later.
                    if (real == 1000) {
                        accountManager.addUser(realName.user);
                        keyValueStorage.setString(CommonPreference.APP_TOKEN, realName.user.token);
                        UmengEvent.postDataEvent(CompleteActivity.this, "CERTIFICATION_EVENT", "", "", "", getAccountUserId());
                        Intent intent = LockActivity.createSetIntent(CompleteActivity.this, true);
                        startActivity(intent);
                        if (successInfo != null) {
                            EventBus.getDefault().post(successInfo);
                        }
                        // The Handler binds to the current thread's looper and runs finish after
                        // the delay.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 1000);// 1秒
                    } else {
                        setButtonClick(realnameButton);
                    }
                    break;
                case RequestType.IDENTITY_ACTION_INFO_TYPE:
                    ActionInfo actionInfo = (ActionInfo) data;
                    // Kept for the real-name success case, which posts it on EventBus.
                    successInfo = actionInfo.info.success;
                    leftTv.setText(actionInfo.info.set.left);
                    // Each banner slot follows the same rule: a type of 1 gives white, 2 gives
                    // color_fffc2a, and any other value keeps the layout's colour.
                    if (actionInfo.info.set.leftType == 1) {
                        leftTv.setTextColor(getResources().getColor(R.color.white));
                    } else if (actionInfo.info.set.leftType == 2) {
                        leftTv.setTextColor(getResources().getColor(R.color.color_fffc2a));
                    }
                    middleTv.setText(actionInfo.info.set.middle);
                    if (actionInfo.info.set.middleType == 1) {
                        middleTv.setTextColor(getResources().getColor(R.color.white));
                    } else if (actionInfo.info.set.middleType == 2) {
                        middleTv.setTextColor(getResources().getColor(R.color.color_fffc2a));
                    }
                    rightTv.setText(actionInfo.info.set.right);
                    if (actionInfo.info.set.rightType == 1) {
                        rightTv.setTextColor(getResources().getColor(R.color.white));
                    } else if (actionInfo.info.set.rightType == 2) {
                        rightTv.setTextColor(getResources().getColor(R.color.color_fffc2a));
                    }
                    break;
            }
        }

        @Override
        public void fail(int iType, String errInfo) {
            // Only the two submit types re-enable their buttons; a failed action-info request
            // leaves the banner as laid out and successInfo null.
            switch (iType) {
                case RequestType.REAL_NAME_TYPE:
                    setButtonClick(realnameButton);
                    break;
                case RequestType.REGISTER_TYPE:
                    setButtonClick(completeButton);
                    break;
            }

        }
    }
}
