/*
 * Tests My transfers and the transfer result screen, using TransferScreens' helpers to open
 * screens and reach the demo user. The first test moves the seeded sale into last month and adds
 * one on sale now. It then reads the month-grouped list and the two totals on the screen. The
 * second opens the result screen as a type-6 message would, follows its home button, and finally
 * clears all transfers to check the empty-list toast.
 */
package com.dramerel.android.activity.transfercash;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import com.dramerel.android.activity.index.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import standin.backend.State;

/** My transfers and a transfer's result. */
public class MyTransfersJobTest extends TransferScreens {

    /**
     * Earlier months are headed in this year-month form, while the current month's header is the
     * year followed by "年本月".
     */
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy年MM月");

    /**
     * The index is offset by the list's header views, which the adapter counts. getView with a
     * null convertView inflates a fresh row to read from.
     */
    private static String row(ListView list, int at, int id) {
        return ((TextView) list.getAdapter().getView(list.getHeaderViewsCount() + at, null, list).findViewById(id)).getText().toString();
    }

    /** The seeded sale (sold) moved to last month, and one on sale now. */
    private State.Transfer[] twoSales() {
        // Index 0 is the seeded sale. Moving its time and doneTime back one month puts it in a
        // different month group from the new sale.
        State.Transfer sold = backend.state.transfers.get(0), selling = new State.Transfer();
        LocalDateTime before = LocalDateTime.now().minusMonths(1);
        sold.time = before.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        sold.doneTime = sold.time;
        selling.id = backend.state.nextId();
        selling.uid = demo().uid;
        selling.amount = new BigDecimal("2000.00");
        selling.fee = BigDecimal.ZERO;
        // The new sale gets the current time and no doneTime, so the list shows it as still on
        // sale.
        selling.time = State.now();
        backend.state.transfers.add(selling);
        return new State.Transfer[] {sold, selling};
    }

    @Test
    public void myTransfers() {
        twoSales();
        TransferCashActivity a = open();
        a.topTitleView.getRootRightRl().performClick();
        MyAssignmentActivity m = next(a, MyAssignmentActivity.class);
        later();
        ListView list = ((PullToRefreshListView) m.findViewById(R.id.assignment_listview)).getRefreshableView();
        // count1 is the 2,000.00 on sale and count2 the 1,000.00 already sold.
        waitFor("my transfers", () -> text(m, R.id.assignment_count1).equals("2,000.00"));
        assertEquals("1,000.00", text(m, R.id.assignment_count2));
        // In list order, row 0 is this month's header, row 2 the sale in progress, row 3 last
        // month's header and row 5 the sold 1,000.00 with its 5.00 fee.
        assertEquals(LocalDateTime.now().getYear() + "年本月", row(list, 0, R.id.assignment_title_tv));
        assertEquals("2,000.00", row(list, 2, R.id.count_tv));
        assertEquals("转让中", row(list, 2, R.id.end_time_tv));
        assertEquals(LocalDateTime.now().minusMonths(1).format(MONTH), row(list, 3, R.id.assignment_title_tv));
        assertEquals("1,000.00", row(list, 5, R.id.count_tv));
        assertEquals("5.00", row(list, 5, R.id.fee_tv));
    }

    @Test
    public void transferResultAndNone() {
        State.Message msg = null;
        // The last message of type 6 is used; its sourceId identifies the transfer to show.
        for (State.Message m : backend.state.messages) if (m.type == 6) msg = m;
        State.Transfer sold = backend.state.transfers.get(0);
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // as a message of type 6 opens it
        TransferResultActivity.show(home, 1, msg.sourceId);
        TransferResultActivity r = next(home, TransferResultActivity.class);
        ListView rows = r.findViewById(R.id.tip3_listview);
        // Row 0 shows the proceeds: the seeded 1,000.00 sale minus its 5.00 fee gives 995.00. Row
        // 1 shows the sale's doneTime.
        waitFor("result", () -> row(rows, 0, R.id.date_tv).equals("995.00"));
        assertEquals(sold.doneTime, row(rows, 1, R.id.date_tv));
        r.findViewById(R.id.go_home_button).performClick();
        next(r, HomeActivity.class);
        // no transfers at all
        backend.state.transfers.clear();
        // With the transfer list emptied, a freshly built My transfers screen reports no data by a
        // toast.
        Robolectric.buildActivity(MyAssignmentActivity.class).setup();
        later();
        assertEquals(r.getString(R.string.no_data_now), toast());
    }
}
