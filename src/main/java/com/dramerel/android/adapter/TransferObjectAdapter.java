/*
 * Binds transferable loan items into a RecyclerView; each row shows the title, rate, remaining
 * days, principal, expected return and fee rate, plus a check mark. The adapter never changes the
 * selection itself. A tap reports the wanted state to the ItemCheckListener, and the caller hands
 * back its selected-id set through updateSelection for one row or setData for the whole list.
 */
package com.dramerel.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.model.TransferDebtObjectList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Loans that can be transferred, each marked when its investId is among the selected ids; a tap
 * asks the listener to check or uncheck it.
 */
public class TransferObjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TransferDebtObjectList.TransferDebtObjectItem> items;
    private HashSet<String> selectedIds;
    private final ItemCheckListener listener;

    public interface ItemCheckListener {
        void onItemChecked(TransferDebtObjectList.TransferDebtObjectItem item, int position, boolean checked);
    }

    public TransferObjectAdapter(List<TransferDebtObjectList.TransferDebtObjectItem> items, HashSet<String> selectedIds,
                                 ItemCheckListener listener) {
        // A null list becomes an empty one, so getItemCount returns 0 before any data arrives.
        this.items = items == null ? new ArrayList<TransferDebtObjectList.TransferDebtObjectItem>() : items;
        this.selectedIds = selectedIds;
        this.listener = listener;
    }

    public void setData(ArrayList<TransferDebtObjectList.TransferDebtObjectItem> items, HashSet<String> selectedIds) {
        this.items = items;
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    public void updateSelection(HashSet<String> selectedIds, int position) {
        this.selectedIds = selectedIds;
        // Only the given row is redrawn, so the position must be that of the item whose selection
        // changed.
        notifyItemChanged(position);
    }

    private boolean isSelected(TransferDebtObjectList.TransferDebtObjectItem item) {
        // A null set means nothing is selected rather than an error.
        return selectedIds != null && selectedIds.contains(item.investId);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row; its views are looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_check_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TransferDebtObjectList.TransferDebtObjectItem item = items.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.check_row_name)).setText(item.title);
        ((TextView) v.findViewById(R.id.check_row_info)).setText(item.rate + "%  剩余" + item.leftDays + "天  本金"
                + item.loanAmount + "元  期望回报" + item.ardlerAmount + "元  手续费率" + item.feeRate);
        v.findViewById(R.id.check_row_check).setSelected(isSelected(item));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the position and the new state are read at tap time: getAdapterPosition
                // follows later inserts or moves, and isSelected sees the set as it is then.
                listener.onItemChecked(item, holder.getAdapterPosition(), !isSelected(item));
            }
        });
    }
}
