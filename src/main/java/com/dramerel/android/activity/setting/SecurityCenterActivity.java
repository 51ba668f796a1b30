/*
 * Shows the logged-in user's security details (phone, name, ID card, bank card) and the push and
 * lock switches. setupViews builds the storage and account helpers, wires the rows, then loads
 * data: online it asks the server and, on success, shows the result and caches it under the
 * current user id; offline it shows the cache only if that id matches. onResume re-reads both
 * switches from preferences each time the screen returns. The rows open ResetPhoneActivity in
 * mobile or bank card mode, or the password screen when online. onDestroy blanks the cache once
 * the user is logged out.
 */
package com.dramerel.android.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.storage.preference.KeyValueStorage;
import com.telverix.init.ui.widget.LockPatternHelper;
import com.dramerel.android.R;
import com.dramerel.android.activity.common.LockActivity;
import com.dramerel.android.activity.user.AccountManager;
import com.dramerel.android.activity.user.FindPasswordActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.model.SecurityCenterInfo;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.WordUtil;

/**
 * Desc:安全中心
 */
public class SecurityCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Mirrors the IS_MESSAGE_OPEN preference; each change is written straight back.
     */
    private ToggleButton pushSwitcher;
    /**
     * Reflects IS_LOCK_OPEN; a tap opens LockActivity rather than writing the preference here.
     */
    private ToggleButton lockSwitcher;
    private KeyValueStorage keyValueStorage;
    private TextView security_phone;
    private TextView security_name;
    private TextView security_idcard;
    private TextView security_bank;
    /**
     * Whole bank card row, hidden when the fetched or cached bank value is empty.
     */
    private View layout_bank_card;
    private AccountManager accountManager;
    private LockPatternHelper helper;

    @Override
    protected String currActivityName() {
        return "安全中心界面";
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        topTitleView.setTitle(R.string.label_security_center);
        setContentView(R.layout.activity_security_center);
        keyValueStorage = new KeyValueStorage(this);
        accountManager = AccountManager.getInstance(this);
        helper = new LockPatternHelper(this, String.valueOf(accountManager.getUid()));
        keyValueStorage = new KeyValueStorage(this);
        initView();
        reqeustSecurityPageData();
    }

    public void initView() {
        security_phone = (TextView) findViewById(R.id.security_phone);
        security_name = (TextView) findViewById(R.id.security_name);
        security_idcard = (TextView) findViewById(R.id.security_idcard);
        security_bank = (TextView) findViewById(R.id.security_bank);
        layout_bank_card = findViewById(R.id.layout_bank_card);
        View layout_phone = findViewById(R.id.layout_phone);
        pushSwitcher = (ToggleButton) findViewById(R.id.message_switch);
        lockSwitcher = (ToggleButton) findViewById(R.id.lock_switch);
        View layout_reset_login_password = findViewById(R.id.layout_reset_login_password);
        layout_bank_card.setOnClickListener(this);
        layout_phone.setOnClickListener(this);
        layout_reset_login_password.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on each resume picks up preference values that changed while another screen
        // was in front.
        checkLoginState();
    }

    private void checkLoginState() {
        if (isLogin()) {
            boolean isMessageOpened = keyValueStorage.getBoolean(CommonPreference.IS_MESSAGE_OPEN);
            // Captured as a snapshot at this resume; the lock click below branches on it, not on
            // the toggle's current checked state.
            final boolean isLockOpened = keyValueStorage.getBoolean(CommonPreference.IS_LOCK_OPEN);
            pushSwitcher.setChecked(isMessageOpened);
            lockSwitcher.setChecked(isLockOpened);
            // On the first resume the switches are set before any listener exists, so that initial
            // setChecked writes nothing back; on later resumes the earlier listener just stores
            // the value it read.
            pushSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    keyValueStorage.setBoolean(CommonPreference.IS_MESSAGE_OPEN, isChecked);
                }
            });

            lockSwitcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // Lock off at last resume leads to the set flow; lock on leads to the cancel
                    // flow.
                    if (!isLockOpened) {
                        intent = LockActivity.createSetIntent(SecurityCenterActivity.this
                                , false);
                    } else {
                        intent = LockActivity.createCancelIntent(SecurityCenterActivity.this, true);
                    }
                    startActivity(intent);
                }
            });

        }
    }


    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SecurityCenterActivity.class);
        return intent;
    }

    /**
     * When online, always fetch from the server. When offline, fall back to the cached fields, but
     * only for the logged-in user they were cached for. Otherwise the views stay as laid out.
     */
    public void reqeustSecurityPageData() {
        // With a connection the cache is never consulted; the screen shows server data once the
        // request succeeds.
        if (isNetworkConnected()) {
            requestSecurityCenter();
        } else {
            // The cached id must equal the current user's id, e.g. cached "42" with user 42 shows
            // the cache. After a logout, onDestroy blanks the cached values and the id they belong
            // to.
            if (isLogin() && String.valueOf(getAccountUserId()).equals(keyValueStorage.getString(CommonPreference.SECURITY_USERID))) {
                SecurityCenterInfo securityInfo = getSecurityCacheData();
                // The cache reader returns null only when keyValueStorage is null, which
                // setupViews rules out before this runs.
                if (securityInfo != null) {
                    displaySecurityUI(securityInfo);
                }
            }
        }
    }

    private void requestSecurityCenter() {
        final BaseInput<Object> input = SecurityCenterInfo.Input.buildInput(accountManager.getUid());
        httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.SECURITY_CENTER_INFO_TYPE, false, true);


    }

    /**
     * Only the security info tag is handled; other tags and every failure leave the views as they
     * are.
     */
    private class MyHttpRequestListener implements RequestListener {

        @Override
        public void success(int reqtag, Object obj) {
            switch (reqtag) {
                case RequestType.SECURITY_CENTER_INFO_TYPE:
                    SecurityCenterInfo securityCenterInfo = (SecurityCenterInfo) obj;

                    // Shown first, then cached with the current user id, so the offline path can
                    // later match it.
                    displaySecurityUI(securityCenterInfo);
                    saveSecurityCacheData(securityCenterInfo);
                    break;
            }

        }

        @Override
        public void fail(int reqtag, String description) {

        }

    }

    private void displaySecurityUI(SecurityCenterInfo securityInfo) {
        security_phone.setText(securityInfo.info.phone);
        security_name.setText(securityInfo.info.name);
        // An empty bank value hides the whole row, which also takes away the way into the bank
        // card page.
        if ("".equals(securityInfo.info.bank)) {
            layout_bank_card.setVisibility(View.GONE);
        } else {
            security_bank.setText(securityInfo.info.bank);
        }
        security_idcard.setText(securityInfo.info.idcard);
    }

    private void saveSecurityCacheData(SecurityCenterInfo securityInfo) {
        // The owner id is stored with the fields so cached data is never shown to a different
        // logged-in user.
        keyValueStorage.setString(CommonPreference.SECURITY_USERID, String.valueOf(getAccountUserId()));
        keyValueStorage.setString(CommonPreference.SECURITY_PHONE, securityInfo.info.phone);
        keyValueStorage.setString(CommonPreference.SECURITY_NAME, securityInfo.info.name);
        keyValueStorage.setString(CommonPreference.SECURITY_BANK, securityInfo.info.bank);
        keyValueStorage.setString(CommonPreference.SECURITY_IDCARD, securityInfo.info.idcard);
    }

    private SecurityCenterInfo getSecurityCacheData() {
        SecurityCenterInfo info = null;
        if (keyValueStorage != null) {
            // Builds a fresh object from whatever is stored, including the empty strings left by
            // removeSecurityCacheData.
            info = new SecurityCenterInfo();
            info.info.phone = keyValueStorage.getString(CommonPreference.SECURITY_PHONE);
            info.info.name = keyValueStorage.getString(CommonPreference.SECURITY_NAME);
            info.info.bank = keyValueStorage.getString(CommonPreference.SECURITY_BANK);
            info.info.idcard = keyValueStorage.getString(CommonPreference.SECURITY_IDCARD);
        }

        return info;
    }

    private void  removeSecurityCacheData(){
        // Values are blanked rather than removed, including the id the offline check compares
        // against.
        keyValueStorage.setString(CommonPreference.SECURITY_USERID, "");
        keyValueStorage.setString(CommonPreference.SECURITY_PHONE, "");
        keyValueStorage.setString(CommonPreference.SECURITY_NAME, "");
        keyValueStorage.setString(CommonPreference.SECURITY_BANK, "");
        keyValueStorage.setString(CommonPreference.SECURITY_IDCARD, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache is blanked only when no one is logged in at the time the screen is destroyed.
        if (!isLogin()) {
            removeSecurityCacheData();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.layout_phone:
                // Type 0 gives the mobile-number wording in ResetPhoneActivity; 1 gives the bank
                // card wording.
                intent = ResetPhoneActivity.createIntent(this, 0);
                startActivity(intent);
                break;

            case R.id.layout_bank_card:
                intent = ResetPhoneActivity.createIntent(this, 1);
                startActivity(intent);
                break;
            case R.id.layout_reset_login_password:
                // With no connection only a toast is shown and no screen opens.
                if(isNetworkConnected()) {
                    intent = FindPasswordActivity.createIntent(this, 1);
                    startActivity(intent);
                }else{
                    WordUtil.showToast(this, "无网络连接", 0);
                }
                break;
        }
    }
}
