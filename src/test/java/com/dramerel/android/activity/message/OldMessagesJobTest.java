/*
 * Exercises the older message screens against backend state. start builds an activity from an
 * explicit intent with string extras. list finds a page's ListView by the type of its fragment.
 * The tests wait for asynchronous loads with waitFor, click rows or the title-bar action, and then
 * check both the UI and the read flags in backend state.
 */
package com.dramerel.android.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.dramerel.android.AppTest;
import com.dramerel.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.backend.State;

/** The older notice/message screens: the two lists, reading one, marking all read. */
public class OldMessagesJobTest extends AppTest {

    /**
     * extras are read as key/value pairs, so an odd count would throw on the missing value.
     */
    private static <T extends FragmentActivity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent().setClassName("com.dramerel.android", screen.getName());
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The fragment's root view is taken to be the ListView itself; an AssertionError reports when
     * no fragment of that type is attached.
     */
    private static ListView list(FragmentActivity a, Class<? extends Fragment> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return (ListView) f.getView();
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    @Test
    public void listsNoticesAndMessagesAndReadsOne() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        MessageActivity screen = start(MessageActivity.class, "message_list", "message_list");
        // The message_list extra makes the pager open on its second page, index 1.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.message_notice_pager)).getCurrentItem());
        ListView notices = list(screen, NoticeTabFragment.class), messages = list(screen, MessageTabFragment.class);
        // Both lists fill asynchronously: the notices must match the backend's notice count, and
        // exactly two message rows must show.
        waitFor("both lists", () -> notices.getCount() == backend.state.notices.size() && messages.getCount() == 2);

        State.Message unread = backend.state.messages.get(0);
        assertFalse(unread.read);
        // The row is clicked with a null view at position 0, passing the message's id, and reading
        // it flips the read flag in backend state.
        messages.performItemClick(null, 0, unread.id);
        waitFor("message read", () -> unread.read);
    }

    @Test
    public void unreadPageMarksAllRead() {
        logIn(DEMO_PHONE, DEMO_PASSWORD);
        // The UNREAD_MESSAGE extra opens the page that lists only unread messages, here exactly
        // one.
        MessageActivity4 screen = start(MessageActivity4.class, "message_list", "message_list", "UNREAD_MESSAGE", "1");
        ListView unread = list(screen, UnreadMessageFragment.class);
        waitFor("unread list", () -> unread.getCount() == 1);
        // The title bar's right text is the mark-all-read action, shown while unread messages
        // exist.
        View allRead = screen.getTitleBar().getRightTv();
        assertEquals(View.VISIBLE, allRead.getVisibility());

        allRead.performClick();
        // After marking, the list empties, the action hides, and every message in state is read.
        waitFor("all read", () -> unread.getCount() == 0);
        assertEquals(View.GONE, allRead.getVisibility());
        for (State.Message m : backend.state.messages) assertTrue(m.read);
    }
}
