/*
 * Seeds loans for the demo user into the in-memory backend state and drives the loan record, loan
 * detail, plan-debt and current/regular screens through Robolectric. Each test logs in first, adds
 * its loans through loan(), then builds the screen and waits on text or adapter counts, because
 * the screens load their data asynchronously. Assertions check both what the screens show and how
 * backend.state changed afterwards, such as a loan's state and the debts list after a transfer.
 */
package com.dramerel.android.activity.product;

import static com.dramerel.android.activity.product.LendingJobTest.click;
import static com.dramerel.android.activity.product.LendingJobTest.dialog;
import static com.dramerel.android.activity.product.LendingJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.invest.FireScatteredActivity;
import com.dramerel.android.activity.invest.InvestResultActivity;
import com.dramerel.android.activity.invest.LoanDetailActivity;
import com.dramerel.android.activity.invest.OldFireRegularActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.LocalDate;

import standin.backend.State;

/** Loan records by state, a loan's detail and its transfer, a plan loan's debts, 零火宝/定期宝 and their matches. */
public class LoanRecordsJobTest extends AppTest {

    /**
     * Builds a 9.00-rate loan owned by the demo user, with a fresh id, whose start is daysAgo days
     * before today and whose time is that date's ISO text followed by 10:00:00. It is added to
     * backend.state.loans so the backend serves it, and it is returned so callers can change its
     * state or read its id. The demo user must already exist in the state, because the lookup's
     * result is dereferenced.
     */
    private State.Loan loan(String kind, int target, int amount, int daysAgo) {
        State.Loan l = new State.Loan();
        l.id = backend.state.nextId();
        l.uid = backend.state.userByPhone(DEMO_PHONE).uid;
        l.kind = kind;
        l.targetId = target;
        l.amount = new BigDecimal(amount);
        l.rate = new BigDecimal("9.00");
        l.start = LocalDate.now().minusDays(daysAgo);
        l.time = l.start + " 10:00:00";
        backend.state.loans.add(l);
        return l;
    }

