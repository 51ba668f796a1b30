/*
 * Shows either plain records or profit records in a single two-line layout. The type given at
 * construction fixes which list is read. Type 0 uses the list filled by setDatas and type 1 uses
 * the list filled by setDatas1. Any other type reports no rows. Both setters share the same
 * refresh-or-append rule.
 */
package com.dramerel.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.model.ProfitRecordList;
import com.dramerel.android.model.RecordList;
import com.dramerel.android.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Type 0 reads this list, filled by setDatas. Type 1 reads list1, filled by setDatas1. Filling
     * the list that the type does not read has no visible effect.
     */
    private List<RecordList.Info> list = new ArrayList<RecordList.Info>();
    private List<ProfitRecordList.ProfitInfo> list1 = new ArrayList<ProfitRecordList.ProfitInfo>();
    private int type;

    private int mRecordType;

    public RecordAdapter(Context _context, int _type, int _recordType) {
        this.context = _context;
        this.type = _type;
        this.mRecordType = _recordType;
    }

    /**
     * 设置对象资源
     *
     * @param result
     * @param isRefresh
     */
    public void setDatas(List<RecordList.Info> result, boolean isRefresh) {
        // A null result changes nothing but still triggers a redraw. isRefresh clears the old rows
        // before the new ones are added.
        if (result != null) {
            if (isRefresh) {
                list.clear();
            }
            list.addAll(result);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置对象资源
     *
     * @param result
     * @param isRefresh
     */
    public void setDatas1(List<ProfitRecordList.ProfitInfo> result, boolean isRefresh) {
        if (result != null) {
            if (isRefresh) {
                list1.clear();
            }
            list1.addAll(result);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        // For example, an adapter with type 1 after only setDatas calls reports 0, because list1
        // is still empty.
        switch (type) {
            case 0:
                count = list.size();
                break;
            case 1:
                count = list1.size();
                break;
            default:
                break;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object object = null;
        // An unknown type returns null. Such an adapter never asks for an item, because its count
        // is 0.
        switch (type) {
            case 0:
                object = list.get(position);
                break;
            case 1:
                object = list1.get(position);
                break;
            default:
                break;
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Both types use the same layout and holder, so a recycled view fits whichever list is
            // bound.
            convertView = LayoutInflater.from(context).inflate(R.layout.vw_record_type1, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_record_time = (TextView) convertView
                    .findViewById(R.id.tv_record_time);
            viewHolder.tv_record_money = (TextView) convertView
                    .findViewById(R.id.tv_record_money);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        switch (type) {
            case 0:
                RecordList.Info info = list.get(position);
                // The money text is built with the same resource and value 14 in both cases, so
                // the two record kinds look the same.
                viewHolder.tv_record_money.setText(StringUtil.buildInvestString(context, R.string.content_invest_account, info.money, 14));

                viewHolder.tv_record_time.setText(info.time);

                break;
            case 1:
                ProfitRecordList.ProfitInfo info1 = list1.get(position);
                viewHolder.tv_record_money.setText(StringUtil.buildInvestString(context, R.string.content_invest_account, info1.money, 14));

                viewHolder.tv_record_time.setText(info1.time);

                break;
            default:
                break;
        }
        return convertView;
    }


    public static class ViewHolder {
        public TextView tv_record_time;
        public TextView tv_record_money;
    }
}
