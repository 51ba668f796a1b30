/*
 * Drives a logged-in password change from start to finish through Robolectric screens against the
 * test backend. It goes from home into settings, the security centre and the SMS-verified reset
 * flow. It then checks that the session was dropped, that the backend holds the new password and
 * that logging in with it succeeds. A second test cuts the network and expects a toast instead of
 * any screen starting.
 */
package com.dramerel.android.activity.setting;

import static com.dramerel.android.activity.user.LoginJobTest.clickToast;
import static com.dramerel.android.activity.user.LoginJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.activity.user.AccountManager;
import com.dramerel.android.activity.user.FindPasswordActivity;
import com.dramerel.android.activity.user.LoginActivity;
import com.dramerel.android.activity.user.ResetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Change the login password while logged in (Home → 我的账户 → 安全中心). */
public class ChangePasswordJobTest extends AppTest {

    @Test
    public void changesLoginPassword() {
        // Starts logged in with the demo account so that the home screen offers the account entry
        // that leads to settings.
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_homepage_my_account).performClick();
        SettingActivity setting = next(home, SettingActivity.class);
        setting.findViewById(R.id.layout_security_center).performClick();
        SecurityCenterActivity security = next(setting, SecurityCenterActivity.class);
        security.findViewById(R.id.layout_reset_login_password).performClick();
        FindPasswordActivity find = next(security, FindPasswordActivity.class);
        type(find, R.id.phone_input, DEMO_PHONE);
        find.findViewById(R.id.send_button).performClick();
        // Sending the code is asynchronous, so the test waits until exactly one SMS is recorded;
        // this proves the code was sent and makes index 0 the code to type.
        waitFor("sms", () -> backend.state.sms.size() == 1);
        type(find, R.id.vcode_input, backend.state.sms.get(0).code);
        find.findViewById(R.id.next_button).performClick();
        ResetActivity reset = next(find, ResetActivity.class);
        // Checks that the reset screen shows the change-confirm label on its button before the new
        // password is typed.
        assertEquals("确认修改", ((TextView) reset.findViewById(R.id.sure_button)).getText().toString());
        type(reset, R.id.password_input, "changed9");
        type(reset, R.id.password_again, "changed9");
        reset.findViewById(R.id.sure_button).performClick();
        // The reset screen finishes once the backend accepts the change, and the assertions below
        // depend on that, so the test waits instead of asserting at once.
        waitFor("change", reset::isFinishing);
        // A successful change logs the holder out and leads to the login screen, where the new
        // password "changed9" is used.
        assertFalse(AccountManager.getInstance(reset).isLogin());
        assertEquals("changed9", backend.state.userByPhone(DEMO_PHONE).password);
        LoginActivity login = next(reset, LoginActivity.class);
        type(login, R.id.account, DEMO_PHONE);
        type(login, R.id.password, "changed9");
        login.findViewById(R.id.login_button).performClick();
        // The login flag turning on proves the backend accepted the new password.
        waitFor("login", AccountManager.getInstance(login)::isLogin);
    }

    @Test
    public void offlineShowsNoNetwork() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        SecurityCenterActivity security = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
        // Clearing the active network info makes the app see no connection, so tapping the reset
        // row must toast the no-network message.
        shadowOf((ConnectivityManager) security.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("无网络连接", clickToast(security, R.id.layout_reset_login_password));
        // Without a network the row must not start the reset flow.
        assertNull(shadowOf(security).getNextStartedActivity());
    }
}