    /**
     * Index follows the fragment manager's order of the record tabs. The activity must be set up,
     * or the fragment has no view and this throws.
     */
    private static ListView tab(LoanRecordActivity records, int index) {
        return (ListView) records.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.tab_list);
    }

    @Test
    public void holdingLoanShownThenTransferred() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        State.Loan old = loan("scattered", 2001, 5000, 40);
        // Only the 5,000 loan is expected in the summary and the holding tab, so this 2,000 loan
        // in state 3 must be left out of both.
        loan("scattered", 2002, 2000, 3).state = 3;
        LoanRecordActivity records = Robolectric.buildActivity(LoanRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoanRecordActivity.class).putExtra("type", "1")).setup().get();
        waitFor("summary", () -> text(records, R.id.txt_loan_amount).equals("5,000.00"));
        ListView holding = tab(records, 0);
        waitFor("holding loans", () -> holding.getAdapter().getCount() == 1);
        holding.performItemClick(null, 0, 0);
        LoanDetailActivity detail = next(records, LoanDetailActivity.class);
        waitFor("loan detail", () -> text(detail, R.id.loan_detail_name).equals("个人消费贷2001期"));
        assertEquals("免费转让", text(detail, R.id.btn_transfer));
        click(detail, R.id.btn_transfer);
        // The confirm dialog is found by its message, which carries the loan's principal, and is
        // accepted through ov_tip_right.
        dialog("申请转让本金：5,000.00元").findViewById(R.id.ov_tip_right).performClick();
        waitFor("result", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("转让申请成功", text(next(detail, InvestResultActivity.class), R.id.invest_result));
        // The backend is expected to have moved the loan to state 2 and listed a debt for the same
        // seller and principal. compareTo is used because BigDecimal.equals also compares scale,
        // so 5000 and 5000.00 would differ.
        assertEquals(2, old.state);
        assertTrue(backend.state.debts.stream().anyMatch(d -> d.sellerUid == old.uid && d.amount.compareTo(old.amount) == 0));
    }

    @Test
    public void recentLoanNotYetTransferableAndFilter() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // A 10-day-old loan beside a 45-day-old one. Only the fresh one should survive filter 3,
        // and its detail should read 20 days left.
        State.Loan fresh = loan("scattered", 2003, 3000, 10);
        loan("scattered", 2001, 1000, 45);
        LoanRecordActivity records = Robolectric.buildActivity(LoanRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoanRecordActivity.class).putExtra("type", "1")).setup().get();
        ListView holding = tab(records, 0);
        waitFor("holding loans", () -> holding.getAdapter().getCount() == 2);
        click(records, R.id.img_show_type);
        ((HoldingLoanFragment) records.getSupportFragmentManager().getFragments().get(0)).filterBy(3);
        waitFor("not transferable", () -> holding.getAdapter().getCount() == 1);

        // The detail is opened with the loan id as a string extra rather than from the list.
        LoanDetailActivity detail = Robolectric.buildActivity(LoanDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoanDetailActivity.class).putExtra("id", String.valueOf(fresh.id))).setup().get();
        waitFor("loan detail", () -> text(detail, R.id.tv_transfer).length() > 0);
        assertEquals("20天后可免费转让", text(detail, R.id.tv_transfer));
        // While the loan cannot be transferred, only the countdown text shows, and the transfer
        // button is gone.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_transfer).getVisibility());
    }

    @Test
    public void planLoanShowsItsMatchedDebts() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        State.Loan plan = loan("plan", 4001, 4000, 5);
        LoanDetailActivity detail = Robolectric.buildActivity(LoanDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoanDetailActivity.class).putExtra("id", String.valueOf(plan.id))
                        .putExtra("headType", "Preferred")).setup().get();
        waitFor("plan loan", () -> text(detail, R.id.loan_detail_name).equals("优选计划90天"));
        // A 5-day-old loan on the 90-day plan: 90 − 5 = 85 days left.
        assertEquals("85天后可免费转让", text(detail, R.id.tv_transfer));
        click(detail, R.id.layout_swaps_list);
        PlanMatchDebtActivity debts = next(detail, PlanMatchDebtActivity.class);
        RecyclerView rows = (RecyclerView) debts.findViewById(R.id.recycle_view);
        // Every scattered loan in the backend state is expected as a matched-debt row.
        waitFor("matched debts", () -> rows.getAdapter().getItemCount() == backend.state.scattered.size());
        assertEquals("出借资金已全部匹配", text(debts, R.id.match_marquee_tx));
        // a refresh replaces the rows
        backend.state.scattered.remove(0);
        // onRefresh is called directly. The row count must then drop to the new size, which proves
        // the rows are replaced rather than appended.
        debts.onRefresh();
        waitFor("refreshed debts", () -> rows.getAdapter().getItemCount() == backend.state.scattered.size());
    }

    @Test
    public void currentAndRegularMoneyMatchedToLoans() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        OldFireRegularActivity fire = Robolectric.buildActivity(OldFireRegularActivity.class).setup().get();
        waitFor("totals", () -> text(fire, R.id.fire_regular_toalmoney).equals("215,000.00"));
        ListView regular = (ListView) fire.findViewById(R.id.regular_listview);
        assertEquals(1, regular.getAdapter().getCount());
        ListView liquid = (ListView) fire.findViewById(R.id.fire_listview);
        // The row view is built from the adapter and clicked itself, so the row's own click
        // listener runs rather than the list's item click.
        liquid.getAdapter().getView(0, null, liquid).performClick();
        FireScatteredActivity matched = next(fire, FireScatteredActivity.class);
        waitFor("matched loans", () -> text(matched, R.id.fire_loan_money).equals("210,000.00"));
        // The count shown equals the number of scattered loans in the backend state.
        assertEquals(String.valueOf(backend.state.scattered.size()), text(matched, R.id.fire_count));
    }
}
