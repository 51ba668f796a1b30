/*
 * Exercises WebActivity under Robolectric, where the WebView renders nothing. Tests check the URL
 * it was asked to load and decrypt its i parameter with param(). They call the page's JavaScript
 * bridge directly through bridge() and drive the WebViewClient and the history by hand through the
 * shadow. Shares reach the client app through ShareSDK's Platform and ShareShell, so
 * InviteJobTest.install and InviteJobTest.answer play the client's presence and its reply. Pages
 * are opened either from Home's tiles via next() or by building WebActivity from its createIntent
 * and createProjectIntent factories.
 */
package com.dramerel.android.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Web pages, their i parameter and the page's bridge to the app. */
public class WebPageJobTest extends AppTest {

    /** The i parameter of the URL, decrypted. */
    private static JsonObject param(String url) {
        // Undoes the request encoding: the i query value is Base64, which is decoded to bytes,
        // decrypted with SubmitHelper and read as a JSON object.
        String i = Uri.parse(url).getQueryParameter("i");
        return JsonParser.parseString(new String(SubmitHelper.decryptMode(Base64.decode(i, Base64.DEFAULT)))).getAsJsonObject();
    }

    private static WebView view(Activity a) {
        return a.findViewById(R.id.webview);
    }

    private static AndroidJavaScript bridge(WebActivity a) {
        // The bridge is the object registered on the WebView under the name Android, the name the
        // page's script uses.
        return (AndroidJavaScript) shadowOf(view(a)).getJavascriptInterface("Android");
    }

    private static WebActivity web(Intent i) {
        return Robolectric.buildActivity(WebActivity.class, i).setup().get();
    }

