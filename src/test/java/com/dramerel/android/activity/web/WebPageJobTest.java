package com.dramerel.android.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.activity.invest.InvestActivity;
import com.dramerel.android.activity.setting.InviteJobTest;
import com.dramerel.android.common.Config;
import com.dramerel.android.common.SubmitHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telverix.init.Init;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J28: a web page with the app's bridge. */
public class WebPageJobTest extends AppTest {

    /** The i parameter of the URL, decrypted. */
    static JsonObject param(String url) {
        String i = Uri.parse(url).getQueryParameter("i");
        return JsonParser.parseString(new String(SubmitHelper.decryptMode(Base64.decode(i, Base64.DEFAULT)))).getAsJsonObject();
    }

    @Test
    public void pointsMallPageSharesAndLinks() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_integral_mall).performClick();
        WebActivity web = next(home, WebActivity.class);
        WebView view = web.findViewById(R.id.webview);
        String url = shadowOf(view).getLastLoadedUrl();
        System.out.println("URL " + url + " " + param(url));
        assertTrue(url.startsWith(Config.POINTS_MALL + "?i="));
        assertEquals(String.valueOf(backend.state.userByPhone(DEMO_PHONE).uid), param(url).get("i").getAsString());
        assertEquals(Init.getDeviceId(), param(url).get("u").getAsString());
        assertEquals(View.VISIBLE, web.findViewById(R.id.browser_controller_panel).getVisibility());

        AndroidJavaScript bridge = (AndroidJavaScript) shadowOf(view).getJavascriptInterface("Android");
        bridge.callShare("积分商城", "积分可兑换现金券", "", "http://x/y", "all");
        waitFor("popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        InviteJobTest.install("com.tencent.mm");
        popup.getContentView().findViewById(R.id.web_popupwindow_weixin).performClick();
        Intent send = InviteJobTest.answer(web, Activity.RESULT_OK);
        System.out.println("SEND " + send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功", toast());

        shadowOf(view).pushEntryToHistory("http://a/2");
        shadowOf(view).pushEntryToHistory("http://a/3");
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(web.isFinishing());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4008000000");
        Intent call = shadowOf(web).getNextStartedActivity();
        System.out.println("CALL " + call);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://a/b/tradlRul");
        assertEquals(InvestActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.isFinishing());
    }
}
