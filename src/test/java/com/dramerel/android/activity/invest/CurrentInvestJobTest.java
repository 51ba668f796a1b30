/*
 * Buys the current product, id 11, from the invest tab through HlcInvestDetailesCurrentActivity to
 * InvestResultActivity, using the CurrentJobs helpers currentTab, demo, held, reserve, soldOut,
 * dialog and waitStart. Tests change backend.state, such as the balance, product totals and
 * orders, so that each tap leads to a success, a validation toast, a top-up dialog or a failure
 * screen. They then check the balance and holdings the backend recorded.
 */
package com.dramerel.android.activity.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dramerel.android.R;
import com.dramerel.android.activity.home.TopupActivity;
import com.dramerel.android.activity.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import standin.backend.State;

/** Investing in the current product on sale. */
public class CurrentInvestJobTest extends CurrentJobs {

    /** From the current tab's buy button to the detail screen, once it shows the product. */
    private HlcInvestDetailesCurrentActivity buyScreen(InvestActivity invest) {
        // Taps the first buy button on the current tab; next() builds the detail screen from the
        // intent that was started.
        invest.findViewById(R.id.invest_item_rush_buy_btn).performClick();
        HlcInvestDetailesCurrentActivity buy = next(invest, HlcInvestDetailesCurrentActivity.class);
        // The periods text fills in only after the product request answers, so checks after this
        // point see loaded data.
        waitFor("the product", () -> text(buy, R.id.invest_detail_periods).length() > 0);
        return buy;
    }

    /**
     * Sets the amount field. The screen reacts as the text changes: it may rewrite or clear the
     * field, show a toast or open a dialog.
     */
    private static void type(HlcInvestDetailesCurrentActivity buy, String amount) {
        ((EditText) buy.findViewById(R.id.invest_amount)).setText(amount);
    }

    @Test
    public void investInCurrentProduct() {
        HlcInvestDetailesCurrentActivity buy = buyScreen(currentTab());
        assertEquals("活期宝第二期", text(buy, R.id.invest_detail_periods));
        // The amount left for today as the backend reports it for product 11.
        assertEquals("今日剩余可投4,990,000元", text(buy, R.id.invest_details_can_invest));
        type(buy, "1000");
        // The remainder follows what is typed: 20000 - 1000 shows 19,000.00.
        assertEquals("19,000.00", text(buy, R.id.invest_detailes_remainder));
        buy.findViewById(R.id.detail_sure_btn).performClick();
        waitStart(buy);
        InvestResultActivity result = next(buy, InvestResultActivity.class);
        assertEquals("投资成功", text(result, R.id.invest_result));
        assertEquals("投资金额：1000", text(result, R.id.invest_money));
        assertEquals(new BigDecimal("19000.00"), demo().balance);
        // The holding in product 11 becomes 11000, so the demo user already held 10000 of it
        // before this purchase.
        assertEquals(new BigDecimal(11000), held(demo(), 11));
    }

    @Test
    public void logsInFromTheBuyScreenAndBuys() {
        // The product id travels in a Bundle under the "bundle" extra.
        Bundle b = new Bundle();
        b.putInt("hlc_detaile_productid", 11);
        ActivityController<HlcInvestDetailesCurrentActivity> screen = Robolectric.buildActivity(HlcInvestDetailesCurrentActivity.class,
                new Intent().setClassName("com.dramerel.android", HlcInvestDetailesCurrentActivity.class.getName())
                        .putExtra("bundle", b)).setup();
        HlcInvestDetailesCurrentActivity buy = screen.get();
        // With nobody logged in, the screen starts LoginActivity and shows the user-not-found
        // toast.
        next(buy, LoginActivity.class);
        assertEquals("用户不存在", toast());
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // Walking the controller through pause, stop, restart and resume reloads the screen now
        // that the user is logged in.
        screen.pause().stop().restart().resume();
        waitFor("the product", () -> text(buy, R.id.invest_detail_periods).length() > 0);
        type(buy, "1000");
        buy.findViewById(R.id.detail_sure_btn).performClick();
        waitStart(buy);
        assertEquals("投资成功", text(next(buy, InvestResultActivity.class), R.id.invest_result));
        assertEquals(new BigDecimal(11000), held(demo(), 11));
    }

