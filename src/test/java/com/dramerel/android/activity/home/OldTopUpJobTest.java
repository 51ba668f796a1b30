/*
 * Drives LianPay after a login against the backend. A first submit with card and amount asks for a
 * bind code and shows the code row; a second submit with that code binds the card and opens a
 * confirm popup, whose confirm starts InputCodeActivity with the order id and amount. The second
 * test walks the form checks one by one, then a wrong code, which leaves no card stored for the
 * demo user. submit and lastBindCode carry the toast and SMS reading shared by both tests.
 */
package com.dramerel.android.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import standin.backend.State;

/** The older top-up (LianPay): bind the card with its code, then confirm paying. */
public class OldTopUpJobTest extends AppTest {
    /**
     * 16 digits, above the 14-digit minimum the second test shows.
     */
    private static final String CARD = "6222020000001234";

    /**
     * Waits until the balance shows the demo user's 20,000.00, so the screen's first reply is in
     * before any field is typed.
     */
    private LianPay start() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        LianPay pay = Robolectric.buildActivity(LianPay.class).setup().get();
        waitFor("balance", () -> ((TextView) pay.findViewById(R.id.tv_account_balance)).getText().toString().equals("20,000.00"));
        return pay;
    }

    /**
     * The toast shadow is reset first so the returned text comes from this click only; it is null
     * when the click shows no toast.
     */
    private static String submit(LianPay pay) {
        ShadowToast.reset();
        pay.findViewById(R.id.btn_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Keeps the code of the last recorded SMS whose purpose starts with "bind"; returns an empty
     * string when there is none.
     */
    private String lastBindCode() {
        String code = "";
        for (State.Sms s : backend.state.sms) if (s.purpose.startsWith("bind")) code = s.code;
        return code;
    }

    @Test
    public void bindsTheCardAndConfirmsThePayment() {
        LianPay pay = start();
        ((EditText) pay.findViewById(R.id.et_card_number)).setText(CARD);
        ((EditText) pay.findViewById(R.id.et_amount)).setText("100");
        submit(pay);
        waitFor("bind-card code row", () -> pay.findViewById(R.id.rl_card_container).getVisibility() == View.VISIBLE);

        ((EditText) pay.findViewById(R.id.et_sms_code)).setText(lastBindCode());
        submit(pay);
        waitFor("confirm popup", () -> pay.confirmDialog != null && pay.confirmDialog.isShowing());
        PopupWindow popup = pay.confirmDialog;
        assertTrue(((TextView) popup.getContentView().findViewById(R.id.tv_content)).getText().toString().contains(CARD));
        // The backend stores the card, keyed by the user's uid, once the code is accepted.
        assertEquals(CARD, backend.state.bankCards.get(backend.state.userByPhone(DEMO_PHONE).uid));

        popup.getContentView().findViewById(R.id.btn_pop_confirm).performClick();
        InputCodeActivity code = next(pay, InputCodeActivity.class);
        // The page's remark field holds the order id handed on to the code screen.
        assertEquals(pay.remark, code.getIntent().getStringExtra("orderId"));
        assertEquals("100", code.getIntent().getStringExtra("money"));
    }

    @Test
    public void checksCardAmountAndBindCode() {
        LianPay pay = start();
        EditText card = pay.findViewById(R.id.et_card_number), amount = pay.findViewById(R.id.et_amount);
        amount.setText("100");
        assertEquals("银行卡号不能为空", submit(pay));
        card.setText("62220200");
        // 8 digits fall below the 14-digit minimum.
        assertEquals("银行卡号不能少于14位", submit(pay));
        card.setText(CARD);
        amount.setText("");
        assertEquals("金额不能为空", submit(pay));

        amount.setText("100");
        submit(pay);
        waitFor("bind-card code row", () -> pay.findViewById(R.id.rl_card_container).getVisibility() == View.VISIBLE);
        assertEquals("验证码不能为空", submit(pay));
        ((EditText) pay.findViewById(R.id.et_sms_code)).setText(lastBindCode().equals("000000") ? "111111" : "000000");
        submit(pay);
        waitFor("error dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ov_message_text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("绑卡验证码错误", ((TextView) dialog.findViewById(R.id.ov_message_text)).getText().toString());
        // After the refusal the submit button is enabled again, so the user can retry.
        assertTrue(pay.findViewById(R.id.btn_submit).isEnabled());
        assertEquals(null, backend.state.bankCards.get(backend.state.userByPhone(DEMO_PHONE).uid));
    }
}
