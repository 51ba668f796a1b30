/*
 * Sends every request through the host BaseActivity's sendRequest with itself as the callback, so
 * each reply comes back to onSuccess or onFailure keyed by LIST, READ or ALL_READ. The refreshing
 * flag decides whether a LIST reply replaces or extends items. The loading flag blocks a second
 * page request until a reply or a failure clears it. Subclasses choose the type and unread-only
 * mode at construction, and can react through onListChanged, which runs after every successful
 * reply.
 */
package com.dramerel.android.activity.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.text.TextUtils;

import com.dramerel.android.R;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.adapter.NoticeMessageAdapter;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseFragment;
import com.dramerel.android.model.MessageStatus;
import com.dramerel.android.model.MessagesList4;
import com.dramerel.android.util.ResponseCallback;

import java.util.ArrayList;

/**
 * A list of notices (type "1") or messages (type "2") from message/list, or only the unread ones;
 * scrolling to its end loads the page after the last id shown. A tapped row is marked read and
 * opens its page, if it has one.
 */
abstract class MessageListFragment extends BaseFragment implements ResponseCallback,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Request codes that route replies in onSuccess; a READ reply has no branch of its own and
     * only redraws and calls onListChanged.
     */
    static final int LIST = 32830, READ = 32831, ALL_READ = 32832;

    private final String type;
    private final String messType;
    final ArrayList<MessagesList4.NoticeAndMesInfo> items = new ArrayList<>();
    private NoticeMessageAdapter adapter;
    private boolean refreshing, loading, more;

    MessageListFragment(String type, boolean unreadOnly) {
        this.type = type;
        // An empty messType asks for all messages; "0" is the unread-only filter.
        this.messType = unreadOnly ? "0" : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_message_list, container, false);
        adapter = new NoticeMessageAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        // Each newly created view starts again from the first page, with a progress dialog.
        refreshData(true);
        return listView;
    }

    /** Loads the first page again. */
    public void refreshData(boolean showDialog) {
        refreshing = true;
        // An empty afterId requests the first page, and refreshing makes its reply replace items
        // instead of appending to them.
        load("", showDialog);
    }

    private void load(String afterId, boolean showDialog) {
        // Cleared by a LIST reply or by any failure; until then onScrollStateChanged won't ask for
        // another page.
        loading = true;
        ((BaseActivity) getActivity()).sendRequest(MessagesList4.Input.buildInput(afterId, type, messType), this,
                LIST, true, showDialog);
    }

    /**
     * Only ALL_READ shows a progress dialog; a single READ mark is sent quietly.
     */
    void sendRead(int id, int requestType) {
        ((BaseActivity) getActivity()).sendRequest(MessageStatus.Input.buildInput(getAccountUserId(), id), this,
                requestType, true, requestType == ALL_READ);
    }

    /** The list changed. */
    void onListChanged() {
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        if (requestCode == LIST) {
            ArrayList<MessagesList4.NoticeAndMesInfo> page = ((MessagesList4) response).infoList;
            // Clearing on arrival rather than before the request keeps the old rows on screen
            // until the new first page is in.
            if (refreshing) {
                items.clear();
            }
            items.addAll(page);
            refreshing = loading = false;
            // An empty page stops paging; only a refresh that brings a non-empty page turns it
            // back on.
            more = !page.isEmpty();
        } else if (requestCode == ALL_READ) {
            // Once everything is marked read, reload quietly so the list shows the server's state.
            refreshData(false);
        }
        // The adapter exists only after onCreateView has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        onListChanged();
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
        loading = refreshing = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessagesList4.NoticeAndMesInfo info = items.get(position);
        // Only unread rows are reported; the row is marked locally at once, so the change shows
        // without waiting for the reply.
        if (info.read != 1) {
            info.read = 1;
            sendRead(info.id, READ);
            adapter.notifyDataSetChanged();
        }
        // A row with no url is only marked read and opens nothing.
        if (!TextUtils.isEmpty(info.url)) {
            startActivity(WebActivity.createIntent(getActivity(), info.url, info.title));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops with the last row in view: with 20 items, a last visible
        // position of 19 passes because 19 >= 19.
        if (scrollState == SCROLL_STATE_IDLE && more && !loading && !items.isEmpty()
                && view.getLastVisiblePosition() >= items.size() - 1) {
            // The last shown id is the cursor for the next page, and since refreshing is false,
            // its reply is appended.
            load(String.valueOf(items.get(items.size() - 1).id), false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
