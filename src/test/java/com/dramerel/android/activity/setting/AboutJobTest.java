/*
 * Checks the version-check flow, with its update, forced-update, storage, channel and offline
 * replies, and the web pages reached from the setting hub and the about screen. The backend's
 * latest and minimum version codes decide which reply the about screen gets. checkVersion returns
 * the update dialog, and page checks that one tap started WebActivity with a given URL and title.
 */
package com.dramerel.android.activity.setting;

import static com.dramerel.android.activity.setting.AccountScreens.offline;
import static com.dramerel.android.activity.setting.AccountScreens.open;
import static com.dramerel.android.activity.setting.AccountScreens.openSetting;
import static com.dramerel.android.activity.setting.AccountScreens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.common.Config;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Check for a new version and update; about, help and feedback pages. */
public class AboutJobTest extends AppTest {

    /** Setting → 更多 → the version row: the update dialog once the reply came. */
    private Dialog checkVersion(AboutActivity about) {
        // Toasts are cleared first, so the latest toast is the checking notice raised by this tap.
        ShadowToast.reset();
        about.findViewById(R.id.layout_check_new_version).performClick();
        assertEquals("正在检测更新...", ShadowToast.getTextOfLatestToast());
        // The wait requires btn_once_update, so an unrelated dialog shown earlier is not taken for
        // the update dialog.
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_once_update) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void page(Activity from, int row, String url, String title) {
        from.findViewById(row).performClick();
        // getNextStartedActivity consumes the intent, so consecutive page calls each see only
        // their own tap.
        Intent page = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("inputUrl"));
        assertEquals(title, page.getStringExtra("activityTitle"));
    }

    @Test
    public void downloadsAndInstallsTheNewVersion() throws Exception {
        // Serving version 50, named V2.7.0, makes the check offer an update.
        backend.state.latestVersionCode = 50;
        backend.state.latestVersionName = "V2.7.0";
        // External storage must be mounted for the download to start; the next test leaves it
        // unmounted and gets the SD card error instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AboutActivity about = open(openSetting(), R.id.layout_more, AboutActivity.class);
        Dialog update = checkVersion(about);
        View v = update.getWindow().getDecorView();
        assertEquals("V2.7.0", text(v, R.id.versionname_txt));
        assertEquals("0.03KB", text(v, R.id.capacity_txt));
        // The update dialog is expected to list two lines of change notes.
        assertEquals(2, ((ListView) v.findViewById(R.id.update_content_list)).getAdapter().getCount());
        v.findViewById(R.id.btn_once_update).performClick();
        waitFor("installer", () -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file the installer is pointed at must hold exactly the bytes the backend serves for
        // that APK path.
        assertArrayEquals(backend.state.files.get("/download/app-V2.7.0.apk"),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void latestForcedNoStorageAndOffline() {
        AboutActivity about = open(openSetting(), R.id.layout_more, AboutActivity.class);
        ShadowToast.reset();
        about.findViewById(R.id.layout_check_new_version).performClick();
        // Two toasts are expected: the checking notice, then the up-to-date reply.
        waitFor("reply", () -> ShadowToast.shownToastCount() == 2);
        assertEquals("您当前正在使用的版本为最新版，无需升级！", ShadowToast.getTextOfLatestToast());

        backend.state.latestVersionCode = 50;
        // A minimum code of 49 makes the update forced: the later button is hidden and the back
        // key must not close the dialog.
        backend.state.minVersionCode = 49;
        Dialog forced = checkVersion(about);
        assertEquals(View.GONE, forced.findViewById(R.id.btn_after_operation).getVisibility());
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(forced.isShowing());
        // Storage was never mounted in this test, so the download is refused and the forced dialog
        // is dismissed.
        forced.findViewById(R.id.btn_once_update).performClick();
        assertEquals("SD卡路径错误，无法下载", ShadowToast.getTextOfLatestToast());
        assertFalse(forced.isShowing());

        about.findViewById(R.id.layout_check_new_version).performLongClick();
        assertEquals("该App打包渠道为:official", ShadowToast.getTextOfLatestToast());
        // With no active network, the check stops at the no-network toast.
        offline(about);
        about.findViewById(R.id.layout_check_new_version).performClick();
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutHelpAndFeedbackPages() {
        SettingActivity setting = openSetting();
        page(setting, R.id.layout_about_hlc, Config.ABOUT_HLC_URL, "关于火理财");
        page(setting, R.id.layout_help, Config.HELP_CENTER_URL, "帮助中心");
        AboutActivity about = open(setting, R.id.layout_more, AboutActivity.class);
        assertEquals("V2.6.0", text(about, R.id.label_version));
        page(about, R.id.layout_advise, Config.ADVISE_URL, "意见反馈");
        page(about, R.id.layout_introduce, Config.INTRODUCE_URL, "平台介绍");
        page(about, R.id.layout_contact, Config.CONTACT_URL, "联系我们");
        // Each page call consumed its own intent, so nothing else must have been started.
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
