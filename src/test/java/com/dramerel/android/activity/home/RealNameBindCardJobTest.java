/*
 * Registers a new user through SetPasswordJobTest's helper and follows its result screen into
 * real-name authentication, then BindCardActivity and CommonResultActivity, checking each screen
 * and the backend's State. The other tests log in the demo user and open BindCardActivity directly
 * to check the card length limits, the phone match, the six-digit code rule, a wrong code, and
 * cancel after confirm. codeDialog and confirm share the steps of asking for an SMS code and
 * entering it; the right code is read from the last SMS the backend recorded.
 */
package com.dramerel.android.activity.home;

import static com.dramerel.android.activity.user.LoginJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.common.CommonResultActivity;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.activity.user.RegisterResultActivity;
import com.dramerel.android.activity.user.SetPasswordJobTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.State;

/** A newly registered user real-names, binds a bank card by SMS code and sees the result. */
public class RealNameBindCardJobTest extends AppTest {
    /**
     * ID has 18 characters ending in X; CARD has 19 digits.
     */
    static final String ID = "11010119900307803X", CARD = "6222020200112233445";

    @Before
    public void renewUserManager() throws Exception {
        new SetPasswordJobTest().renewUserManager();
    }

    /**
     * Registers SetPasswordJobTest.PHONE with the backend; the result screen's set button then
     * leads to AuthenticationActivity.
     */
    private AuthenticationActivity authentication() {
        RegisterResultActivity result = SetPasswordJobTest.register(backend, SetPasswordJobTest.PHONE);
        result.findViewById(R.id.set_btn).performClick();
        return next(result, AuthenticationActivity.class);
    }

