/*
 * Tests the message centre opened from the home screen's left title button. It has a notice tab
 * and, when logged in, a message tab, each a pull-to-refresh list filled from the test backend.
 * Helpers wait for a list to reach a row count, unwrap the header adapter, read a row's unread dot
 * and fire a pull-up through the private listener. The tests cover reading a notice and a transfer
 * message, marking all read with the home icon change, paging past a first page of ten rows, the
 * logged-out view, and recovery from failed loads and pulls.
 */
package com.dramerel.android.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;
import com.dramerel.android.activity.index.HomeActivity;
import com.dramerel.android.activity.transfercash.TransferResultActivity;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.widget.pullrefresh.PullToRefreshBase;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.backend.State;

/** Notices and messages, reading one and marking all read. */
public class MessagesJobTest extends AppTest {

    /**
     * Returns the resource id that the home title's left icon was created from, which shows
     * whether unread news is flagged.
     */
    private static int icon(HomeActivity home) {
        return shadowOf(((ImageView) home.findViewById(R.id.left_img)).getDrawable()).getCreatedFromResId();
    }

    private static MessageCenterActivity open(HomeActivity home) {
        home.findViewById(R.id.root_left_rl).performClick();
        return next(home, MessageCenterActivity.class);
    }

    /** The list's rows once it shows the given count. */
    private static ListAdapter rows(MessageCenterActivity mc, int list, int count) {
        // The list and its adapter exist only after the data loads, so both are null-checked
        // before counting; the view is looked up again on each poll.
        waitFor(count + " rows", () -> {
            PullToRefreshListView l = mc.findViewById(list);
            return l != null && l.getRefreshableView().getAdapter() != null && wrapped(l).getCount() == count;
        });
        return wrapped(mc.findViewById(list));
    }

    private static ListAdapter wrapped(PullToRefreshListView l) {
        ListAdapter a = l.getRefreshableView().getAdapter();
        // Pull-to-refresh lists wrap the adapter to add header or footer views, so unwrapping
        // gives counts and rows of data only.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int dot(ListAdapter notices, int i) {
        // Builds row i afresh from the adapter and reads its unread marker, which is VISIBLE while
        // unread and GONE once read.
        return notices.getView(i, null, null).findViewById(R.id.fragment_notice_item_unread).getVisibility();
    }

    @SuppressWarnings("unchecked")
    private static void pullUp(PullToRefreshListView l) throws Exception {
        // The pull-up listener is a private field of PullToRefreshBase, so reflection fetches it
        // and calls onPullUpToRefresh directly instead of simulating a drag.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(l)).onPullUpToRefresh(l);
    }

    @Test
    public void readANoticeAndAMessageThenMarkAllRead() {
        State s = backend.state;
        int uid = s.userByPhone(DEMO_PHONE).uid;
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Yesterday's earnings text shows that home data has loaded, and only then is the news
        // icon expected.
        waitFor("home data", () -> text(home.getWindow().getDecorView(), R.id.yesterday_earning).startsWith("昨日总收益"));
        assertEquals(R.drawable.tip_news_icon, icon(home));
        MessageCenterActivity mc = open(home);
        assertEquals(View.VISIBLE, mc.findViewById(R.id.layout_bar).getVisibility());

        // The backend starts with three notices, and the first row is checked against the state's
        // first notice.
        ListAdapter notices = rows(mc, R.id.listview_notice, 3);
        State.Notice first = s.notices.get(0);
        View row = notices.getView(0, null, null);
        assertEquals(first.title, text(row, R.id.fragment_notice_item_title));
        assertEquals(first.time, text(row, R.id.fragment_notice_item_time));
        assertEquals(View.VISIBLE, dot(notices, 0));
        // Tapping the cover opens the notice in the web screen with its URL and the notice title,
        // and marks it read on the backend; the dot hides only after that round trip.
        row.findViewById(R.id.fragment_notice_item_cover).performClick();
        Intent page = shadowOf(mc).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(first.url, page.getStringExtra("inputUrl"));
        assertEquals("公告", page.getStringExtra("activityTitle"));
        waitFor("notice read", () -> first.readBy.contains(uid) && dot(notices, 0) == View.GONE);
        assertEquals(View.VISIBLE, dot(notices, 1));

        mc.findViewById(R.id.message_center_right).performClick();
        ListAdapter messages = rows(mc, R.id.listview_msg, 2);
        // The first message is a completed transfer with a detail link, and the second has none.
        View sale = messages.getView(0, null, null), other = messages.getView(1, null, null);
        assertEquals("您的转让已成交", text(sale, R.id.fragment_message_item_content));
        assertEquals(View.VISIBLE, sale.findViewById(R.id.txtDetail).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.txtDetail).getVisibility());
        sale.performClick();
        Intent result = shadowOf(mc).getNextStartedActivity();
        assertEquals(TransferResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("type", -1));
        // The transfer result screen receives the message's source id as its success ids.
        assertEquals(s.messages.get(0).sourceId, result.getStringExtra("success_ids"));

