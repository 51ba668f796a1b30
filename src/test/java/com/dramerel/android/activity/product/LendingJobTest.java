/*
 * Walks the single lending screen from three entry points, a scattered loan's detail, a debt
 * reached from a plan's debt list and a directed plan, and checks the refusals on the way. Helpers
 * read text, tap with the main looper drained, and find a tip dialog by the start of its message.
 * Most tests first set the risk evaluation; without it the debt detail shows an evaluation prompt
 * instead of lending. Each test then types an amount, ticks the agreement, pays and checks the
 * result screen together with the balance, loans and coupons left in the backend state.
 */
package com.dramerel.android.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.invest.InvestResultActivity;
import com.dramerel.android.activity.invest.LoanActivity;
import com.dramerel.android.activity.money.UseFireCouponsActivity;
import com.dramerel.android.activity.user.UserManager;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.model.InvestScatteredDetailInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import standin.backend.State;

/** Lending in a scattered loan, a debt on transfer and a directed plan, with the checks before it. */
public class LendingJobTest extends AppTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        // The main looper is drained before the tap so pending posts have run, and after it so
        // work the click posts is done before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog whose message starts with message, once shown. */
    static Dialog dialog(String message) {
        // A one-element array holds the match because the lambda cannot assign a local; each poll
        // scans every shown dialog and the last showing match wins.
        Dialog[] found = new Dialog[1];
        waitFor("dialog " + message, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView m = (TextView) d.findViewById(R.id.ov_tip_message);
                if (d.isShowing() && m != null && m.getText().toString().startsWith(message)) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Logged in, past the risk-evaluation gate, which stays in force: no class in the build stores the evaluation
     *  (its only writer, IndexFragment, stays out), so the test sets it itself. */
    private void evaluatedUser(String riskState) {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setRiskAssessment(riskState);
    }

    private static <T extends Activity> T start(Class<T> screen, String key, String value) {
        // Started with one string extra naming the item, e.g. ScatteredPid 2001 or dppid 4001.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value))
                .setup().get();
    }

    /** Types the amount the way a user does: tap the field, type, then tick the agreement. */
    private static void amountAndAgreement(LoanActivity loan, String amount) {
        // The scattered and debt screens use the plain agreement box; the plan passes its own box
        // through the other overload.
        amountAndAgreement(loan, amount, R.id.risk_check_box);
    }

    private static void amountAndAgreement(LoanActivity loan, String amount, int agreement) {
        // Ticking goes through click, so it toggles: before typing a second amount a test must
        // untick the box, as the amount checks do.
        click(loan, R.id.loan_invest_money);
        ((EditText) loan.findViewById(R.id.loan_invest_money)).setText(amount);
        click(loan, agreement);
    }

    @Test
    public void lendInScatteredLoanWithCouponThenResult() {
        evaluatedUser("1");
        // Loan 2001 has 50,000.00 left, and the demo user's 20,000.00 balance carries over to the
        // lending screen.
        InvestScatteredObjectDetailActivity detail = start(InvestScatteredObjectDetailActivity.class, "ScatteredPid", "2001");
        waitFor("detail", () -> text(detail, R.id.detail_scattered_title).length() > 0);
        assertEquals("50,000.00元", text(detail, R.id.detail_scattered_surplus));
        click(detail, R.id.btn_scattered_detail_invest);
        LoanActivity loan = next(detail, LoanActivity.class);
        assertEquals("可用余额20,000.00元", text(loan, R.id.loan_balmoney));

        amountAndAgreement(loan, "1000");
        // The 88 coupon is filled in after the amount is entered; the test waits for it rather
        // than picking one.
        waitFor("best coupon", () -> "88元满返券".equals(text(loan, R.id.useable_ticket_regular)));
        assertEquals("确认出借1,000元", text(loan, R.id.loan_btn_invest));
        click(loan, R.id.loan_btn_invest);
        waitFor("result", () -> shadowOf(loan).peekNextStartedActivity() != null);
        InvestResultActivity result = next(loan, InvestResultActivity.class);
        assertEquals("出借成功", text(result, R.id.invest_result));
        assertEquals("出借金额：1000元", text(result, R.id.invest_money));
        assertTrue(text(result, R.id.invest_times).endsWith("（88元满返券）"));

        State.User demo = backend.state.userByPhone(DEMO_PHONE);
        // compareTo ignores scale, so 19000 matches 19000.00: 20,000 less the 1,000 lent, with the
        // coupon not taken from the balance.
        assertEquals(0, new BigDecimal("19000").compareTo(demo.balance));
        // The first backend loan targets 2001, and its coupon, found by couponId, ends with status
        // 3.
        State.Loan made = backend.state.loans.get(0);
        assertEquals(2001, made.targetId);
        assertEquals(3, backend.state.coupons.stream().filter(c -> c.id == made.couponId).findFirst().get().status);
    }

    @Test
    public void amountChecksAndRefusalByTheServer() {
        evaluatedUser("1");
        // The detail data is built by hand and passed serialized under ScatteredDetail, so
        // LoanActivity starts without a detail screen: 30,000 left, 20,000 for the user, 8% over
        // 30 days.
        InvestScatteredDetailInfo.InvestScatteredDetailData data = new InvestScatteredDetailInfo.InvestScatteredDetailData();
        data.pid = "2004";
        data.productTitle = "个人消费贷2004期";
        data.rate = "8";
        data.rateTitle = "期望年回报率";
        data.remainAmount = "30000";
        data.userAmount = "20000";
        data.termDays = "30";
        Bundle bundle = new Bundle();
        bundle.putSerializable("ScatteredDetail", data);
        LoanActivity loan = Robolectric.buildActivity(LoanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoanActivity.class).putExtras(bundle)).setup().get();

        // 120 gets the general tip and no invest button.
        amountAndAgreement(loan, "120");
        assertEquals(loan.getString(R.string.loan_tip), text(loan, R.id.loan_prompt));
        assertEquals(View.GONE, loan.findViewById(R.id.loan_btn_invest).getVisibility());
        click(loan, R.id.risk_check_box);
        // 35,000 is over the 30,000 left; 25,000 is within it but over the 20,000 balance, which
        // also brings the top-up dialog.
        amountAndAgreement(loan, "35000");
        assertEquals("不得大于剩余可投金额30,000.00元", text(loan, R.id.loan_prompt));
        click(loan, R.id.risk_check_box);
        amountAndAgreement(loan, "25000");
        assertEquals("可用余额不足", text(loan, R.id.loan_prompt));
        dialog("可用余额不足，请充值");

        // Tapping loan_cannt_buy with the box unticked gives the agreement toast.
        click(loan, R.id.risk_check_box);
        click(loan, R.id.loan_cannt_buy);
        assertEquals("请先确认并同意协议内容", toast());

        // the balance is spent elsewhere before the loan reaches the server
        amountAndAgreement(loan, "500");
        // 500 passes the screen's checks against the loaded 20,000; the backend balance then drops
        // to 100 with no coupons left, so the server refuses and no loan is recorded.
        backend.state.userByPhone(DEMO_PHONE).balance = new BigDecimal(100);
        backend.state.coupons.clear();
        click(loan, R.id.loan_btn_invest);
        waitFor("result", () -> shadowOf(loan).peekNextStartedActivity() != null);
        InvestResultActivity result = next(loan, InvestResultActivity.class);
        assertEquals("出借失败", text(result, R.id.invest_result));
        assertEquals("可用余额不足", text(result, R.id.invest_fail_explain));
        assertTrue(backend.state.loans.isEmpty());
    }

    @Test
    public void debtFromThePlanListWithItsChecks() {
        // Logged in without a risk evaluation, so the first purchase attempt shows the evaluation
        // prompt, whose right button opens WebActivity.
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // Plan 2 lists one debt; its row is tapped only once its view holder exists.
        DebtListActivity list = start(DebtListActivity.class, "dppid", "2");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycle_view);
        waitFor("debts", () -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        InvestSwapsObjectDetailActivity detail = next(list, InvestSwapsObjectDetailActivity.class);
        waitFor("debt detail", () -> text(detail, R.id.detail_swaps_surplus).equals("20,000.00元"));
        click(detail, R.id.btn_invest_swaps);
        dialog(detail.getString(R.string.evaluate_update_tip)).findViewById(R.id.ov_tip_right).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // After the evaluation is set, each backend change is met by a fresh detail screen for
        // debt 3001 that loads it anew: a debt sold by the demo user is refused, and one with
        // nothing left is reported as already funded.
        UserManager.getInstance(detail).setRiskAssessment("1");
        State.Debt debt = backend.state.debts.get(0);
        debt.sellerUid = backend.state.userByPhone(DEMO_PHONE).uid;
        InvestSwapsObjectDetailActivity own = start(InvestSwapsObjectDetailActivity.class, "SwapsPid", "3001");
        waitFor("own debt", () -> text(own, R.id.detail_swaps_surplus).length() > 0);
        click(own, R.id.btn_invest_swaps);
        dialog("抱歉，您不得购买本人转让的项目");
        debt.sellerUid = 0;
        BigDecimal whole = debt.amount;
        debt.amount = BigDecimal.ZERO;
        InvestSwapsObjectDetailActivity sold = start(InvestSwapsObjectDetailActivity.class, "SwapsPid", "3001");
        waitFor("sold debt", () -> text(sold, R.id.detail_swaps_surplus).length() > 0);
        click(sold, R.id.btn_invest_swaps);
        dialog("来晚一步，项目已募集成功！");

        // With the amount restored, 10,000 costs 10,328.76 to pay, which leaves 20,000 − 10,328.76
        // = 9,671.24.
        debt.amount = whole;
        InvestSwapsObjectDetailActivity buy = start(InvestSwapsObjectDetailActivity.class, "SwapsPid", "3001");
        waitFor("debt", () -> text(buy, R.id.detail_swaps_surplus).length() > 0);
        click(buy, R.id.btn_invest_swaps);
        LoanActivity loan = next(buy, LoanActivity.class);
        amountAndAgreement(loan, "10000");
        assertEquals("确认支付10,328.76元", text(loan, R.id.loan_btn_invest));
        waitFor("coupon", () -> "88元满返券".equals(text(loan, R.id.useable_ticket_regular)));
        click(loan, R.id.loan_btn_invest);
        // The debt purchase asks to confirm the principal before paying; the right button goes
        // ahead.
        dialog("受让本金：10,000元").findViewById(R.id.ov_tip_right).performClick();
        waitFor("result", () -> shadowOf(loan).peekNextStartedActivity() != null);
        assertEquals("出借成功", text(next(loan, InvestResultActivity.class), R.id.invest_result));
        assertEquals(0, new BigDecimal("9671.24").compareTo(backend.state.userByPhone(DEMO_PHONE).balance));
        assertEquals("debt", backend.state.loans.get(0).kind);
    }

    @Test
    public void planLendingAtLeast500() {
        evaluatedUser("1");
        // Plan 4001 has a 90-day lock; its lending screen shows the prefer section with its own
        // agreement box.
        OptimizationDetailActivity plan = start(OptimizationDetailActivity.class, "dppid", "4001");
        waitFor("plan", () -> text(plan, R.id.head_lock_days).equals("锁定期90天"));
        click(plan, R.id.btn_scattered_detail_invest);
        LoanActivity loan = next(plan, LoanActivity.class);
        assertEquals(View.VISIBLE, loan.findViewById(R.id.relative_prefer).getVisibility());
        // 450 gets the plan tip and the authorise label on the blocked button; after unticking,
        // 1000 brings back the invest button.
        amountAndAgreement(loan, "450", R.id.risk_check_box_prefer);
        assertEquals(loan.getString(R.string.loan_prefer_tip), text(loan, R.id.loan_prompt));
        assertEquals("授权出借", text(loan, R.id.loan_cannt_buy));
        click(loan, R.id.risk_check_box_prefer);
        amountAndAgreement(loan, "1000", R.id.risk_check_box_prefer);
        assertEquals(View.VISIBLE, loan.findViewById(R.id.loan_btn_invest).getVisibility());
        assertEquals("授权出借1,000元", text(loan, R.id.loan_btn_invest));
        waitFor("coupon", () -> "88元满返券".equals(text(loan, R.id.useable_ticket_regular)));
        click(loan, R.id.loan_btn_invest);
        waitFor("result", () -> shadowOf(loan).peekNextStartedActivity() != null);
        InvestResultActivity result = next(loan, InvestResultActivity.class);
        assertEquals("出借成功", text(result, R.id.invest_result));
        // The plan result names the lock days before the expected return, and the backend records
        // a plan loan of 1000.
        assertTrue(text(result, R.id.invest_times).startsWith("90天综合期望回报："));
        State.Loan made = backend.state.loans.get(0);
        assertEquals("plan", made.kind);
        assertEquals(0, new BigDecimal("1000").compareTo(made.amount));
    }

    @Test
    public void investTappedBeforeThePlanArrivesOpensNothing() {
        evaluatedUser("1");
        OptimizationDetailActivity plan;
        synchronized (backend.state) {   // the server answers only after the tap
            plan = start(OptimizationDetailActivity.class, "dppid", "4001");
            plan.findViewById(R.id.btn_scattered_detail_invest).performClick();
        }
        // The early tap starts nothing; once the plan has loaded, the same button opens the
        // lending screen.
        assertNull(shadowOf(plan).getNextStartedActivity());
        waitFor("plan", () -> text(plan, R.id.head_lock_days).equals("锁定期90天"));
        click(plan, R.id.btn_scattered_detail_invest);
        next(plan, LoanActivity.class);
    }

    @Test
    public void couponLeftUnusedIsOfferedBeforeLending() {
        evaluatedUser("1");
        // Loan 2002 with 2,000 entered gets the 88 coupon filled in.
        InvestScatteredObjectDetailActivity detail = start(InvestScatteredObjectDetailActivity.class, "ScatteredPid", "2002");
        waitFor("detail", () -> text(detail, R.id.detail_scattered_title).length() > 0);
        click(detail, R.id.btn_scattered_detail_invest);
        LoanActivity loan = next(detail, LoanActivity.class);
        amountAndAgreement(loan, "2000");
        waitFor("best coupon", () -> "88元满返券".equals(text(loan, R.id.useable_ticket_regular)));

        click(loan, R.id.loan_ticket_rl);
        // The intent the ticket row started builds the chooser, and its result is later handed
        // back by hand with that same intent.
        Intent asked = shadowOf(loan).getNextStartedActivity();
        UseFireCouponsActivity chooser = Robolectric.buildActivity(UseFireCouponsActivity.class, asked).setup().get();
        ListView coupons = (ListView) chooser.findViewById(R.id.fire_coupons_list).findViewById(android.R.id.list);
        // More than three entries are awaited before position 2 is tapped.
        waitFor("coupons", () -> coupons.getAdapter().getCount() > 3);
        // the best coupon comes checked; tapping it leaves it unused
        coupons.performItemClick(null, 2, 0);
        assertTrue(chooser.isFinishing());
        shadowOf(loan).receiveResult(asked, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // With the coupon left unused, the ticket row shows only that coupons are available.
        assertEquals("有可用券", text(loan, R.id.useable_ticket_regular));

        click(loan, R.id.loan_btn_invest);
        // Paying with a coupon left unused brings an offer naming the 88.0 it could add; the left
        // button goes on without it, so the loan has couponId 0.
        dialog("发现可用火券，预计最大可增加回报88.0元").findViewById(R.id.ov_tip_left).performClick();
        waitFor("result", () -> shadowOf(loan).peekNextStartedActivity() != null);
        assertEquals("出借成功", text(next(loan, InvestResultActivity.class), R.id.invest_result));
        assertEquals(0, backend.state.loans.get(0).couponId);
    }
}
