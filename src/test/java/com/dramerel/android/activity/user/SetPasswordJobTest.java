package com.dramerel.android.activity.user;

import static com.dramerel.android.activity.user.LoginJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.home.AuthenticationActivity;
import com.dramerel.android.common.CommonPreference;
import com.telverix.init.storage.preference.KeyValueStorage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.backend.StandInBackend;
import standin.backend.State;

/** The newer register step — set a password for the verified phone, then the result page. */
public class SetPasswordJobTest extends AppTest {
    /**
     * A number not yet registered in the backend, used by these tests and open to other tests.
     */
    public static final String PHONE = "13912345678";

    /** UserManager keeps the AccountManager it was made with; AppTest renews only the latter. */
    @Before
    public void renewUserManager() throws Exception {
        Field f = UserManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        // f.set(null, null) clears the static field; the first null stands for no object, as the
        // field is static.
        f.set(null, null);
    }

    /** The password screen as the code step opens it: phone, its SMS code and the ticket. */
    public static SetPasswordActivity open(StandInBackend backend, String phone) {
        // The code comes from the backend's own send for the "register" purpose, skipping the code
        // screen; "ticket" is a fixed value handed to the screen.
        String code = backend.state.sendSms(phone, "register").code;
        return Robolectric.buildActivity(SetPasswordActivity.class, SetPasswordActivity.createIntent(
                RuntimeEnvironment.getApplication(), phone, code, "ticket")).setup().get();
    }

    /** Registers phone through the password screen and returns the result page it opens. */
    public static RegisterResultActivity register(StandInBackend backend, String phone) {
        SetPasswordActivity set = open(backend, phone);
        // abc12345 mixes letters and digits within 8 to 16 characters, so it meets the password
        // rule.
        type(set, R.id.set_password_input, "abc12345");
        type(set, R.id.set_password_again, "abc12345");
        set.findViewById(R.id.set_sure_button).performClick();
        // Success shows as the screen starting the result page and closing itself.
        waitFor("result page", () -> shadowOf(set).peekNextStartedActivity() != null);
        assertTrue(set.isFinishing());
        return next(set, RegisterResultActivity.class);
    }

    @Test
    public void setsPasswordAndShowsTheAward() {
        // The new user's password, the saved token and the award text built from the backend's
        // auth gift are all checked; set_btn then closes the result page and opens
        // AuthenticationActivity.
        RegisterResultActivity result = register(backend, PHONE);
        State.User u = backend.state.userByPhone(PHONE);
        assertEquals("abc12345", u.password);
        assertEquals(u.token, new KeyValueStorage(result).getString(CommonPreference.APP_TOKEN));
        assertEquals("完成实名认证即送" + backend.state.authGift + "元现金券",
                ((TextView) result.findViewById(R.id.txt_money)).getText().toString());
        result.findViewById(R.id.set_btn).performClick();
        assertTrue(result.isFinishing());
        next(result, AuthenticationActivity.class);
    }

    private static String tipAfterSubmit(SetPasswordActivity set, String password, String again) {
        type(set, R.id.set_password_input, password);
        type(set, R.id.set_password_again, again);
        set.findViewById(R.id.set_sure_button).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper has run
        TextView tip = set.findViewById(R.id.set_pwd_tip);
        // An empty string means the tip is hidden, so the input passed the local checks.
        return tip.getVisibility() == View.VISIBLE ? tip.getText().toString() : "";
    }

    @Test
    public void passwordRulesAndRefusedCode() {
        SetPasswordActivity set = open(backend, PHONE);
        String rule = "密码需为8~16位数字和字母组合";
        // Each pair breaks the rule one way: digits only, letters only, seven characters,
        // seventeen characters, and a character that is neither a letter nor a digit.
        assertEquals(rule, tipAfterSubmit(set, "12345678", "12345678"));
        assertEquals(rule, tipAfterSubmit(set, "abcdefgh", "abcdefgh"));
        assertEquals(rule, tipAfterSubmit(set, "abc1234", "abc1234"));
        assertEquals(rule, tipAfterSubmit(set, "abc12345678901234", "abc12345678901234"));
        assertEquals(rule, tipAfterSubmit(set, "abc1234\u2600", "abc1234\u2600"));
        assertEquals("两次密码输入不一致，请重新输入", tipAfterSubmit(set, "abc12345", "abc12346"));
        // None of these submissions starts another screen.
        assertNull(shadowOf(set).peekNextStartedActivity());

        // Marking the SMS as used makes the backend refuse the code. The local tip stays hidden,
        // the refusal comes as a toast, the button stays clickable, the screen stays open and no
        // user is created.
        backend.state.sms.get(0).used = true;
        assertEquals("", tipAfterSubmit(set, "abc12345", "abc12345"));
        assertEquals(set.getString(R.string.toast_vcode_error), toast());
        assertTrue(set.findViewById(R.id.set_sure_button).isClickable());
        assertFalse(set.isFinishing());
        assertNull(backend.state.userByPhone(PHONE));
    }
}
