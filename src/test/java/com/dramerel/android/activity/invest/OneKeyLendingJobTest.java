/*
 * Tests one-key lending: AKeyInvestActivity, where a term is picked and its available amount
 * shown; AKeyInfoActivity, where the amount is entered, the agreement ticked and the loan sent;
 * and AKeyLoanActivity with MatchActivity, which lists the projects a loan is spread over. Tip
 * dialogs are located by the text of their ov_tip_message view through the dialog helper. Results
 * are checked on screen and in the backend's balance and loans.
 */
package com.dramerel.android.activity.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.home.TopupActivity;
import com.dramerel.android.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import standin.backend.State;

/** One-key lending: the terms and their rates, the amount, agreement and balance checks, the lending, the matched projects. */
public class OneKeyLendingJobTest extends AppTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void termRateThenAmountCheckedThenLent() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        AKeyInvestActivity terms = Robolectric.buildActivity(AKeyInvestActivity.class).setup().get();
        // The first term is clicked again on every round until it shows 30000 available, so a
        // click made before the rates load is repeated.
        waitFor("rates", () -> {
            terms.findViewById(R.id.akey_rel_one).performClick();
            return "30000".equals(text(terms, R.id.akey_can_money));
        });
        // the explanation opens with the rates until it is confirmed, and again from the help button
        String tip = "一键智投按所选期限，把出借金额分散到该期限可投的多个项目。\n出借成功后次日开始计息。";
        // Confirming the tip stores the regular_invest_tip preference as true.
        dialog(tip).findViewById(R.id.ov_tip_right).performClick();
        assertTrue(PreferenceUtil.getBoolean(terms, "regular_invest_tip"));
        // The help button in the title bar reopens the same tip after it was confirmed.
        terms.getTopTitleView().getRootRightRl().performClick();
        dialog(tip);
        shadowOf(Looper.getMainLooper()).idle();
        terms.findViewById(R.id.akey_rel_three).performClick();
        // The third term offers 50000.
        assertEquals("50000", text(terms, R.id.akey_can_money));
        assertEquals(View.VISIBLE, terms.findViewById(R.id.akey_btn_buy_now).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        terms.findViewById(R.id.akey_btn_buy_now).performClick();
        AKeyInfoActivity info = next(terms, AKeyInfoActivity.class);
        waitFor("balance", () -> text(info, R.id.loan_balmoney).equals("可用余额20,000.00元"));
        assertEquals("50,000.00元", text(info, R.id.loan_last_money));

        EditText amount = (EditText) info.findViewById(R.id.loan_invest_money);
        // With 40 and the agreement unticked, the cannot-buy view answers with a toast asking for
        // agreement first.
        amount.setText("40");
        info.findViewById(R.id.loan_cannt_buy).performClick();
        assertEquals("请先确认并同意协议内容", toast());
        ((CheckBox) info.findViewById(R.id.risk_check_box)).setChecked(true);
        // Ticked, 40 still leaves the cannot-buy view; 120 brings up the lend button with the
        // amount in its label.
        assertEquals(View.VISIBLE, info.findViewById(R.id.loan_cannt_buy).getVisibility());
        amount.setText("120");
        assertEquals(View.VISIBLE, info.findViewById(R.id.loan_btn_invest).getVisibility());
        assertEquals("确认出借 120元", text(info, R.id.loan_btn_invest));

        shadowOf(Looper.getMainLooper()).idle();
        amount.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With 120, within the balance, the pay-back view shows the plain loan tip.
        info.findViewById(R.id.loan_pay_back).performClick();
        assertEquals(info.getString(R.string.loan_tip), text(info, R.id.loan_prompt));
        amount.setText("25000");
        shadowOf(Looper.getMainLooper()).idle();
        amount.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.loan_pay_back).performClick();
        // 25,000 against the 20,000.00 balance: the dialog names the shortfall 25,000 − 20,000 =
        // 5,000.00, and its confirm opens top-up with 5000 filled in.
        Dialog recharge = dialog("余额不足，还需充值5,000.00元");
        recharge.findViewById(R.id.ov_tip_right).performClick();
        TopupActivity topup = next(info, TopupActivity.class);
        assertEquals("5000", ((EditText) topup.findViewById(R.id.et_pay1)).getText().toString());

        amount.setText("1000");
        info.findViewById(R.id.loan_btn_invest).performClick();
        waitFor("result", () -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals("出借金额：1,000元", text(next(info, InvestResultActivity.class), R.id.invest_money));
        State.User me = backend.state.userByPhone(DEMO_PHONE);
        // Lending 1,000 leaves 19,000; compareTo ignores scale.
        assertEquals(0, new BigDecimal(19000).compareTo(me.balance));
        // The loan is stored for the demo user against target 2001 with amount 1,000.
        assertTrue(backend.state.loans.stream().anyMatch(l -> l.uid == me.uid && l.targetId == 2001 && l.amount.intValue() == 1000));
    }

    /** The dialog showing message, once shown. */
    static Dialog dialog(String message) {
        // A one-element array lets the lambda hand back the dialog; each round scans every shown
        // dialog and keeps the last one showing with the matching message.
        Dialog[] found = new Dialog[1];
        waitFor("dialog " + message, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView m = (TextView) d.findViewById(R.id.ov_tip_message);
                if (d.isShowing() && m != null && message.equals(m.getText().toString())) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void matchedProjectsListedAndSelectable() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        ActivityController<AKeyLoanActivity> screen = Robolectric.buildActivity(AKeyLoanActivity.class).setup();
        AKeyLoanActivity loan = screen.get();
        // The loan screen opens with 50 in its lend label.
        assertEquals("确认出借 50元", text(loan, R.id.akey_loan_cannt_buy));
        loan.findViewById(R.id.akey_loan_cannt_buy).performClick();
        assertEquals("请先确认并同意协议内容", toast());
        loan.findViewById(R.id.akey_loannum_rel).performClick();
        MatchActivity match = next(loan, MatchActivity.class);
        ListView list = (ListView) match.findViewById(android.R.id.list);
        // ListView wraps its adapter in a HeaderViewListAdapter when it has headers or footers, so
        // the wrapped adapter is taken to count targets and build rows.
        BaseAdapter targets = (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // One row per entry in the backend's scattered list.
        waitFor("targets", () -> targets.getCount() == backend.state.scattered.size());
        View first = targets.getView(0, null, list);
        assertEquals("个人消费贷2001期", ((TextView) first.findViewById(R.id.match_target_name)).getText().toString());
        first.performClick();
        // A freshly built row for position 0 shows the check selected, so the selection is held in
        // the adapter's data, not only in the clicked view.
        assertTrue(targets.getView(0, null, list).findViewById(R.id.match_target_check).isSelected());

        ((CheckBox) loan.findViewById(R.id.akey_risk_check_box)).setChecked(true);
        assertEquals(View.VISIBLE, loan.findViewById(R.id.akey_loan_btn_invest).getVisibility());
        // recreated, after a rotation say, the screen shows its open explanation as it was
        loan.findViewById(R.id.akey_loan_pay_back).performClick();
        String formula = "综合期待回报=出借金额*期望年回报率／12*期限+火券收益";
        dialog(formula);
        // recreate destroys and rebuilds the activity as a configuration change would; the
        // explanation must be showing again afterwards with its 我知道了 button.
        screen.recreate();
        assertEquals("我知道了", ((TextView) dialog(formula).findViewById(R.id.ov_tip_right)).getText().toString());
    }
}
