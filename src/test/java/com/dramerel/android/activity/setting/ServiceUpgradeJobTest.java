/*
 * Sets the backend's maintenance flag to "1", builds Home, and waits for the config reply to make
 * Home start the service-upgrade screen. The test then drives that screen end to end. It checks
 * the contact popup's dial intent against the backend's contact phone, the text of the about
 * dialog, and the two back presses that finish both screens and kill the process.
 */
package com.dramerel.android.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** While the backend's config says "upgrading", Home gives way to the service-upgrade screen. */
public class ServiceUpgradeJobTest extends AppTest {

    @Test
    public void upgradeScreenOffersContactAndExplainsAndLeavesOnTwoBacks() {
        backend.state.maintenance = "1";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The wait only peeks at the started intent, leaving it in place for next() to consume and
        // turn into the activity.
        waitFor("the config reply", () -> shadowOf(home).peekNextStartedActivity() != null);
        UpgradeServiceActivity upgrade = next(home, UpgradeServiceActivity.class);

        upgrade.findViewById(R.id.contact_service_btn).performClick();
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listViewSelect);
        assertEquals(2, list.getAdapter().getCount());
        // The list has two entries. Position 1, the second, is the one that starts an ACTION_DIAL
        // intent with the backend's contact phone.
        list.performItemClick(null, 1, 1);
        Intent call = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + backend.state.contactPhone, call.getDataString());

        upgrade.findViewById(R.id.upgrade_service_btn).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(upgrade.getString(R.string.about_upgrade_service_content), message.getText().toString());

        // The same ACTION_DOWN event is sent twice. After the first press the screen is still
        // open. After the second, the exit prompt has been toasted, both screens are finishing and
        // the process has been killed.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        upgrade.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(upgrade.isFinishing());
        upgrade.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(upgrade.getString(R.string.try_again_exit_app), toast());
        assertTrue(upgrade.isFinishing() && home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
