/*
 * Runs a gesture-lock screen in one of four modes chosen by an intent extra: set a new pattern,
 * reset one after checking the old, check the pattern to unlock, or cancel the lock. setupViews
 * creates the storage and pattern helper for the current uid, calls initView, and then adjusts the
 * mode by whether a pattern is stored under that uid. onPatternDetected then drives each mode as a
 * small state machine, counting wrong patterns and either forcing a fresh login or closing after
 * three of them. Config.IS_SHOW is set while the screen exists and cleared again in onDestroy.
 */
package com.dramerel.android.activity.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telverix.init.storage.preference.KeyValueStorage;
import com.telverix.init.ui.widget.LockPatternHelper;
import com.telverix.init.ui.widget.LockPatternView;
import com.dramerel.android.R;
import com.dramerel.android.activity.user.AccountManager;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.common.Config;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.CustomDialog;

import java.util.List;

public class LockActivity extends BaseActivity implements LockPatternView.OnPatternListener {
    private LockPatternView patternView;
    private TextView lockLabel;
    private TextView tv_clip;
    private TextView tv_forgetpwd;
    /**
     * Pattern string from the first draw in setup; the second draw must equal it, and a mismatch
     * sets it back to null so setup restarts.
     */
    private String firstPattern;

    /**
     * Current mode. onInitParams reads it from the intent, setupViews may swap SET and RESET, and
     * a correct old pattern in RESET switches it to SET.
     */
    private int lockAction = LockAction.SET;
    /**
     * Wrong attempts in this activity instance; it is not reset when RESET turns into SET.
     */
    private int currentCheckCount = 0;
    /**
     * With 3, the first two wrong patterns show a toast with the running count, and the third
     * opens the re-login dialog or, in cancel mode, closes the screen.
     */
    private static final int LIMIT_CHECK_COUNT = 3;
    private boolean isClip;
    private boolean hideBack;
    private boolean isCancel;
    /**
     * Read once in setupViews to see whether a pattern string is stored under the uid key.
     */
    private SharedPreferences sp;
    private KeyValueStorage keyValueStorage;
    private AccountManager accountManager;
    private LockPatternHelper helper;
    private CustomDialog.Builder builder;
    private KeyValueStorage preference;