    @Test
    public void reservedProductOnSaleBuysFromItsDetail() {
        // With a reservation of 1000 in product 11, the tab's title opens the item detail, whose
        // buy button leads to the same buy screen.
        reserve(demo(), 11, 1000);
        InvestActivity invest = currentTab();
        invest.findViewById(R.id.layout_title).performClick();
        InvestItemDetailActivity detail = next(invest, InvestItemDetailActivity.class);
        detail.findViewById(R.id.invest_item_rush_buy_btn).performClick();
        HlcInvestDetailesCurrentActivity buy = next(detail, HlcInvestDetailesCurrentActivity.class);
        waitFor("the product", () -> text(buy, R.id.invest_detail_periods).equals("活期宝第二期"));
    }

    @Test
    public void amountChecks() {
        synchronized (backend.state) {
            // Under the state lock, sets the total so that only 5000 is left above what has been
            // sold.
            backend.state.productById(11).total = backend.state.sold(11).add(new BigDecimal(5000));
        }
        HlcInvestDetailesCurrentActivity buy = buyScreen(currentTab());
        buy.findViewById(R.id.detail_sure_btn).performClick();
        assertEquals("请输入投资金额", toast());
        type(buy, "0");
        assertEquals("输入的金额不能为0", toast());
        // "0" is cleared from the field after the toast.
        assertEquals("", text(buy, R.id.invest_amount));
        type(buy, "9000");
        // 9000 is more than the 5000 left, so the field is cut to 5000.
        assertEquals("5000", text(buy, R.id.invest_amount));
        type(buy, "30");
        buy.findViewById(R.id.detail_sure_btn).performClick();
        assertEquals("投资金额不能少于50元", toast());
        // A lone "." gets the same under-50 toast as 30.
        type(buy, ".");
        buy.findViewById(R.id.detail_sure_btn).performClick();
        assertEquals("投资金额不能少于50元", toast());
    }

    @Test
    public void emptyBalanceOffersTopUp() {
        // With a zero balance, typing 100.5 already shows the top-up dialog; confirming then
        // rejects the amount as not a whole number.
        demo().balance = BigDecimal.ZERO;
        HlcInvestDetailesCurrentActivity buy = buyScreen(currentTab());
        type(buy, "100.5");
        dialog("账户余额不足,马上去充值?");
        buy.findViewById(R.id.detail_sure_btn).performClick();
        assertEquals("投资金额须为整数", toast());
        type(buy, "100");
        buy.findViewById(R.id.detail_sure_btn).performClick();
        dialog("账户余额不足,马上去充值?").findViewById(R.id.confirm_btn).performClick();
        next(buy, TopupActivity.class);
        // Going to the top-up screen creates no order.
        assertEquals(0, backend.state.orders.size());
    }

    @Test
    public void refusals() {
        InvestActivity invest = currentTab();
        // the balance spent elsewhere since the screen opened: top-up dialog
        HlcInvestDetailesCurrentActivity buy = buyScreen(invest);
        type(buy, "1000");
        // Lowering the balance after typing makes the confirm show the top-up dialog.
        demo().balance = new BigDecimal(500);
        buy.findViewById(R.id.detail_sure_btn).performClick();
        dialog("账户余额不足,马上去充值?");
        // less left than asked for: the failure screen with the reason
        demo().balance = new BigDecimal(20000);
        // Restores the balance and leaves only 500 for sale against the 1000 asked, so the
        // purchase fails with the not-enough-left reason.
        synchronized (backend.state) {
            State.Product p = backend.state.productById(11);
            p.total = backend.state.sold(11).add(new BigDecimal(500));
        }
        buy.findViewById(R.id.detail_sure_btn).performClick();
        waitStart(buy);
        InvestResultActivity result = next(buy, InvestResultActivity.class);
        assertEquals("投资失败", text(result, R.id.invest_result));
        assertEquals("项目剩余可投金额不足", text(result, R.id.invest_fail_explain));
        // sold out before the screen opens: a toast and no purchase
        soldOut(11);
        HlcInvestDetailesCurrentActivity late = buyScreen(invest);
        assertEquals("项目已售罄", toast());
        type(late, "100");
        late.findViewById(R.id.detail_sure_btn).performClick();
        assertNull(shadowOf(late).peekNextStartedActivity());
        assertEquals(0, backend.state.orders.size());
    }
}
