/*
 * A vertical overlay: a dimmed, clickable spacer takes the spare height, and a white scrolling
 * list of product rows sits below it at content height. setData keeps the caller's item and
 * selected-id lists. Each row's check mark shows whether the item's pid is among the selected ids.
 * Row taps and closing are reported to the ItemSelectListener set by setOperateLendAction, which
 * must be set before either happens.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dramerel.android.listener.ItemSelectListener;
import com.dramerel.android.model.HlcProductList;
import com.dramerel.android.R;

import java.util.ArrayList;

/**
 * The selected debts over a dimmed list. A row's tap checks or unchecks it (not "MainCheck"); the
 * rows stay until the sheet closes. A tap on the dimmed part closes it.
 */
public class BatchBottomSheetLayout extends LinearLayout {

    private final LinearLayout rows;
    private ArrayList<HlcProductList.HlcProductItem> items = new ArrayList<>();
    private ArrayList<String> selectedIds = new ArrayList<>();
    private ItemSelectListener action;

    public BatchBottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 0x99000000 is black at about 60% alpha, which gives the dimmed look behind the spacer.
        setBackgroundColor(0x99000000);
        View dim = new View(context);
        // A height of 0 with weight 1 makes the spacer fill whatever height the list leaves.
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        dim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse();
            }
        });
        ScrollView scroll = new ScrollView(context);
        scroll.setBackgroundColor(0xffffffff);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        scroll.addView(rows);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(ArrayList<HlcProductList.HlcProductItem> items, ArrayList<String> selectedIds) {
        this.items = items;
        // The lists are kept by reference, not copied, so refresh sees changes the listener makes
        // to selectedIds.
        this.selectedIds = selectedIds;
        refresh();
    }

    public void setOperateLendAction(ItemSelectListener action) {
        this.action = action;
    }

    public void refresh() {
        // Every refresh discards and rebuilds all rows.
        rows.removeAllViews();
        for (final HlcProductList.HlcProductItem item : items) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_check_row, rows, false);
            ((TextView) row.findViewById(R.id.check_row_name)).setText(item.productTitle);
            ((TextView) row.findViewById(R.id.check_row_info)).setText(item.rateName + "  剩余" + item.surplusAmount + "元");
            row.findViewById(R.id.check_row_check).setSelected(selectedIds.contains(item.pid));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the opposite of the row's current state. The row changes
                    // only if the listener updates selectedIds, because refresh redraws from that
                    // list.
                    action.onItemSelected("SheetCheck", !selectedIds.contains(item.pid), item);
                    refresh();
                }
            });
            rows.addView(row);
        }
    }

    /** Closes the sheet; its rows are then made again from the selection. */
    public void collapse() {
        // The visibility check makes onSheetChanged fire once per closing, even when the spacer is
        // tapped repeatedly.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            action.onSheetChanged();
        }
    }
}
