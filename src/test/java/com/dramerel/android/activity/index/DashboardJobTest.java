/*
 * Logs in the demo user, opens HomeActivity and checks the figures it formats from the backend's
 * reply, then the notice popup. The popup's image is checked to come from the notice's URL: the
 * backend names each image by a colour, and the test reads that colour back from the first pixel.
 * The second test removes the active network and checks the screen's toast and fallback values.
 */
package com.dramerel.android.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.backend.State;

/** The logged-in dashboard shows the user's figures from User/newFinance and the notice popup (its image) once. */
public class DashboardJobTest extends AppTest {

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheFiguresAndTheNotice() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits on the label's prefix, so a wrong figure fails the assertion below rather than
        // timing out.
        waitFor("the dashboard", () -> text(home, R.id.yesterday_earning).startsWith("昨日总收益"));
        assertEquals("昨日总收益(元)：29.90", text(home, R.id.yesterday_earning));
        assertEquals("5.08%", text(home, R.id.yesterday_earning_rate));
        assertEquals("今日综合年化率：5.08%", text(home, R.id.tv_home_rate));
        assertEquals("215,000.00", text(home, R.id.tv_investment_amount_money));
        assertEquals("20,000.00", text(home, R.id.tv_account_balance_money));

        waitFor("the notice", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup notice is the first with a positive popupWidth; its poppedFor set holds the
        // uid of each user it was shown to.
        State.Notice notice = backend.state.notices.stream().filter(n -> n.popupWidth > 0).findFirst().get();
        assertTrue(notice.poppedFor.contains(backend.state.userByPhone(DEMO_PHONE).uid));
        ImageView img = popup.getContentView().findViewById(R.id.popwin_notice_img);
        waitFor("the notice's image", () -> { // Volley hands a loaded image over 100 ms later
            // Each round moves the looper's clock 100 ms so the delayed hand-over falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return img.getDrawable() instanceof BitmapDrawable;
        });
        // Masks off alpha to get the 24-bit colour: a pixel 0xff336699 gives 0x336699, and the
        // expected URL then ends in /img/336699.png.
        int colour = ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(0, 0) & 0xffffff;
        assertEquals(notice.img, String.format("%s/img/%06x.png", backend.base(), colour));
        popup.getContentView().findViewById(R.id.popwin_notice_img).performClick();
        // Tapping the image opens WebActivity with the notice's url as its inputUrl extra.
        assertEquals(notice.url, next(home, WebActivity.class).getIntent().getStringExtra("inputUrl"));
    }

    @Test
    public void offlineTheDashboardOnlyResetsTheInvestedTotal() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the screen toasts during setup, the invested total reads 0.00 and
        // the yesterday line stays empty.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast("无网络连接"));
        assertEquals("0.00", text(home, R.id.tv_investment_amount_money));
        assertEquals("", text(home, R.id.yesterday_earning));
    }
}
