/*
 * Checks that the activity center lists three activities, each with its own served image, and that
 * each banner opens the screen its fields name. It also covers the reward link and the retry
 * button shown when there is no network. open goes from the home screen to the center, list waits
 * until the adapter holds a given number of rows, and tap clicks one row's banner and returns the
 * intent it started.
 */
package com.dramerel.android.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.common.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** The activity center shows each activity's image and opens it as its fields say. */
public class ActivityCenterJobTest extends AppTest {

    static ActionCenterActivity open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_activity_center).performClick();
        return next(home, ActionCenterActivity.class);
    }

    static ListView list(ActionCenterActivity a, int rows) {
        ListView l = a.findViewById(R.id.list_activitylist);
        // Rows arrive asynchronously, so the wait ends only at the exact count; for example, zero
        // rows is awaited while offline.
        waitFor(rows + " activities", () -> l.getAdapter().getCount() == rows);
        return l;
    }

    /** Taps the banner of row i and returns the screen it asked for. */
    static Intent tap(ActionCenterActivity a, int i) {
        // Tapping first waits for all three rows, so it cannot be used while the list is empty.
        ListView l = list(a, 3);
        // A fresh row view is built from the adapter, and its banner's click listener is what is
        // checked.
        l.getAdapter().getView(i, null, l).findViewById(R.id.activity_item_img).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private static String screen(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void eachBannerOpensItsScreen() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        ActionCenterActivity a = open();
        ListView l = list(a, 3);
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            ImageView img = l.getAdapter().getView(i, null, l).findViewById(R.id.activity_item_img);
            waitFor("row " + i + "'s image", () -> { // Volley hands a loaded image over 100 ms later
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return img.getDrawable() != null;
            });
            // The top-left pixel of each bitmap goes into a set. Three distinct values mean each
            // row got a different image.
            colours.add(((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(0, 0));
        }
        assertEquals("each row its own served image", 3, colours.size());
        Intent invite = tap(a, 0);
        assertEquals(InviteFriendsActivity.class.getName(), screen(invite));
        assertTrue(invite.hasExtra("actionInfo"));
        assertEquals(InviteFriendPerfectActivity.class.getName(), screen(tap(a, 1)));
        Intent web = tap(a, 2);
        assertEquals(WebActivity.class.getName(), screen(web));
        assertEquals(backend.state.activities.get(2).webUrl, web.getStringExtra("inputUrl"));
        assertEquals("活动", web.getStringExtra("activityTitle"));

        a.findViewById(R.id.root_right_rl).performClick();
        Intent reward = shadowOf(a).getNextStartedActivity();
        assertEquals(Config.GET_REWARD, reward.getStringExtra("inputUrl"));
        assertEquals("领取奖励", reward.getStringExtra("activityTitle"));
        // The reward page is expected to be opened with DISPLAY_BOTTOM_BAR set to 10.
        assertEquals(10, reward.getIntExtra("DISPLAY_BOTTOM_BAR", 0));
    }

    @Test
    public void offlineShowsRetryInsteadOfAsking() {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        // The current network info is kept so it can be restored after the offline part.
        NetworkInfo online = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        cm.setActiveNetworkInfo(null);
        ActionCenterActivity a = open();
        // With no network, the retry button is shown and the list stays empty.
        assertTrue(a.findViewById(R.id.again_loading_btn).isShown());
        list(a, 0);
        cm.setActiveNetworkInfo(online);
        // Once the network is back, the retry button must load all three rows.
        a.findViewById(R.id.again_loading_btn).performClick();
        list(a, 3);
    }
}
