package com.dramerel.android.activity.user;

import static com.dramerel.android.activity.user.LoginJobTest.clickToast;
import static com.dramerel.android.activity.user.LoginJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Recover a forgotten login password (Home → 登录 → 忘记密码). */
public class FindPasswordJobTest extends AppTest {

    @Test
    public void resetsForgottenPassword() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.unlogin_login_tv).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        login.findViewById(R.id.tv_forget_password).performClick();
        FindPasswordActivity find = next(login, FindPasswordActivity.class);
        type(find, R.id.phone_input, DEMO_PHONE);
        find.findViewById(R.id.send_button).performClick();
        // The send goes through the backend, which records one SMS; its code is what the next step
        // must match.
        waitFor("sms", () -> backend.state.sms.size() == 1);
        type(find, R.id.vcode_input, backend.state.sms.get(0).code);
        find.findViewById(R.id.next_button).performClick();
        ResetActivity reset = next(find, ResetActivity.class);
        type(reset, R.id.password_input, "newpass1");
        type(reset, R.id.password_again, "newpass1");
        reset.findViewById(R.id.sure_button).performClick();
        // Finishing is taken as the sign that the reset went through; the backend check below
        // confirms it.
        waitFor("reset", reset::isFinishing);
        assertEquals("newpass1", backend.state.userByPhone(DEMO_PHONE).password);
        // Reset hands over to a fresh login screen, where the old password is now refused and the
        // new one logs in.
        LoginActivity again = next(reset, LoginActivity.class);
        type(again, R.id.account, DEMO_PHONE);
        type(again, R.id.password, DEMO_PASSWORD);
        assertEquals("账号或密码错误", clickToast(again, R.id.login_button));
        logIn(DEMO_PHONE, "newpass1");
    }

    @Test
    public void codeScreenChecksPhoneAndCode() {
        FindPasswordActivity f = Robolectric.buildActivity(FindPasswordActivity.class,
                FindPasswordActivity.createIntent(RuntimeEnvironment.getApplication(), 3)).setup().get();
        assertEquals("电话号码不能为空", clickToast(f, R.id.send_button));
        type(f, R.id.phone_input, "1380000000");
        assertEquals("手机格式错误", clickToast(f, R.id.send_button));
        // A well-formed number for which sending fails, so the screen shows its send-failure
        // toast.
        type(f, R.id.phone_input, "13700000009");
        assertEquals("验证码发送失败，请稍后重试", clickToast(f, R.id.send_button));
        type(f, R.id.phone_input, DEMO_PHONE);
        type(f, R.id.vcode_input, "123456");
        assertEquals("手机号与获取验证码的手机号不一致", clickToast(f, R.id.next_button));
        // Putting back the number of the last send and clearing the code reaches the empty-code
        // check.
        type(f, R.id.phone_input, "13700000009");
        type(f, R.id.vcode_input, "");
        assertEquals("验证码不能为空", clickToast(f, R.id.next_button));
        // None of these refusals closes the screen.
        assertFalse(f.isFinishing());
    }

    @Test
    public void resetScreenChecksPasswordsAndCode() {
        // Opened directly with code "000000", which the backend has never sent, so once the local
        // checks pass the request is refused and the stored password stays as it was.
        ResetActivity r = Robolectric.buildActivity(ResetActivity.class, ResetActivity.createIntent(
                RuntimeEnvironment.getApplication(), 3, "000000", DEMO_PHONE)).setup().get();
        assertEquals("密码不能为空", clickToast(r, R.id.sure_button));
        type(r, R.id.password_input, "12345");
        assertEquals("密码不能小于六位", clickToast(r, R.id.sure_button));
        type(r, R.id.password_input, "123456x");
        assertEquals("验证密码不能为空", clickToast(r, R.id.sure_button));
        type(r, R.id.password_again, "123456y");
        assertEquals("两次输入的密码不一致", clickToast(r, R.id.sure_button));
        type(r, R.id.password_again, "123456x");
        assertEquals("验证码错误", clickToast(r, R.id.sure_button));
        assertFalse(r.isFinishing());
        assertEquals(DEMO_PASSWORD, backend.state.userByPhone(DEMO_PHONE).password);
    }

    @Test
    public void callsCustomerService() {
        FindPasswordActivity f = Robolectric.buildActivity(FindPasswordActivity.class,
                FindPasswordActivity.createIntent(RuntimeEnvironment.getApplication(), 3)).setup().get();
        // The phone row opens a popup; its call button starts a dial intent for the server_tel
        // number rather than placing the call.
        f.findViewById(R.id.ll_phone).performClick();
        shadowOf(f.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_tel).performClick();
        Intent call = shadowOf(f).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + f.getString(R.string.server_tel), call.getDataString());
    }
}
