/*
 * Base for tabs that fetch their rows through the host BaseActivity's sendRequest, with the tab as
 * the callback. The rows are shown through a SimpleAdapter over the shared rows list. A subclass
 * supplies buildInput and requestCode, parses the reply in onSuccess and passes its rows to
 * setRows. The first load runs in onActivityCreated, after the list view exists, and load can be
 * called again later to refresh.
 */
package com.dramerel.android.activity.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseFragment;
import com.dramerel.android.util.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tab listing rows of two lines, loaded through the host screen's request entry; "暂无数据" when
 * there are none.
 */
abstract class ListTabFragment extends BaseFragment implements ResponseCallback {

    private ListView listView;
    private TextView emptyText;
    /**
     * The adapter holds this very list, so it is cleared and refilled in place and never replaced.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_list, container, false);
        listView = (ListView) view.findViewById(R.id.tab_list);
        emptyText = (TextView) view.findViewById(R.id.tab_empty);
        listView.setAdapter(new SimpleAdapter(getActivity(), rows, R.layout.item_tab_row,
                new String[]{"title", "value"}, new int[]{R.id.item_tab_title, R.id.item_tab_value}));
        // The empty view shows whenever rows is empty, including before the first reply.
        listView.setEmptyView(emptyText);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        load();
    }

    /** Asks for the rows again; nothing before the tab is shown. */
    protected void load() {
        BaseInput<Object> input = buildInput();
        // Nothing is sent before the fragment is added or while the subclass returns null input,
        // as RecordFragment does without a dppId.
        if (isAdded() && input != null) {
            ((BaseActivity) getActivity()).sendRequest(input, this, requestCode(), true, false);
        }
    }

    protected abstract BaseInput<Object> buildInput();

    protected abstract int requestCode();

    protected void setRows(List<Map<String, String>> newRows) {
        rows.clear();
        rows.addAll(newRows);
        // Rows set before onCreateView are kept and show once the adapter is built over the same
        // list.
        if (listView != null) {
            ((SimpleAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }

    protected ListView getListView() {
        return listView;
    }

    /**
     * The keys match the SimpleAdapter's from array: title fills the first line and value the
     * second.
     */
    protected static Map<String, String> row(String title, String value) {
        Map<String, String> row = new HashMap<>();
        row.put("title", title);
        row.put("value", value);
        return row;
    }
}
