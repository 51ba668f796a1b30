/*
 * Holds a growing list of earnings records, each shown as a row with a time and a formatted
 * amount. setDatas either replaces the list on a refresh or appends the items for the next page.
 * The adapter owns its list and copies the caller's items into it, so later changes to the
 * caller's list do not reach it.
 */
package com.dramerel.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.model.EarnMoneyList;
import com.dramerel.android.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 赚取利息-收益记录
 */

public class EarningRecordsAdapter extends BaseAdapter {


    /**
     * Only the context is taken here; rows appear after the first call to setDatas.
     */
    public EarningRecordsAdapter(Context context) {
        this.context = context;
    }

    private List<EarnMoneyList.ProfitMoneyList> ProfitList = new ArrayList<>();

    private Context context;

    /**
     * A null list leaves the current rows as they are but still triggers a redraw. Passing
     * isRefresh=true with an empty list empties the display.
     */
    public void setDatas(List<EarnMoneyList.ProfitMoneyList> profitList, boolean isRefresh, int page) {
        if (profitList != null) {
            if (isRefresh) {
                ProfitList.clear();
            }
            ProfitList.addAll(profitList);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_earning_records, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_record_time = (TextView) convertView.findViewById(R.id.tv_record_time);
            viewHolder.tv_record_money = (TextView) convertView.findViewById(R.id.tv_record_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The position always comes from getCount, so it stays within the list that setDatas
        // filled.
        EarnMoneyList.ProfitMoneyList info = ProfitList.get(position);
        // StringUtil.buildInvestString turns the money value into the display text, using the
        // content_invest_account string resource and the value 14.
        viewHolder.tv_record_money.setText(StringUtil.buildInvestString(context,R.string.content_invest_account,info.money,14));
        viewHolder.tv_record_time.setText(info.time);
        return convertView;
    }


    @Override
    public int getCount() {
        return ProfitList.size();
    }

    @Override
    public Object getItem(int position) {
        return ProfitList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the two text views of a row for reuse when the row is recycled.
     */
    public static class ViewHolder {
        public TextView tv_record_time;

        public TextView tv_record_money;
    }
}
