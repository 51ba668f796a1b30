/*
 * Checks the account hub's name, level and upgrade text, the level pages, the offline cache and
 * log out, against the demo user's backend state. Both tests enter through openSetting and wait in
 * loaded until the level text arrives before asserting. Changes to backend state made before the
 * hub opens, such as the SVIP end date or a holding's amount, decide the level that is shown.
 */
package com.dramerel.android.activity.setting;

import static com.dramerel.android.activity.setting.AccountScreens.offline;
import static com.dramerel.android.activity.setting.AccountScreens.open;
import static com.dramerel.android.activity.setting.AccountScreens.openSetting;
import static com.dramerel.android.activity.setting.AccountScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.user.AccountManager;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.common.Config;
import com.telverix.init.Init;
import com.telverix.init.storage.preference.KeyValueStorage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.time.LocalDate;

import standin.backend.State;

/** My account hub, level information and log out. */
public class AccountHubJobTest extends AppTest {

    private static SettingActivity loaded(SettingActivity setting) {
        // The level field is filled only after the account reply, so an LV prefix marks the data
        // as loaded.
        waitFor("account info", () -> text(setting, R.id.setting_vip).startsWith("LV"));
        return setting;
    }

    @Test
    public void showsLevelAndLogsOut() {
        SettingActivity setting = loaded(openSetting());
        assertEquals("138****0000", text(setting, R.id.setting_name));
        assertEquals("LV8", text(setting, R.id.setting_vip));
        // Shows the demo user at LV8, 285,000.00 short of LV9.
        assertEquals("距LV9还差285,000.00元", text(setting, R.id.setting_moneytovip));
        PersonalSettingActivity personal = open(setting, R.id.ll_setting, PersonalSettingActivity.class);
        assertEquals(View.GONE, personal.findViewById(R.id.disable_date).getVisibility());

        // A stored lock pattern lets the test check that log out clears it.
        new KeyValueStorage(setting).setString(CommonPreference.LOCK_PATTERN, "0124678");
        setting.findViewById(R.id.logout_button).performClick();
        assertFalse(AccountManager.getInstance(setting).isLogin());
        assertEquals("", Init.getToken());
        assertTrue(new KeyValueStorage(setting).getString(CommonPreference.LOCK_PATTERN).isEmpty());
        // Log out is expected to point the app back at this API base address.
        assertEquals("http://api.samplefin.example/V2/", BaseApplication.domainStr);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void topLevelSvipAndTheOfflineCache() {
        State s = backend.state;
        State.User demo = s.userByPhone(DEMO_PHONE);
        s.svipUntil.put(demo.uid, LocalDate.of(2099, 1, 31));
        // A 1,000,000 holding lifts the demo user to the top level, LV10.
        s.holdings.get(0).amount = new BigDecimal(1000000);
        SettingActivity setting = loaded(openSetting());
        assertEquals("LV10", text(setting, R.id.setting_vip));
        assertEquals("您已是最高等级", text(setting, R.id.setting_moneytovip));
        // Index 2 of getCompoundDrawables is the right-hand drawable, expected here as the SVIP
        // mark next to the name.
        assertNotNull(((TextView) setting.findViewById(R.id.setting_name)).getCompoundDrawables()[2]);

        PersonalSettingActivity personal = open(setting, R.id.ll_setting, PersonalSettingActivity.class);
        assertEquals("您的会员特权将于2099-01-31失效", text(personal, R.id.disable_date));
        int[] rows = {R.id.layout_level_introduction, R.id.layout_improve_level, R.id.layout_about_vip};
        String[] urls = {Config.GRADE_INFO, Config.HOW_TO_RISE_GRADE, Config.ABOUT_SVIP};
        // Rows and URLs are paired by index, and each click must open WebActivity on its URL.
        for (int i = 0; i < rows.length; i++) {
            personal.findViewById(rows[i]).performClick();
            Intent page = shadowOf(personal).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("inputUrl"));
        }

        // offline, the hub shows what the last visit cached
        offline(setting);
        // A fresh hub built while offline must show the name, level and SVIP mark from the last
        // online visit.
        SettingActivity cached = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("138****0000", text(cached, R.id.setting_name));
        assertEquals("LV10", text(cached, R.id.setting_vip));
        assertNotNull(((TextView) cached.findViewById(R.id.setting_name)).getCompoundDrawables()[2]);
    }
}
