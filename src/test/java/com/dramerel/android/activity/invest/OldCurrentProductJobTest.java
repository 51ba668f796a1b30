/*
 * Tests the older current-product list, InvestListActivity, and its buy screen,
 * HlcInvestDetailesActivity, opened either from the list's buy button or directly with a product
 * id. After an amount is confirmed the buy screen polls the investment's status, so tests advance
 * the main looper half a second at a time until the result screen starts. They then check its
 * isSuccess extra, the demo user's balance and the product's sold amount, and also the amount
 * checks, top-up dialog and login redirects.
 */
package com.dramerel.android.activity.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;

import standin.backend.State;

/** The older current-product list (InvestListActivity) and its buy screen (HlcInvestDetailesActivity). */
public class OldCurrentProductJobTest extends AppTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The product id goes into an inner Bundle under "hlc_detaile_productid", carried as the
     * "bundle" extra; the controller is returned rather than the activity so a test can drive the
     * lifecycle.
     */
    private static ActivityController<HlcInvestDetailesActivity> startBuyScreen(int productId) {
        Bundle b = new Bundle();
        b.putInt("hlc_detaile_productid", productId);
        return Robolectric.buildActivity(HlcInvestDetailesActivity.class,
                new Intent().setClassName("com.dramerel.android", HlcInvestDetailesActivity.class.getName())
                        .putExtra("bundle", b)).setup();
    }

    private HlcInvestDetailesActivity buyScreen(int productId) {
        HlcInvestDetailesActivity buy = startBuyScreen(productId).get();
        // Details count as loaded once the periods label has text.
        waitFor("product details", () -> text(buy, R.id.invest_detail_periods).length() > 0);
        return buy;
    }

    @Test
    public void listShowsTheProductOnSaleAndBuysIt() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        InvestListActivity list = Robolectric.buildActivity(InvestListActivity.class).setup().get();
        waitFor("header product", () -> text(list, R.id.title).equals("活期宝第二期"));
        ListView rows = list.findViewById(R.id.list);
        // The adapter counts the header views too, so they are subtracted to leave one product
        // row.
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
        list.findViewById(R.id.button_invest).performClick();
        HlcInvestDetailesActivity buy = next(list, HlcInvestDetailesActivity.class);
        waitFor("product details", () -> text(buy, R.id.invest_detail_periods).equals("活期宝第二期"));

        ((EditText) buy.findViewById(R.id.invest_amount)).setText("1000");
        buy.findViewById(R.id.detail_sure_btn).performClick();
        waitFor("result", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the status is polled every 2 s
            return shadowOf(buy).peekNextStartedActivity() != null;
        });
        InvestResultActivity result = next(buy, InvestResultActivity.class);
        assertTrue(result.getIntent().getBooleanExtra("isSuccess", false));
        State.User demo = backend.state.userByPhone(DEMO_PHONE);
        // The demo user starts at 20,000.00; buying 1,000 leaves 19,000.00.
        assertEquals(new BigDecimal("19000.00"), demo.balance);
        // Product 11 had 10,000 sold, so 1,000 more makes 11,000; compareTo ignores scale, so
        // 11000.00 also matches.
        assertEquals(0, new BigDecimal(11000).compareTo(backend.state.sold(11)));
    }

    @Test
    public void logsInFromTheBuyScreenAndBuys() {
        // Built without logIn, the buy screen is expected to start LoginActivity and show the
        // toast checked next.
        ActivityController<HlcInvestDetailesActivity> screen = startBuyScreen(11);
        HlcInvestDetailesActivity buy = screen.get();
        next(buy, LoginActivity.class);
        assertEquals("用户不存在", toast());
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // Cycling the same instance through pause, stop, restart and resume runs its resume
        // callbacks again, after which the logged-in screen must load the product.
        screen.pause().stop().restart().resume();
        waitFor("product details", () -> text(buy, R.id.invest_detail_periods).length() > 0);
        ((EditText) buy.findViewById(R.id.invest_amount)).setText("1000");
        buy.findViewById(R.id.detail_sure_btn).performClick();
        waitFor("result", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the status is polled every 2 s
            return shadowOf(buy).peekNextStartedActivity() != null;
        });
        assertTrue(next(buy, InvestResultActivity.class).getIntent().getBooleanExtra("isSuccess", false));
        assertEquals(0, new BigDecimal(11000).compareTo(backend.state.sold(11)));
    }

    @Test
    public void listAsksForLoginBeforeBuying() {
        // Logged out, the list still loads its header product, but its buy button leads to login.
        InvestListActivity list = Robolectric.buildActivity(InvestListActivity.class).setup().get();
        waitFor("header product", () -> text(list, R.id.title).length() > 0);
        list.findViewById(R.id.button_invest).performClick();
        next(list, LoginActivity.class);
    }

    @Test
    public void buyChecksTheAmountAndOffersTopUpWhenBalanceIsShort() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        HlcInvestDetailesActivity buy = buyScreen(11);
        EditText amount = buy.findViewById(R.id.invest_amount);
        buy.findViewById(R.id.detail_sure_btn).performClick();
        assertEquals(buy.getString(R.string.input_money_should_not_empty), toast());
        amount.setText("30");
        buy.findViewById(R.id.detail_sure_btn).performClick();
        assertEquals(buy.getString(R.string.input_money_should_not_less_than_50), toast());
        amount.setText("100.5");
        buy.findViewById(R.id.detail_sure_btn).performClick();
        // This screen rejects 100.5 as not whole, whereas the regular detail screen accepts the
        // same amount.
        assertEquals(buy.getString(R.string.input_money_should_be_integer), toast());

        // 30,000 exceeds the 20,000.00 balance, so the top-up dialog appears instead of an order.
        amount.setText("30000");
        buy.findViewById(R.id.detail_sure_btn).performClick();
        waitFor("top-up dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        assertEquals("账户余额不足,马上去充值?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        // The refused purchase leaves the balance untouched.
        assertEquals(new BigDecimal("20000.00"), backend.state.userByPhone(DEMO_PHONE).balance);
    }
}
