/*
 * Shows a user's sign-in reward history as a paged pull-to-refresh list under a header of totals.
 * requestRewardHistory sends lastSignInId as a cursor: a pull-down resets it to 0 and sets
 * isRefresh, while a pull-up keeps it. MyHttpRequestListener then either replaces or appends rows
 * in rewardHistoryList and moves the cursor to the last row's signInId. MyAdapter reads that same
 * list, and the latest response kept in rewardHistory supplies the header figures and the text of
 * the question-mark dialog. An empty page switches the list to pull-down only and shows either a
 * no-more-data footer or an empty-state block.
 */
package com.dramerel.android.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.model.RewardHistory;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.widget.CustomDialog;
import com.dramerel.android.widget.pullrefresh.PullToRefreshBase;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RewardHistoryActivity extends BaseActivity
{
	/**
	 * Paging cursor sent with each request: 0 asks for the first page, otherwise it is the
	 * signInId of the last row already loaded.
	 */
	private int lastSignInId = 0;
	/**
	 * True when the next response should replace the list instead of appending to it; it starts
	 * true so the load started in setupViews is handled as a refresh.
	 */
	private boolean isRefresh = true;
	private TextView moneyTotalTv = null;
	private TextView signInCountTv = null;
	private TextView moreMoneyTv = null;
	private RelativeLayout noHistoryRl = null;
	private PullToRefreshListView listView = null;
	private MyAdapter adapter = null;
	private View footerView = null;
	/**
	 * Latest response; it stays null until the first successful load, which the question-mark
	 * click checks for.
	 */
	private RewardHistory rewardHistory;

	/**
	 * Rows shown by MyAdapter; the listener changes this list and calls notifyDataSetChanged after
	 * each change.
	 */
	private List<RewardHistory.RewardHistoryList> rewardHistoryList = new ArrayList<>();

	private void requestRewardHistory()
	{
		BaseInput baseInput = RewardHistory.Input.buildInput(lastSignInId, getAccountUserId());
		httpRequestEntrance(baseInput, new MyHttpRequestListener(), RequestType.REWARD_HISTORY_TYPE, false, true);
	}

	@Override
	protected void onInitParams(Bundle bundle, Intent intent)
	{
		
	}

	@Override
	protected void setupViews(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_reward_history);
		topTitleView.setTitle(R.string.reward_history);

		// The header holds the totals and the empty-state block, so noHistoryRl scrolls with the
		// list rather than replacing it.
		View headView = LayoutInflater.from(this).inflate(R.layout.reward_history_head, null);
		moneyTotalTv = (TextView) headView.findViewById(R.id.reward_history_total);
		signInCountTv = (TextView) headView.findViewById(R.id.reward_history_signin_counts);
		moreMoneyTv = (TextView) headView.findViewById(R.id.reward_history_more_money);
		noHistoryRl = (RelativeLayout) headView.findViewById(R.id.not_reward_history_rl);

		// Inflated once and reused: it is added when an empty page ends a non-empty list, and
		// removed on each refresh.
		footerView = LayoutInflater.from(this).inflate(R.layout.no_more_data, null);
		listView = (PullToRefreshListView) findViewById(R.id.reward_history_listview);
		listView.getRefreshableView().addHeaderView(headView);
		adapter = new MyAdapter();
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				isRefresh = true;
				// Restarting from cursor 0 fetches the first page, and the success handler then
				// clears the old rows because isRefresh is true.
				lastSignInId = 0;
				requestRewardHistory();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				isRefresh = false;
				// lastSignInId still holds the last loaded signInId, so this fetches the rows after it.
				requestRewardHistory();
			}
		});

		requestRewardHistory();

	}

	@Override
	protected String currActivityName()
	{
		return "奖励记录界面";
	}

	private class MyHttpRequestListener implements RequestListener
	{
		@Override
		public void success(int iType, Object response)
		{
			switch (iType)
			{
				case RequestType.REWARD_HISTORY_TYPE:
					rewardHistory = (RewardHistory) response;
					// Header totals are rewritten on every response, load-more pages included.
					moneyTotalTv.setText(rewardHistory.info.rewardTotal);
					signInCountTv.setText(rewardHistory.info.rewardedCounts);
					moreMoneyTv.setText(rewardHistory.info.moreMoney);

					// A refresh drops the old rows and the footer before the new page is handled,
					// so a later end of list adds the footer only once.
					if (isRefresh)
					{
						rewardHistoryList.clear();
						adapter.notifyDataSetChanged();
						listView.getRefreshableView().removeFooterView(footerView);
					}

					// An empty page means there are no more rows, so pull-up is turned off and
					// only pull-down stays. Example: after two loaded pages the list holds rows
					// and the footer appears; if even the first page is empty, the empty-state
					// block shows instead.
					if (rewardHistory.info.rewardHistoryList.size() == 0)
					{
						listView.onRefreshComplete();
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						if (rewardHistoryList.size() > 0)
						{
							lastSignInId = rewardHistoryList.get(rewardHistoryList.size() - 1).signInId;
							noHistoryRl.setVisibility(View.GONE);
							listView.getRefreshableView().addFooterView(footerView);
						}
						else
						{
							noHistoryRl.setVisibility(View.VISIBLE);
						}
						return;
					}

					// A non-empty page is appended and the cursor moves to its last row; for
					// example, rows ending with signInId 57 make the next pull-up send 57. Mode
					// BOTH turns pull-up back on if an earlier empty page turned it off.
					rewardHistoryList.addAll(rewardHistory.info.rewardHistoryList);
					adapter.notifyDataSetChanged();
					lastSignInId = rewardHistoryList.get(rewardHistoryList.size() - 1).signInId;
					listView.onRefreshComplete();
					listView.setMode(PullToRefreshBase.Mode.BOTH);
					break;
			}
		}

		@Override
		public void fail(int iType, String error)
		{
			// Only the refresh indicator is stopped; the list, cursor and mode stay as they were,
			// so the same pull can be retried.
			listView.onRefreshComplete();
		}
	}

	/**
	 * Backed directly by rewardHistoryList; item ids are the positions.
	 */
	private class MyAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return rewardHistoryList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return rewardHistoryList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// Rows are recycled through a ViewHolder kept in the view tag, so every branch below
			// sets the visibility of all three reward views; otherwise a recycled row would keep
			// the previous row's state.
			ViewHolder viewHolder;
			if (convertView == null)
			{
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(RewardHistoryActivity.this).inflate(R.layout.reward_history_item, null);
				viewHolder.rewardDateTv = (TextView) convertView.findViewById(R.id.reward_history_item_date);
				viewHolder.rewardTimeTv = (TextView) convertView.findViewById(R.id.reward_history_item_time);
				viewHolder.rewardMoneyTv = (TextView) convertView.findViewById(R.id.reward_history_item_money);
				viewHolder.rewardExplainTv = (TextView) convertView.findViewById(R.id.reward_history_item_explain);
				viewHolder.rewardLl = (LinearLayout) convertView.findViewById(R.id.reward_history_item_ll);
				viewHolder.txtQMark = (TextView) convertView.findViewById(R.id.txt_show_q_mark);
				convertView.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.rewardDateTv.setText(rewardHistoryList.get(position).signInDate);
			viewHolder.rewardTimeTv.setText(rewardHistoryList.get(position).signInTime);
			// An isShowQmark of 1 shows packetMoney in the clickable question-mark view; otherwise
			// a value ending in 元, such as 5元, goes into the money layout, and any other text goes
			// into the explanation view.
			if(rewardHistoryList.get(position).isShowQmark == 1){
				viewHolder.txtQMark.setVisibility(View.VISIBLE);
				viewHolder.txtQMark.setText(rewardHistoryList.get(position).packetMoney);
				viewHolder.rewardExplainTv.setVisibility(View.GONE);
				viewHolder.rewardLl.setVisibility(View.GONE);
			} else {
				if (rewardHistoryList.get(position).packetMoney.endsWith("元"))
				{
					viewHolder.rewardLl.setVisibility(View.VISIBLE);
					viewHolder.rewardMoneyTv.setText(rewardHistoryList.get(position).packetMoney);
					viewHolder.rewardExplainTv.setVisibility(View.GONE);
					viewHolder.txtQMark.setVisibility(View.GONE);
				}
				else
				{
					viewHolder.rewardLl.setVisibility(View.GONE);
					viewHolder.rewardExplainTv.setVisibility(View.VISIBLE);
					viewHolder.rewardExplainTv.setText(rewardHistoryList.get(position).packetMoney);
					viewHolder.txtQMark.setVisibility(View.GONE);
				}
			}
			// The listener is set again on each bind; the dialog shows the title and content of
			// the latest response, not per-row data, and does nothing before the first response.
			viewHolder.txtQMark.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (rewardHistory == null){
						return;
					}
					CustomDialog.Builder builder = new CustomDialog.Builder(RewardHistoryActivity.this);
					builder = builder.setTitle(rewardHistory.info.title);
					builder = builder.setMessage(rewardHistory.info.content);
					builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.myShow(builder.create());
				}
			});
			return convertView;
		}

		private class ViewHolder
		{
			TextView rewardDateTv = null;
			TextView rewardTimeTv = null;
			TextView rewardMoneyTv = null;
			TextView rewardExplainTv = null;
			TextView txtQMark = null;
			LinearLayout rewardLl = null;
		}

		// Converts full-width characters to their half-width forms
		public String toDBC(String input) {
			// Worked example: a char of 65281 becomes 65281 − 65248 = 33; apart from 12288, chars
			// at or outside the bounds 65280 and 65375 are left as they are.
			char[] c = input.toCharArray();
			for (int i = 0; i < c.length; i++) {
				if (c[i] == 12288) {
					c[i] = (char) 32;
					continue;
				}
				if (c[i] > 65280 && c[i] < 65375)
					c[i] = (char) (c[i] - 65248);
			}
			return new String(c);
		}
	}
}
