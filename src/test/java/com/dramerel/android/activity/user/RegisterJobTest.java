/*
 * Tests registration: the full path from Home through the SMS code, the password and real-name
 * steps of CompleteActivity and the skipped gesture lock, to the reward dialog on Home, plus each
 * screen's refusals. The reward dialog appears when Home resumes after a real-name success has
 * been posted on the EventBus; the second test posts one by hand. Refused phone numbers on the
 * register screen open a CustomDialog whose confirm button either moves to login or closes the
 * screen.
 */
package com.dramerel.android.activity.user;

import static com.dramerel.android.activity.user.LoginJobTest.clickToast;
import static com.dramerel.android.activity.user.LoginJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.common.LockActivity;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.model.ActionInfo;
import com.dramerel.android.widget.CustomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

import standin.backend.State;

/** Register with an SMS code, set the password, real-name, skip the gesture, reward on Home. */
public class RegisterJobTest extends AppTest {
    /**
     * PHONE has no backend user at the start, and ID is a valid number for the real-name step.
     */
    static final String PHONE = "13912345678", ID = "11010119900307803X";

    @Test
    public void registersFromHome() {
        // The controller is kept so Home can be paused and resumed later, which is when it shows
        // the reward.
        ActivityController<HomeActivity> homeC = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeC.get();
        home.findViewById(R.id.unlogin_register_rl).performClick();
        RegisterActivity reg = next(home, RegisterActivity.class);
        // Waits for the promo amount from the backend, the auth gift plus "元", as the sign the
        // register screen has loaded.
        waitFor("promo", () -> ((TextView) reg.findViewById(R.id.middle)).getText().toString().equals(backend.state.authGift + "元"));
        type(reg, R.id.phone_input, PHONE);
        reg.findViewById(R.id.send_button).performClick();
        waitFor("sms", () -> backend.state.sms.size() == 1);
        type(reg, R.id.vcode_input, backend.state.sms.get(0).code);
        reg.findViewById(R.id.register_button).performClick();
        // A correct code opens CompleteActivity at its password step.
        CompleteActivity complete = next(reg, CompleteActivity.class);
        type(complete, R.id.password, "abc123");
        type(complete, R.id.confirm_password, "abc123");
        complete.findViewById(R.id.complete_button).performClick();
        // Step 2, the real-name form, becomes visible once the password is accepted, and only then
        // is the new backend user read.
        waitFor("step 2", () -> complete.findViewById(R.id.ll_step2).getVisibility() == View.VISIBLE);
        State.User u = backend.state.userByPhone(PHONE);
        assertEquals("abc123", u.password);
        type(complete, R.id.et_realName, "李四");
        type(complete, R.id.et_idCard, ID);
        complete.findViewById(R.id.realname_button).performClick();
        waitFor("lock setup", () -> shadowOf(complete).peekNextStartedActivity() != null);
        assertEquals(1, u.isAuth);
        assertEquals("李四", u.realName);
        assertEquals(ID, u.idNumber);
        LockActivity lock = next(complete, LockActivity.class);
        // The lock screen offers a skip link; clicking it closes the screen.
        assertEquals(View.VISIBLE, lock.findViewById(R.id.tv_clip).getVisibility());
        lock.findViewById(R.id.tv_clip).performClick();
        assertTrue(lock.isFinishing());
        // Pausing and resuming Home is what makes it show the pending reward dialog, whose amount
        // is the auth gift.
        homeC.pause().resume();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals(backend.state.authGift + "元",
                ((TextView) reward.findViewById(R.id.get_reward_middle)).getText().toString());
    }

    @Test
    public void rewardWithoutTipsShowsOnHome() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        ActivityController<HomeActivity> homeC = Robolectric.buildActivity(HomeActivity.class).setup();
        // the success part of the real-name page, as a reply with an empty tip list gives it
        ActionInfo.SuccessInfo success = new ActionInfo.SuccessInfo();
        success.send = "恭喜您完成实名认证";
        success.img = "";
        success.middle = backend.state.authGift + "元";
        success.tips = new ArrayList<>();
        // Home picks the success up from the default bus and shows the dialog on the following
        // resume.
        EventBus.getDefault().post(success);
        homeC.pause().resume();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals(backend.state.authGift + "元",
                ((TextView) reward.findViewById(R.id.get_reward_middle)).getText().toString());
    }

    @Test
    public void registerScreenChecksPhoneAndCode() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each refusal here is local: empty phone, a ten-digit phone on both buttons, then a
        // missing code, so no SMS is ever sent.
        assertEquals("电话号码不能为空", clickToast(reg, R.id.send_button));
        type(reg, R.id.phone_input, "1391234567");
        assertEquals("手机格式错误", clickToast(reg, R.id.send_button));
        assertEquals("手机格式错误", clickToast(reg, R.id.register_button));
        type(reg, R.id.phone_input, PHONE);
        assertEquals("验证码不能为空", clickToast(reg, R.id.register_button));
        assertTrue(backend.state.sms.isEmpty());
    }

    /**
     * Sends a code request and waits until the reply has opened a CustomDialog, which it returns.
     */
    private static CustomDialog sendCodeFor(RegisterActivity reg, String phone) {
        type(reg, R.id.phone_input, phone);
        reg.findViewById(R.id.send_button).performClick();
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        return (CustomDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog d) {
        return ((TextView) d.findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void codeRefusalsOpenDialogs() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The demo phone is already registered; confirming the dialog opens login with that phone
        // filled in.
        CustomDialog used = sendCodeFor(reg, DEMO_PHONE);
        assertEquals("该手机号已注册，是否需要登录？", message(used));
        used.findViewById(R.id.confirm_btn).performClick();
        LoginActivity login = next(reg, LoginActivity.class);
        assertEquals(DEMO_PHONE, ((TextView) login.findViewById(R.id.account)).getText().toString());

        RegisterActivity reg2 = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A number starting with 2 is refused with the phone-error text, and confirming that
        // dialog closes the register screen.
        CustomDialog bad = sendCodeFor(reg2, "23912345678");
        assertEquals(reg2.getString(R.string.toast_phone_error), message(bad));
        bad.findViewById(R.id.confirm_btn).performClick();
        assertTrue(reg2.isFinishing());
        assertTrue(backend.state.sms.isEmpty());
    }

    @Test
    public void passwordStepChecksAndRefusesWrongCode() {
        // Opened with code "000000", which was never sent, so after the local password checks the
        // backend refuses the code, the button stays clickable and no user is created.
        CompleteActivity c = Robolectric.buildActivity(CompleteActivity.class,
                CompleteActivity.createIntent(RuntimeEnvironment.getApplication(), PHONE, "000000")).setup().get();
        assertEquals("密码不能为空", clickToast(c, R.id.complete_button));
        type(c, R.id.password, "abc123");
        assertEquals("验证密码不能为空", clickToast(c, R.id.complete_button));
        type(c, R.id.confirm_password, "abc124");
        assertEquals("两次输入的密码不一致", clickToast(c, R.id.complete_button));
        type(c, R.id.confirm_password, "abc123");
        assertEquals("验证码错误", clickToast(c, R.id.complete_button));
        assertTrue(c.findViewById(R.id.complete_button).isClickable());
        assertNull(backend.state.userByPhone(PHONE));
    }
}
