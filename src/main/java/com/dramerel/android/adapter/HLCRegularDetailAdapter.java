/*
 * Shows an investor's fixed-term holdings, one row per record: date, title, amount, payback date,
 * rate, earnings and a status badge chosen from is_payback. The adapter keeps the caller's list by
 * reference. notifyUpdate appends into it and notifies, while setData only swaps the reference.
 * Tapping a row opens the payment schedule screen for that record's id.
 */
package com.dramerel.android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.money.RegularTimeOfPaymentActivity;
import com.dramerel.android.model.MyProjectList;

import java.util.List;

public class HLCRegularDetailAdapter extends BaseAdapter {

	protected LayoutInflater layoutInflater;
	private List<MyProjectList.ResultInfo> mResultInfo;
	/**
	 * Holder of the row being bound; a single field reassigned on every getView call.
	 */
	private ViewHolder holder;
	private Context context;
	/**
	 * Read when binding the last row: when true, that row's bottom divider is hidden.
	 */
	public boolean isNoMore = false;
	public HLCRegularDetailAdapter( Context context,List<MyProjectList.ResultInfo> mResultInfo) {
		this.mResultInfo = mResultInfo;
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Appends into the list passed to the constructor, so the caller's list grows too; a null
	 * result only refreshes.
	 */
	public void notifyUpdate(List<MyProjectList.ResultInfo> result) {
		if (result != null)
			mResultInfo.addAll(result);
		notifyDataSetChanged();
	}

	/**
	 * Swaps the list without notifying; the view shows it only after a later notifyDataSetChanged.
	 */
	public void setData(List<MyProjectList.ResultInfo> result) {
		mResultInfo = result;
	}

	@Override
	public int getCount() {
		return mResultInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mResultInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.vm_ding_invest_item, null);
			holder.item_investDate = (TextView) convertView.findViewById(R.id.tv_investdate);
			holder.item_ll = (LinearLayout) convertView.findViewById(R.id.item_ll);
			holder.item_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.item_investMoney = (TextView) convertView.findViewById(R.id.tv_investmoney);
			holder.item_payday = (TextView) convertView.findViewById(R.id.tv_payday);
			holder.item_invest = (TextView) convertView.findViewById(R.id.tv_rate);
			holder.txtType = (TextView) convertView.findViewById(R.id.txtType);
			holder.item_profit = (TextView) convertView.findViewById(R.id.tv_profit);
			holder.alreadyprincipal_iv = (ImageView) convertView.findViewById(R.id.alreadyprincipal_iv);
			holder.divider_top_view = convertView.findViewById(R.id.divider_top_view);
			holder.divider_bottom_view = convertView.findViewById(R.id.divider_bottom_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only the last row can show the bottom divider, and only while more pages may follow;
		// every other row hides it.
		if (position == getCount()-1) {
			if (isNoMore) {
				holder.divider_bottom_view.setVisibility(View.GONE);
			}else{
				holder.divider_bottom_view.setVisibility(View.VISIBLE);
			}
		}else{
			holder.divider_bottom_view.setVisibility(View.GONE);
		}

		holder.item_investDate.setText(mResultInfo.get(position).invest_date);
		holder.item_title.setText(mResultInfo.get(position).title);
		holder.item_investMoney.setText(mResultInfo.get(position).invest_amount);
		holder.item_payday.setText(mResultInfo.get(position).payback_date);
		// The rate is shown as a label, the raw value and a percent sign.
		holder.item_invest.setText("年化率：" + mResultInfo.get(position).rate + "%");
		holder.item_profit.setText(mResultInfo.get(position).invest_earnings);

		//1还本 3转让 4转让中
		Log.e("tag", "position===" + position + "   is_payback==" + mResultInfo.get(position).is_payback);
		// is_payback "1", "3" and "4" each set a badge image and label; any other value, null
		// included, hides the badge and clears the label.
		if ("1".equals(mResultInfo.get(position).is_payback)) {
			holder.alreadyprincipal_iv.setVisibility(View.VISIBLE);
			holder.alreadyprincipal_iv.setImageResource(R.drawable.ic_alreadyprincipal);
			holder.txtType.setText("还本");
		} else if ("3".equals(mResultInfo.get(position).is_payback)) {
			holder.alreadyprincipal_iv.setVisibility(View.VISIBLE);
			holder.alreadyprincipal_iv.setImageResource(R.drawable.ic_alreadytransfer);
			holder.txtType.setText("转让");
		} else if ("4".equals(mResultInfo.get(position).is_payback)) {
			holder.alreadyprincipal_iv.setVisibility(View.VISIBLE);
			holder.txtType.setText("转让中");
			holder.alreadyprincipal_iv.setImageResource(R.drawable.ic_transfering);
		} else {
			holder.alreadyprincipal_iv.setVisibility(View.GONE);
			holder.txtType.setText("");
		}
		holder.item_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// position is captured at bind time and read at click time, so the id comes from
				// whatever record is then at that index.
				RegularTimeOfPaymentActivity.createIntent(context, mResultInfo.get(position).id);
			}
		});
		return convertView;
	}

	class ViewHolder {
		public LinearLayout item_ll;
		public TextView item_title;
		public TextView item_investDate;
		public TextView item_investMoney;
		public TextView item_payday;
		public TextView item_invest;
		public TextView txtType;
		public TextView item_profit;
		private ImageView alreadyprincipal_iv;
		private View divider_top_view;
		private View divider_bottom_view;
	}

	public void setNoMore(boolean isNoMore) {
		this.isNoMore = isNoMore;
	}
}
