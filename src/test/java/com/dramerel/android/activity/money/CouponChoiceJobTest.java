/*
 * Tests the coupon chooser as opened for a loan of a given amount. open logs in and builds
 * UseFireCouponsActivity from an explicit intent. rows waits for the pull list to show a given
 * number of data rows. row reads the item behind a row. The tests check which coupon is
 * preselected, what a click or the back key returns through the result intent, the unusable tab,
 * the empty view, and the list of dated coupons.
 */
package com.dramerel.android.activity.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.model.ChooseCouponList;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.time.LocalDate;

import standin.backend.State;

/** Choosing a coupon for a loan (as BatchLoanActivity / LoanActivity start it), the dated coupons. */
public class CouponChoiceJobTest extends AppTest {

    /**
     * Extras match the ones the chooser reads: the loan amount, a debtType of "2" and a dId of
     * "0".
     */
    private UseFireCouponsActivity open(String amount) {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        Intent i = new Intent().setClassName("com.dramerel.android", UseFireCouponsActivity.class.getName())
                .putExtra("amount", amount).putExtra("debtType", "2").putExtra("dId", "0");
        return Robolectric.buildActivity(UseFireCouponsActivity.class, i).setup().get();
    }

    private static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.fire_coupons_list)).getRefreshableView();
    }

    /** Waits until the list shows the rows (between the pull header and footer) and returns them. */
    private static ListAdapter rows(Activity a, int count) {
        waitFor(count + " rows", () -> list(a).getAdapter() != null && list(a).getAdapter().getCount() == count + 2);
        return list(a).getAdapter();
    }

    private static ChooseCouponList.Data row(ListAdapter rows, int i) {
        // Position 0 is the pull header, so data row i is item i + 1.
        return (ChooseCouponList.Data) rows.getItem(i + 1);
    }

    private static void back(Activity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * The coupon is added for the demo user, and minAmount is the least loan it can be used on.
     */
    private State.Coupon coupon(int ctype, String value, int least) {
        State.Coupon k = backend.state.coupon(backend.state.userByPhone(DEMO_PHONE), ctype, value, "活动奖励");
        k.minAmount = new BigDecimal(least);
        return k;
    }

    @Test
    public void choosingACouponReturnsIt() {
        State.Coupon rate = coupon(2, "5", 0);   // 10,000 x 5% x 30 days: 41.09, less than the cash 88
        // This cash coupon needs 50,000, so it cannot be used on a 10,000 loan and appears only on
        // the unusable tab.
        coupon(5, "500", 50000);
        UseFireCouponsActivity a = open("10000");
        // The four rows are a title, the best coupon, a second title and the rate coupon.
        ListAdapter rows = rows(a, 4);
        assertEquals("收益最大火券", row(rows, 0).title);
        assertEquals("其他可用火券", row(rows, 2).title);
        assertTrue(row(rows, 1).checked);   // the cash coupon of 88 brings most
        assertEquals(String.valueOf(rate.id), row(rows, 3).id);

        // List position 4 is data row 3 after the header, which is the rate coupon.
        list(a).performItemClick(null, 4, 4);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        ChooseCouponList.Data chosen = (ChooseCouponList.Data) shadowOf(a).getResultIntent().getSerializableExtra("back_data");
        assertEquals(String.valueOf(rate.id), chosen.id);
        assertTrue(chosen.checked);
        assertEquals("6", chosen.couponType);
    }

    @Test
    public void backKeepsTheDefaultAndUnusableTabReturnsNothing() {
        coupon(5, "500", 50000);
        UseFireCouponsActivity a = open("10000");
        rows(a, 3);
        // Back without a choice still returns the preselected best coupon, the cash one of 88.
        back(a);
        ChooseCouponList.Data kept = (ChooseCouponList.Data) shadowOf(a).getResultIntent().getSerializableExtra("back_data");
        assertEquals("88", kept.rate);

        // A second chooser is built from the same intent, so it shows the same coupons.
        UseFireCouponsActivity b = Robolectric.buildActivity(UseFireCouponsActivity.class, a.getIntent()).setup().get();
        rows(b, 3);
        // The title bar's unuse tab switches the list to the coupons that cannot be used, here
        // only the 500 one.
        b.getTitleBar().findViewById(R.id.tv_unuse).performClick();
        ListAdapter unusable = rows(b, 1);
        assertEquals("500", row(unusable, 0).rate);
        // Clicking an unusable row does not finish the screen, and back then returns
        // RESULT_CANCELED instead of a coupon.
        list(b).performItemClick(null, 1, 1);
        assertTrue(!b.isFinishing());
        back(b);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
    }

    @Test
    public void noCouponShowsEmptyAndDatedListsUsedOnes() {
        // With no coupons the empty view shows, and back still returns RESULT_OK but carries no
        // coupon extra.
        backend.state.coupons.clear();
        UseFireCouponsActivity a = open("10000");
        waitFor("empty view", () -> a.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        back(a);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent().getSerializableExtra("ChooseCouponList"));

        // A coupon that expired yesterday with status 3 must be the single row on the dated
        // screen.
        State.Coupon expired = coupon(1, "1.0", 0);
        expired.status = 3;
        expired.expires = LocalDate.now().minusDays(1);
        DatedFireCouponsActivity dated = Robolectric.buildActivity(DatedFireCouponsActivity.class).setup().get();
        waitFor("the expired coupon", () -> list(dated).getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) list(dated).getAdapter()).getWrappedAdapter().getCount() == 1);
    }
}
