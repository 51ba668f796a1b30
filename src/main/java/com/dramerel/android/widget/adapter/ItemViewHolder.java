/*
 * Wraps one list row and finds its child views by id, caching each lookup so that repeated binds
 * of a recycled row do not search the view tree again. The setters return the holder so calls can
 * be chained.
 */
package com.dramerel.android.widget.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A row's views by id.
 */
public class ItemViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V get(int id) {
        // The first lookup of an id searches the row and stores the result, so later calls read
        // the SparseArray.
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked here; a wrong view type surfaces as a ClassCastException at the
        // caller's cast in the setters below.
        return (V) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public ItemViewHolder setText(int id, String text) {
        ((TextView) get(id)).setText(text);
        return this;
    }

    public ItemViewHolder setVisible(int id, boolean visible) {
        get(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ItemViewHolder setProgress(int id, int progress) {
        ((ProgressBar) get(id)).setProgress(progress);
        return this;
    }

    public ItemViewHolder setImageResource(int id, int resId) {
        ((ImageView) get(id)).setImageResource(resId);
        return this;
    }
}