        mc.findViewById(R.id.message_center_left).performClick();
        ListAdapter shown = rows(mc, R.id.listview_notice, 3);
        // The right title button marks everything read; the home icon then switches to the no-news
        // one, and every notice and message in the state is read.
        mc.findViewById(R.id.root_right_rl).performClick();
        waitFor("home icon", () -> icon(home) == R.drawable.tip_no_news_icon);
        assertEquals(View.GONE, dot(shown, 1));
        assertEquals(View.GONE, dot(shown, 2));
        assertTrue(s.notices.stream().allMatch(n -> n.readBy.contains(uid)));
        assertFalse(s.messages.stream().anyMatch(m -> m.uid == uid && !m.read));

        // nothing left unread: the server's 1001 is told
        mc.findViewById(R.id.root_right_rl).performClick();
        assertEquals("已全部标为已读", toast());
    }

    @Test
    public void listsPageOnPullUpUntilTheEnd() throws Exception {
        State s = backend.state;
        // Adds twelve old notices and twelve old messages under the state's lock before login, so
        // the lists hold 15 notices (3 + 12) and 14 messages (2 + 12) in all.
        synchronized (s) {
            for (int i = 0; i < 12; i++) {
                State.Notice n = new State.Notice();
                n.id = s.nextId();
                n.title = "旧公告" + i;
                n.time = n.url = "";
                s.notices.add(n);
                State.Message m = new State.Message();
                m.id = s.nextId();
                m.uid = s.userByPhone(DEMO_PHONE).uid;
                m.title = "旧消息" + i;
                m.time = "";
                s.messages.add(m);
            }
        }
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        MessageCenterActivity mc = open(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // The first page shows ten rows; one pull-up brings the remaining five, with the last
        // added notice, "旧公告11", at index 14.
        rows(mc, R.id.listview_notice, 10);
        PullToRefreshListView notices = mc.findViewById(R.id.listview_notice);
        pullUp(notices);
        assertEquals("旧公告11", text(rows(mc, R.id.listview_notice, 15).getView(14, null, null), R.id.fragment_notice_item_title));
        pullUp(notices);
        // A pull-up that finds nothing more switches the list to pull-from-start only, and the
        // count stays at 15.
        waitFor("the end", () -> notices.getMode() == PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals(15, wrapped(notices).getCount());

        mc.findViewById(R.id.message_center_right).performClick();
        rows(mc, R.id.listview_msg, 10);
        PullToRefreshListView messages = mc.findViewById(R.id.listview_msg);
        pullUp(messages);
        // The messages page the same way: ten rows, then four more, with "旧消息11" last at index 13.
        assertEquals("旧消息11", text(rows(mc, R.id.listview_msg, 14).getView(13, null, null), R.id.fragment_message_item_content));
        pullUp(messages);
        waitFor("the end", () -> messages.getMode() == PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals(14, wrapped(messages).getCount());
    }

    @Test
    public void loggedOutSeesNoticesWithoutTabs() {
        MessageCenterActivity mc = open(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // Logged out, the tab bar is hidden and only notices show, and they still carry unread
        // dots.
        assertEquals(View.GONE, mc.findViewById(R.id.layout_bar).getVisibility());
        ListAdapter notices = rows(mc, R.id.listview_notice, 3);
        assertEquals(View.VISIBLE, dot(notices, 2));
    }

    /** Pulls the list down while the server can't be reached; the pull must end. */
    private void failedPull(PullToRefreshListView l) throws Exception {
        serverUnreachable();
        l.setRefreshing();
        waitFor("the refresh ended", () -> !l.isRefreshing());
        // The server is restored before returning, so later steps in the same test can load again.
        serverBack();
    }

    @Test
    public void aFailedPullEndsTheRefresh() throws Exception {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        MessageCenterActivity mc = open(Robolectric.buildActivity(HomeActivity.class).setup().get());
        rows(mc, R.id.listview_notice, 3);
        // Each list is pulled once with the server down; the message list has to be opened and
        // loaded first.
        failedPull(mc.findViewById(R.id.listview_notice));
        mc.findViewById(R.id.message_center_right).performClick();
        rows(mc, R.id.listview_msg, 2);
        failedPull(mc.findViewById(R.id.listview_msg));
    }

    @Test
    public void aFailedLoadOffersRetry() throws Exception {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        serverUnreachable();
        MessageCenterActivity mc = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // The retry button is looked up again on each poll because it only appears after the
        // failure.
        waitFor("the retry view", () -> mc.findViewById(R.id.again_loading_btn) != null
                && mc.findViewById(R.id.again_loading_btn).isShown());
        serverBack();
        mc.findViewById(R.id.again_loading_btn).performClick();
        rows(mc, R.id.listview_notice, 3);
        // After a successful retry the list loads and the retry button is no longer shown.
        assertFalse(mc.findViewById(R.id.again_loading_btn).isShown());
    }
}
