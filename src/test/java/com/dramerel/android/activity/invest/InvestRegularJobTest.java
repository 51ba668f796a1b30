/*
 * Tests the regular-product tab of InvestActivity and its detail buy screen against the in-memory
 * backend. Helpers log in, open the screens and wait until particular network requests have
 * finished, recognised by the tags that a listener on NetClient's request queue collects into a
 * set. Tests then type amounts, press confirm and check toasts, dialogs, the result screen and the
 * backend's balance, holdings and orders. The detail screen polls the investment's status on the
 * main looper, so tests advance it in small steps until a new screen starts.
 */
package com.dramerel.android.activity.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.home.TopupActivity;
import com.dramerel.android.activity.index.HomeActivity;

import com.telverix.init.net.NetClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import standin.backend.State;

/** Browse the regular products; invest in one. */
public class InvestRegularJobTest extends AppTest {

    /**
     * Unlike the CurrentJobs helper there is no null check, so a missing view ends in a
     * NullPointerException rather than an empty string.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    State.User demo() {
        return backend.state.userByPhone(DEMO_PHONE);
    }

    /** Logged in: Home → 追加投资 → the regular tab with its products and its tip loaded. */
    InvestActivity products() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // Each finished request adds its tag to this set; waiting on tag 10112 as well as on the
        // two views means that request has finished too, not just that the labels have text.
        Set<Object> done = new HashSet<>();
        NetClient.requestQueue.addRequestFinishedListener(r -> done.add(r.getTag()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.add_capital_btn).performClick();
        InvestActivity a = next(home, InvestActivity.class);
        waitFor("regular products", () -> a.findViewById(R.id.txt_one_month) != null && !text(a, R.id.txt_bottom_text).isEmpty() && done.contains(10112));
        return a;
    }

    /** The product's detail from the list, with its data and the coupons loaded. */
    InvestRegularDetailActivity detail(InvestActivity a, int tab) {
        // A new set per call, so only requests finishing after this point can satisfy the wait
        // below.
        Set<Object> done = new HashSet<>();
        NetClient.requestQueue.addRequestFinishedListener(r -> done.add(r.getTag()));
        a.findViewById(tab).performClick();
        a.findViewById(R.id.btn_buy_now).performClick();
        InvestRegularDetailActivity d = next(a, InvestRegularDetailActivity.class);
        // The detail counts as ready once both tagged requests, 10113 and 10116, have finished.
        waitFor("product and coupons", () -> done.contains(10113) && done.contains(10116));
        return d;
    }

    /** Someone else buys what is left of the product. */
    void sellOut(int productId) {
        // The holding belongs to a newly added user, so the demo user's balance and holdings stay
        // as they were.
        State.Holding h = new State.Holding();
        h.id = backend.state.nextId();
        h.uid = backend.state.addUser("13900000002", "123456").uid;
        h.productId = productId;
        // The amount is total minus sold, so afterwards sold equals total; a 1,000,000 product
        // with nothing sold gets a 1,000,000 holding.
        h.amount = backend.state.productById(productId).total.subtract(backend.state.sold(productId));
        h.start = java.time.LocalDate.now();
        backend.state.holdings.add(h);
    }

    static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /**
     * setText notifies the field's text listeners as typed input would, which is how the coupon
     * label can react to the amount.
     */
    static void type(Activity d, String amount) {
        ((EditText) d.findViewById(R.id.invest_amount)).setText(amount);
    }

