/*
 * Covers reserving product 12 while it still counts down to sale. subscribeScreen marks product 11
 * sold out, so the current tab counts down to 12, and then follows the countdown button into
 * InvestSubscribeActivity. The first test reserves 1000 and checks the result screen, the created
 * order and the balance. The second test walks through the amount checks: empty, zero, over the
 * limit, below minimum, a repeat reservation, a product already on sale, and a screen with no
 * product loaded. The order count in the backend state is used to prove when nothing was sent.
 */
package com.dramerel.android.activity.invest;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dramerel.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import standin.backend.State;

/** Reserving the next current product before it goes on sale. */
public class SubscribeJobTest extends CurrentJobs {

    /** Product 11 sold out: the current tab counts down to product 12, whose button opens the reservation. */
    private InvestSubscribeActivity subscribeScreen() {
        soldOut(11);
        InvestActivity invest = currentTab();
        // The button only leads to reservation once it shows the countdown suffix, so the click
        // waits for that text.
        waitFor("countdown", () -> text(invest, R.id.invest_item_rush_buy_btn).endsWith("后开售，预约投资"));
        invest.findViewById(R.id.invest_item_rush_buy_btn).performClick();
        return next(invest, InvestSubscribeActivity.class);
    }

    /**
     * The amount checks below fire right after typing, without a click, so setting the text is
     * enough to run them.
     */
    private static void type(InvestSubscribeActivity sub, String amount) {
        ((EditText) sub.findViewById(R.id.invest_amount)).setText(amount);
    }

    @Test
    public void reserveBeforeSale() {
        InvestSubscribeActivity sub = subscribeScreen();
        // A dialog is up when the screen opens, and it is closed before the form is used.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        waitFor("the product", () -> text(sub, R.id.invest_detail_periods).length() > 0);
        assertEquals("活期宝第三期", text(sub, R.id.invest_detail_periods));
        type(sub, "1000");
        // Remainder is the 20,000 balance minus the 1000 typed, giving 19,000.00, updated as the
        // amount changes.
        assertEquals("19,000.00", text(sub, R.id.invest_detailes_remainder));
        sub.findViewById(R.id.detail_sure_btn).performClick();
        waitStart(sub);
        InvestSubscribeResultActivity result = next(sub, InvestSubscribeResultActivity.class);
        waitFor("the reservation", () -> text(result, R.id.subscribe_invest_money).length() > 0);
        assertEquals("预约金额为：1,000.00元", text(result, R.id.subscribe_invest_money));
        assertEquals("您当前排在第1位", text(result, R.id.subscribe_invest_rank));
        // This is the only order in state, so index 0 is the new reservation, and its id is the
        // dealId handed to the result screen.
        State.Order deal = backend.state.orders.get(0);
        assertEquals("subscribe", deal.kind);
        assertEquals(12, deal.productId);
        assertEquals(deal.id, result.getIntent().getIntExtra("dealId", 0));
        // The reserved 1000 is taken from the balance at once: 20,000 − 1,000 = 19,000.00.
        assertEquals(new BigDecimal("19000.00"), demo().balance);
    }

    @Test
    public void amountChecksAndRefusals() {
        // Another user's reservation means the order count starts at 1.
        reserve(backend.state.addUser("13900000001", "123456"), 12, 100);
        InvestSubscribeActivity sub = subscribeScreen();
        waitFor("the product", () -> text(sub, R.id.invest_detail_periods).length() > 0);
        sub.findViewById(R.id.detail_sure_btn).performClick();
        assertEquals("请输入投资金额", toast());
        // Zero is rejected on typing, and the field is cleared.
        type(sub, "0");
        assertEquals("输入的金额不能为0", toast());
        assertEquals("", text(sub, R.id.invest_amount));
        // Too large an amount is cut to 20000, the same as the demo user's starting balance.
        type(sub, "99999");
        assertEquals("20000", text(sub, R.id.invest_amount));
        type(sub, "30");
        sub.findViewById(R.id.detail_sure_btn).performClick();
        // 30 passes the typing checks but is refused at submit, because the minimum is 50.
        assertEquals("投资金额不能少于50元", toast());
        // a second reservation of the same product is refused
        reserve(demo(), 12, 1000);
        type(sub, "100");
        sub.findViewById(R.id.detail_sure_btn).performClick();
        waitFor("refusal", () -> "您已预约该项目".equals(toast()));
        assertEquals(2, backend.state.orders.size());
        // on sale meanwhile: no reservation any more
        backend.state.productById(12).onlineTime = LocalDateTime.now().minusMinutes(1);
        // A new screen for product 12 loads after the sale time has passed, and the server refuses
        // it as already on sale.
        InvestSubscribeActivity.startActivity(sub, 12);
        InvestSubscribeActivity refused = next(sub, InvestSubscribeActivity.class);
        waitFor("refusal", () -> "项目已开售，请直接购买".equals(toast()));
        // without the product the amount is left as typed and nothing is sent
        type(refused, "100");
        refused.findViewById(R.id.detail_sure_btn).performClick();
        // With no product loaded, typed text is neither checked nor cut, and submit sends no
        // order.
        assertEquals("100", text(refused, R.id.invest_amount));
        assertEquals(2, backend.state.orders.size());
    }
}
