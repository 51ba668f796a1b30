/*
 * Checks two ways of reaching a reservation's result screen and cancelling it: through the Home
 * marquee, and through an intent carrying a dealId. Reservations are seeded directly into the
 * backend state with reserve before login. The assertions then read back the order status, the
 * demo user's balance and the amount held for product 12. The second test moves the product's sale
 * time into the past between loading the screen and confirming, so the server's refusal path runs.
 */
package com.dramerel.android.activity.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import standin.backend.State;

/** Viewing and cancelling a reservation. */
public class SubscribeCancelJobTest extends CurrentJobs {

    /**
     * The result screen fills the amount only after its request returns, so callers wrap either
     * next(...) or a freshly built activity in this wait before reading any text.
     */
    private static InvestSubscribeResultActivity loaded(InvestSubscribeResultActivity result) {
        waitFor("the reservation", () -> text(result, R.id.subscribe_invest_money).length() > 0);
        return result;
    }

    @Test
    public void cancelFromHomeMarquee() {
        // The order is kept so its status can be checked after cancelling.
        State.Order deal = reserve(demo(), 12, 1000);
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The marquee stays hidden until the latest deal arrives, and its text shows the 1000
        // reserved above, formatted as 1,000.00.
        waitFor("the marquee", () -> home.findViewById(R.id.home_marquee_tx).getVisibility() == View.VISIBLE);
        assertEquals("最新成交1,000.00元，您的余额即可投资，快来抢购吧", text(home, R.id.home_marquee_tx).trim());
        home.findViewById(R.id.home_marquee_tx).performClick();
        InvestSubscribeResultActivity result = loaded(next(home, InvestSubscribeResultActivity.class));
        assertEquals("预约金额为：1,000.00元", text(result, R.id.subscribe_invest_money));
        assertTrue(result.findViewById(R.id.btn_subscribe_cancel).isEnabled());
        result.findViewById(R.id.btn_subscribe_cancel).performClick();
        // dialog finds the confirmation by its message text, and its confirm button sends the
        // cancel.
        dialog("确认是否取消预约").findViewById(R.id.confirm_btn).performClick();
        assertEquals("取消成功", toast());
        assertTrue(result.isFinishing());
        // After the cancel the order's status is 2 and the 1000 is back in the balance: 19,000.00
        // after reserving, plus 1,000, gives 20,000.00, with nothing left held on product 12.
        assertEquals(2, deal.status);
        assertEquals(new BigDecimal("20000.00"), demo().balance);
        assertEquals(BigDecimal.ZERO, held(demo(), 12));
    }

    @Test
    public void rankAndCancelOnceOnSale() {
        // Another user reserves product 12 first, so the demo user's later reservation ranks
        // second.
        reserve(backend.state.addUser("13900000001", "123456"), 12, 5000);
        State.Order deal = reserve(demo(), 12, 1000);
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // The same intent opens the screen twice: here, and again after the refusal.
        Intent open = new Intent().putExtra("dealId", deal.id);
        InvestSubscribeResultActivity result = loaded(Robolectric.buildActivity(InvestSubscribeResultActivity.class, open).setup().get());
        assertEquals("您当前排在第2位", text(result, R.id.subscribe_invest_rank));
        result.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key does not finish this screen.
        assertFalse(result.isFinishing());
        // the sale starts before the user confirms: refused, the reservation stays
        backend.state.productById(12).onlineTime = LocalDateTime.now().minusMinutes(1);
        result.findViewById(R.id.btn_subscribe_cancel).performClick();
        dialog("确认是否取消预约").findViewById(R.id.confirm_btn).performClick();
        assertEquals("项目已开售，预约不可取消", toast());
        assertFalse(result.isFinishing());
        // The refusal leaves the 1000 held, and a screen loaded afterwards disables the cancel
        // button.
        assertEquals(new BigDecimal(1000), held(demo(), 12));
        InvestSubscribeResultActivity again = loaded(Robolectric.buildActivity(InvestSubscribeResultActivity.class, open).setup().get());
        assertFalse(again.findViewById(R.id.btn_subscribe_cancel).isEnabled());
    }
}
