/*
 * Runs the withdraw flow from HomeActivity's withdraw entry through WithdrawActivity and its
 * confirm dialog to WithdrawResultActivity, with balances and bound cards set in backend.state.
 * home() can bind a card before login, open() taps into the withdraw screen, and tap() enters an
 * amount and lets the screen's 3 s guard pass. withdraw() also confirms and waits for the result
 * screen. Assertions compare the screen texts with the demo user's balance in the backend after
 * each request.
 */
package com.dramerel.android.activity.index;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.money.WithdrawActivity;
import com.dramerel.android.activity.money.WithdrawResultActivity;
import com.dramerel.android.activity.transfercash.TransferCashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;

import standin.backend.State;

public class WithdrawJobTest extends AppTest {

    /**
     * The demo user's record in backend state, set by home(); tests read and change its balance.
     */
    private State.User demo;

    /** Logs the demo user in and opens Home. */
    private HomeActivity home(boolean boundCard) {
        demo = backend.state.userByPhone(DEMO_PHONE);
        // The card is stored before login so the home screen's data already includes it.
        if (boundCard) backend.state.bankCards.put(demo.uid, "6225880000005678");
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Opens the withdraw screen from Home's "提现". */
    private static WithdrawActivity open(HomeActivity home) {
        home.findViewById(R.id.withdraw_rl).performClick();
        waitFor("withdraw screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        return next(home, WithdrawActivity.class);
    }

    /** Types the amount and taps "提现", then lets the screen's 3 s double-tap guard pass. */
    private static void tap(WithdrawActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.et_money)).setText(amount);
        screen.findViewById(R.id.btn_withdraw).performClick();
        // Idling after the click means the next tap on the same screen is not ignored by the
        // guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Types the amount, taps "提现" and confirms the dialog; returns the result screen. */
    private static WithdrawResultActivity withdraw(WithdrawActivity screen, String amount) {
        tap(screen, amount);
        // Takes the latest dialog, which is the confirm dialog the tap just opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_btn).performClick();
        // Each poll advances the looper one second so the request's reply and any delayed start
        // can happen.
        waitFor("withdraw result", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        return next(screen, WithdrawResultActivity.class);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void withdraw() {
        WithdrawActivity screen = open(home(true));
        // This screen shows the balance without a separator; withdrawing 1000 leaves 19000.00.
        assertEquals("20000.00", text(screen, R.id.tv_money));
        WithdrawResultActivity result = withdraw(screen, "1000");
        assertEquals("提现申请提交成功!", text(result, R.id.withdraw_result));
        assertEquals("1,000.00", text(result, R.id.withdraw_money));
        assertEquals("招商银行 尾号5678", text(result, R.id.withdraw_bank));
        assertEquals(new BigDecimal("19000.00"), demo.balance);
    }

    @Test
    public void amountChecks() {
        HomeActivity home = home(false);
        home.findViewById(R.id.withdraw_rl).performClick();
        // Without a card only a toast appears; binding one afterwards lets the same home open the
        // screen.
        assertEquals("请先绑定银行卡", toast());
        backend.state.bankCards.put(demo.uid, "6225880000005678");
        WithdrawActivity screen = open(home);
        tap(screen, "");
        assertEquals("提现金额不能为空", toast());
        tap(screen, "0");
        assertEquals("提现金额不能为0", toast());
        // 300000 is replaced in the field by 230000.00, and a per-withdrawal limit toast is shown.
        tap(screen, "300000");
        assertEquals("230000.00", text(screen, R.id.et_money));
        assertEquals("单笔提现限额5万元", toast());
        // 30000 opens a dialog whose liquid_ok button leads to TransferCashActivity; no withdrawal
        // is made, so the balance stays 20000.00.
        tap(screen, "30000");
        ShadowDialog.getLatestDialog().findViewById(R.id.liquid_ok).performClick();
        next(screen, TransferCashActivity.class);
        assertEquals(new BigDecimal("20000.00"), demo.balance);
    }

    @Test
    public void refusedOrQueued() {
        WithdrawActivity screen = open(home(true));
        // A balance of 500 is below the 1000 asked for, so the request is refused with the
        // insufficient-balance explanation.
        demo.balance = new BigDecimal("500.00");
        WithdrawResultActivity result = withdraw(screen, "1000");
        assertEquals("提现申请提交失败!", text(result, R.id.withdraw_result));
        assertEquals("可提现余额不足", text(result, R.id.withdraw_fail_explain));
        // withdrawPending puts the next request in a queue, yet the 100 is still taken: 500 - 100
        // = 400.00.
        backend.state.withdrawPending = true;
        result = withdraw(screen, "100");
        assertEquals("提现排队中......", text(result, R.id.withdraw_fail_explain));
        assertEquals(new BigDecimal("400.00"), demo.balance);
    }
}
