/*
 * Base adapter for lists whose rows all use one layout. getView inflates a row only when no
 * recycled view is offered, tags it with an ItemViewHolder, and then hands that holder and the
 * position's item to the subclass's convert. The data list is replaced as a whole through setData.
 */
package com.dramerel.android.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List of one row layout; a subclass fills each row through its holder.
 */
public abstract class ListItemAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private List<T> data = new ArrayList<>();

    public ListItemAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setData(List<T> data) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. A non-null
        // list is kept as given, so later changes to it show once the adapter is notified.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    protected abstract void convert(ItemViewHolder holder, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created only for a newly inflated row; recycled rows keep the holder from
        // their first inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            convertView.setTag(new ItemViewHolder(convertView));
        }
        // convert runs on every bind, including recycled rows, so it must set every view that
        // varies; otherwise a row keeps values from an earlier item.
        convert((ItemViewHolder) convertView.getTag(), getItem(position));
        return convertView;
    }
}
