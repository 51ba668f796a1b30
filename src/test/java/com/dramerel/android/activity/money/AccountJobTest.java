/*
 * Checks the account screens against holdings and transfers seeded into backend state. hold and
 * sell add entries for the demo user. open logs in, waits until Home's dashboard shows the
 * expected total so the seeded data has been counted, and then opens the total-assets screen. From
 * there the tests open the current and regular details and one regular holding's repayment
 * timeline. They compare shown amounts with daily earnings worked out in the comments.
 */
package com.dramerel.android.activity.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import standin.backend.State;

/** Account totals, current and regular details, repayment timeline. */
public class AccountJobTest extends AppTest {

    /**
     * Each holding gets a fresh id from the state, belongs to the demo user and starts daysAgo
     * days before today.
     */
    private State.Holding hold(int productId, int amount, int daysAgo) {
        State.Holding h = new State.Holding();
        h.id = backend.state.nextId();
        h.uid = backend.state.userByPhone(DEMO_PHONE).uid;
        h.productId = productId;
        h.amount = new BigDecimal(amount);
        h.start = LocalDate.now().minusDays(daysAgo);
        backend.state.holdings.add(h);
        return h;
    }

    /**
     * The transfer covers the whole holding with a fixed fee of 25. The same status is written to
     * both the transfer and the holding so they agree.
     */
    private void sell(State.Holding h, int status) {
        State.Transfer t = new State.Transfer();
        t.id = backend.state.nextId();
        t.uid = h.uid;
        t.holdingId = h.id;
        t.status = status;
        t.amount = h.amount;
        t.fee = new BigDecimal(25);
        t.time = t.doneTime = State.now();
        backend.state.transfers.add(t);
        h.status = status;
    }

    /** Home, once the dashboard arrived, then its total-assets block. */
    private static HLCAccountActivity open(String invested) {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The dashboard total arrives asynchronously, so the click waits until it equals the
        // expected string.
        waitFor("dashboard", () -> text(home.getWindow().getDecorView(), R.id.tv_investment_amount_money).equals(invested));
        home.findViewById(R.id.temp_layout_2).performClick();
        return next(home, HLCAccountActivity.class);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The list's adapter is wrapped in a HeaderViewListAdapter once the pull list adds its header.
     * The wrapped adapter is returned so that position 0 is the first data row.
     */
    private static ListAdapter rows(android.app.Activity a, int count) {
        ListView l = ((PullToRefreshListView) a.findViewById(R.id.invest_listview)).getRefreshableView();
        waitFor("rows", () -> l.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter().getCount() == count);
        return ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void totalsRegularInvestmentsAndTimeline() {
        hold(2, 10000, 10);
        // 225,000.00 is the current 210,000 plus the regular 5,000 and the 10,000 added above.
        HLCAccountActivity acc = open("225,000.00");
        View v = acc.getWindow().getDecorView();
        assertEquals("225,000.00", text(v, R.id.account_investment_money));
        assertEquals("20,000.00", text(v, R.id.account_balance_money));
        assertEquals("210,000.00", text(v, R.id.tv_account_hq_investment_money));
        assertEquals(View.GONE, v.findViewById(R.id.tv_account_hq_tiyanjin).getVisibility());
        assertEquals("15,000.00", text(v, R.id.tv_account_dq_investment_money));
        acc.findViewById(R.id.txt_dq_transfer_info).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(acc).getNextStartedActivity().getComponent().getClassName());

        acc.findViewById(R.id.layout_my_hq).performClick();
        HLCCurrentDetailActivity current = next(acc, HLCCurrentDetailActivity.class);
        // 27.39 a day for 59 days, 1.42 for 9
        assertEquals("1,628.79", text(current.getWindow().getDecorView(), R.id.tv_account_hq_sy_investment_money));

        acc.findViewById(R.id.layout_my_dq).performClick();
        HLCRegularDetailActivity regular = next(acc, HLCRegularDetailActivity.class);
        // The two regular rows are the older 5,000 holding and the 10,000 added in this test.
        ListAdapter rows = rows(regular, 2);
        View top = regular.getWindow().getDecorView();
        waitFor("summary", () -> text(top, R.id.tv_investing_money).equals("15,000.00"));
        // 1.09 a day for 29 days, 1.97 for 9
        assertEquals("49.34", text(top, R.id.tv_ding_has_profit));
        // The newest holding comes first: the 10,000 added ten days ago.
        View newest = rows.getView(0, null, null);
        assertEquals("稳盈3月", text(newest, R.id.tv_title));
        assertEquals("年化率：7.20%", text(newest, R.id.tv_rate));

        // The third holding in state is the older regular one behind row 1, and its start and
        // amount drive the expected timeline.
        State.Holding six = backend.state.holdings.get(2);
        rows.getView(1, null, null).findViewById(R.id.item_ll).performClick();
        RegularTimeOfPaymentActivity timeline = next(regular, RegularTimeOfPaymentActivity.class);
        ListAdapter steps = rows(timeline, 3);
        // principal and 1.09 a day up to the payback date, cents and all
        BigDecimal due = six.amount.add(new BigDecimal("1.09").multiply(BigDecimal.valueOf(ChronoUnit.DAYS.between(six.start, six.start.plusMonths(6)))));
        String[] expected = {six.start + " 投资成功", six.start.plusDays(1) + " 开始计息",
                six.start.plusMonths(6) + " 到期还本付息 " + due.stripTrailingZeros().toPlainString() + "元"};
        for (int i = 0; i < 3; i++) {
            View step = steps.getView(i, null, null);
            // Each step's left date and right title are joined with a space, in the form the
            // expected strings use.
            assertEquals(expected[i], text(step, R.id.time_left_time_tx) + " " + text(step, R.id.time_right_title_tx));
        }
    }

    @Test
    public void experienceMoneyBadgesAndSoldTimeline() {
        State s = backend.state;
        // An experience coupon of 10000 with status 2 makes the current block show the
        // experience-money note.
        State.Coupon exp = s.coupon(s.userByPhone(DEMO_PHONE), 4, "10000", "新手体验金");
        exp.status = 2;
        hold(2, 8000, 100);
        State.Holding sold = hold(1, 5000, 20), onSale = hold(4, 6000, 5);
        sell(sold, 1);
        sell(onSale, 0);
        HLCAccountActivity acc = open("231,000.00");
        assertEquals("(含体验金：10,000.00)", text(acc.getWindow().getDecorView(), R.id.tv_account_hq_tiyanjin));

        acc.findViewById(R.id.layout_my_dq).performClick();
        HLCRegularDetailActivity regular = next(acc, HLCRegularDetailActivity.class);
        // Four regular rows are expected: the seeded one plus the three added here.
        ListAdapter rows = rows(regular, 4);
        String[] badges = {"转让中", "转让", "还本"};
        for (int i = 0; i < 3; i++) assertEquals(badges[i], text(rows.getView(i, null, null), R.id.txtType));
        // The fourth row does not show the principal-returned image.
        assertEquals(View.GONE, rows.getView(3, null, null).findViewById(R.id.alreadyprincipal_iv).getVisibility());

        rows.getView(1, null, null).findViewById(R.id.item_ll).performClick();
        ListAdapter steps = rows(next(regular, RegularTimeOfPaymentActivity.class), 4);
        assertEquals("申请转让 5000元", text(steps.getView(2, null, null), R.id.time_right_title_tx));
        // The arrival step shows the 5000 amount minus the fee of 25 set in sell: 4975.
        assertEquals("转让到账 4975元", text(steps.getView(3, null, null), R.id.time_right_title_tx));
    }
}