    private static void back(WebActivity a) {
        // Sends the back key straight to onKeyDown, the path a hardware back press takes, as
        // opposed to the on-screen icon_back.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pointsMallPageSharesAndFollowsItsLinks() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_integral_mall).performClick();
        WebActivity a = next(home, WebActivity.class);
        WebView view = view(a);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url.startsWith(Config.POINTS_MALL + "?i="));
        // The i parameter carries the logged-in user's uid under i and the device id under u.
        assertEquals(String.valueOf(backend.state.userByPhone(DEMO_PHONE).uid), param(url).get("i").getAsString());
        assertEquals(Init.getDeviceId(), param(url).get("u").getAsString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.browser_controller_panel).getVisibility());

        // the page shares through the bridge: "all" offers every platform
        bridge(a).callShare("积分商城", "积分可兑换现金券", "", "http://page/share", "all");
        // The main looper is idled before the popup is looked up, so work that the bridge call
        // posted to it has run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The client is installed just before the tap, because the share checks for the client
        // package when a platform is chosen.
        InviteJobTest.install("com.tencent.mm");
        popup.getContentView().findViewById(R.id.web_popupwindow_weixin).performClick();
        Intent send = InviteJobTest.answer(a, Activity.RESULT_OK);
        // The shared text joins the non-empty title, content and link, one per line; the empty
        // image argument is not part of it.
        assertEquals("积分商城\n积分可兑换现金券\nhttp://page/share", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功", toast());

        // a link followed in the page, then back through the history
        shadowOf(view).pushEntryToHistory(url);
        shadowOf(view).pushEntryToHistory(url + "#detail");
        back(a);
        assertEquals(url, view.getUrl());
        assertFalse(view.canGoBack());
        assertFalse(a.isFinishing());

        // A tel: link goes to the dialer as ACTION_DIAL, with the number unchanged.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:400-800-0000");
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-800-0000", call.getDataString());
        // a link off the app's hosts opens in the browser, away from the bridge; the page's own host stays in it
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://elsewhere.example/page"));
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://elsewhere.example/page", browser.getDataString());
        // A link on the points mall's own address returns false, so the WebView loads it itself.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, Config.POINTS_MALL + "#rules"));
        // The backend's invest-rules path leaves the page for InvestActivity and finishes this
        // activity.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, backend.base() + "/V2/Invest/tradlRul");
        assertEquals(InvestActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void tradeRecordsPageListsTheUsersTrades() throws Exception {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_transaction_records).performClick();
        // The shadow WebView fetches nothing, so the test opens the URL itself against the backend
        // and checks the HTML it serves; the page doubles as the failure message.
        try (InputStream in = new URL(shadowOf(view(next(home, WebActivity.class))).getLastLoadedUrl()).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("<h3>交易记录</h3>") && page.contains(" 投资 稳盈6月 5,000.00<br>")
                    && page.contains(" 转让 1,000.00 已成交"));
        }
    }

    @Test
    public void offlineAndBrokenPagesShowTheirErrorAndRetry() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after setting it to null to fake
        // being offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        ShadowConnectivityManager shadow = shadowOf(cm);
        shadow.setActiveNetworkInfo(null);
        WebActivity a = web(WebActivity.createIntent(RuntimeEnvironment.getApplication(), Config.HELP_CENTER_URL, "帮助中心"));
        WebView view = view(a);
        // With no active network, nothing is loaded and the error tip shows instead.
        assertNull(shadowOf(view).getLastLoadedUrl());
        assertEquals("加载失败,请检查你的网络设置", ((TextView) a.findViewById(R.id.net_tip)).getText().toString());

        shadow.setActiveNetworkInfo(online);
        // The retry button, once the network is back, hides the tip and loads the page with its i
        // parameter.
        a.findViewById(R.id.again_loading_btn).performClick();
        assertFalse(a.findViewById(R.id.net_tip).isShown());
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url.startsWith(Config.HELP_CENTER_URL + "?i="));

        // -2 is WebViewClient.ERROR_HOST_LOOKUP. The load error brings the tip back with the
        // link-error text, and the expected text includes its trailing space.
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        assertTrue(a.findViewById(R.id.net_tip).isShown());
        assertEquals("页面链接错误 ", ((TextView) a.findViewById(R.id.net_tip)).getText().toString());
    }

    @Test
    public void directSharesProjectPagesAndTheCloseMenu() {
        Context app = RuntimeEnvironment.getApplication();
        WebActivity project = web(WebActivity.createProjectIntent(app, Config.PROJECT_FORWARD, "项目投向", 12));
        // createProjectIntent puts the project id, 12, into the i parameter as p. This page hides
        // the browser controls that the points mall shows.
        assertEquals("12", param(shadowOf(view(project)).getLastLoadedUrl()).get("p").getAsString());
        assertEquals(View.GONE, project.findViewById(R.id.browser_controller_panel).getVisibility());

        // a share type names its platform: no popup, straight to the client (or its absence)
        InviteJobTest.install("com.tencent.mm");
        // A named type such as moments skips the popup and sends straight to that client;
        // cancelling there gives the cancel toast.
        bridge(project).callShare("t", "c", "", "http://page/share", "moments");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("com.tencent.mm", InviteJobTest.answer(project, Activity.RESULT_CANCELED).getPackage());
        assertEquals("取消分享", toast());
        // Toasts are cleared so the QQ result cannot be confused with the earlier cancel toast.
        ShadowToast.reset();
        // No QQ client is installed, so the platform reports an error and the failure toast shows.
        bridge(project).callShare("t", "c", "", "http://page/share", "QQFriends");
        assertEquals("分享失败", toast());

        WebActivity debts = web(WebActivity.createIntent(app, Config.MY_TRANSFER_LIST, "债权详情", 4));
        shadowOf(view(debts)).pushEntryToHistory("http://page/1");
        shadowOf(view(debts)).pushEntryToHistory("http://page/2");
        // icon_back walks the history first, from page 2 back to page 1. Only a second press, with
        // no history left, finishes the activity.
        debts.findViewById(R.id.icon_back).performClick();
        assertEquals("http://page/1", view(debts).getUrl());
        assertFalse(debts.isFinishing());
        debts.findViewById(R.id.icon_back).performClick();
        assertTrue(debts.isFinishing());
        WebActivity closed = web(WebActivity.createIntent(app, Config.MY_TRANSFER_LIST, "债权详情", 4));
        shadowOf(view(closed)).pushEntryToHistory("http://page/1");
        shadowOf(view(closed)).pushEntryToHistory("http://page/2");
        // icon_close finishes at once, even with history behind the page.
        closed.findViewById(R.id.icon_close).performClick();
        assertTrue(closed.isFinishing());
    }
}
