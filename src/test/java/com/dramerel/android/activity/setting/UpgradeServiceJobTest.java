/*
 * Opens the service-upgrade screen directly through its static show, with a fixed contact number.
 * It checks that contact choice 0 starts nothing while choice 1 dials that number, and it checks
 * the about dialog's title and message. It then times the back presses. The Config annotation
 * instruments the screen's class, so the screen reads time from the main looper's clock, which the
 * test advances with idleFor.
 */
package com.dramerel.android.activity.setting;

import static com.dramerel.android.activity.setting.AccountScreens.choose;
import static com.dramerel.android.activity.setting.AccountScreens.dialogMessage;
import static com.dramerel.android.activity.setting.AccountScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The service-upgrade screen's own parts (its opening from Home is tested with Home). The
 * screen is instrumented so that it times the back presses with Robolectric's clock.
 */
@Config(instrumentedPackages = "com.dramerel.android.activity.setting.UpgradeServiceActivity")
public class UpgradeServiceJobTest extends AppTest {

    /**
     * show starts the screen from Home, and next turns the started intent into the running
     * activity.
     */
    private static UpgradeServiceActivity open(HomeActivity home) {
        UpgradeServiceActivity.show(home, "400-800-0000");
        return next(home, UpgradeServiceActivity.class);
    }

    /**
     * Toasts are reset before each press, so a null result means this press toasted nothing.
     * dispatchKeyEvent sends the key through the activity's normal key path.
     */
    private static String back(UpgradeServiceActivity screen) {
        ShadowToast.reset();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void contactUpgradeNoticeAndBackTwice() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        UpgradeServiceActivity screen = open(home);
        screen.findViewById(R.id.contact_service_btn).performClick();
        // Choice 0 must start no activity; only choice 1 dials.
        choose(0);
        assertNull(shadowOf(screen).getNextStartedActivity());
        choose(1);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-800-0000", call.getDataString());

        screen.findViewById(R.id.upgrade_service_btn).performClick();
        assertEquals("平台正在进行服务升级，升级期间暂停使用，给您带来不便敬请谅解。", dialogMessage());
        assertEquals("关于服务升级", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));

        // Robolectric's clock starts near 0: a while passes, as on a phone, before the first press
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Worked timing: the first press at about 3 s only warns.
        assertEquals("再按一次退出程序", back(screen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Another 3 s later the press still only warns: a 3 s gap counts as a new first press, not
        // as the second of a pair.
        assertEquals("再按一次退出程序", back(screen));
        assertFalse(screen.isFinishing());
        // This press comes with no clock advance after the previous one, so it counts as the
        // second press. It toasts nothing and finishes the screen and Home.
        assertNull(back(screen));
        assertTrue(screen.isFinishing());
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
