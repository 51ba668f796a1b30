/*
 * Checks the customer-service routes. The WeChat service screen copies the service id to the
 * clipboard, shows a dialog and launches WeChat from its title bar. The bound-phone popup and a
 * failed top-up's result screen both dial the service number. A second test turns on activity
 * resolution checking so that WeChat cannot be found, and expects a toast instead.
 */
package com.dramerel.android.activity.setting;

import static com.dramerel.android.activity.setting.AccountScreens.dialogMessage;
import static com.dramerel.android.activity.setting.AccountScreens.open;
import static com.dramerel.android.activity.setting.AccountScreens.openSetting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.home.ResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Customer service by WeChat (id copied, WeChat opened) or by phone. */
public class CustomerServiceJobTest extends AppTest {

    /**
     * The WeChat launcher component that the title-bar tap is expected to start; it is compared
     * with the component of the started intent.
     */
    private static final ComponentName WECHAT = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");

    /**
     * Takes the next intent the activity started and asserts that it is a dial action, so callers
     * only need to check the tel: URI it carries.
     */
    private static Intent called(android.app.Activity a) {
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        return call;
    }

    @Test
    public void copiesTheWeChatIdOpensWeChatAndCalls() {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity setting = openSetting();
        WeiXinServiceActivity weixin = open(setting, R.id.layout_weixin_service, WeiXinServiceActivity.class);
        // Merely opening the WeChat service screen must already have put the service id on the
        // clipboard, before any tap.
        assertEquals("demo_wechat_service",
                ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("微信号已复制至剪切板!", dialogMessage());
        weixin.getTopTitleView().getRootRightRl().performClick();
        // The title bar's right-hand area is the button that launches WeChat.
        assertEquals(WECHAT, shadowOf(weixin).getNextStartedActivity().getComponent());

        // the bound phone screen's call popup
        ResetPhoneActivity phone = open(open(setting, R.id.layout_security_center, SecurityCenterActivity.class),
                R.id.layout_phone, ResetPhoneActivity.class);
        // Tapping the phone row opens a popup, and its call button is found through the
        // application's latest popup window.
        phone.findViewById(R.id.ll_phone).performClick();
        android.widget.TextView tel = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_tel);
        assertEquals("400-000-0000", tel.getText().toString());
        tel.performClick();
        // The popup dials the number with its dashes kept, while the result screen below dials it
        // without them.
        assertEquals("tel:400-000-0000", called(phone).getDataString());

        // a failed top-up's result screen: call, or WeChat service from the title
        ResultActivity.show(setting, 2, "银行卡余额不足", "", "", false);
        // ResultActivity.show starts the screen from setting, so it is taken from setting's
        // started intents.
        ResultActivity result = next(setting, ResultActivity.class);
        result.findViewById(R.id.call_phone).performClick();
        assertEquals("tel:4000000000", called(result).getDataString());
        result.getTopTitleView().getRootRightRl().performClick();
        // The result screen's title button leads to the same WeChat service screen.
        next(result, WeiXinServiceActivity.class);
    }

    @Test
    public void withoutWeChatSaysSo() {
        // no app answers the WeChat launcher
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WeiXinServiceActivity weixin = open(openSetting(), R.id.layout_weixin_service, WeiXinServiceActivity.class);
        weixin.getTopTitleView().getRootRightRl().performClick();
        // With checking on, the launcher intent resolves to nothing, so the screen toasts that
        // WeChat is not installed and starts nothing.
        assertEquals("您还没装微信客户端", toast());
        assertNull(shadowOf(weixin).getNextStartedActivity());
    }
}