    @Override
    protected String currActivityName() {
        return "手势界面";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so it never closes this screen; closing only happens through
        // the finish() calls in this class.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets the title and the visibility of the skip and forgot-password views from the mode and
     * flags as received from the intent. It runs before setupViews adjusts the mode, but SET and
     * RESET share a title, so that swap does not change it. Later blocks override earlier ones, so
     * the mode block at the end decides whether forgot-password is shown.
     */
    public void initView() {
        patternView = (LockPatternView) findViewById(R.id.lock_view);
        patternView.setOnPatternListener(this);
        lockLabel = (TextView) findViewById(R.id.lock_label);
        tv_forgetpwd = (TextView) findViewById(R.id.tv_forgetpwd);

        tv_clip = (TextView) findViewById(R.id.tv_clip);
        // The skip view is offered only through createSetIntent with isClip true; it closes the
        // screen without saving anything.
        if (isClip) {
            tv_clip.setVisibility(View.VISIBLE);
            tv_clip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            tv_clip.setVisibility(View.GONE);
        }

        if (hideBack) {
            topTitleView.setVisibility(View.GONE);
            tv_forgetpwd.setVisibility(View.VISIBLE);
            tv_clip.setVisibility(View.GONE);
            tv_forgetpwd.setOnClickListener(new OnClickListenerImp());
        } else {
            tv_forgetpwd.setVisibility(View.GONE);
        }

        if (isCancel) {
            tv_forgetpwd.setVisibility(View.GONE);
            tv_clip.setVisibility(View.GONE);
            lockLabel.setText(getResources().getString(R.string.label_input_pattern));
        }
        if (lockAction == LockAction.RESET || lockAction == LockAction.SET) {
            topTitleView.setTitle(R.string.label_set_lock_pattern);
            tv_forgetpwd.setVisibility(View.GONE);
        } else {
            if(lockAction == LockAction.CANCEL){
                topTitleView.setTitle(R.string.label_cansel_lock_pattern);
            }else {
                topTitleView.setTitle(R.string.label_check_lock_pattern);
            }
            tv_forgetpwd.setVisibility(View.VISIBLE);
            tv_forgetpwd.setOnClickListener(new OnClickListenerImp());
        }

    }

    @Override
    protected void backToParentActivity() {
        finish();
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // checkPattern returning 1 counts as a match; any other value counts as a failure.
        if (lockAction == LockAction.CHECK) {
            int match = helper.checkPattern(pattern);
            if (match != 1) {
                currentCheckCount++;
                if (currentCheckCount >= LIMIT_CHECK_COUNT) {
                    builder.setMessage(getString(R.string.please_re_login));
                    builder.setPositiveButton(getString(R.string.label_ok_button), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            reLogin();
                        }
                    });
                    builder.myShow(builder.create());
                } else {
                    gestureFailRefresh();
                    WordUtil.showToast(LockActivity.this, "密码校验错误, 您当前已输错" + currentCheckCount + "次！", Toast.LENGTH_SHORT);
                }
            } else {
                patternView.clearPattern();
                // Records the unlock time under LAST_ACTIVITY_STOP_TIME before closing.
                preference.setLong(CommonPreference.LAST_ACTIVITY_STOP_TIME, System.currentTimeMillis());
                finish();
            }
        } else if (lockAction == LockAction.RESET) {
            int match = helper.checkPattern(pattern);
            if (match != 1) {
                currentCheckCount++;
                if (currentCheckCount >= LIMIT_CHECK_COUNT) {
                    builder.setMessage(getString(R.string.please_re_login));
                    builder.setPositiveButton(getString(R.string.label_ok_button), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            reLogin();

                        }
                    });
                    builder.myShow(builder.create());
                } else {
                    gestureFailRefresh();
                    WordUtil.showToast(LockActivity.this, "密码校验错误, 您当前已输错" + currentCheckCount + "次！", Toast.LENGTH_SHORT);
                }
            } else {
                patternView.clearPattern();
                WordUtil.showToast(LockActivity.this, getString(R.string.password_check_is_correct_please_enter_a_new_password), Toast.LENGTH_SHORT);
                lockLabel.setText(R.string.label_input_new_pattern);
                // Switching to SET sends the next drawn pattern through the two-draw setup branch
                // below, with firstPattern still empty.
                lockAction = LockAction.SET;
            }
        } else if (lockAction == LockAction.CANCEL) {
            int match = helper.checkPattern(pattern);
            if (match != 1) {
                currentCheckCount++;
                if (currentCheckCount >= LIMIT_CHECK_COUNT) {
                    // Cancel mode does not log out after too many failures; it only closes the
                    // screen after one second.
                    WordUtil.showToast(LockActivity.this, "输入错误次数过多", 500);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else {
                    gestureFailRefresh();
                    WordUtil.showToast(LockActivity.this, "密码校验错误, 您当前已输错" + currentCheckCount + "次！", Toast.LENGTH_SHORT);
                }
            } else {
                patternView.clearPattern();
                // The lock data is cleared at once, but IS_LOCK_OPEN is written false only in the
                // delayed runnable, just before finish.
                helper.clearLock();
                WordUtil.showToast(LockActivity.this, "取消手机密码成功", 500);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preference.setBoolean(CommonPreference.IS_LOCK_OPEN, false);
                        finish();
                    }
                }, 1000);
            }
        } else {
            // Setup branch, used for SET and for RESET once the old pattern matched. A draw of at
            // least four cells is stored, and a second equal draw is then saved. E.g. a 3-cell
            // draw is rejected and nothing is stored; draws A then A save A; draws A then B clear
            // firstPattern, so the next draw starts over as a first draw.
            String patternStr = LockPatternHelper.patternToString(pattern);
            if (pattern.size() < 4) {
                WordUtil.showToast(this, getString(R.string.at_least_four_connection_point_and_set_up_again), Toast.LENGTH_SHORT);
                patternView.clearPattern();
            } else if (TextUtils.isEmpty(firstPattern)) {
                firstPattern = patternStr;
                WordUtil.showToast(this, getString(R.string.please_input_your_gesture_password_again), Toast.LENGTH_SHORT);
                patternView.clearPattern();
            } else if (firstPattern != null && firstPattern.equals(patternStr)) {
                helper.saveLockPattern(pattern);
                WordUtil.showToast(this, getString(R.string.set_up_success), 500);
                patternView.clearPattern();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preference.setBoolean(CommonPreference.IS_LOCK_OPEN, true);
                        finish();
                    }
                }, 1000);

            } else {
                firstPattern = null;
                WordUtil.showToast(this, getString(R.string.set_up_failure_and_input_again), Toast.LENGTH_SHORT);
                gestureFailRefresh();
            }
        }

    }

    /**
     * Lets the view show its failure state through refresh, then clears it after two seconds so
     * the user can draw again.
     */
    private void gestureFailRefresh() {
        patternView.refresh();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                patternView.clearPattern();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Config.IS_SHOW = false;
    }

    /**
     * Common end for too many failures and for forgot-password: removes the lock, turns
     * IS_LOCK_OPEN off, logs out, starts login and closes this screen.
     */
    private void reLogin() {
        helper.clearLock();
        keyValueStorage.setBoolean(CommonPreference.IS_LOCK_OPEN, false);
        accountLogout();
        login();
        finish();
    }

    /**
     * Mode codes carried in the intent extra under INPUT_LOCK_ACTION.
     */
    private interface LockAction {
        int SET = 0;
        int RESET = 1;
        int CHECK = 2;
        int CANCEL = 3;

    }

    /**
     * Forgot-password handler: asks for confirmation, and on OK runs reLogin; cancel only
     * dismisses the dialog.
     */
    private class OnClickListenerImp implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            builder.setMessage(getString(R.string.need_login_because_of_forgetting_password));
            builder.setNegativeButton(getString(R.string.label_cancel_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(getString(R.string.label_ok_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    reLogin();
                }
            });
            builder.myShow(builder.create());
        }
    }

    private static final String INPUT_LOCK_ACTION = "action";
    private static final String ISCLIIP = "isClip";
    private static final String HIDEBACK = "hideBack";
    private static final String CANCEL = "cancel";

    /**
     * Each factory sets the mode plus one flag. An intent without the action extra gets RESET by
     * default in onInitParams.
     */
    public static Intent createSetIntent(Context context, boolean isClip) {
        Intent intent = new Intent(context, LockActivity.class);
        intent.putExtra(INPUT_LOCK_ACTION, LockAction.SET);
        intent.putExtra(ISCLIIP, isClip);
        return intent;
    }

    public static Intent createCheckIntent(Context context, boolean hideBack) {
        Intent intent = new Intent(context, LockActivity.class);
        intent.putExtra(INPUT_LOCK_ACTION, LockAction.CHECK);
        intent.putExtra(HIDEBACK, hideBack);
        return intent;
    }

    public static Intent createCancelIntent(Context context, boolean isCancel) {
        Intent intent = new Intent(context, LockActivity.class);
        intent.putExtra(INPUT_LOCK_ACTION, LockAction.CANCEL);
        intent.putExtra(CANCEL, isCancel);
        return intent;
    }

    @Override
    protected void onInitParams(Bundle savedInstanceState, Intent intent) {
        // A missing action extra defaults to RESET, which setupViews turns into SET when no
        // pattern is stored.
        lockAction = intent.getIntExtra(INPUT_LOCK_ACTION, LockAction.RESET);
        isClip = intent.getBooleanExtra(ISCLIIP, false);
        hideBack = intent.getBooleanExtra(HIDEBACK, false);
        isCancel = intent.getBooleanExtra(CANCEL, false);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lock);
        Config.IS_SHOW = true;
        keyValueStorage = new KeyValueStorage(this);
        accountManager = AccountManager.getInstance(this);
        String uid = String.valueOf(accountManager.getUid());
        // Mode 0 is Context.MODE_PRIVATE.
        sp = getSharedPreferences(LockPatternHelper.LOCK, 0);
        helper = new LockPatternHelper(this, uid);
        preference = new KeyValueStorage(this);
        // old is the stored pattern string for this uid, or null; it decides the mode adjustments
        // below.
        String old = sp.getString(uid, null);
        builder = new CustomDialog.Builder(this);
        initView();
        // SET with an existing pattern becomes RESET and then falls into the next block, which
        // asks for the old pattern; RESET with no pattern becomes SET. E.g. createSetIntent while
        // a pattern is stored ends in RESET, showing label_input_old_pattern.
        if (lockAction == LockAction.SET) {
            if (TextUtils.isEmpty(old)) {
                lockLabel.setText(R.string.label_input_new_pattern);
            } else {
                lockAction = LockAction.RESET;
            }
        }

        if (lockAction == LockAction.RESET) {
            if (TextUtils.isEmpty(old)) {
                lockAction = LockAction.SET;
                lockLabel.setText(R.string.label_input_new_pattern);
            } else {
                lockLabel.setText(R.string.label_input_old_pattern);
            }
        }

        // Checking with no stored pattern shows an error, logs out and goes to login instead of
        // showing the pad.
        if (lockAction == LockAction.CHECK) {
            if (TextUtils.isEmpty(old)) {
                WordUtil.showToast(this, R.string.tip_pattern_error, Toast.LENGTH_SHORT);
                accountLogout();
                login();
                finish();
            } else {
                lockLabel.setText(R.string.label_input_pattern);
            }
        }

    }
}
