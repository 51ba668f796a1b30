/*
 * Exercises the bank-card and credit-card top-up paths that start from HomeActivity's recharge
 * button and run through TopupActivity, InputCodeActivity, TopupingActivity and ResultActivity.
 * The helpers chain those steps: home() logs in, topup() opens the loaded top-up screen, fill()
 * types and confirms, code() reads the newest SMS code the backend recorded, and pay() submits a
 * code. started() and retry() advance Robolectric's main looper so that delayed starts fire. Tests
 * read and change backend.state directly, including balances, bound cards and pending flags, to
 * pick each branch and to check what each attempt left behind. idleFor moves the clock, so the 3 s
 * guards and 120 s timeouts pass without real waiting.
 */
package com.dramerel.android.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.home.InputCodeActivity;
import com.dramerel.android.activity.home.ResultActivity;
import com.dramerel.android.activity.home.TopupActivity;
import com.dramerel.android.activity.home.TopupingActivity;
import com.dramerel.android.activity.user.CompleteActivity;
import com.dramerel.android.common.SubmitHelper;
import com.dramerel.android.widget.SelectPayWaysDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.backend.State;

public class TopupJobTest extends AppTest {

    /**
     * The demo user's record in backend state, set by home(). Tests read its balance and uid after
     * requests, and may change fields such as isAuth to steer the next request.
     */
    private State.User demo;

