/*
 * QuickAdapter.getView obtains one of these for each row. get inflates a new row when the list
 * offers no recycled view. Otherwise it reuses the helper stored in the recycled view's tag, and
 * in both cases records the row position. Child views are found by id once and kept in a
 * SparseArray, so later setText calls skip findViewById.
 */
package com.dramerel.android.widget.BaseAdapterTools;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * QuickAdapter 的行视图持有者：复用行视图并缓存按 id 找到的子视图
 */
public class BaseAdapterHelper {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag links the row view back to its helper, so get can recover the helper when the
        // view is recycled.
        convertView.setTag(this);
    }

    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        BaseAdapterHelper helper = convertView == null
                ? new BaseAdapterHelper(context, parent, layoutId) : (BaseAdapterHelper) convertView.getTag();
        // The position is overwritten on every reuse, because a recycled row may show a different
        // item.
        helper.position = position;
        return helper;
    }

    private View retrieveView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // A missing id is cached as null and is looked up again on the next call.
            views.put(viewId, view);
        }
        return view;
    }

    public BaseAdapterHelper setText(int viewId, String value) {
        ((TextView) retrieveView(viewId)).setText(value);
        return this;
    }

    public View getView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }
}
