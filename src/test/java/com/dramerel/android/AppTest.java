package com.dramerel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.dramerel.android.activity.user.AccountManager;
import com.dramerel.android.activity.user.LoginActivity;
import com.dramerel.android.activity.user.UserManager;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.common.Config;
import com.telverix.init.Init;
import com.telverix.init.config.Configuration;
import com.telverix.init.net.NetClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import standin.backend.StandInBackend;

/**
 * Base of the tests that run the app, as its manifest starts it, against the stand-in backend.
 * Robolectric keeps static fields from one test to the next: the app's singletons are reset after
 * each test so that every test starts as a fresh process would.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = AppTest.RealSleep.class)
public abstract class AppTest {
    public static final String DEMO_PHONE = "13800000000", DEMO_PASSWORD = "123456";

    protected StandInBackend backend;

    /**
     * SystemClock.sleep off the main thread takes real time, as on a device: threads that sleep between
     * posts (the banner's roll thread) would flood the paused main looper otherwise.
     */
    @Implements(SystemClock.class)
    public static class RealSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long ms) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ShadowPausedSystemClock.sleep(ms);
                return;
            }
            try {
                Thread.sleep(ms);
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Before
    public void startBackend() {
        backend = StandInBackend.start();
    }

    @After
    public void resetApp() throws Exception {
        // a reply still on its way would otherwise reach a screen of the next test
        if (NetClient.requestQueue != null) {
            NetClient.requestQueue.cancelAll(request -> true);
        }
        StandInBackend.stop();
        if (NetClient.requestQueue != null) {
            Init.destroy();
        }
        for (Class<?> c : new Class<?>[] {Init.class, NetClient.class, AccountManager.class, UserManager.class, Configuration.class}) {
            for (String name : new String[] {"application", "instance"}) {
                try {
                    Field f = c.getDeclaredField(name);
                    if (!f.getType().isPrimitive() && !f.getType().equals(Init.class)) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                } catch (NoSuchFieldException ignored) {
                }
            }
        }
        BaseApplication.domainStr = "http://app.example/V2/";
        Config.IS_SHOW = false;
    }

    /** Points the app's requests at a closed port, so each one fails to connect until serverBack(). */
    protected static void serverUnreachable() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    protected void serverBack() {
        System.setProperty("http.proxyPort", String.valueOf(backend.port));
    }

    /** Runs the main looper (replies arrive there from Volley's threads) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a toast shown since the last call and returns its text. */
    public static String toast() {
        waitFor("a toast", () -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** Starts, as Android would, the activity that {@code from} asked for, which must be of type {@code expected}. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Logs in through the login screen and waits until the app holds the user. */
    public static void logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitFor("login", () -> AccountManager.getInstance(login).isLogin());
    }
}
