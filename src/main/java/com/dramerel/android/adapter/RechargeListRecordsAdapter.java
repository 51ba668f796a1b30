/*
 * Lists recharge records, each showing an amount and a time. A row whose recharge type is 2 is
 * marked as a credit-card recharge and shows an extra lock-period line. setDatas either appends a
 * page of results or, on refresh, replaces all rows, and the adapter keeps these rows in its own
 * list.
 */
package com.dramerel.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.model.RecordList;
import com.dramerel.android.utils.StringUtil;
import com.dramerel.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

//充值记录
public class RechargeListRecordsAdapter extends BaseAdapter {

    /**
     * The adapter owns this list. setDatas copies entries into it with addAll, so the caller's
     * list is never kept.
     */
    private List<RecordList.Info> list = new ArrayList<RecordList.Info>();
    private Context context;

    public RechargeListRecordsAdapter(Context _context, int _type) {
        this.context = _context;
    }

    /**
     * 设置对象资源
     *
     * @param result
     * @param isRefresh
     */
    public void setDatas(List<RecordList.Info> result, boolean isRefresh) {
        // A null result leaves the rows unchanged, but the list is still notified. With isRefresh
        // the old rows are cleared first; otherwise the new page is appended after the existing
        // rows.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_list_records, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_record_time = (TextView) convertView.findViewById(R.id.tv_record_time);
            viewHolder.tv_record_money = (TextView) convertView.findViewById(R.id.tv_record_money);
            viewHolder.tv_lock_up_period = (TextView) convertView.findViewById(R.id.tv_lock_up_period);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RecordList.Info info = list.get(position);
        viewHolder.tv_record_money.setText(StringUtil.buildInvestString(context, R.string.content_invest_account, info.money, 14));

        // Both branches set the lock-period line's visibility, so a recycled row from a credit
        // recharge does not keep showing it.
        boolean isCreditRecharge = isCreditRecharge(info.rechargeType);
        if (isCreditRecharge) {
            viewHolder.tv_record_time.setText(info.time + "(信用卡充值)");
            // The supplementary parameter is shown after "锁定期至" exactly as received, with no
            // formatting.
            viewHolder.tv_lock_up_period.setText("锁定期至" + info.rechargeTypeSupplementaryParameters);
            viewHolder.tv_lock_up_period.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_record_time.setText(info.time);
            viewBtnSetGone(viewHolder);
        }

        return convertView;
    }

    private boolean isCreditRecharge(String _rechargeType) {
        boolean isCreditLockRecharge = false;
        if (!Utils.isEmpty(_rechargeType)) {
            // The value is parsed as an integer, so "2" and "02" both count as a credit recharge
            // while "1" does not. An empty type counts as not credit.
            isCreditLockRecharge = Integer.parseInt(_rechargeType) == 2;
        }
        return isCreditLockRecharge;
    }


    private void viewBtnSetGone(ViewHolder _holder) {
        // GONE, unlike INVISIBLE, removes the line's space so that the row shrinks.
        _holder.tv_lock_up_period.setVisibility(View.GONE);
    }

    public static class ViewHolder {
        public TextView tv_record_time;
        public TextView tv_record_money;
        public TextView tv_lock_up_period;
    }
}
