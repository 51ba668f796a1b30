/*
 * Builds on HlcBaseAdapter's paging to show debts on transfer, with a check mark on each row
 * driven by the caller's selectedIds list. Pages arrive through updateData and failures through
 * onLoadFailed. Either path can leave a single message row, whose text depends on state and on the
 * filter fields set from outside. Row taps go to the ItemSelectListener, and a tap on the message
 * row asks the ListActionListener to reset the filter.
 */
package com.dramerel.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.base.HlcBaseAdapter;
import com.dramerel.android.listener.ItemSelectListener;
import com.dramerel.android.listener.ListActionListener;
import com.dramerel.android.model.HlcProductList;
import com.dramerel.android.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Debts on transfer to lend on in a batch. A tap checks or unchecks a row ("MainCheck"); rows whose
 * pid is among the selected ids show checked. State 1 reloads from page 1, 2 loaded, 3 failed,
 * 4 nothing to show; failed and empty show one row whose tap loads again.
 */
public class ProductListAdapter extends HlcBaseAdapter<HlcProductList.HlcProductItem> {

    /**
     * The adapter only reads this list, so a row's check mark changes only when the caller's
     * listener adds or removes the pid in this same list.
     */
    private final ArrayList<String> selectedIds;
    private final Context context;
    private ItemSelectListener itemSelectListener;
    private ListActionListener listActionListener;
    private int state = 1;
    private String filterType, incomeType, source;

    public ProductListAdapter(ArrayList<String> selectedIds, Context context) {
        this.selectedIds = selectedIds;
        this.context = context;
        setOnItemClickListener(new ItemClickListener<HlcProductList.HlcProductItem>() {
            @Override
            public void onItemClick(HlcProductList.HlcProductItem item, int position, RecyclerView.ViewHolder holder) {
                if (itemSelectListener != null) {
                    // The second argument is the wanted new state: true when the pid is not yet
                    // selected, so an unselected row asks to be checked.
                    itemSelectListener.onItemSelected("MainCheck", !ProductListAdapter.this.selectedIds.contains(item.pid), item);
                }
                // Redraws just this row so that bindItem reads selectedIds again after the
                // listener has had its turn.
                notifyItemChanged(position);
            }
        });
        setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listActionListener != null) {
                    listActionListener.onFilterReset();
                }
            }
        });
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        itemSelectListener = listener;
    }

    public void setListActionListener(ListActionListener listener) {
        listActionListener = listener;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setFilter(String incomeType, String source) {
        this.incomeType = incomeType;
        this.source = source;
    }

    public void setState(int state) {
        this.state = state;
        if (state == 1) {
            // Resetting the base adapter's page makes the next setData replace the rows rather
            // than append to them.
            setPage(1);
        }
    }

    public int getState() {
        return state;
    }

    public List<HlcProductList.HlcProductItem> getData() {
        return items;
    }

    /** A page of rows: page 1 replaces them, later pages add to them. */
    public void updateData(ArrayList<HlcProductList.HlcProductItem> list, boolean reset) {
        setData(list, reset);
        // The state follows the whole list, not the page: an empty page 2 arriving after a full
        // page 1 still leaves state 2.
        state = items.isEmpty() ? 4 : 2;
        if (state == 4) {
            showErrorView();
        }
    }

    public void onLoadFailed() {
        state = 3;
        showErrorView();
    }

    public void refreshList() {
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(ItemHolder holder, HlcProductList.HlcProductItem item) {
        holder.title.setText(item.productTitle);
        holder.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_loan_check, 0, 0, 0);
        holder.title.setCompoundDrawablePadding(DensityUtil.dip2px(context, 8));
        holder.left.setText(item.rateName + "  " + item.productTerm);
        holder.right.setText("剩余" + item.surplusAmount + "元");
        holder.itemView.setSelected(selectedIds.contains(item.pid));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (!(holder instanceof ItemHolder)) {
            // A null filterType also counts as filtered, since it is not "0"; with all three
            // fields unset, the empty text is therefore the filtered one.
            boolean filtered = !TextUtils.isEmpty(incomeType) || !TextUtils.isEmpty(source) || !"0".equals(filterType);
            ((TextView) holder.itemView).setText(state == 3 ? "加载失败，点击重试"
                    : filtered ? "没有符合条件的债权，点击重新加载" : "暂无可出借的债权，点击重新加载");
        }
    }
}
