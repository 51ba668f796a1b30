/*
 * Shows only unread messages of type "2" and keeps an unread count for the host. The count starts
 * from the newInstance argument. After each successful reply it is recounted from the loaded rows,
 * which also sets MessageActivity4's badge when that is the host.
 */
package com.dramerel.android.activity.message;

import android.os.Bundle;
import android.view.View;

/**
 * 未读消息: the host's badge and "全部已读" show while any is left.
 */
public class UnreadMessageFragment extends MessageListFragment {

    private int unreadCount;

    public UnreadMessageFragment() {
        super("2", true);
    }

    /** unreadCount stands until the list has loaded. */
    public static UnreadMessageFragment newInstance(int unreadCount) {
        UnreadMessageFragment fragment = new UnreadMessageFragment();
        Bundle args = new Bundle();
        args.putInt("unread_count", unreadCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when built by the bare constructor, the count starts at 0.
        unreadCount = getArguments() == null ? 0 : getArguments().getInt("unread_count");
    }

    public boolean hasUnread() {
        return unreadCount > 0;
    }

    /** Marks every message read; the list then loads again, empty. */
    public void markAllRead() {
        sendRead(0, ALL_READ);
    }

    @Override
    void onListChanged() {
        // Recounted from scratch on each call, so a row marked read by a tap drops out once its
        // READ reply arrives.
        unreadCount = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).read != 1) {
                unreadCount++;
            }
        }
        // Other hosts get no badge update, but the count is still kept for hasUnread.
        if (getActivity() instanceof MessageActivity4) {
            ((MessageActivity4) getActivity()).updateUnreadBadge(hasUnread() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected String currPageName() {
        return "未读消息";
    }
}
