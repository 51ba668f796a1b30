/*
 * Shows the settings screen: two toggles for push messages and the lock pattern, plus rows that
 * open the about page and the reset-login-password flow. setupViews creates the storage and user
 * manager, then wires the row clicks through initViews. Each onResume calls refreshSwitches, which
 * reads the saved flags from storage and sets the toggles only when a user is logged in. The
 * message toggle writes its new state back to storage and stops or resumes JPush. The lock toggle
 * opens LockActivity in set or cancel mode.
 */
package com.dramerel.android.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.telverix.init.storage.preference.KeyValueStorage;
import com.telverix.init.ui.widget.LockPatternHelper;
import com.dramerel.android.R;
import com.dramerel.android.activity.common.LockActivity;
import com.dramerel.android.activity.user.FindPasswordActivity;
import com.dramerel.android.activity.user.UserManager;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.util.ToastUtil;

public class NewSettingActivity extends BaseActivity implements View.OnClickListener{
    private ToggleButton messageSwitch;
    private ToggleButton lockSwitch;
    private UserManager userManager;
    private KeyValueStorage storage;
    private LockPatternHelper lockPatternHelper;

    @Override
    protected String currActivityName() {
        return "设置";
    }

    /**
     * Only the two rows get this activity as click listener; the toggles get their own listeners
     * later in refreshSwitches.
     */
    public void initViews() {
        View logout = findViewById(R.id.layout_about);
        messageSwitch = (ToggleButton) findViewById(R.id.message_switch);
        lockSwitch = (ToggleButton) findViewById(R.id.lock_switch);
        View resetPass = findViewById(R.id.layout_reset_login_password);
        logout.setOnClickListener(this);
        resetPass.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSwitches();
    }

    /**
     * When no user is logged in, the toggles keep their layout state and get no listeners, so
     * tapping them does nothing here.
     */
    private void refreshSwitches() {
        if (isLoggedIn()) {
            boolean messageOn = storage.getBoolean(CommonPreference.IS_MESSAGE_OPEN);
            final boolean lockOpen = storage.getBoolean(CommonPreference.IS_LOCK_OPEN);
            // On the first resume no listener is attached yet, so restoring the saved state
            // neither writes storage nor calls JPush. On later resumes the earlier listener is
            // still attached and fires only if the saved value differs from the toggle.
            messageSwitch.setChecked(messageOn);
            lockSwitch.setChecked(lockOpen);
            messageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The flag is saved before JPush is touched, so the next refreshSwitches shows
                    // the user's choice even if the push call has no visible effect.
                    storage.setBoolean(CommonPreference.IS_MESSAGE_OPEN, isChecked);
                    if (isChecked) {
                        // resumePush is called only when push is actually stopped.
                        if (JPushInterface.isPushStopped(BaseApplication.getInstance().getApplicationContext())) {
                            JPushInterface.resumePush(BaseApplication.getInstance().getApplicationContext());
                        }
                    } else {
                        //停止极光推送
                        JPushInterface.stopPush(BaseApplication.getInstance().getApplicationContext());
                    }
                }
            });
            lockSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // lockOpen is the value read at the last refreshSwitches, not the toggle's
                    // current checked state. So the mode follows the saved preference, which the
                    // next onResume reloads.
                    if (!lockOpen) {
                        intent = LockActivity.createSetIntent(NewSettingActivity.this, false);
                    } else {
                        intent = LockActivity.createCancelIntent(NewSettingActivity.this, true);
                    }
                    startActivity(intent);
                }
            });
        }
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, NewSettingActivity.class);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opening the reset flow needs a network connection; without one only a toast is
            // shown.
            case R.id.layout_reset_login_password://重置登陆密码
                if (isNetworkConnected()) {
                    startActivity(FindPasswordActivity.createIntent(this, 1));
                } else {
                    ToastUtil.showToast(NewSettingActivity.this, "无网络连接", 0);
                }
                break;
            case R.id.layout_about:
                startActivity(AboutActivity.createIntent(this));
                break;
        }
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        titleBar.setTitle("设置");
        setContentView(R.layout.activity_new_setting);
        // refreshSwitches reads storage, so it must be created here, before the first onResume.
        storage = new KeyValueStorage(this);
        userManager = UserManager.create(this);
        lockPatternHelper = new LockPatternHelper(this, userManager.getPattern());

        initViews();
    }
}
