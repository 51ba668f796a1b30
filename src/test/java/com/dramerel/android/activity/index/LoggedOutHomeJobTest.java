/*
 * Without logging in, opens HomeActivity and checks the platform total against the sum of every
 * holding in the backend's state, formatted by StandInBackend.money. It then checks the register
 * promo's texts and colours and the two entries that start RegisterActivity and LoginActivity.
 */
package com.dramerel.android.activity.index;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.user.LoginActivity;
import com.dramerel.android.activity.user.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

import standin.backend.State;
import standin.backend.StandInBackend;

/** The logged-out home shows the platform total and the register promo; its entries open register and login. */
public class LoggedOutHomeJobTest extends AppTest {

    @Test
    public void loggedOutHomeShowsThePlatformTotalAndLeadsToRegisterAndLogin() {
        // The sum is taken from the same state the backend replies from.
        BigDecimal total = BigDecimal.ZERO;
        for (State.Holding h : backend.state.holdings) total = total.add(h.amount);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView sum = home.findViewById(R.id.sum), left = home.findViewById(R.id.register_left);
        // The total reads "---" until the reply arrives, so both it and the promo's left text are
        // awaited.
        waitFor("the total and the promo", () -> !"---".contentEquals(sum.getText()) && left.length() > 0);

        assertEquals(StandInBackend.money(total), sum.getText().toString());
        assertEquals("注册即送", left.getText().toString());
        assertEquals(Color.BLACK, left.getCurrentTextColor());
        TextView right = home.findViewById(R.id.register_right);
        // The right part shows the backend's authGift followed by the yuan sign and is coloured
        // red.
        assertEquals(backend.state.authGift + "元", right.getText().toString());
        assertEquals(home.getResources().getColor(R.color.red), right.getCurrentTextColor());

        // Both clicks are on the same home; next() takes each started intent in turn.
        home.findViewById(R.id.unlogin_register_rl).performClick();
        next(home, RegisterActivity.class);
        home.findViewById(R.id.unlogin_login_tv).performClick();
        next(home, LoginActivity.class);
    }
}
