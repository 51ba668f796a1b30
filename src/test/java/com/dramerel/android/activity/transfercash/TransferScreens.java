package com.dramerel.android.activity.transfercash;

import static org.robolectric.Shadows.shadowOf;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.activity.money.WithdrawActivity;

import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.time.LocalDate;

import standin.backend.State;

/** The way to the transfer screens: logged in, Home → 提现 → the transfer link. */
abstract class TransferScreens extends AppTest {

    /**
     * Looks the demo user up in the live backend state on each call, so the other helpers see
     * changes made during a test.
     */
    State.User demo() {
        return backend.state.userByPhone(DEMO_PHONE);
    }

    TransferCashActivity open() {
        // The card is stored before login so it is already in place when the withdraw and transfer
        // screens load.
        backend.state.bankCards.put(demo().uid, "6222020200001234");
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The yesterday-earning label only gets its "昨日总收益" prefix once home data has arrived,
        // which marks Home as loaded.
        waitFor("home data", () -> text(home, R.id.yesterday_earning).startsWith("昨日总收益"));
        home.findViewById(R.id.withdraw_rl).performClick();
        // Waits until the click has queued an activity start before next() takes it.
        waitFor("withdraw screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        WithdrawActivity withdraw = next(home, WithdrawActivity.class);
        withdraw.findViewById(R.id.go_liquid).performClick();
        return next(withdraw, TransferCashActivity.class);
    }

    /** Runs what the screens posted for later (their first list load comes 200 ms after start). */
    static void later() {
        // 300 ms covers the 200 ms delay with room to spare.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** A regular holding of the demo user bought daysAgo. */
    State.Holding hold(int productId, int amount, int daysAgo) {
        State.Holding h = new State.Holding();
        h.id = backend.state.nextId();
        h.uid = demo().uid;
        h.productId = productId;
        h.amount = new BigDecimal(amount);
        // The start date counts back from today, so daysAgo 30 gives a holding started 30 days
        // before the run.
        h.start = LocalDate.now().minusDays(daysAgo);
        backend.state.holdings.add(h);
        return h;
    }

    String balance() {
        // setScale(2) has no rounding mode, so it pads 100 to "100.00" but throws
        // ArithmeticException for a balance with more than two decimals.
        return demo().balance.setScale(2).toPlainString();
    }

    String current() {
        // Sums the demo user's holdings that have status 0 and belong to a current product;
        // holdings of 100 and 50 in such products give "150.00", and none gives "0.00".
        BigDecimal sum = BigDecimal.ZERO;
        for (State.Holding h : backend.state.holdingsOf(demo().uid)) {
            if (h.status == 0 && backend.state.productById(h.productId).isCurrent()) sum = sum.add(h.amount);
        }
        return sum.setScale(2).toPlainString();
    }

    static String text(android.app.Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
