/*
 * Holds the static helpers the account job tests share: opening screens, reading text, cutting the
 * network, answering dialogs and popups, and drawing on the lock pattern view. Opening a screen
 * always follows the same steps: tap a view, take the next started intent, and build that activity
 * from it. Dialogs and popups are reached through the latest one Robolectric recorded, so these
 * helpers must run right after the action that shows them.
 */
package com.dramerel.android.activity.setting;

import static com.dramerel.android.AppTest.DEMO_PASSWORD;
import static com.dramerel.android.AppTest.DEMO_PHONE;
import static com.dramerel.android.AppTest.logIn;
import static com.dramerel.android.AppTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.telverix.init.ui.widget.LockPatternView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Ways into the account screens and the user's gestures on them, shared by the account job tests. */
final class AccountScreens {

    /** Logged in, Home → 我的账户. */
    static SettingActivity openSetting() {
        // Logs the demo user in first, because the account entry on the home screen leads to the
        // hub only when logged in.
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_homepage_my_account).performClick();
        return next(home, SettingActivity.class);
    }

    /** As AppTest.next, keeping the controller to pause, resume or destroy the screen later. */
    static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> expected) {
        // Consumes the next started intent and fails unless it targets the expected class. The
        // setup controller is returned rather than the activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        from.findViewById(row).performClick();
        return next(from, screen);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void offline(Activity a) {
        // A null active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The message of the latest CustomDialog. */
    static String dialogMessage() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message);
    }

    static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.confirm_btn).performClick();
    }

    /** Taps the row of the latest list popup (UiHelper's choice and contact lists). */
    static void choose(int position) {
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listViewSelect);
        // The row view is built from the adapter and passed with its position as both position and
        // id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** A finger drawing through the cells (0..8, row by row) of the screen's pattern view. */
    static void draw(Activity lock, int... cells) {
        // The cell width and height come from the view's size minus padding, split three ways. The
        // view must therefore be laid out.
        LockPatternView v = lock.findViewById(R.id.lock_view);
        float w = (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) / 3f;
        float h = (v.getHeight() - v.getPaddingTop() - v.getPaddingBottom()) / 3f;
        // The loop runs one more time than there are cells. For cells {0, 4, 8} it sends DOWN on
        // 0, MOVE to 4, MOVE to 8, then UP on 8, because Math.min holds the last index for the
        // final event. An empty cells array reads index −1 and throws.
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each point is a cell's centre; cell 5 is column 5 % 3 = 2 and row 5 / 3 = 1. The
            // event time is the step number.
            MotionEvent e = MotionEvent.obtain(0, i, action, v.getPaddingLeft() + (c % 3 + 0.5f) * w,
                    v.getPaddingTop() + (c / 3 + 0.5f) * h, 0);
            v.dispatchTouchEvent(e);
            // Each event is returned to the pool after dispatch, since obtain takes it from there.
            e.recycle();
        }
    }

    /**
     * Only static helpers, so no instances.
     */
    private AccountScreens() {
    }
}
