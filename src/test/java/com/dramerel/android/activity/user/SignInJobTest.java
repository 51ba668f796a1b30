/*
 * Drives the sign-in screen the way a user reaches it, from Home's title-right icon, against the
 * backend's State. Each test seeds sign-ins straight into backend.state, may log in, opens the
 * screen with open() and then checks the counts, the button's text and enabled state, and what the
 * backend stored or credited. Seeding before open() puts the sign-ins into the counts the screen
 * loads. Seeding after open() plays a change that the open screen has not seen.
 */
package com.dramerel.android.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.LocalDate;

import standin.backend.State;

/** The daily sign-in red packet, from Home's title-right icon. */
public class SignInJobTest extends AppTest {

    /**
     * Reads a view's text; the id must name a TextView, or the cast throws.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Home (logged in or not) → title-right icon → the sign-in screen with its counts loaded. */
    static SignInActivity open() {
        // A fresh Home is built on each call, so a test can call open() again to see the backend's
        // current state.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.topTitleView.getRootRightRl().performClick();
        SignInActivity a = next(home, SignInActivity.class);
        // The counts show up after the screen opens, so the test waits until today's count is
        // non-empty; reading at once could see empty text.
        waitFor("sign-in info", () -> !text(a, R.id.sign_in_today_persons).isEmpty());
        return a;
    }

    /** A sign-in recorded for the user on the day. */
    static State.SignIn signIn(State state, State.User u, LocalDate day, String amount) {
        // The id comes from the State's own counter. The amount is parsed from its string, so
        // "2.00" keeps its two decimal places.
        State.SignIn s = new State.SignIn();
        s.id = state.nextId();
        s.uid = u.uid;
        s.day = day;
        s.amount = new BigDecimal(amount);
        s.time = "09:00:00";
        state.signIns.add(s);
        return s;
    }

    @Test
    public void signInForPacket() {
        State.User other = backend.state.addUser("13900000001", "123456"), demo = backend.state.userByPhone(DEMO_PHONE);
        // Yesterday has two people, 2.00 + 10.00 = 12.00. Today has only the other user, so
        // today's count reads 1 until the demo user signs in.
        signIn(backend.state, other, LocalDate.now().minusDays(1), "2.00");
        signIn(backend.state, demo, LocalDate.now().minusDays(1), "10.00");
        signIn(backend.state, other, LocalDate.now(), "2.00");
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        SignInActivity a = open();
        assertEquals("2", text(a, R.id.sign_in_yesterday_persons));
        assertEquals("12.00", text(a, R.id.sign_in_yesterday_money));
        assertEquals("1", text(a, R.id.sign_in_today_persons));
        assertEquals("签到领红包", text(a, R.id.sign_in_btn));
        assertEquals("您昨日签到1次，再投资0.00元可领取更大红包", text(a, R.id.sign_in_explain));
        // Signing in takes the demo balance from 20000.00 to 20010.00 and disables the button.
        a.findViewById(R.id.sign_in_btn).performClick();
        waitFor("sign-in dialog", () -> "已签到".equals(text(a, R.id.sign_in_btn)));
        assertFalse(a.findViewById(R.id.sign_in_btn).isEnabled());
        assertEquals(new BigDecimal("20010.00"), demo.balance);
        // Closing the dialog reloads the counts, which now include the demo user, so today's count
        // goes from 1 to 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sign_in_btn).performClick();
        waitFor("refreshed counts", () -> "2".equals(text(a, R.id.sign_in_today_persons)));
    }

    @Test
    public void loggedOutRegistersOrLogsIn() {
        // Without a login, the main button leads to registration and the title-right leads to
        // login; neither path stores a sign-in.
        SignInActivity a = open();
        assertEquals("注册", text(a, R.id.sign_in_btn));
        assertEquals("登录", a.topTitleView.getRightTv().getText().toString());
        a.findViewById(R.id.sign_in_btn).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.topTitleView.getRootRightRl().performClick();
        next(a, LoginActivity.class);
        assertEquals(0, backend.state.signIns.size());
    }

    @Test
    public void secondSignInSameDayRefused() {
        State.User demo = backend.state.userByPhone(DEMO_PHONE);
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        SignInActivity a = open();
        // signed in meanwhile on another device
        signIn(backend.state, demo, LocalDate.now(), "10.00");
        // The screen still shows the button enabled from when it opened, so the click reaches the
        // backend, which refuses it. The balance stays at 20000.00, only the seeded sign-in
        // exists, and the button stays enabled.
        a.findViewById(R.id.sign_in_btn).performClick();
        assertEquals("今日已签到", toast());
        assertTrue(a.findViewById(R.id.sign_in_btn).isEnabled());
        assertEquals(1, backend.state.signIns.size());
        assertEquals(new BigDecimal("20000.00"), demo.balance);
        // Reopened, the screen loads the stored sign-in and shows the signed-in, disabled button.
        SignInActivity again = open();
        assertEquals("已签到", text(again, R.id.sign_in_btn));
        assertFalse(again.findViewById(R.id.sign_in_btn).isEnabled());
    }
}
