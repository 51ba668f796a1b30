/*
 * Shows fixed-term holdings as selectable cards. Each card shows earnings, payback date, invested
 * amount and date, a title and an annual rate. An entry with is_raise equal to 1 is drawn in a
 * different style without a selection marker, and taps on it are ignored. Other taps go to the
 * ItemOnClickListener given at construction, which receives the row's position. setData swaps in a
 * new list by reference and redraws.
 */
package com.dramerel.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.model.RegularCashBean;

import java.util.List;

public class RegularCashAdapter extends BaseAdapter {

    private Activity mActivity = null;
    private List<RegularCashBean.RegularData> regularDatasList = null;
    /**
     * Tapping an entry whose is_raise is not 1 calls this listener.
     */
    private ItemOnClickListener mListener = null;

    public RegularCashAdapter(Activity mActivity, List<RegularCashBean.RegularData> regularDatasList, ItemOnClickListener listener) {
        this.mActivity = mActivity;
        this.regularDatasList = regularDatasList;
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no position is requested.
        return regularDatasList == null ? 0 : regularDatasList.size();
    }

    @Override
    public Object getItem(int position) {
        return regularDatasList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_regular_cash, null);
            viewHolder.parent = (LinearLayout) convertView.findViewById(R.id.parent);
            viewHolder.mProfitCount = (TextView) convertView.findViewById(R.id.profit_count);
            viewHolder.mProfitTime = (TextView) convertView.findViewById(R.id.profit_time);
            viewHolder.mRaise = (TextView) convertView.findViewById(R.id.raise);
            viewHolder.mInvestmentCount = (TextView) convertView.findViewById(R.id.investment_count);
            viewHolder.mInvestmentTime = (TextView) convertView.findViewById(R.id.investment_time);
            viewHolder.mPeriodsNumber = (TextView) convertView.findViewById(R.id.periods_number);
            viewHolder.mAnnualCount = (TextView) convertView.findViewById(R.id.annual_count);
            viewHolder.mSelectTag = (ImageView) convertView.findViewById(R.id.select_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The marker image is chosen from the entry's isSelect flag. The adapter only reads this
        // flag and never changes it.
        if (regularDatasList.get(position).isSelect()) {
            viewHolder.mSelectTag.setImageResource(R.drawable.chooice_image);
        } else {
            viewHolder.mSelectTag.setImageResource(R.drawable.not_choice_image);
        }

        // Both branches set visibility and background, so a recycled card never keeps the raising
        // style of an earlier entry.
        if (regularDatasList.get(position).is_raise == 1) {
            //募集中
            viewHolder.mSelectTag.setVisibility(View.GONE);
            viewHolder.mRaise.setVisibility(View.VISIBLE);
            viewHolder.parent.setBackgroundResource(R.drawable.item_regualr_cash_corner_bg_raise);
        } else {
            viewHolder.mSelectTag.setVisibility(View.VISIBLE);
            viewHolder.mRaise.setVisibility(View.GONE);
            viewHolder.parent.setBackgroundResource(R.drawable.item_regualr_cash_corner_bg);
        }

        viewHolder.mProfitCount.setText(regularDatasList.get(position).invest_earnings);
        viewHolder.mProfitTime.setText(regularDatasList.get(position).payback_date);
        viewHolder.mInvestmentCount.setText(regularDatasList.get(position).invest_amount);
        viewHolder.mInvestmentTime.setText(regularDatasList.get(position).invest_date);
        viewHolder.mPeriodsNumber.setText(regularDatasList.get(position).title);
        // The "%" is added after formatting. For example, with a rate of "8" the text becomes the
        // formatted annual_tip followed by "%".
        viewHolder.mAnnualCount.setText(String.format(mActivity.getString(R.string.annual_tip), regularDatasList.get(position).rate) + "%");

        // A new listener is set on every bind, which replaces the one from the row's previous use.
        // The captured position therefore always matches the entry now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The is_raise value is read again at tap time, from whatever list is current when
                // the tap happens.
                if (regularDatasList.get(position).is_raise != 1) {
                    mListener.clickItem(position, v);
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView mSelectTag;
        TextView mProfitCount, mProfitTime;  // 收益信息
        TextView mRaise;
        TextView mInvestmentCount, mInvestmentTime;  // 投入信息
        TextView mPeriodsNumber, mAnnualCount;  //周期信息
        LinearLayout parent;
    }

    /**
     * Raising entries never trigger this callback. The view passed is the tapped row.
     */
    public interface ItemOnClickListener {
        public void clickItem(int position, View view);
    }

    /**
     * The list is stored without copying and the view is asked to redraw.
     */
    public void setData(List<RegularCashBean.RegularData> regularDatasList) {
        this.regularDatasList = regularDatasList;
        notifyDataSetChanged();
    }
}
