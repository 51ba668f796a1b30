/*
 * Backs a ListView of notices or messages, filling each row with the entry's title, time and
 * content, and a dot that marks the entry as unread.
 */
package com.dramerel.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.model.MessagesList4;

import java.util.List;

//公告/消息列表：标题、时间、内容，未读的显示红点
public class NoticeMessageAdapter extends BaseAdapter {

    private final Context context;
    private final List<MessagesList4.NoticeAndMesInfo> list;

    public NoticeMessageAdapter(Context context, List<MessagesList4.NoticeAndMesInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the entry's own id field rather than its position, so the list view
        // can tell entries apart.
        return list.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notice_message, parent, false);
        }
        MessagesList4.NoticeAndMesInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(info.title);
        ((TextView) convertView.findViewById(R.id.item_time)).setText(info.time);
        ((TextView) convertView.findViewById(R.id.item_content)).setText(info.content);
        // Only read == 1 hides the dot; 0 or any other value shows it, and INVISIBLE keeps the
        // dot's space so the row layout does not shift.
        convertView.findViewById(R.id.item_unread).setVisibility(info.read == 1 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
