/*
 * Exercises the batch screen that lists debts on transfer, lets several be selected and hands them
 * to the batch lending screen, against backend state the tests seed and change. open adds two
 * debts and starts the list from its intent, keeping the controller so tests can later pause,
 * resume or deliver a new intent. tap selects rows by their place in the backend's debt list, and
 * lend selects A and B and moves on to the lending screen with the agreement ticked. The tests
 * follow a full purchase, one cut short by the balance, the checks made when lend is pressed, and
 * sorting and filtering.
 */
package com.dramerel.android.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.batch.BatchLoanActivity;
import com.dramerel.android.activity.home.TopupActivity;
import com.dramerel.android.activity.invest.InvestPartResultActivity;
import com.dramerel.android.activity.invest.InvestResultActivity;
import com.dramerel.android.adapter.ProductListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import standin.backend.State;

/** Lending on several debts on transfer at once, from the batch list started by its intent. */
public class BatchLendingJobTest extends AppTest {

    /**
     * Debts added by open and read by tap and the assertions; each call to open replaces them.
     */
    private State.Debt a, b;
    /**
     * Kept so tests can pause and resume the list to make it reload the balance, and hand it a new
     * intent as a relaunch would.
     */
    private ActivityController<BatchDebtActivity> controller;

    /** Two debts besides the seeded one: A 3,000 of loan 2001 (9%, 60 days), B 2,000 of loan 2003 (11%, 90 days). */
    private BatchDebtActivity open() {
        a = debt(2001, 3000, 60);
        b = debt(2003, 2000, 90);
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        controller = Robolectric.buildActivity(BatchDebtActivity.class, new Intent().setClassName(
                "com.dramerel.android", BatchDebtActivity.class.getName())).setup();
        BatchDebtActivity list = controller.get();
        // The list is handed back only after the 20,000.00 balance has loaded, so later taps and
        // checks see the loaded screen.
        waitFor("balance", () -> text(list, R.id.tv_amount).equals("可用余额：20,000.00元"));
        return list;
    }

