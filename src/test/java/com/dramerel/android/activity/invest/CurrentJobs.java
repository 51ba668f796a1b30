package com.dramerel.android.activity.invest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;

import standin.backend.State;

/** Helpers of the current-product jobs. */
public abstract class CurrentJobs extends AppTest {

    /** Logged in: Home → 追加投资 → InvestActivity → current tab, once its selling block shows. */
    protected InvestActivity currentTab() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.add_capital_btn).performClick();
        InvestActivity invest = next(home, InvestActivity.class);
        invest.findViewById(R.id.layout_current).performClick();
        waitFor("the selling block", () -> text(invest, R.id.invet_title_seling_tv).length() > 0);
        return invest;
    }

    /** Opens the current tab again, as a new InvestActivity from Home. */
    protected InvestActivity currentTabAgain() {
        InvestActivity invest = Robolectric.buildActivity(InvestActivity.class,
                new Intent().putExtra(InvestActivity.INVEST_ITEM_INDEX, InvestActivity.CURRENT_FRAGMENT)).setup().get();
        waitFor("the selling block", () -> text(invest, R.id.invet_title_seling_tv).length() > 0);
        return invest;
    }

    /** A reservation made as DealInvest/dealAction makes it: the amount leaves the balance as a holding from the sale day. */
    State.Order reserve(State.User u, int productId, int amount) {
        synchronized (backend.state) {
            State.Order o = new State.Order();
            o.id = backend.state.nextId();
            o.uid = u.uid;
            o.productId = productId;
            o.kind = "subscribe";
            o.status = 1;
            o.time = State.now();
            o.amount = new BigDecimal(amount);
            backend.state.orders.add(o);
            State.Holding h = new State.Holding();
            h.id = o.id;
            h.uid = u.uid;
            h.productId = productId;
            h.amount = o.amount;
            h.start = backend.state.productById(productId).onlineTime.toLocalDate();
            backend.state.holdings.add(h);
            u.balance = u.balance.subtract(o.amount);
            return o;
        }
    }

    static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Sells out what is left of the product (the selling block then shows the next one). */
    void soldOut(int productId) {
        synchronized (backend.state) {
            State.Product p = backend.state.productById(productId);
            p.total = backend.state.sold(productId);
        }
    }

    State.User demo() {
        return backend.state.userByPhone(DEMO_PHONE);
    }

    BigDecimal held(State.User u, int productId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (State.Holding h : backend.state.holdingsOf(u.uid)) if (h.productId == productId) sum = sum.add(h.amount);
        return sum;
    }

    /** Lets the screen's delayed work (polls every 2 s) run. */
    static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the screen, its clock going on, until it starts another screen. */
    static void waitStart(Activity from) {
        waitFor("a screen started from " + from, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(from).peekNextStartedActivity() != null;
        });
    }

    /** Waits for a dialog with the given text and returns it. */
    static Dialog dialog(String message) {
        waitFor("dialog " + message, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
                && text(ShadowDialog.getLatestDialog(), R.id.message).equals(message));
        return ShadowDialog.getLatestDialog();
    }
}
