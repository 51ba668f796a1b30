/*
 * Presses back on HomeActivity three times: the first only asks, and after waiting past the 2 s
 * window the second asks again. Only the third press, close behind the second, finishes the
 * activity and kills the process, so two toasts are counted.
 */
package com.dramerel.android.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Back on Home asks again; a second back within 2 s ends the app. */
public class LeaveAppJobTest extends AppTest {

    @Test
    public void backTwiceWithinTwoSecondsLeavesOnceOnlyAsksAgain() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(home.isFinishing());
        // 2100 ms of real time, past the 2 s window, so the next press counts as a first one
        // again.
        Thread.sleep(2100);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // The first two presses toast; the third, which leaves, shows none.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(home.getString(R.string.try_again_exit_app), ShadowToast.getTextOfLatestToast());
    }
}
