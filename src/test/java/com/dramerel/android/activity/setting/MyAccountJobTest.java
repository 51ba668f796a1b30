/*
 * Tests the account hub and its newer settings screen. It covers the masked phone, name, ID and
 * bank details, the push and lock switches and logging out. It also covers the rows that send an
 * unverified holder to authentication, the avatar pick, crop and upload chain, and the cached
 * details shown offline. Each test first renews the user manager through the password test's own
 * setup. The hub is opened with its intent and used only after its phone text has loaded.
 */
package com.dramerel.android.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.common.LockActivity;
import com.dramerel.android.activity.home.AuthenticationActivity;
import com.dramerel.android.activity.user.AccountManager;
import com.dramerel.android.activity.user.SetPasswordJobTest;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.database.LocalDatabase;
import com.dramerel.android.util.PrefUtils;
import com.telverix.init.storage.preference.KeyValueStorage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** The newer account hub shows the holder's details and uploads the avatar; its settings switch push and the lock. */
public class MyAccountJobTest extends AppTest {

    @Before
    public void renewUserManager() throws Exception {
        // Reuses SetPasswordJobTest's setup so that each test starts with a renewed user manager.
        new SetPasswordJobTest().renewUserManager();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static MyAccountActivity open() {
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class,
                MyAccountActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The phone text fills in only once the account info arrives from the backend.
        waitFor("account info", () -> text(account, R.id.myaccount_phone).length() > 0);
        return account;
    }

    @Test
    public void showsTheAccountAndSwitchesSettings() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        MyAccountActivity account = open();
        // The hub masks the phone to its first three and last four digits, and the ID number to
        // its first four and last four.
        assertEquals("138****0000", text(account, R.id.myaccount_phone));
        assertEquals("张三", text(account, R.id.myaccount_name));
        assertEquals("1101**********1234", text(account, R.id.myaccount_idcard));
        assertEquals("去绑卡", text(account, R.id.myaccount_bank));
        assertEquals("去测评", text(account, R.id.evaluating_result));

        account.findViewById(R.id.layout_setting).performClick();
        NewSettingActivity setting = next(account, NewSettingActivity.class);
        // The message switch toggles push: the first tap stops JPush and clears the stored message
        // flag, and the second tap starts push again.
        setting.findViewById(R.id.message_switch).performClick();
        assertTrue(JPushInterface.isPushStopped(setting));
        assertFalse(new KeyValueStorage(setting).getBoolean(CommonPreference.IS_MESSAGE_OPEN));
        setting.findViewById(R.id.message_switch).performClick();
        assertFalse(JPushInterface.isPushStopped(setting));
        setting.findViewById(R.id.lock_switch).performClick();
        LockActivity lock = next(setting, LockActivity.class);
        // With no pattern stored yet, the lock switch opens the lock screen asking for a new
        // pattern.
        assertEquals(lock.getString(R.string.label_input_new_pattern), text(lock, R.id.lock_label));

        account.findViewById(R.id.logout_button).performClick();
        assertFalse(AccountManager.getInstance(account).isLogin());
        assertTrue(account.isFinishing());
    }

    @Test
    public void rowsFollowTheHolderAndOfflineShowsTheCache() {
        // A newly registered holder has no real name or card, so both the name and bank rows open
        // authentication.
        SetPasswordJobTest.register(backend, SetPasswordJobTest.PHONE);
        MyAccountActivity account = open();
        assertEquals("未认证", text(account, R.id.unlogin_name));
        assertEquals("去绑卡", text(account, R.id.myaccount_bank));
        account.findViewById(R.id.layout_name).performClick();
        next(account, AuthenticationActivity.class);
        account.findViewById(R.id.layout_bank_card).performClick();
        next(account, AuthenticationActivity.class);

        account.findViewById(R.id.imgPhoto).performClick();
        ListView items = shadowOf(account.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listViewSelect);
        // The first popup item picks from the gallery; idling the main looper lets the work the
        // click posted start the pick intent.
        items.performItemClick(items.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // the crop answers with the picture; it is uploaded, shown round and kept as the avatar
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The second result answers the crop with a 150×150 bitmap in the "data" extra; the app
        // uploads it and stores the returned URL under "avatar" plus the uid.
        Bitmap face = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(200, 120, 80));
        shadowOf(account).receiveResult(shadowOf(account).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", face));
        assertEquals("上传头像成功", toast());
        int uid = backend.state.userByPhone(SetPasswordJobTest.PHONE).uid;
        String url = PrefUtils.getString(account, "avatar" + uid);
        assertEquals(backend.base() + backend.state.icons.get(uid), url);
        // The uploaded file's second byte is 0xD8, matching the JPEG start marker FF D8, so the
        // picture went up encoded as JPEG.
        assertEquals(0xd8, backend.state.files.get(backend.state.icons.get(uid))[1] & 0xff);
        waitFor("avatar shown", () -> ((ImageView) account.findViewById(R.id.imgPhoto)).getDrawable() instanceof RoundedBitmapDrawable);

        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // With a card stored, the bank row shows the number's first four and last four digits, and
        // tapping it opens the reset-phone screen instead of authentication.
        backend.state.bankCards.put(backend.state.userByPhone(DEMO_PHONE).uid, "6222020200112233445");
        MyAccountActivity demo = open();
        assertEquals("6222***********3445", text(demo, R.id.myaccount_bank));
        demo.findViewById(R.id.layout_bank_card).performClick();
        Intent reset = shadowOf(demo).getNextStartedActivity();
        assertEquals(ResetPhoneActivity.class.getName(), reset.getComponent().getClassName());

        ConnectivityManager cm = (ConnectivityManager) demo.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network and the backend name changed, a new hub still shows the earlier name,
        // which comes from the cached "setting" record that also holds the masked card.
        shadowOf(cm).setActiveNetworkInfo(null);
        backend.state.userByPhone(DEMO_PHONE).realName = "张三丰";
        MyAccountActivity offline = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        assertEquals("张三", text(offline, R.id.myaccount_name));
        assertTrue(LocalDatabase.getInstance().get("setting").contains("6222***********3445"));
    }

    @Test
    public void bankCardRowWaitsForAFailedLoad() throws Exception {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        serverUnreachable();
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class,
                MyAccountActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waits for the loading dialog to close after the failed request; the bank row then starts
        // nothing, because its data never loaded.
        waitFor("the failed load", () -> !ShadowDialog.getLatestDialog().isShowing());
        serverBack();
        account.findViewById(R.id.layout_bank_card).performClick();
        assertNull(shadowOf(account).getNextStartedActivity());
    }
}