    @Test
    public void browseRegularProducts() {
        InvestActivity a = products();
        // The three-month tab is selected when the tab opens; its text colour is compared as an
        // exact ARGB int.
        assertTrue(a.findViewById(R.id.txt_three_month).isSelected());
        assertEquals(0xfff63c54, ((TextView) a.findViewById(R.id.txt_three_month)).getCurrentTextColor());
        assertEquals("1个月", text(a, R.id.txt_one_month));
        assertEquals("12个月", text(a, R.id.txt_one_year));
        assertEquals("7.20", text(a, R.id.txt_rate_num));
        assertEquals("1,000,000.00", text(a, R.id.txt_left_invest));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_buy_now).getVisibility());
        assertEquals("已有1人投资定期产品，累计5,000.00元", text(a, R.id.txt_bottom_text));
        // Switching tabs redraws the rate and remaining amount for that term within the same
        // screen.
        a.findViewById(R.id.txt_six_month).performClick();
        assertEquals("8.00", text(a, R.id.txt_rate_num));
        assertEquals("995,000.00", text(a, R.id.txt_left_invest));
        a.findViewById(R.id.txt_one_year).performClick();
        assertEquals("9.00", text(a, R.id.txt_rate_num));
    }

    @Test
    public void soldOutTabAndTips() {
        // Product 4 is sold out before the tab loads; on the one-year tab the cannot-buy label
        // then replaces the buy button.
        sellOut(4);
        InvestActivity a = products();
        a.findViewById(R.id.txt_one_year).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.txt_cannt_buy).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_buy_now).getVisibility());
        // The question mark opens a dialog, read through ShadowDialog as the latest one shown.
        a.findViewById(R.id.ic_q_mark).performClick();
        assertEquals("定期产品说明", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void investWithCoupon() {
        InvestActivity a = products();
        InvestRegularDetailActivity d = detail(a, R.id.txt_one_month);
        assertEquals("稳盈1月", text(d, R.id.invest_detail_periods));
        type(d, "5000");
        // With 5000 typed the screen offers a coupon worth 88.
        assertEquals("88元", text(d, R.id.tv_coupon_info));
        d.findViewById(R.id.detail_sure_btn).performClick();
        // the event is pending at the first poll; the screen asks again 2 s later
        waitFor("result", () -> {
            // Each round moves the looper 100 ms, so the 2 s retry comes after about twenty
            // rounds.
            idle(Duration.ofMillis(100));
            return shadowOf(d).peekNextStartedActivity() != null;
        });
        InvestResultActivity r = next(d, InvestResultActivity.class);
        assertEquals("投资成功", text(r, R.id.invest_result));
        assertEquals("投资金额：5000元+代金券88", text(r, R.id.invest_money));
        assertEquals("投资项目：稳盈1月", text(r, R.id.invest_times));
        // The 20,000 starting balance less the 5,000 typed leaves 15,000.00; the coupon costs the
        // balance nothing.
        assertEquals(new BigDecimal("15000.00"), demo().balance);
        State.Holding h = backend.state.holdings.get(backend.state.holdings.size() - 1);
        assertEquals(1, h.productId);
        // The holding is amount plus coupon: 5,000 + 88 = 5,088.
        assertEquals(new BigDecimal(5088), h.amount);
        // The first product in state, checked against sold(1), has 1,000,000 − 5,088 = 994,912
        // left.
        assertEquals(new BigDecimal(1000000 - 5088), backend.state.products.get(0).total.subtract(backend.state.sold(1)));
        r.findViewById(R.id.btn_invest).performClick();
        next(r, HomeActivity.class);
    }

    @Test
    public void investAmountWithCents() {
        InvestRegularDetailActivity d = detail(products(), R.id.txt_one_month);
        type(d, "100.5");
        d.findViewById(R.id.detail_sure_btn).performClick();
        waitFor("result", () -> {
            idle(Duration.ofMillis(100));
            return shadowOf(d).peekNextStartedActivity() != null;
        });
        assertEquals("投资成功", text(next(d, InvestResultActivity.class), R.id.invest_result));
        assertEquals(new BigDecimal("19900.00"), demo().balance);
    }

    @Test
    public void amountAndCouponChecks() {
        InvestRegularDetailActivity d = detail(products(), R.id.txt_one_month);
        d.findViewById(R.id.layout_coupons).performClick();
        // With no amount typed yet the coupon row reports none available, whereas 5000 brought up
        // the 88 coupon above.
        assertEquals(d.getString(R.string.toast_no_coupon_avaliable), toast());
        d.findViewById(R.id.detail_sure_btn).performClick();
        // The checks come in order: an empty amount first, then one below 50.
        assertEquals(d.getString(R.string.input_money_should_not_empty), toast());
        type(d, "30");
        d.findViewById(R.id.detail_sure_btn).performClick();
        assertEquals(d.getString(R.string.input_money_should_not_less_than_50), toast());
        // the coupon the screen offers was used meanwhile on another device: the server refuses it
        for (State.Coupon c : backend.state.coupons) if (c.uid == demo().uid) c.status = 3;
        type(d, "5000");
        d.findViewById(R.id.detail_sure_btn).performClick();
        waitFor("result", () -> shadowOf(d).peekNextStartedActivity() != null);
        InvestResultActivity r = next(d, InvestResultActivity.class);
        assertEquals("投资失败", text(r, R.id.invest_result));
        assertEquals("代金券不可用", text(r, R.id.invest_fail_explain));
        // The refused investment leaves the balance at its 20,000.00.
        assertEquals(new BigDecimal("20000.00"), demo().balance);
    }

    @Test
    public void shortBalanceOpensTopUp() {
        InvestRegularDetailActivity d = detail(products(), R.id.txt_three_month);
        // The balance drops to 100.00 after the detail screen loaded, so 5000 exceeds it when
        // confirm is pressed.
        demo().balance = new BigDecimal("100.00");
        type(d, "5000");
        d.findViewById(R.id.detail_sure_btn).performClick();
        waitFor("top-up dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
                && "账户余额不足,马上去充值?".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()));
        // Nothing was taken from product 2: its full 1,000,000 remains.
        assertEquals(new BigDecimal("1000000"), backend.state.productById(2).total.subtract(backend.state.sold(2)));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        next(d, TopupActivity.class);
    }

    @Test
    public void soldOutWhileOpeningDisablesBuy() {
        InvestActivity a = products();
        // Selling out after the list loaded: the list still shows its buy button, and the detail
        // screen reports the product sold out on opening.
        sellOut(2);
        a.findViewById(R.id.btn_buy_now).performClick();
        InvestRegularDetailActivity d = next(a, InvestRegularDetailActivity.class);
        assertEquals("项目已售罄", toast());
        type(d, "100");
        d.findViewById(R.id.detail_sure_btn).performClick();
        // The confirm button ends unclickable and no order reaches the backend.
        assertFalse(d.findViewById(R.id.detail_sure_btn).isClickable());
        assertTrue(backend.state.orders.isEmpty());
    }
}
