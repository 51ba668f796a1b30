/*
 * Tests login from the logged-out Home and the login screen's refusals, and provides two helpers
 * that the other user-screen tests import: type() fills a field and clickToast() clicks and
 * returns the resulting toast text. A successful login shows up in AccountManager, in the stored
 * app token and in the login screen closing.
 */
package com.dramerel.android.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.common.CommonPreference;
import com.telverix.init.storage.preference.KeyValueStorage;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Log in from the logged-out home. */
public class LoginJobTest extends AppTest {

    /**
     * Sets the text directly, without key events.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and returns the toast the click (or its reply) shows. */
    public static String clickToast(Activity a, int id) {
        // Clearing earlier toasts first means the returned text comes from this click or its
        // reply, not from a previous step.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        return toast();
    }

    @Test
    public void logsInFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.unlogin_login_tv).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        type(login, R.id.account, DEMO_PHONE);
        type(login, R.id.password, DEMO_PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        AccountManager am = AccountManager.getInstance(login);
        waitFor("login", am::isLogin);
        // The token saved in the app's key-value storage must be the one the backend issued for
        // the demo user.
        assertEquals(backend.state.userByPhone(DEMO_PHONE).token,
                new KeyValueStorage(login).getString(CommonPreference.APP_TOKEN));
        assertEquals(DEMO_PHONE, am.getPhone());
        // The looper is advanced 200 ms before checking that the login screen is closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(login.isFinishing());
    }

    @Test
    public void rejectsEmptyFieldsAndWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Checks come in order: empty account, empty password, then the backend's refusal of a
        // wrong password, which leaves the user logged out and the screen open.
        assertEquals("用户名不能为空", clickToast(login, R.id.login_button));
        type(login, R.id.account, DEMO_PHONE);
        assertEquals("密码不能为空", clickToast(login, R.id.login_button));
        type(login, R.id.password, "wrong1");
        assertEquals("账号或密码错误", clickToast(login, R.id.login_button));
        assertFalse(AccountManager.getInstance(login).isLogin());
        assertFalse(login.isFinishing());
    }
}