    /** Logs the demo user in and opens Home. */
    private HomeActivity home() {
        // Fetched before logIn, so the test holds the same record that the backend later changes.
        demo = backend.state.userByPhone(DEMO_PHONE);
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Home "充值" when the backend offers the bank card only: the top-up screen, loaded. */
    private TopupActivity topup() {
        // With an empty credit path the recharge button skips the pay-ways dialog and starts the
        // top-up screen.
        backend.state.creditRechargePath = "";
        HomeActivity home = home();
        home.findViewById(R.id.recharge_btn).performClick();
        waitFor("top-up screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        TopupActivity topup = next(home, TopupActivity.class);
        // The account balance text filling in shows that the top-up screen's load request has
        // answered.
        waitFor("balance", () -> text(topup, R.id.lian_tv_account).length() > 0);
        return topup;
    }

    /** Types card and amount and taps "确认充值" once its 3 s double-tap guard has passed. */
    private static void fill(TopupActivity topup, String card, String money) {
        // Idling first lets any earlier tap's 3 s guard expire; without it, back-to-back fill
        // calls would have their taps ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((EditText) topup.findViewById(R.id.lian_tv_bank)).setText(card);
        ((EditText) topup.findViewById(R.id.et_pay1)).setText(money);
        topup.findViewById(R.id.btn_confirm_pay).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the clock on until the screen starts another. */
    private static Intent started(Activity from) {
        // Each poll moves the main looper on 500 ms so delayed starts can fire.
        // peekNextStartedActivity leaves the intent in place, so next() can still take it
        // afterwards.
        waitFor("next screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return shadowOf(from).peekNextStartedActivity();
    }

    /** The latest code the stand-in "sent" for a purpose starting with the prefix. */
    private String code(String prefix) {
        // Holds the backend.state lock while reading. Scanning from the end makes the newest
        // matching code win: after two bind codes and then a pay code, code("bind") returns the
        // second bind code.
        synchronized (backend.state) {
            for (int i = backend.state.sms.size() - 1; i >= 0; i--) {
                State.Sms s = backend.state.sms.get(i);
                if (s.purpose.startsWith(prefix)) return s.code;
            }
        }
        // Reached only when no recorded SMS has a purpose starting with the prefix.
        throw new AssertionError("no " + prefix + " code");
    }

    /** Types the pay code and taps "充值": the paying screen. */
    private static TopupingActivity pay(InputCodeActivity input, String code) {
        ((EditText) input.findViewById(R.id.input_code)).setText(code);
        // next() takes the intent that this click started and builds TopupingActivity from it.
        input.findViewById(R.id.btn_topup).performClick();
        return next(input, TopupingActivity.class);
    }

    /** "重试" goes back to the code screen (singleTask: onNewIntent), which has a new code sent. */
    private static void retry(ResultActivity result, ActivityController<InputCodeActivity> codeScreen) {
        // Clears earlier toasts so that the assertion below sees only the one the code screen
        // shows.
        ShadowToast.reset();
        result.findViewById(R.id.btn_again).performClick();
        // getNextStartedActivity removes the intent from the queue; it must target
        // InputCodeActivity.
        Intent again = shadowOf(result).getNextStartedActivity();
        assertEquals(InputCodeActivity.class.getName(), again.getComponent().getClassName());
        // Delivers the intent to the code screen that already exists, as singleTask would, rather
        // than building a new one.
        codeScreen.newIntent(again);
        assertEquals("验证码已成功发送", toast());
    }

    @Test
    public void topUpByBankCard() {
        HomeActivity home = home();
        home.findViewById(R.id.recharge_btn).performClick();
        // The credit path is left set here, so both ways are offered and a SelectPayWaysDialog
        // appears.
        waitFor("pay ways", () -> ShadowDialog.getLatestDialog() instanceof SelectPayWaysDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_bank_card).performClick();
        TopupActivity topup = next(home, TopupActivity.class);
        // Expects the demo user's starting balance of 20000, shown with a thousands separator.
        waitFor("balance", () -> text(topup, R.id.lian_tv_account).equals("20,000.00"));
        fill(topup, "6222020000001234", "500");
        // An unbound card needs a bind code first; the SMS field appears only after the first
        // confirm.
        waitFor("bind code field", () -> topup.findViewById(R.id.layout_sms_vcode_for_bound_card).isShown());
        ((EditText) topup.findViewById(R.id.et_vcode_input)).setText(code("bind"));
        topup.findViewById(R.id.btn_confirm_pay).performClick();
        // started() only waits for the start; next() on the following line takes the intent.
        started(topup);
        InputCodeActivity input = next(topup, InputCodeActivity.class);
        // The pay code is the newest SMS with a "pay" purpose, sent when the code screen opened.
        Intent done = started(pay(input, code("pay")));
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, done).setup().get();
        assertEquals("充值金额：500", text(result, R.id.money));
        assertEquals("充值卡号：尾号1234", text(result, R.id.bank));
        // 20000.00 plus the 500 top-up gives 20500.00, and the card is now bound to the uid.
        assertEquals(new BigDecimal("20500.00"), demo.balance);
        assertEquals("6222020000001234", backend.state.bankCards.get(demo.uid));
    }

    @Test
    public void topUpByCreditCard() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.recharge_btn).performClick();
        waitFor("pay ways", () -> ShadowDialog.getLatestDialog() instanceof SelectPayWaysDialog);
        Dialog ways = ShadowDialog.getLatestDialog();
        ways.findViewById(R.id.layout_credit_card).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        Uri url = page.getData();
        // The part of the URL before the query must equal the backend base plus the configured
        // path.
        assertEquals(backend.base() + backend.state.creditRechargePath, url.toString().split("\\?")[0]);
        // The "i" parameter is Base64 of bytes that SubmitHelper.decryptMode turns back into JSON
        // with the user id under "i" and a non-empty "u".
        JSONObject who = new JSONObject(new String(SubmitHelper.decryptMode(
                Base64.decode(url.getQueryParameter("i"), Base64.DEFAULT)), StandardCharsets.UTF_8));
        assertEquals(String.valueOf(demo.uid), who.getString("i"));
        assertFalse(who.getString("u").isEmpty());
        // Choosing a way closes the dialog.
        assertFalse(ways.isShowing());

        // With one way only, "充值" goes straight to the bank-card top-up.
        backend.state.creditRechargePath = "";
        // Lets the recharge button's own double-tap guard lapse before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        home.findViewById(R.id.recharge_btn).performClick();
        waitFor("top-up screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        next(home, TopupActivity.class);
    }

    @Test
    public void checksBeforeTheCardIsBound() {
        TopupActivity topup = topup();
        // Each of these fill calls trips a single check and is answered by a toast: an empty card,
        // a 12-digit card, an empty amount, a zero amount, and finally a 20-digit card that is
        // rejected as a wrong card number.
        fill(topup, "", "100");
        assertEquals("银行卡号不能为空", toast());
        fill(topup, "622202000001", "100");
        assertEquals("银行卡号不能少于14位", toast());
        fill(topup, "6222020000001234", "");
        assertEquals("金额不能为空", toast());
        fill(topup, "6222020000001234", "0");
        assertEquals("充值金额不能少于1元", toast());
        fill(topup, "62220200000012345678", "100");
        assertEquals("银行卡号错误", toast());

        fill(topup, "6222020000001234", "100");
        waitFor("bind code field", () -> topup.findViewById(R.id.layout_sms_vcode_for_bound_card).isShown());
        fill(topup, "6222020000001234", "100");
        assertEquals("验证码不能为空", toast());
        ((EditText) topup.findViewById(R.id.et_vcode_input)).setText("000000".equals(code("bind")) ? "111111" : "000000");
        fill(topup, "6222020000001234", "100");
        waitFor("failure", () -> shadowOf(topup).peekNextStartedActivity() != null);
        assertEquals("绑卡验证码错误", text(next(topup, ResultActivity.class), R.id.result_fail));
        // A failed bind stores no card for the user.
        assertNull(backend.state.bankCards.get(demo.uid));

        // Clearing isAuth makes the next confirm start CompleteActivity and finish the top-up
        // screen.
        demo.isAuth = 0;
        fill(topup, "6222020000001234", "100");
        waitFor("real name", () -> topup.isFinishing());
        next(topup, CompleteActivity.class);
    }

    @Test
    public void payCodeFailuresAndTimeouts() {
        // Binding a card beforehand makes the screen show a masked, disabled card field, so fill
        // passes an empty card.
        backend.state.bankCards.put(backend.state.userByPhone(DEMO_PHONE).uid, "6222020000001234");
        TopupActivity topup = topup();
        assertEquals("6222********1234", text(topup, R.id.lian_tv_bank));
        assertFalse(topup.findViewById(R.id.lian_tv_bank).isEnabled());
        fill(topup, "", "300");
        waitFor("pay code screen", () -> shadowOf(topup).peekNextStartedActivity() != null);
        ActivityController<InputCodeActivity> codeScreen = Robolectric.buildActivity(InputCodeActivity.class,
                shadowOf(topup).getNextStartedActivity()).setup();
        InputCodeActivity input = codeScreen.get();
        ((EditText) input.findViewById(R.id.input_code)).setText("12345");
        assertFalse(input.findViewById(R.id.btn_topup).isEnabled());

        // Same choice as in the bind case, so the code typed never matches the one sent.
        String wrong = "000000".equals(code("pay")) ? "111111" : "000000";
        TopupingActivity paying = pay(input, wrong);
        started(paying);
        ResultActivity result = next(paying, ResultActivity.class);
        assertEquals("支付验证码错误", text(result, R.id.result_fail));
        // A refused pay code leaves the balance unchanged.
        assertEquals(new BigDecimal("20000.00"), demo.balance);

        // "重试" asks for a new code on the code screen; left alone, it times out after 120 s.
        retry(result, codeScreen);
        // 122 s rather than 120 s gives a margin past the code screen's timeout, after which that
        // screen starts ResultActivity itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(122));
        result = next(input, ResultActivity.class);
        assertEquals("输入验证码超时", text(result, R.id.result_fail));

        // The payment service holds the payment: the paying screen gives up after 120 s.
        backend.state.payPending = true;
        retry(result, codeScreen);
        paying = pay(input, code("pay"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(122));
        result = Robolectric.buildActivity(ResultActivity.class, started(paying)).setup().get();
        // The result shown after giving up offers a back-home button, and no money was added to
        // the balance.
        assertNotNull(result.findViewById(R.id.btn_back_home));
        assertEquals(new BigDecimal("20000.00"), demo.balance);
    }
}
