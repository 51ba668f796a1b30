/*
 * Robolectric tests that open the security centre from the settings screen and check what it shows
 * for the demo user held in the test backend's state. Loading is asynchronous, so each test waits
 * for the phone text before it asserts anything. The first test seeds a bank card and follows the
 * phone and card rows and the push switch. The second seeds no card, leaves the screen through its
 * full lifecycle, goes offline and reopens it to check the cached values.
 */
package com.dramerel.android.activity.setting;

import static com.dramerel.android.activity.setting.AccountScreens.nextController;
import static com.dramerel.android.activity.setting.AccountScreens.offline;
import static com.dramerel.android.activity.setting.AccountScreens.open;
import static com.dramerel.android.activity.setting.AccountScreens.openSetting;
import static com.dramerel.android.activity.setting.AccountScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ToggleButton;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.common.CommonPreference;
import com.telverix.init.storage.preference.KeyValueStorage;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The security centre, its bound phone and bank card screens, and what it shows offline once left. */
public class SecurityCenterJobTest extends AppTest {

    /**
     * The phone text turns non-empty only once the security info reply has been applied to the
     * screen. Asserting any field before that would read empty texts.
     */
    private static SecurityCenterActivity loaded(SecurityCenterActivity security) {
        waitFor("security info", () -> text(security, R.id.security_phone).length() > 0);
        return security;
    }

    @Test
    public void showsIdentityPhoneAndBankCard() {
        // The card is keyed by the demo user's uid, which fills the bank row. The second test
        // seeds no card and expects that row to be GONE.
        backend.state.bankCards.put(backend.state.userByPhone(DEMO_PHONE).uid, "6222000000001234");
        SecurityCenterActivity security = loaded(open(openSetting(), R.id.layout_security_center, SecurityCenterActivity.class));
        assertEquals("138****0000", text(security, R.id.security_phone));
        assertEquals("*三", text(security, R.id.security_name));
        assertEquals("1101**********1234", text(security, R.id.security_idcard));
        // The card number keeps its first four and last four digits, so "6222000000001234" becomes
        // "6222" + eight stars + "1234".
        assertEquals("6222********1234", text(security, R.id.security_bank));

        // The phone row and the bank row both open ResetPhoneActivity; only the tv_reset text
        // tells them apart.
        ResetPhoneActivity phone = open(security, R.id.layout_phone, ResetPhoneActivity.class);
        assertEquals("联系客服修改绑定手机号", text(phone, R.id.tv_reset));
        ResetPhoneActivity card = open(security, R.id.layout_bank_card, ResetPhoneActivity.class);
        assertEquals("联系客服修改绑定银行卡", text(card, R.id.tv_reset));

        // The switch starts checked. One click turns it off and writes false under
        // IS_MESSAGE_OPEN, which a fresh KeyValueStorage then reads back.
        ToggleButton push = security.findViewById(R.id.message_switch);
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(new KeyValueStorage(security).getBoolean(CommonPreference.IS_MESSAGE_OPEN));
    }

    @Test
    public void noCardHidesTheRowAndOfflineAfterLeavingShowsTheCache() {
        SettingActivity setting = openSetting();
        // The test clicks the row by hand instead of calling open, so that it keeps the
        // ActivityController and can later drive the screen through pause, stop and destroy.
        setting.findViewById(R.id.layout_security_center).performClick();
        ActivityController<SecurityCenterActivity> security = nextController(setting, SecurityCenterActivity.class);
        assertEquals(View.GONE, loaded(security.get()).findViewById(R.id.layout_bank_card).getVisibility());
        security.get().onBackPressed();
        security.pause().stop().destroy(); // leaving the screen keeps its cache
        // This runs after the first screen is destroyed, so the reopened screen gets no backend
        // reply and its values can come only from what was stored before.
        offline(setting);
        SecurityCenterActivity cached = open(setting, R.id.layout_security_center, SecurityCenterActivity.class);
        assertEquals("138****0000", text(cached, R.id.security_phone));
        assertEquals("*三", text(cached, R.id.security_name));
        // The bank row stays hidden in the cached view as well, because the cache was written
        // while no card was bound.
        assertEquals(View.GONE, cached.findViewById(R.id.layout_bank_card).getVisibility());
    }
}
