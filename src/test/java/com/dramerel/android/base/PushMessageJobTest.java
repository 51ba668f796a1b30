/*
 * Feeds UMessage objects straight to the handlers on BaseApplication's push agent, as the push
 * service would. The click handler covers tapped notifications, and the message handler covers
 * custom messages and notification display. message() builds one common message whose extra type
 * picks the screen. tap() returns the activity the application was asked to start, or null when
 * none was started.
 */
package com.dramerel.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.activity.invest.InvestActivity;
import com.dramerel.android.activity.money.MyFireCouponsActivity;
import com.dramerel.android.activity.setting.MessageCenterActivity;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app opened from a push message, custom messages and the custom notification style. */
public class PushMessageJobTest extends AppTest {

    private static UMessage message(String type) {
        UMessage m = new UMessage();
        m.title = "火理财";
        m.text = "新项目已上线";
        // A null type leaves no type key in the extras, standing for a message that names no
        // screen.
        if (type != null) m.extra.put("type", type);
        return m;
    }

    /** Taps a notification of the given type, as the push service reports it; the screen it opens. */
    private static Intent tap(String type) {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.getmPushAgent().getNotificationClickHandler().handleMessage(app, message(type));
        // The start is read from the application, not from an activity, because the click handler
        // is given the application context.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tappedMessagesOpenTheirScreens() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        Robolectric.buildActivity(HomeActivity.class).setup();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Object[][] cases = {{"activity_project_list", InvestActivity.class}, {"activity_user_integral", HomeActivity.class},
                {"activity_message_list", MessageCenterActivity.class}, {"activity_notice_list", MessageCenterActivity.class},
                {"activity_coupon_list", MyFireCouponsActivity.class}};
        for (Object[] c : cases) {
            Intent opened = tap((String) c[0]);
            assertEquals(((Class<?>) c[1]).getName(), opened.getComponent().getClassName());
            // Every tapped screen carries FLAG_ACTIVITY_NEW_TASK, which Android needs when an
            // activity is started from a non-activity context.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Both types open MessageCenterActivity, and the intent decides which list it builds: the
        // message list or the notice list, never both.
        MessageCenterActivity messages = Robolectric.buildActivity(MessageCenterActivity.class, tap("activity_message_list")).setup().get();
        MessageCenterActivity notices = Robolectric.buildActivity(MessageCenterActivity.class, tap("activity_notice_list")).setup().get();
        assertNotNull(messages.findViewById(R.id.listview_msg));
        assertNull(messages.findViewById(R.id.listview_notice));
        assertNotNull(notices.findViewById(R.id.listview_notice));
        assertNull(notices.findViewById(R.id.listview_msg));
        // An unknown type, or no type at all, opens nothing.
        assertNull(tap("activity_unknown"));
        assertNull(tap(null));
    }

    @Test
    public void customMessageToastAndNotificationStyles() {
        Application app = RuntimeEnvironment.getApplication();
        UMessage custom = message(null);
        custom.custom = "您有一张加息券即将过期";
        // A message with custom text is shown only as a toast; it posts no notification, since
        // only the two messages below are counted.
        BaseApplication.getmPushAgent().getMessageHandler().handleMessage(app, custom);
        assertEquals("您有一张加息券即将过期", toast());

        UMessage styled = message(null), plain = message(null);
        // builder_id 1 selects the custom notification_view layout. The default gives a standard
        // notification whose text sits in the extras. The assertions expect the two in the order
        // they were handled.
        styled.builder_id = 1;
        BaseApplication.getmPushAgent().getMessageHandler().handleMessage(app, styled);
        BaseApplication.getmPushAgent().getMessageHandler().handleMessage(app, plain);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, shown.size());
        assertEquals(R.layout.notification_view, shown.get(0).contentView.getLayoutId());
        assertNull(shown.get(1).contentView);
        assertEquals("新项目已上线", shown.get(1).extras.getString(Notification.EXTRA_TEXT));
    }
}
