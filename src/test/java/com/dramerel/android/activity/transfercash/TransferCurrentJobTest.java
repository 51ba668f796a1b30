/*
 * Sells the demo user's current holding from TransferCashActivity's first tab, using
 * TransferScreens' helpers for opening screens and reading the balance and current amounts. A sale
 * to the catcher goes through a fee confirm dialog and settles at once. An own sale goes straight
 * to an in-progress result and pays out only after My transfers sees it sold. Input rules, the
 * minimum fee, a server refusal and the no-holdings view are covered too.
 */
package com.dramerel.android.activity.transfercash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.invest.InvestActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import standin.backend.State;

/** Transfer (sell) a current holding. */
public class TransferCurrentJobTest extends TransferScreens {

    /**
     * 210,000.00 transferable is the seeded current holding, and the tests' amounts are measured
     * against it.
     */
    private TransferCashActivity loaded() {
        TransferCashActivity a = open();
        waitFor("holdings", () -> text(a, R.id.transfer_count).equals("可转让金额210,000.00元"));
        return a;
    }

    /**
     * The mode is chosen by clicking its view: disk_parent sells to the catcher and custom_parent
     * is an own sale. The latest dialog is returned, though an own sale goes on with no confirm.
     */
    private Dialog transfer(TransferCashActivity a, String amount, int mode) {
        ((EditText) a.findViewById(R.id.transfer_input)).setText(amount);
        a.findViewById(mode).performClick();
        a.findViewById(R.id.transfer_button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sellToCatcher() {
        TransferCashActivity a = loaded();
        Dialog sure = transfer(a, "1000", R.id.disk_parent);
        // Worked numbers: 1,000 sold at a 5.00 fee pays 995.00 into a balance of 20000.00, giving
        // 20995.00, while the holding drops from 210000.00 to 209000.00.
        assertEquals("本次转让将收取接盘手续费5.00元，确认转让吗？", ((TextView) sure.findViewById(R.id.money_tip)).getText().toString());
        sure.findViewById(R.id.trans_ok).performClick();
        waitFor("result", () -> shadowOf(a).peekNextStartedActivity() != null);
        TransferResultActivity r = next(a, TransferResultActivity.class);
        assertEquals("资金已转出，转让金额1,000元", text(r, R.id.market_tip2));
        assertEquals("已扣除接盘手续费5.00元", text(r, R.id.market_tip3));
        assertEquals("20995.00", balance());
        assertEquals("209000.00", current());
    }

    @Test
    public void sellOwnAndRules() {
        TransferCashActivity a = loaded();
        EditText amount = a.findViewById(R.id.transfer_input);
        View button = a.findViewById(R.id.transfer_button);
        // An amount above the holding is clamped to 210000.00 in the field, and the button is
        // disabled.
        amount.setText("300000");
        assertEquals("210000.00", amount.getText().toString());
        assertFalse(button.isEnabled());
        // 接盘侠 fee: at least 0.01
        Dialog sure = transfer(a, "1", R.id.disk_parent);
        // 1 yuan at the rate that makes 1,000 cost 5.00 would be 0.005, which shows as the 0.01
        // minimum.
        assertEquals("本次转让将收取接盘手续费0.01元，确认转让吗？", ((TextView) sure.findViewById(R.id.money_tip)).getText().toString());
        sure.findViewById(R.id.trans_dis).performClick();
        amount.setText("0");
        assertFalse(button.isEnabled());
        // the 接盘侠 lacks the funds: the server's message
        backend.state.catcherFunds = new BigDecimal(100);
        transfer(a, "500", R.id.disk_parent).findViewById(R.id.trans_ok).performClick();
        waitFor("refusal", () -> "接盘侠资金不足".equals(toast()));
        // own sale: in progress, the holding lowered, the balance raised when it sells
        transfer(a, "2000", R.id.custom_parent);
        waitFor("result", () -> shadowOf(a).peekNextStartedActivity() != null);
        TransferResultActivity r = next(a, TransferResultActivity.class);
        assertEquals("2,000", text(r, R.id.transfing_tip2));
        assertEquals("转让资金预计在72小时内到账", text(r, R.id.transfing_tip3));
        // The own sale lowers the holding by 2,000 at once, while the balance stays at 20000.00
        // until the sale completes.
        assertEquals("208000.00", current());
        assertEquals("20000.00", balance());
        State.Transfer t = backend.state.transfers.get(backend.state.transfers.size() - 1);
        assertEquals(0, t.status);
        // The new sale is backdated before My transfers is opened, and the test then waits there
        // for its status to reach 1. The balance rises by the 2,000 to 22000.00.
        t.time = "2000-01-01 00:00:00";
        r.findViewById(R.id.transfer_button).performClick();
        next(r, MyAssignmentActivity.class);
        later();
        waitFor("my transfers", () -> t.status == 1);
        assertEquals("22000.00", balance());
    }

    @Test
    public void noCurrentHoldings() {
        // Setting status 1 on every current holding leaves nothing to sell, so the no-data view
        // shows and buy_now opens InvestActivity with item index 1.
        for (State.Holding h : backend.state.holdingsOf(demo().uid)) {
            if (backend.state.productById(h.productId).isCurrent()) h.status = 1;
        }
        TransferCashActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_data_veiw).getVisibility());
        a.findViewById(R.id.buy_now).performClick();
        assertEquals(1, next(a, InvestActivity.class).getIntent().getIntExtra(InvestActivity.INVEST_ITEM_INDEX, -1));
    }
}
