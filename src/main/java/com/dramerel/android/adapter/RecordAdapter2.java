/*
 * Lists investment records, each showing an amount, a time and a title, in a reusable row layout.
 * setDatas fills the adapter's own list. It appends a page of results, or replaces every row when
 * isRefresh is true. getView binds all three fields on every call, so reused rows never show stale
 * text.
 */
package com.dramerel.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.model.InvestRecordList;
import com.dramerel.android.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * The adapter owns this list. Entries are copied in by setDatas and never come from the
     * caller's list object.
     */
    private List<InvestRecordList.Info> list = new ArrayList<InvestRecordList.Info>();

    public RecordAdapter2(Context _context) {
        this.context = _context;
    }

    /**
     * 设置对象资源
     *
     * @param result
     * @param isRefresh
     */
    public void setDatas(List<InvestRecordList.Info> result, boolean isRefresh) {
        // A null result leaves the rows as they are, but the list is still notified.
        if (result != null) {
            if (isRefresh) {
                list.clear();
            }
            list.addAll(result);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder caches the three TextViews in the view's tag, so a reused row skips the
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.vw_record_type2, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_record_time = (TextView) convertView
                    .findViewById(R.id.tv_record_time);
            viewHolder.tv_record_money = (TextView) convertView
                    .findViewById(R.id.tv_record_money);
            viewHolder.tv_record_title = (TextView) convertView
                    .findViewById(R.id.tv_record_title);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        InvestRecordList.Info info = list.get(position);
        // Every field is set on every bind, which overwrites whatever a recycled row last showed.
        viewHolder.tv_record_money.setText(StringUtil.buildInvestString(context, R.string.content_invest_account, info.money, 14));

        viewHolder.tv_record_time.setText(info.time);
        viewHolder.tv_record_title.setText(info.title);
        return convertView;
    }


    public static class ViewHolder {
        public TextView tv_record_time;
        public TextView tv_record_money;
        public TextView tv_record_title;
    }
}
