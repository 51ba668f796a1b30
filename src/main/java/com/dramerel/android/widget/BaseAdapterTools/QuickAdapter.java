/*
 * A BaseAdapter that keeps its own list, uses one row layout for every item and lets a subclass
 * fill each row in convert. getView obtains a reused or newly inflated row through
 * BaseAdapterHelper.get and passes it to convert with the item.
 */
package com.dramerel.android.widget.BaseAdapterTools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一行布局的通用列表适配器，子类在 convert 中填充每一行；数据为传入列表的副本
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutResId;
    private final List<T> data;

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // A null list starts empty. Otherwise the list is copied, so later changes to the caller's
        // list are not seen until replaceAll.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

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
        // The position serves as the id, so ids are not stable across replaceAll.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId, position);
        convert(helper, getItem(position));
        return helper.getView();
    }

    public void replaceAll(List<T> elem) {
        data.clear();
        // elem must not be null, because addAll would then throw after clear had already emptied
        // the data.
        data.addAll(elem);
        notifyDataSetChanged();
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);
}
