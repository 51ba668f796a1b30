/*
 * Lists every message of type "2", read or unread, under the page name 消息列表.
 */
package com.dramerel.android.activity.message;

/**
 * 消息
 */
public class MessageTabFragment extends MessageListFragment {

    public MessageTabFragment() {
        super("2", false);
    }

    public static MessageTabFragment newInstance() {
        return new MessageTabFragment();
    }

    @Override
    protected String currPageName() {
        return "消息列表";
    }
}
