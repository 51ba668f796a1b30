package com.dramerel.android.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.activity.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J26: the activity center opens each activity as its fields say. */
public class ActivityCenterJobTest extends AppTest {

    static ActionCenterActivity open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_activity_center).performClick();
        return next(home, ActionCenterActivity.class);
    }

    /** Taps the banner of row i and returns the screen it asked for. */
    static Intent tap(ActionCenterActivity a, int i) {
        ListView l = a.findViewById(R.id.list_activitylist);
        l.getAdapter().getView(i, null, l).findViewById(R.id.activity_item_img).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void eachBannerOpensItsScreen() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        ActionCenterActivity a = open();
        ListView l = a.findViewById(R.id.list_activitylist);
        waitFor("the activities", () -> l.getAdapter().getCount() == 3);
        assertEquals(InviteFriendsActivity.class.getName(), tap(a, 0).getComponent().getClassName());
        assertEquals(InviteFriendPerfectActivity.class.getName(), tap(a, 1).getComponent().getClassName());
        Intent web = tap(a, 2);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.state.activities.get(2).webUrl, web.getStringExtra("inputUrl"));
        assertEquals("活动", web.getStringExtra("activityTitle"));
    }
}
