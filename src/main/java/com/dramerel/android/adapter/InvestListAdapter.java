/*
 * Lists sold-out investment products with title, total amount, yield, buyer count and sale start
 * time, and opens a product's detail screen on tap. The adapter keeps the caller's list by
 * reference; notifyUpdate appends into it and refreshes, while setData only swaps the reference
 * without notifying.
 */
package com.dramerel.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.invest.InvestItemDetailActivity;
import com.dramerel.android.model.HlcList;
import com.dramerel.android.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvestListAdapter extends BaseAdapter {

	private Context context;
	private List<HlcList.HlcListModelSoldOut> list = new ArrayList<>();
	/**
	 * Shared scratch fields reassigned on every getView call; they hold only the row most recently
	 * bound.
	 */
	HoldView holdView = null;
	private HlcList.HlcListModelSoldOut hlms;

	public InvestListAdapter(Context con, List<HlcList.HlcListModelSoldOut> result) {
		this.context = con;
		// No copy is made: the caller's list and the adapter's list are the same object.
		list = result;
	}

	public void notifyUpdate(List<HlcList.HlcListModelSoldOut> result) {
		if (result != null) {
			list.addAll(result);
		}
		notifyDataSetChanged();
	}

	public void setData(List<HlcList.HlcListModelSoldOut> result) {
		list = result;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holdView = new HoldView();
			convertView = LayoutInflater.from(context).inflate(R.layout.invest_list_item, null);
			holdView.invet_soldout_title_tv = (TextView) convertView.findViewById(R.id.invet_soldout_title_tv);
			holdView.invest_soldout_totle_money = (TextView) convertView.findViewById(R.id.invest_soldout_totle_money);
			holdView.invest_soldout_earning_rate = (TextView) convertView.findViewById(R.id.invest_soldout_earning_rate);
			holdView.invest_soldout_order_num = (TextView) convertView.findViewById(R.id.invest_soldout_order_num);
			holdView.invest_status_tv = (TextView) convertView.findViewById(R.id.invest_status_tv);
			holdView.invet_soldout_startselleftime_tv = (TextView) convertView.findViewById(R.id.invet_soldout_startselleftime_tv);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		// Each text view is filled from the item at this position; the three amounts go through
		// StringUtil.buildInvestString with the same last argument, 14.
		hlms = list.get(position);
		holdView.invet_soldout_title_tv.setText(hlms.title);
		holdView.invest_soldout_totle_money.setText(StringUtil.buildInvestString(context, R.string.content_invest_money,
				hlms.totlemoney, 14));
		holdView.invest_soldout_earning_rate.setText(StringUtil.buildInvestString(context,
				R.string.content_invest_interest, hlms.yield, 14));
		holdView.invest_soldout_order_num.setText(StringUtil.buildInvestString(context, R.string.content_invest_people,
				hlms.selloutcastnum, 14));
		holdView.invet_soldout_startselleftime_tv.setText("开售时间:" + hlms.startseltime);
		// The click reads list.get(position) rather than hlms, because hlms is overwritten by each
		// later bind. The item is passed to the detail screen as a Serializable extra alongside a
		// fixed invest_type value.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, InvestItemDetailActivity.class);
				intent.putExtra("invest_type", 1013);
				intent.putExtra("HlcSoonSeledout", (Serializable) list.get(position));
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class HoldView {
		TextView invet_soldout_title_tv;
		TextView invest_soldout_totle_money;
		TextView invest_soldout_earning_rate;
		TextView invest_soldout_order_num;
		TextView invet_soldout_startselleftime_tv;
		TextView invest_status_tv;
	}
}
