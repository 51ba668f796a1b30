/*
 * Seeds scattered loans for the demo user in the backend state, logs in, and opens the debt
 * transfer screen by an explicit intent. The first test goes from the screen's totals to the
 * selection list, then the fee, the confirm dialog and the result screen. It checks that both
 * chosen loans change state and two debts are added. The second test checks the amount sort
 * toggle, the server's refusal when a chosen loan changes state before confirming, and the empty
 * state once nothing is transferable.
 */
package com.dramerel.android.activity.transfercash;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.invest.InvestResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.LocalDate;

import standin.backend.State;

/** Transferring one's loans, from the debt transfer screen started by its intent. */
public class DebtTransferJobTest extends AppTest {

    /** A scattered loan of the demo user, started days ago. */
    private State.Loan loan(int target, int amount, int days) {
        // The id comes from the backend's nextId. The start date is today minus the given days,
        // and the time string is that date with a fixed 10:00:00.
        State.Loan l = new State.Loan();
        l.id = backend.state.nextId();
        l.uid = backend.state.userByPhone(DEMO_PHONE).uid;
        l.kind = "scattered";
        l.targetId = target;
        l.amount = new BigDecimal(amount);
        // The rate is copied from the scattered product whose id matches the target; the last
        // match wins. If nothing matches, the rate keeps its default.
        for (State.Scattered x : backend.state.scattered) if (x.id == target) l.rate = x.rate;
        l.start = LocalDate.now().minusDays(days);
        l.time = l.start + " 10:00:00";
        backend.state.loans.add(l);
        return l;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The activity version reads from the window's decor view, so the id is found anywhere in the
     * screen's view tree.
     */
    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static DebtObjectTransferActivity open() {
        return Robolectric.buildActivity(DebtObjectTransferActivity.class, new Intent().setClassName(
                "com.dramerel.android", DebtObjectTransferActivity.class.getName())).setup().resume().get();
    }

    /**
     * Waits until the adapter holds exactly count items, then measures and lays the list out at
     * 480x800. Without this layout, findViewHolderForAdapterPosition and getChildAt would have no
     * laid-out rows to return.
     */
    private static RecyclerView rows(SelectTransferObjectActivity a, int count) {
        RecyclerView r = (RecyclerView) a.findViewById(R.id.transfer_debt_recycler);
        waitFor(count + " loans", () -> r.getAdapter().getItemCount() == count);
        r.measure(0, 0);
        r.layout(0, 0, 480, 800);
        return r;
    }

    /**
     * Valid only after rows() has laid the list out, and only for positions that fit in its
     * 800-pixel height.
     */
    private static View row(RecyclerView r, int i) {
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void transfersTheChosenLoans() {
        // Worked totals: the 10,000 loan held 40 days and the 5,000 loan held 100 days give
        // 15,000.00 transferable. The tip counts 10,000.00 as chargeable, which is the 40-day
        // loan. The 3,000 loan held 10 days is left out.
        State.Loan charged = loan(2002, 10000, 40), free = loan(2003, 5000, 100);
        loan(2001, 3000, 10);   // held under 30 days: not yet
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        DebtObjectTransferActivity a = open();
        waitFor("amount", () -> text(a, R.id.txt_transfer_amount).equals("15,000.00"));
        assertEquals("(含收费转让额度：10,000.00元)", text(a, R.id.txt_transfer_amount_tip));

        a.findViewById(R.id.btn_transfer).performClick();
        SelectTransferObjectActivity select = next(a, SelectTransferObjectActivity.class);
        RecyclerView r = rows(select, 2);
        row(r, 0).performClick();
        row(r, 1).performClick();
        // With both rows chosen the fee is 50.00, while only the 10,000.00 part is chargeable.
        assertEquals("50.00", text(select, R.id.txt_select_transfer_fee));
        select.findViewById(R.id.btn_start_transfer).performClick();
        waitFor("confirm", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ov_tip_right) != null);
        assertEquals("确认转让", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ov_tip_right));
        // The debt count is taken before confirming, so the final check expects exactly two new
        // debts, one per loan.
        int debts = backend.state.debts.size();
        ShadowDialog.getLatestDialog().findViewById(R.id.ov_tip_right).performClick();
        waitFor("result", () -> org.robolectric.Shadows.shadowOf(select).peekNextStartedActivity() != null);
        InvestResultActivity result = next(select, InvestResultActivity.class);
        assertEquals("转让申请成功", text(result, R.id.invest_result));
        // Both chosen loans move to state 2 once the transfer is accepted.
        assertEquals(2, charged.state);
        assertEquals(2, free.state);
        assertEquals(debts + 2, backend.state.debts.size());
    }

    @Test
    public void sortsByAmountAndShowsEmptyOrRefusal() {
        State.Loan small = loan(2002, 2000, 40), big = loan(2003, 8000, 40);
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        DebtObjectTransferActivity a = open();
        a.findViewById(R.id.btn_transfer).performClick();
        SelectTransferObjectActivity select = next(a, SelectTransferObjectActivity.class);
        RecyclerView r = rows(select, 2);
        // The first click orders rows by largest principal first and the second by smallest first.
        // rows() is called again on every poll so the re-sorted list is laid out before its first
        // child is read.
        select.findViewById(R.id.layout_amount_filter).performClick();
        waitFor("largest first", () -> text(rows(select, 2).getChildAt(0), R.id.check_row_info).contains("本金8,000.00元"));
        select.findViewById(R.id.layout_amount_filter).performClick();
        waitFor("smallest first", () -> text(rows(select, 2).getChildAt(0), R.id.check_row_info).contains("本金2,000.00元"));

        // one of the two went on transfer meanwhile: nothing moves
        row(r, 0).performClick();
        row(r, 1).performClick();
        // The state is changed in the backend after both rows are chosen but before confirming, so
        // the server rejects the whole request and the small loan stays in state 1.
        big.state = 2;
        select.findViewById(R.id.btn_start_transfer).performClick();
        waitFor("confirm", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ov_tip_right) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ov_tip_right).performClick();
        assertEquals("该出借已在转让中或已退出", toast());
        assertEquals(1, small.state);

        // With the small loan in state 3 and the big one in state 2, no loan is transferable. A
        // new screen shows the error layout with the empty text and hides its reload button.
        small.state = 3;
        DebtObjectTransferActivity none = open();
        waitFor("empty", () -> none.findViewById(R.id.net_error_layout).getVisibility() == View.VISIBLE);
        assertEquals("当前暂无可转让标的", text(none, R.id.net_tip));
        assertEquals(View.GONE, none.findViewById(R.id.again_loading_btn).getVisibility());
    }
}
