/*
 * Checks HomeActivity's version check on start against versions set in backend.state: an optional
 * update, a forced update, no update, and how a download ends. startHome() listens on NetClient's
 * request queue until the updateCheckAndroid request finishes. It then returns the showing dialog
 * that holds the later button, or null. Tests click inside that dialog and look for an installer
 * intent started from the application, or for a toast.
 */
package com.dramerel.android.activity.index;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.utils.FileUtil;
import com.telverix.init.net.DownloadUtil;
import com.telverix.init.net.NetClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/** On start Home asks for a newer version; status 1 offers it, 2 forces it, 0 says nothing. */
public class UpdateCheckJobTest extends AppTest {

    private Dialog startHome() {
        // A one-element array lets the lambda set the flag. |= keeps it true once the update check
        // has finished, whatever requests finish after it.
        boolean[] checked = {false};
        NetClient.requestQueue.addRequestFinishedListener(r -> checked[0] |= r.getUrl().endsWith("/updateCheckAndroid"));
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor("the update check", () -> checked[0]);
        // The update dialog is told apart from other dialogs by containing btn_after_operation,
        // and only showing dialogs count.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_after_operation) != null) {
                return dialog;
            }
        }
        return null;
    }

    private Dialog offerV261() {
        // Raising only the latest version code gives an optional offer, since the minimum is left
        // as it was; mounted storage lets the download start.
        backend.state.latestVersionCode = 49;
        backend.state.latestVersionName = "V2.6.1";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return startHome();
    }

    @Test
    public void optionalUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        Dialog dialog = offerV261();
        assertEquals("V2.6.1", ((TextView) dialog.findViewById(R.id.versionname_txt)).getText().toString());
        // The change list of this offer is expected to hold two entries.
        assertEquals(2, ((ListView) dialog.findViewById(R.id.update_content_list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_after_operation).getVisibility());

        dialog.findViewById(R.id.btn_once_update).performClick();
        Intent[] install = new Intent[1];
        // The installer is started from the application context, so the intent is read from the
        // application's shadow. The assignment inside the condition keeps the intent that ended
        // the wait.
        waitFor("the installer", () -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file handed to the installer must hold exactly the bytes the backend serves at that
        // package path.
        assertArrayEquals(backend.state.files.get("/download/app-V2.6.1.apk"),
                Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
    }

    @Test
    public void failedDownloadIsNotHandedToTheInstaller() throws Exception {
        Dialog dialog = offerV261();
        // the part an earlier, broken-off download left; the package is no longer served
        Files.write(FileUtil.createFile("V2.6.1").toPath(), "stand-in upd".getBytes());
        backend.state.files.remove("/download/app-V2.6.1.apk");

        dialog.findViewById(R.id.btn_once_update).performClick();
        // DownloadUtil's static taskMap holds the running downloads. Read by reflection, the map
        // becoming empty marks the download as ended, whether it succeeded or failed.
        Field tasks = DownloadUtil.class.getDeclaredField("taskMap");
        tasks.setAccessible(true);
        Map<?, ?> running = (Map<?, ?>) tasks.get(null);
        waitFor("the download to end", running::isEmpty);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateCannotBeDeclinedAndNoUpdateShowsNothing() {
        // Setting the minimum equal to the latest makes the update forced: the later button is
        // gone, and a back key press leaves the dialog showing.
        backend.state.latestVersionCode = backend.state.minVersionCode = 49;
        Dialog dialog = startHome();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_after_operation).getVisibility());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        // Clears the record of shown dialogs so that the next startHome sees only new ones; with
        // version 48 no update dialog appears.
        ShadowDialog.reset();
        backend.state.latestVersionCode = backend.state.minVersionCode = 48;
        assertNull(startHome());
    }

    @Test
    public void withoutStorageTheUpdateIsNotDownloaded() {
        backend.state.latestVersionCode = 49;
        // With storage unmounted, the update button only shows a toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        startHome().findViewById(R.id.btn_once_update).performClick();
        assertEquals("SD卡路径错误，无法下载", toast());
    }
}
