/*
 * Lists every notice of type "1", read or unread, with the same request and page name as
 * NoticeTabFragment.
 */
package com.dramerel.android.activity.message;

/**
 * 公告
 */
public class NoticeListFragment extends MessageListFragment {

    public NoticeListFragment() {
        super("1", false);
    }

    public static NoticeListFragment newInstance() {
        return new NoticeListFragment();
    }

    @Override
    protected String currPageName() {
        return "公告列表";
    }
}
