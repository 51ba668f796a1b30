/*
 * Lists update notes in a ListView, one string per row, in the order of the given list.
 */
package com.dramerel.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

//版本更新对话框中的更新内容，每条一行
public class UpdateContentAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<String> updateList;

    public UpdateContentAdapter(Activity mActivity, List<String> updateList) {
        this.mActivity = mActivity;
        // A null list is replaced by an empty one, so getCount returns 0 and the dialog shows no
        // lines instead of failing.
        this.updateList = updateList == null ? new ArrayList<String>() : updateList;
    }

    @Override
    public int getCount() {
        return updateList.size();
    }

    @Override
    public Object getItem(int position) {
        return updateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when no recycled view is offered; the text is set every time, so
        // reused rows show their new line.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_update_version, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_update)).setText(updateList.get(position));
        return convertView;
    }
}
