/*
 * Keeps a list of rows for a RecyclerView and adds one trailing error row while the error flag is
 * set; both kinds of row get their click listener on bind. Callers set the page, then hand each
 * page to setData, which replaces or appends and moves the page on by one. Subclasses only fill a
 * row's three text views in bindItem.
 */
package com.dramerel.android.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of one row layout (a title over a left and a right value). Page 1 replaces the rows,
 * later pages append; a failed load shows one error row whose tap retries.
 */
public abstract class HlcBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0, TYPE_ERROR = 1;

    protected final List<T> items = new ArrayList<>();
    private int page = 1;
    private boolean error;
    private ItemClickListener<T> itemClickListener;
    private View.OnClickListener errorClickListener;

    public interface ItemClickListener<T> {
        void onItemClick(T item, int position, RecyclerView.ViewHolder holder);
    }

    /** The page the next data belongs to; 1 replaces the rows. */
    public void setPage(int page) {
        this.page = page;
    }

    /** Rows of the current page; reset replaces the rows whatever the page. */
    public void setData(List<T> data, boolean reset) {
        // Rows are dropped when reset is asked or the page is 1 or lower. For example, setPage(1)
        // followed by two setData calls replaces once and appends the second time, because the
        // first call moved the page to 2.
        if (reset || page <= 1) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
        }
        page++;
        // Any arriving data, even an empty page, removes the error row.
        error = false;
        notifyDataSetChanged();
    }

    public void addItems(List<T> data, boolean append) {
        // An append value of true means keep the rows, so it maps to reset false.
        setData(data, !append);
    }

    public void showErrorView() {
        error = true;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setOnErrorClickListener(View.OnClickListener listener) {
        errorClickListener = listener;
    }

    public void setOnReloadClickListener(View.OnClickListener listener) {
        errorClickListener = listener;
    }

    /** Fills one row. */
    protected abstract void bindItem(ItemHolder holder, T item);

    @Override
    public int getItemCount() {
        // The error row sits after all items, so with 10 items and the flag set there are 11 rows,
        // and position 10 is the error row.
        return items.size() + (error ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_ERROR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ERROR) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_hlc_error, parent, false)) {
            };
        }
        return new ItemHolder(inflater.inflate(R.layout.item_hlc_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemHolder)) {
            // With no listener set, a tap on the error row does nothing.
            holder.itemView.setOnClickListener(errorClickListener);
            return;
        }
        final T item = items.get(position);
        bindItem((ItemHolder) holder, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // getAdapterPosition gives the row's current place, which can differ from the
                    // bound position after inserts or moves.
                    itemClickListener.onItemClick(item, holder.getAdapterPosition(), holder);
                }
            }
        });
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView title, left, right;

        ItemHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.item_row_title);
            left = (TextView) view.findViewById(R.id.item_row_left);
            right = (TextView) view.findViewById(R.id.item_row_right);
        }
    }
}