    private static boolean shown(android.app.Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The wait needs a showing dialog that holds the code field, so an earlier dialog without it
     * does not end the wait.
     */
    private static Dialog codeDialog(BindCardActivity bind) {
        bind.findViewById(R.id.btn_bind_card).performClick();
        waitFor("code dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_input_code) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(Dialog d, String code) {
        ((TextView) d.findViewById(R.id.edit_input_code)).setText(code);
        d.findViewById(R.id.btn_input_certain).performClick();
    }

    @Test
    public void realNamesAndBindsACard() {
        AuthenticationActivity auth = authentication();
        type(auth, R.id.edit_real_name, "李四");
        type(auth, R.id.edit_card_number, ID);
        auth.findViewById(R.id.btn_authentication).performClick();
        // peek leaves the started intent in place so next() can take it afterwards.
        waitFor("bind card", () -> shadowOf(auth).peekNextStartedActivity() != null);
        State.User u = backend.state.userByPhone(SetPasswordJobTest.PHONE);
        assertEquals(1, u.isAuth);
        assertEquals("李四", u.realName);
        assertEquals(ID, u.idNumber);

        BindCardActivity bind = next(auth, BindCardActivity.class);
        assertEquals(u.phone, ((TextView) bind.findViewById(R.id.edit_phone_number)).getText().toString());
        type(bind, R.id.edit_bank_number, CARD);
        // 19 digits are shown in groups of 4, 4, 4, 4 and 3 separated by spaces.
        assertEquals("6222 0202 0011 2233 445", ((TextView) bind.findViewById(R.id.edit_bank_number)).getText().toString());
        Dialog d = codeDialog(bind);
        // The dialog masks the phone, keeping its first 3 and last 4 digits.
        assertEquals("139****5678", ((TextView) d.findViewById(R.id.txt_send_phone)).getText().toString());
        confirm(d, backend.state.sms.get(backend.state.sms.size() - 1).code);
        waitFor("result", () -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals(CARD, backend.state.bankCards.get(u.uid));

        CommonResultActivity result = next(bind, CommonResultActivity.class);
        assertEquals("实名绑卡成功", ((TextView) result.findViewById(R.id.result_title)).getText().toString());
        result.findViewById(R.id.result_btn).performClick();
        next(result, HomeActivity.class);
    }

    @Test
    public void realNameChecksAndRefusals() {
        AuthenticationActivity auth = authentication();
        View submit = auth.findViewById(R.id.btn_authentication);
        type(auth, R.id.edit_real_name, "李");
        type(auth, R.id.edit_card_number, ID);
        // A one-character name keeps submit disabled even with a valid ID.
        assertFalse(submit.isEnabled());
        // Focus moves onto the name field and off it again; leaving the field shows its warning
        // tip.
        auth.findViewById(R.id.edit_real_name).requestFocus();
        auth.findViewById(R.id.edit_card_number).requestFocus();
        assertTrue(shown(auth, R.id.real_name_warn_tip));
        type(auth, R.id.edit_real_name, "李四");
        // 16 characters are refused, as is an 18-character ID further on only by the backend.
        type(auth, R.id.edit_card_number, "1101011990030780");
        assertFalse(submit.isEnabled());
        auth.findViewById(R.id.edit_real_name).requestFocus();
        assertTrue(shown(auth, R.id.card_number_warn_tip));

        type(auth, R.id.edit_card_number, "11010119900307X");
        assertTrue(submit.isEnabled()); // 15 characters pass the screen

        // the demo user holds this ID number already (2008): the failure tip
        type(auth, R.id.edit_card_number, "110101199001011234");
        // The backend refuses this ID: the fail tip shows, submit turns disabled, isAuth stays 0
        // and no screen is started.
        submit.performClick();
        waitFor("fail tip", () -> shown(auth, R.id.txt_authentication_fail_tip));
        assertFalse(submit.isEnabled());
        assertEquals(0, backend.state.userByPhone(SetPasswordJobTest.PHONE).isAuth);
        assertNull(shadowOf(auth).peekNextStartedActivity());
    }

    @Test
    public void cancelWhileConfirmingStillShowsTheResult() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        BindCardActivity bind = Robolectric.buildActivity(BindCardActivity.class).setup().get();
        type(bind, R.id.edit_bank_number, CARD);
        Dialog d = codeDialog(bind);
        confirm(d, backend.state.sms.get(backend.state.sms.size() - 1).code);
        // Cancel pressed after confirm does not stop the request in flight; the result screen
        // still opens.
        d.findViewById(R.id.btn_input_cancel).performClick();
        waitFor("result", () -> shadowOf(bind).peekNextStartedActivity() != null);
        CommonResultActivity result = next(bind, CommonResultActivity.class);
        assertEquals("实名绑卡成功", ((TextView) result.findViewById(R.id.result_title)).getText().toString());
    }

    @Test
    public void bindCardChecksAndRefusals() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        BindCardActivity bind = Robolectric.buildActivity(BindCardActivity.class).setup().get();
        View button = bind.findViewById(R.id.btn_bind_card);
        // 11 digits are too short and 20 too long; 12 enables the button.
        type(bind, R.id.edit_bank_number, "62220202001");
        assertFalse(button.isEnabled());
        type(bind, R.id.edit_bank_number, "62220202001122334455");
        assertFalse(button.isEnabled());
        type(bind, R.id.edit_bank_number, "622202020011");
        assertTrue(button.isEnabled());

        // A phone other than the logged-in user's is refused on the screen with a toast.
        type(bind, R.id.edit_phone_number, "13911112222");
        button.performClick();
        assertEquals("银行预留手机号与注册手机号不一致", toast());

        type(bind, R.id.edit_phone_number, DEMO_PHONE);
        Dialog d = codeDialog(bind);
        TextView warn = d.findViewById(R.id.txt_code_warn);
        // Five digits are rejected on the dialog itself with the warning text.
        confirm(d, "12345");
        assertEquals("短信验证码必须是6位数字", warn.getText().toString());
        String sent = backend.state.sms.get(backend.state.sms.size() - 1).code;
        // A six-digit code sure to differ from the sent one, as in the top-up test.
        confirm(d, sent.equals("000000") ? "111111" : "000000");
        waitFor("code refused", () -> "验证码错误，请重新获取".equals(warn.getText().toString()));
        // The dialog stays open after the refusal so the user can ask again, and no card is
        // stored.
        assertTrue(d.isShowing());
        assertNull(backend.state.bankCards.get(backend.state.userByPhone(DEMO_PHONE).uid));
    }
}
