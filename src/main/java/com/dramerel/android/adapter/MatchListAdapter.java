/*
 * Lists match targets in a ListView; each row shows the target's name, its rate and amount, and a
 * check mark whose selected state mirrors the target's isSelect(). Taps on a row go, with the
 * row's position, to the OnItemClickListener given at construction. The adapter keeps no selection
 * of its own, so the mark changes only when the model changes and the list is redrawn.
 */
package com.dramerel.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.model.MatchTargetList;

import java.util.List;

/**
 * Projects one-key lending can be matched to: name, rate and amount, marked when selected.
 */
public class MatchListAdapter extends BaseAdapter {

    private final Context context;
    private final List<MatchTargetList.tatgetList> targets;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public MatchListAdapter(Context context, List<MatchTargetList.tatgetList> targets, OnItemClickListener listener) {
        this.context = context;
        this.targets = targets;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return targets.size();
    }

    @Override
    public Object getItem(int position) {
        return targets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_match_target, parent, false);
        }
        MatchTargetList.tatgetList target = targets.get(position);
        ((TextView) convertView.findViewById(R.id.match_target_name)).setText(target.targetName);
        ((TextView) convertView.findViewById(R.id.match_target_info)).setText(target.rate + "%  " + target.loanMoney + "元");
        convertView.findViewById(R.id.match_target_check).setSelected(target.isSelect());
        // The click listener is replaced on every bind so a recycled row reports its current
        // position, not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, v);
            }
        });
        return convertView;
    }
}
