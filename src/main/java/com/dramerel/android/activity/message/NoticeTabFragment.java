/*
 * Lists every notice of type "1", read or unread, with the same request and page name as
 * NoticeListFragment.
 */
package com.dramerel.android.activity.message;

/**
 * 公告
 */
public class NoticeTabFragment extends MessageListFragment {

    public NoticeTabFragment() {
        super("1", false);
    }

    public static NoticeTabFragment newInstance() {
        return new NoticeTabFragment();
    }

    @Override
    protected String currPageName() {
        return "公告列表";
    }
}