    private State.Debt debt(int scattered, int amount, int days) {
        State.Debt d = new State.Debt();
        // Each debt takes a fresh id and is appended to the backend list; that list order is what
        // tap uses as the row position.
        d.id = backend.state.nextId();
        d.scatteredId = scattered;
        d.amount = new BigDecimal(amount);
        d.days = days;
        backend.state.debts.add(d);
        return d;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for a tip dialog and returns its message. */
    private static String dialogText() {
        // Both a dialog and its tip message view must exist, so a dialog without that view is
        // waited out.
        waitFor("a tip dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ov_tip_message) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ov_tip_message)).getText().toString();
    }

    /** Taps the rows of the debts (listed in the state's order), once the list shows them. */
    private void tap(BatchDebtActivity list, State.Debt... debts) {
        RecyclerView r = (RecyclerView) list.findViewById(R.id.recycle_view);
        // Three rows: the seeded debt plus A and B.
        waitFor("the debts", () -> r.getAdapter().getItemCount() == 3);
        // Measuring and laying out the RecyclerView at a fixed 480 by 1600 makes it bind view
        // holders; without it findViewHolderForAdapterPosition finds none.
        r.measure(0, 0);
        r.layout(0, 0, 480, 1600);
        for (State.Debt d : debts) {
            // Each tap toggles one row's selection; the position is the debt's index in the
            // backend list.
            r.findViewHolderForAdapterPosition(backend.state.debts.indexOf(d)).itemView.performClick();
        }
    }

    private BatchLoanActivity lend(BatchDebtActivity list) {
        tap(list, a, b);
        assertEquals("5,098.62元", text(list, R.id.tv_real_pay));   // 5,000 and interest 44.38 + 54.24
        list.findViewById(R.id.bt_lend).performClick();
        waitFor("the lending screen", () -> shadowOf(list).peekNextStartedActivity() != null);
        BatchLoanActivity loan = next(list, BatchLoanActivity.class);
        // 186.62 is the two interest amounts plus the 88 coupon: 44.38 + 54.24 + 88 = 186.62; the
        // agreement is ticked only once this has loaded.
        waitFor("expected return", () -> text(loan, R.id.loan_payback_money).equals("186.62元"));
        loan.findViewById(R.id.risk_check_box).performClick();
        return loan;
    }

    @Test
    public void lendsOnTheChosenDebts() {
        BatchLoanActivity loan = lend(open());
        assertEquals("5,000.00", text(loan, R.id.loan_money));
        assertEquals("88元满返券", text(loan, R.id.useable_ticket_regular));
        assertEquals("确认支付5,098.62元", text(loan, R.id.loan_btn_invest));
        loan.findViewById(R.id.loan_btn_invest).performClick();
        waitFor("result", () -> shadowOf(loan).peekNextStartedActivity() != null);
        InvestResultActivity result = next(loan, InvestResultActivity.class);
        assertEquals("出借成功", text(result, R.id.invest_result));
        assertEquals("综合期望回报：186.62元（88元满返券）", text(result, R.id.invest_times));

        State.User demo = backend.state.userByPhone(DEMO_PHONE);
        // The balance falls by the full payment: 20,000 − 5,098.62 = 14,901.38.
        assertEquals(new BigDecimal("14901.38"), demo.balance);
        // One debt loan per chosen debt, the seeded coupon ends with status 3, and no debt stays
        // locked after a finished purchase.
        assertEquals(2, backend.state.loans.stream().filter(l -> l.uid == demo.uid && "debt".equals(l.kind)).count());
        assertEquals(3, backend.state.coupons.get(0).status);
        assertTrue(backend.state.debtLocks.isEmpty());
    }

    @Test
    public void partlyLentThenRetriesTheFailedDebt() {
        BatchDebtActivity list = open();
        BatchLoanActivity loan = lend(list);
        backend.state.userByPhone(DEMO_PHONE).balance = new BigDecimal(3100);   // enough for A only
        // A costs 3,000 + 44.38 = 3,044.38, leaving 55.62, less than B's 2,054.24, so the result
        // screen splits 3,000 lent from 2,000 failed.
        loan.findViewById(R.id.loan_btn_invest).performClick();
        waitFor("result", () -> shadowOf(loan).peekNextStartedActivity() != null);
        InvestPartResultActivity part = next(loan, InvestPartResultActivity.class);
        assertEquals("5,000.00", text(part, R.id.total_money));
        assertEquals("3,000.00元", text(part, R.id.invest_success_money));
        assertEquals("2,000.00元", text(part, R.id.invest_fail_money));
        assertTrue(text(part, R.id.result_txt2).startsWith("由于可用余额不足导致出借失败"));

        // 再次出借 (singleTask): the list keeps only the failed debt selected
        TextView again = (TextView) part.findViewById(R.id.result_txt2);
        ((Spanned) again.getText()).getSpans(0, again.length(), ClickableSpan.class)[0].onClick(again);
        // The link finishes the result screen; the intent it started is then delivered to the
        // existing list through the kept controller.
        assertTrue(part.isFinishing());
        controller.newIntent(shadowOf(part).getNextStartedActivity());
        // The list now pays for B alone: 2,000 + 54.24 = 2,054.24, with one row selected.
        assertEquals("2,054.24元", text(list, R.id.tv_real_pay));
        assertEquals("1", text(list, R.id.tv_select_count));
    }

    @Test
    public void submitChecksBalanceLocksAndWhatIsLeft() {
        BatchDebtActivity list = open();
        State.User demo = backend.state.userByPhone(DEMO_PHONE);
        // A second user, used below to take part of B and to hold locks on both debts.
        State.User other = backend.state.addUser("13900000001", "123456");

        // what was picked costs more than the balance: top up the rest
        tap(list, a, b);
        demo.balance = new BigDecimal(1000);
        // Pausing and resuming makes the list fetch the lowered balance of 1,000.
        controller.pause().resume();
        waitFor("balance", () -> text(list, R.id.tv_amount).equals("可用余额：1,000.00元"));
        list.findViewById(R.id.bt_lend).performClick();
        // The shortfall is rounded up to whole units: 5,098.62 − 1,000 = 4,098.62, shown as 4099.
        assertEquals("可用余额不足，还需充值4099元", dialogText());
        // A bank card is registered for the demo user before confirming; the right button then
        // starts TopupActivity with the same amount as a string extra.
        backend.state.bankCards.put(demo.uid, "6222020000001234");
        ShadowDialog.getLatestDialog().findViewById(R.id.ov_tip_right).performClick();
        waitFor("top-up", () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent topup = shadowOf(list).getNextStartedActivity();
        assertEquals(TopupActivity.class.getName(), topup.getComponent().getClassName());
        assertEquals("4099", topup.getStringExtra("amount"));

        // someone else bought part of B: go on with what is left
        demo.balance = new BigDecimal(20000);
        State.Loan bought = new State.Loan();
        bought.uid = other.uid;
        bought.kind = "debt";
        bought.targetId = b.id;
        bought.amount = new BigDecimal(500);
        backend.state.loans.add(bought);
        // Dropping the shown dialogs makes dialogText wait for the new one instead of reading the
        // top-up message.
        ShadowDialog.reset();
        controller.pause().resume();   // back from the top-up
        waitFor("balance", () -> text(list, R.id.tv_amount).equals("可用余额：20,000.00元"));
        list.findViewById(R.id.bt_lend).performClick();
        assertEquals("火妹发现可投金额不足5000.00元，是否按剩余4500.00元继续出借？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.ov_tip_right).performClick();
        BatchLoanActivity loan = next(list, BatchLoanActivity.class);
        assertEquals("4,500.00", text(loan, R.id.loan_money));
        // Going on locks B in the backend to the demo user's uid.
        assertEquals(Integer.valueOf(demo.uid), backend.state.debtLocks.get(b.id));

        // leaving the lending screen lets the debts go and brings the selection back
        ShadowDialog.reset();
        // Back on the lending screen asks before leaving; the left button confirms, the screen
        // finishes and the locks are cleared.
        loan.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("项目即将售罄，确认现在退出？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.ov_tip_left).performClick();
        waitFor("unlocked", loan::isFinishing);
        assertTrue(backend.state.debtLocks.isEmpty());
        // The finished screen's result is passed to the list by hand, which brings back the two
        // selected rows.
        shadowOf(list).receiveResult(new Intent(list, BatchLoanActivity.class), shadowOf(loan).getResultCode(),
                shadowOf(loan).getResultIntent());
        assertEquals("2", text(list, R.id.tv_select_count));

        // both taken by someone else meanwhile: nothing to lend on
        backend.state.debtLocks.put(a.id, other.uid);
        backend.state.debtLocks.put(b.id, other.uid);
        list.findViewById(R.id.bt_lend).performClick();
        assertEquals("来晚一步，去看看其他债转标", toast());
        assertEquals(View.GONE, list.findViewById(R.id.tv_select_count).getVisibility());
    }

    @Test
    public void sortsAndFiltersTheList() {
        BatchDebtActivity list = open();
        RecyclerView r = (RecyclerView) list.findViewById(R.id.recycle_view);
        ProductListAdapter rows = (ProductListAdapter) r.getAdapter();
        waitFor("the debts", () -> rows.getItemCount() == 3);
        // The bar's first child sorts by rate and each tap flips the order; rows carry the debt id
        // as text, hence String.valueOf in the checks.
        ViewGroup bar = (ViewGroup) list.findViewById(R.id.top_filter);
        bar.getChildAt(0).performClick();   // rate, high first
        waitFor("B first", () -> rows.getData().get(0).pid.equals(String.valueOf(b.id)));
        bar.getChildAt(0).performClick();   // then low first
        waitFor("A first", () -> rows.getData().get(0).pid.equals(String.valueOf(a.id)));

        // The fourth child opens a popup filter; its third entry leaves A as the only row, and the
        // popup closes.
        bar.getChildAt(3).performClick();
        PopupWindow filter = shadowOf(list.getApplication()).getLatestPopupWindow();
        ((ViewGroup) filter.getContentView()).getChildAt(2).performClick();   // 消费贷
        waitFor("only A", () -> rows.getItemCount() == 1 && rows.getData().get(0).pid.equals(String.valueOf(a.id)));
        assertTrue(!filter.isShowing());
    }
}
