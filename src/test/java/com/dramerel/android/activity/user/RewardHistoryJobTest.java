package com.dramerel.android.activity.user;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import standin.backend.State;

import static com.dramerel.android.activity.user.SignInJobTest.open;
import static com.dramerel.android.activity.user.SignInJobTest.signIn;
import static com.dramerel.android.activity.user.SignInJobTest.text;

/** The sign-in reward history, paged by pulling. */
public class RewardHistoryJobTest extends AppTest {

    private RewardHistoryActivity h;
    private ListView list;

    /**
     * Logs in, then opens the sign-in screen and its title-bar right button; the history counts as
     * loaded once the sign-in count text is no longer empty.
     */
    private RewardHistoryActivity openHistory() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        SignInActivity s = open();
        s.topTitleView.getRootRightRl().performClick();
        h = next(s, RewardHistoryActivity.class);
        list = ((PullToRefreshListView) h.findViewById(R.id.reward_history_listview)).getRefreshableView();
        waitFor("history", () -> !text(h, R.id.reward_history_signin_counts).isEmpty());
        return h;
    }

    /**
     * Counts data rows only: with 10 entries, one header and one footer the adapter counts 12, and
     * 12 - 1 - 1 gives 10.
     */
    private int rows() {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Builds a fresh view for data row at, offset past the headers, and reads one of its text
     * fields.
     */
    private String row(int at, int id) {
        return ((TextView) list.getAdapter().getView(list.getHeaderViewsCount() + at, null, list).findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its start and drags it down (refresh), or to its end and drags it up (more). */
    private void pull(boolean up) {
        View v = h.findViewById(R.id.reward_history_listview);
        // Pulling up scrolls near the end (count - 2) so the list sits at its bottom, and pulling
        // down scrolls to the top; the looper then runs so the scroll takes effect before the
        // drag.
        list.setSelection(up ? list.getCount() - 2 : 0);
        later();
        // The drag starts mid-view and moves half the view height in ten steps 10 ms apart. For a
        // height of 800 it goes from y 400 to 0 when pulling up, or to 800 when pulling down, and
        // lifts at 200 ms.
        float x = v.getWidth() / 2f, y0 = v.getHeight() / 2f, dy = (up ? -1 : 1) * v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y0 + dy * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y0 + dy, 0));
    }

    private static void later() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    @Test
    public void pagesOfSignIns() {
        State.User demo = backend.state.userByPhone(DEMO_PHONE);
        // Twelve sign-ins of 10.00, from 12 days ago to yesterday, give a total of 120.00 and a
        // first page of ten rows starting with yesterday.
        for (int i = 12; i >= 1; i--) signIn(backend.state, demo, LocalDate.now().minusDays(i), "10.00");
        openHistory();
        assertEquals("120.00元", text(h, R.id.reward_history_total));
        assertEquals("累计签到12次", text(h, R.id.reward_history_signin_counts));
        assertEquals(10, rows());
        assertEquals(LocalDate.now().minusDays(1).toString(), row(0, R.id.reward_history_item_date));
        assertEquals("10.00元", row(0, R.id.reward_history_item_money));
        pull(true);
        waitFor("second page", () -> rows() == 12);
        assertEquals(LocalDate.now().minusDays(12).toString(), row(11, R.id.reward_history_item_date));
        // The footer count is taken now because the end of the list shows as one more footer, not
        // as a change in rows.
        int footers = list.getFooterViewsCount();
        pull(true);
        waitFor("no more", () -> list.getFooterViewsCount() == footers + 1);
        // A sign-in for today then a pull down reloads page one: 13 sign-ins, ten rows, today
        // first.
        signIn(backend.state, demo, LocalDate.now(), "10.00");
        pull(false);
        waitFor("refreshed", () -> "累计签到13次".equals(text(h, R.id.reward_history_signin_counts)));
        assertEquals(10, rows());
        assertEquals(LocalDate.now().toString(), row(0, R.id.reward_history_item_date));
    }

    @Test
    public void noPacketRowExplainsAndEmptyHistory() {
        openHistory();
        // With no sign-ins the empty-history view shows and the total is 0.00.
        assertEquals(View.VISIBLE, h.findViewById(R.id.not_reward_history_rl).getVisibility());
        assertEquals("0.00元", text(h, R.id.reward_history_total));
        // a sign-in with nothing invested brings no packet
        signIn(backend.state, backend.state.userByPhone(DEMO_PHONE), LocalDate.now(), "0");
        pull(false);
        waitFor("row", () -> rows() == 1);
        // The row is built directly from the adapter; its question mark is shown for a sign-in
        // without a packet and opens a dialog when clicked.
        View r = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        TextView mark = r.findViewById(R.id.txt_show_q_mark);
        assertEquals(View.VISIBLE, mark.getVisibility());
        mark.performClick();
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
    }
}
