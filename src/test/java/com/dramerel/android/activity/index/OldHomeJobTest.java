/*
 * Drives the older index MainActivity under Robolectric against the backend held by AppTest, both
 * with a logged-in demo user and with nobody logged in. Each test builds the screen with start(),
 * waits with waitFor until backend replies have filled its views, then clicks views and inspects
 * the activity the home screen started, the latest dialog or the last toast. Between clicks the
 * tests change backend.state, such as the credit recharge path or the bound cards, so the same
 * home instance takes a different branch on the next tap.
 */
package com.dramerel.android.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.home.TopupActivity;
import com.dramerel.android.activity.money.WithdrawActivity;
import com.dramerel.android.activity.user.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import standin.backend.State;
import standin.backend.StandInBackend;

/** The older home (index/MainActivity): figures and entries logged in, the four pages logged out. */
public class OldHomeJobTest extends AppTest {

    /**
     * Gives MainActivity an explicit component in the app package and runs the full create, start
     * and resume lifecycle. The activity it returns is live, so its network replies arrive later
     * and callers must waitFor them before asserting on its views.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().setClassName(
                "com.dramerel.android", MainActivity.class.getName())).setup().get();
    }

    /**
     * Reads the view's current text as a String; a ClassCastException follows if the id is not a
     * TextView.
     */
    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInShowsFiguresAndTopsUpByCardOrCreditPage() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        MainActivity home = start();
        // text5 filling in shows that the figures request has answered, so text1 and the bottom
        // bar are checked only after it.
        waitFor("home figures", () -> text(home, R.id.activity_main_text5).length() > 0);
        assertTrue(text(home, R.id.activity_main_text1).startsWith("昨日收益(元)："));
        assertEquals(View.VISIBLE, home.findViewById(R.id.activity_main_bottom).getVisibility());

        // While a credit recharge path is set, the deposit button opens a prompt dialog instead of
        // starting a screen.
        home.findViewById(R.id.activity_main_deposit).performClick();
        waitFor("credit-card prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ov_message_button) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.ov_message_button).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The prompt's button opens a browser view of the credit recharge page, with an "i" query
        // parameter attached.
        assertTrue(browser.getDataString().contains("/page/credit-recharge.html?i="));

        // An empty path leaves only the bank-card way, so the same button now starts TopupActivity
        // directly.
        backend.state.creditRechargePath = "";
        home.findViewById(R.id.activity_main_deposit).performClick();
        waitFor("bank-card top-up", () -> shadowOf(home).peekNextStartedActivity() != null);
        next(home, TopupActivity.class);
    }

    @Test
    public void withdrawNeedsABoundCard() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        MainActivity home = start();
        State.User demo = backend.state.userByPhone(DEMO_PHONE);
        home.findViewById(R.id.activity_main_fetch).performClick();
        // With no card in bankCards for the user, the fetch button only shows a toast and starts
        // nothing.
        assertEquals(home.getString(R.string.toast_user_not_bank), toast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // Putting a card for the demo uid straight into backend state makes the next tap open
        // WithdrawActivity.
        backend.state.bankCards.put(demo.uid, "6222020000001234");
        home.findViewById(R.id.activity_main_fetch).performClick();
        waitFor("withdraw screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        next(home, WithdrawActivity.class);
    }

    @Test
    public void loggedOutShowsTradedSumAndOffersRegisterAndExitsOnSecondBack() {
        MainActivity home = start();
        // The expected marquee text is the sum of every holding amount in backend state, formatted
        // by the same money helper the backend uses.
        BigDecimal sum = BigDecimal.ZERO;
        for (State.Holding h : backend.state.holdings) sum = sum.add(h.amount);
        String traded = StandInBackend.money(sum);
        waitFor("traded sum", () -> text(home, R.id.marquee_main).equals(traded));
        waitFor("logged-out texts", () -> text(home, R.id.main_shouyi_text).equals("注册即送"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.activity_main_login_front_cover).getVisibility());

        // A drag from y=800 up to y=100 on the page container scrolls the pages, after which the
        // title bar background is expected to be plain white.
        View pages = home.findViewById(R.id.main_page_container);
        pages.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 800, 0));
        pages.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        pages.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 100, 0));
        assertEquals(home.getResources().getColor(R.color.white),
                ((ColorDrawable) home.findViewById(R.id.title_linear).getBackground()).getColor());

        home.findViewById(R.id.activity_main_login_zhu_ce).performClick();
        next(home, RegisterActivity.class);

        // The first back press only shows the exit hint and keeps the activity; the second, sent
        // right after it, finishes the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.main_exit), toast());
        assertTrue(!home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
