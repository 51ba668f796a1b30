/*
 * Exercises the gesture lock through the security centre. It covers setting a pattern by drawing
 * it twice and being asked for it only after 6 s away, not after 3 s. It also covers cancelling
 * the lock, resetting it with the old pattern, and the lock-out after three wrong draws that logs
 * the holder out. Helpers drive activity controllers by hand so that pause, stop and resume happen
 * in Android's order. Time away is simulated by advancing the main looper's clock. The stored
 * pattern is read from shared preferences keyed by user id, and the on/off flag from key-value
 * storage.
 */
package com.dramerel.android.activity.setting;

import static com.dramerel.android.activity.setting.AccountScreens.confirmDialog;
import static com.dramerel.android.activity.setting.AccountScreens.dialogMessage;
import static com.dramerel.android.activity.setting.AccountScreens.draw;
import static com.dramerel.android.activity.setting.AccountScreens.nextController;
import static com.dramerel.android.activity.setting.AccountScreens.open;
import static com.dramerel.android.activity.setting.AccountScreens.openSetting;
import static com.dramerel.android.activity.setting.AccountScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.common.LockActivity;
import com.dramerel.android.activity.user.AccountManager;
import com.dramerel.android.activity.user.LoginActivity;
import com.dramerel.android.common.CommonPreference;
import com.telverix.init.storage.preference.KeyValueStorage;
import com.telverix.init.ui.widget.LockPatternHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Set or reset the gesture lock, unlock with it after 5 s away, cancel it. The screens
 * that time the absence are instrumented so that they read Robolectric's clock.
 */
@Config(instrumentedPackages = {"com.dramerel.android.base", "com.dramerel.android.activity.common"})
public class GestureLockJobTest extends AppTest {

    // Two patterns as sequences of cell indexes; the assertions show the lock stores a pattern as
    // its indexes joined into a string, "0124678" for Z and "0367" for L.
    private static final int[] Z = {0, 1, 2, 4, 6, 7, 8}, L = {0, 3, 6, 7};

    // Clears earlier toasts first so that the returned toast is the one this draw produced, not
    // one left over from a previous step.
    private static String drawn(LockActivity lock, int... cells) {
        ShadowToast.reset();
        draw(lock, cells);
        return toast();
    }

