/*
 * Checks the asset screen's figures against values computed from the same backend state, and what
 * it shows without a logged-in user. open builds the screen from an explicit intent naming its
 * package and class, and text reads one view's text. The logged-in test derives each expected
 * string from the state first, then waits for the screen's total before reading the other fields.
 */
package com.dramerel.android.activity.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.time.LocalDate;

import standin.backend.State;
import standin.backend.StandInBackend;

/** The asset overview, started by its intent. */
public class UserAssetJobTest extends AppTest {

    private static UserAssetActivity open() {
        // The intent names the component directly, so the screen starts as if by its own intent
        // rather than by tapping through another screen.
        return Robolectric.buildActivity(UserAssetActivity.class, new Intent().setClassName(
                "com.dramerel.android", UserAssetActivity.class.getName())).setup().get();
    }

    private static String text(UserAssetActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAssetsAndIncomeAndOpensTheRecords() {
        State s = backend.state;
        State.User demo = s.userByPhone(DEMO_PHONE);
        // A sign-in reward of 1.50 dated yesterday is added for the demo user; it is expected both
        // as activity income and inside the total income.
        State.SignIn red = new State.SignIn();
        red.uid = demo.uid;
        red.day = LocalDate.now().minusDays(1);
        red.amount = new BigDecimal("1.50");
        s.signIns.add(red);
        BigDecimal held = BigDecimal.ZERO;
        // Only holdings with status 0 count towards the invested amount; the expected total is the
        // balance plus that sum, formatted by the backend's money helper the way the screen shows
        // it.
        for (State.Holding h : s.holdingsOf(demo.uid)) if (h.status == 0) held = held.add(h.amount);
        String total = StandInBackend.money(demo.balance.add(held));

        logIn(DEMO_PHONE, DEMO_PASSWORD);
        UserAssetActivity a = open();
        // Waiting on the total covers the load; the other fields are read only once it matches.
        waitFor("assets", () -> text(a, R.id.asset_user_total_money).equals(total));
        assertEquals(StandInBackend.money(demo.balance), text(a, R.id.asset_user_amount));
        assertEquals(StandInBackend.money(held), text(a, R.id.asset_user_invest_amount));
        assertEquals("1.50", text(a, R.id.asset_user_activity_incoming));
        // Lending income is not computed by the test: its grouping commas are stripped so
        // BigDecimal can parse it, it must be positive, and total income must equal it plus 1.50,
        // e.g. 12.34 gives 13.84.
        BigDecimal lending = new BigDecimal(text(a, R.id.asset_user_invest_incoming).replace(",", ""));
        assertTrue(lending.signum() > 0);
        assertEquals(StandInBackend.money(lending.add(red.amount)), text(a, R.id.asset_user_total_incoming));

        a.findViewById(R.id.asset_user_incoming_detail).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("inputUrl").endsWith("User/tradeListByCheck"));
    }

    @Test
    public void loggedOutKeepsTheZeros() {
        UserAssetActivity a = open();
        // Without a login the screen shows the backend's user-not-found answer as a toast, and the
        // total keeps its initial 0.00.
        assertEquals("用户不存在", toast());
        assertEquals("0.00", text(a, R.id.asset_user_total_money));
    }
}
