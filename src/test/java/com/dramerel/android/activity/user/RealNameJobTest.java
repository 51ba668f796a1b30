/*
 * Tests the real-name step of CompleteActivity. A freshly added, unverified user is sent there
 * straight after login, must pass the ID checks, and ends on the gesture-lock setup with name and
 * ID stored in the backend. An already verified user opening the step gets refusals, with no
 * change to their record.
 */
package com.dramerel.android.activity.user;

import static com.dramerel.android.activity.user.LoginJobTest.clickToast;
import static com.dramerel.android.activity.user.LoginJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.common.LockActivity;
import com.dramerel.android.activity.index.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.backend.State;

/** A user not yet real-named logs in and completes the real-name step. */
public class RealNameJobTest extends AppTest {
    /**
     * A well-formed ID number used as the accepted value in both tests.
     */
    static final String ID = "11010119900307803X";

    @Test
    public void unverifiedUserRealNamesAfterLogin() {
        // A new backend user starts without real-name data, so after login the app opens the
        // completion screen at step 2.
        State.User u = backend.state.addUser("13700000001", "pass123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.unlogin_login_tv).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        type(login, R.id.account, u.phone);
        type(login, R.id.password, "pass123");
        login.findViewById(R.id.login_button).performClick();
        waitFor("login reply", () -> shadowOf(login).peekNextStartedActivity() != null);
        CompleteActivity complete = next(login, CompleteActivity.class);
        assertEquals(View.VISIBLE, complete.findViewById(R.id.ll_step2).getVisibility());
        assertEquals(View.GONE, complete.findViewById(R.id.ll_step1).getVisibility());
        type(complete, R.id.et_realName, "王五");
        // Giving the demo user this number first makes it an ID already on file, so the backend
        // refuses it for the new user.
        backend.state.userByPhone(DEMO_PHONE).idNumber = "110101199003078013";
        type(complete, R.id.et_idCard, "110101199003078013"); // a number held already
        assertEquals("该身份证已被认证", clickToast(complete, R.id.realname_button));
        type(complete, R.id.et_idCard, ID);
        complete.findViewById(R.id.realname_button).performClick();
        // After the backend accepts the name and ID the screen starts LockActivity; the user
        // record is checked only once that start is queued.
        waitFor("lock setup", () -> shadowOf(complete).peekNextStartedActivity() != null);
        assertEquals(1, u.isAuth);
        assertEquals("王五", u.realName);
        assertEquals(ID, u.idNumber);
        assertTrue(AccountManager.getInstance(complete).isLogin());
        next(complete, LockActivity.class);
    }

    @Test
    public void realNameStepChecksInputAndRefusesVerifiedUser() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // The demo user is already verified. The screen still runs its own checks first, in the
        // order name, empty ID, malformed ID, and only a valid ID reaches the backend, which
        // answers with the already-verified toast.
        CompleteActivity c = Robolectric.buildActivity(CompleteActivity.class,
                CompleteActivity.createRealIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        assertEquals("用户名不能为空", clickToast(c, R.id.realname_button));
        type(c, R.id.et_realName, "张三");
        assertEquals("身份证号不能为空", clickToast(c, R.id.realname_button));
        type(c, R.id.et_idCard, "110101199003078030");
        assertEquals("请输入正确的身份证号", clickToast(c, R.id.realname_button));
        type(c, R.id.et_idCard, ID);
        assertEquals(c.getString(R.string.toast_indetify_already), clickToast(c, R.id.realname_button));
        // The refusal leaves the button clickable and the demo user's stored ID unchanged.
        assertTrue(c.findViewById(R.id.realname_button).isClickable());
        assertEquals("110101199001011234", backend.state.userByPhone(DEMO_PHONE).idNumber);
    }
}