    // Advances the main looper's clock and runs the delayed tasks that fall due in that time; the
    // instrumented screens read this clock to time the absence.
    private static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // The pattern is kept in the LOCK preferences file under the logged-in user's uid as a string,
    // and null means no pattern is stored for that user.
    private static String stored() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(LockPatternHelper.LOCK, 0)
                .getString(String.valueOf(AccountManager.getInstance(app).getUid()), null);
    }

    // Reads the flag the app keeps for whether the gesture lock is switched on.
    private static boolean lockOpen() {
        return new KeyValueStorage(RuntimeEnvironment.getApplication()).getBoolean(CommonPreference.IS_LOCK_OPEN);
    }

    /** Security centre → lock switch → the lock screen it opens. */
    private static ActivityController<LockActivity> lockSwitch(ActivityController<SecurityCenterActivity> security) {
        security.get().findViewById(R.id.lock_switch).performClick();
        // The switch tap starts the lock screen from the security centre, and that started intent
        // is turned into a controller so the test can drive its lifecycle.
        return nextController(security.get(), LockActivity.class);
    }

    /** Sets pattern Z from the security centre and closes the lock screen as Android would. */
    private static ActivityController<SecurityCenterActivity> setZ() {
        SettingActivity setting = openSetting();
        setting.findViewById(R.id.layout_security_center).performClick();
        ActivityController<SecurityCenterActivity> security = nextController(setting, SecurityCenterActivity.class);
        // The security centre is paused before the lock screen comes up, as Android pauses the
        // caller before the screen it starts.
        security.pause();
        ActivityController<LockActivity> set = lockSwitch(security);
        assertEquals("请绘制新的手势密码", text(set.get(), R.id.lock_label));
        // The first draw only asks for a repeat; the matching second draw saves the pattern and
        // reports success.
        assertEquals("请再次绘制手势密码", drawn(set.get(), Z));
        assertEquals("设置成功", drawn(set.get(), Z));
        assertEquals("0124678", stored());
        // The lock screen is only finishing after 1 s has passed on the clock, and the lock flag
        // is checked after that.
        later(1);
        assertTrue(set.get().isFinishing());
        assertTrue(lockOpen());
        // Tears down the lock screen and resumes the security centre, so the caller gets the
        // centre in the foreground, as after a real return.
        set.pause().stop().destroy();
        security.resume();
        return security;
    }

    /** Leaves the screen, comes back after the given seconds: the lock screen it asks for, or null. */
    private static ActivityController<LockActivity> awayFor(ActivityController<SecurityCenterActivity> screen, int seconds) {
        // Pause then stop puts the screen in the background; restart then resume brings it back,
        // and that is when it decides whether to ask for the lock.
        screen.pause().stop();
        later(seconds);
        screen.restart().resume();
        // Peeking leaves the intent queued so that nextController can still take it; null means no
        // lock screen was requested.
        return shadowOf(screen.get()).peekNextStartedActivity() == null ? null : nextController(screen.get(), LockActivity.class);
    }

    @Test
    public void setsUnlocksAndCancelsTheLock() {
        ActivityController<SecurityCenterActivity> security = setZ();
        // 3 s away is too short to be asked for the pattern, while 6 s is long enough.
        assertNull(awayFor(security, 3));
        ActivityController<LockActivity> check = awayFor(security, 6);
        assertEquals("请绘制手势密码", text(check.get(), R.id.lock_label));
        draw(check.get(), Z);
        assertTrue(check.get().isFinishing());
        check.pause().stop().destroy();

        ActivityController<LockActivity> cancel = lockSwitch(security);
        // With a pattern set, the switch opens the lock to cancel it; the right pattern removes
        // the stored pattern at once, but the flag turns off only after the 1 s delay.
        assertEquals("取消手机密码成功", drawn(cancel.get(), Z));
        assertNull(stored());
        later(1);
        assertFalse(lockOpen());
        assertTrue(cancel.get().isFinishing());
    }

    @Test
    public void forgottenGestureLogsInAgain() {
        ActivityController<LockActivity> check = awayFor(setZ(), 6);
        check.get().findViewById(R.id.tv_forgetpwd).performClick();
        assertEquals("忘记手势密码需重新登录，是否继续？", dialogMessage());
        // Confirming the dialog logs out, turns the lock off and opens the login screen.
        confirmDialog();
        assertFalse(AccountManager.getInstance(check.get()).isLogin());
        assertFalse(lockOpen());
        next(check.get(), LoginActivity.class);
    }

    @Test
    public void checkWithoutAStoredPatternLeavesForLogin() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // A check intent with no stored pattern for the user makes the lock screen log out and
        // leave for login straight away.
        LockActivity check = Robolectric.buildActivity(LockActivity.class,
                LockActivity.createCheckIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        assertFalse(AccountManager.getInstance(check).isLogin());
        next(check, LoginActivity.class);
        assertTrue(check.isFinishing());
    }

    @Test
    public void setRulesAndResetWithTheOldPattern() {
        // with a pattern stored, a set intent asks for the old one first (RESET)
        LockActivity lock = Robolectric.buildActivity(LockActivity.class,
                LockActivity.createSetIntent(setZ().get(), false)).setup().get();
        assertEquals("请绘制原手势密码", text(lock, R.id.lock_label));
        // A wrong old pattern counts one error, and the right one moves on to drawing a new
        // pattern.
        assertEquals("密码校验错误, 您当前已输错1次！", drawn(lock, L));
        assertEquals("验证成功，请绘制新的手势密码", drawn(lock, Z));
        // A pattern of fewer than 4 cells is rejected and does not count as a first draw, so L is
        // then taken as the first draw.
        assertEquals("至少连接4个点，请重新绘制", drawn(lock, 0, 1, 2));
        assertEquals("请再次绘制手势密码", drawn(lock, L));
        // A mismatched second draw starts over without saving, so Z stays stored until L has been
        // drawn twice.
        assertEquals("两次绘制不一致，请重新绘制", drawn(lock, Z));
        assertEquals("0124678", stored());
        assertEquals("请再次绘制手势密码", drawn(lock, L));
        assertEquals("设置成功", drawn(lock, L));
        assertEquals("0367", stored());
    }

    @Test
    public void threeWrongTries() {
        ActivityController<SecurityCenterActivity> security = setZ();
        ActivityController<LockActivity> cancel = lockSwitch(security);
        assertEquals("密码校验错误, 您当前已输错1次！", drawn(cancel.get(), L));
        assertEquals("密码校验错误, 您当前已输错2次！", drawn(cancel.get(), L));
        // The third wrong draw ends the cancel attempt; after 1 s the screen is finishing and the
        // pattern is still stored.
        assertEquals("输入错误次数过多", drawn(cancel.get(), L));
        later(1);
        assertTrue(cancel.get().isFinishing());
        assertEquals("0124678", stored());
        cancel.pause().stop().destroy();

        ActivityController<LockActivity> check = awayFor(security, 6);
        // On the check screen, three wrong draws end in a dialog instead; confirming it removes
        // the pattern and logs out.
        draw(check.get(), L);
        draw(check.get(), L);
        draw(check.get(), L);
        assertEquals("手势密码错误次数过多，请重新登录", dialogMessage());
        confirmDialog();
        assertNull(stored());
        assertFalse(AccountManager.getInstance(check.get()).isLogin());
        next(check.get(), LoginActivity.class);
    }
}
