/*
 * Loads the user's category 2 fire coupons into a pull-to-refresh list, one page per request.
 * requestData is called on start, on pull-down and on pull-up, and on a retry after a failure. It
 * sends the request through the host MyFireCouponsActivity. On success the listener fixes the
 * footer and pull mode, and mHandler later puts the page into the adapter and moves the cursor
 * count to the last row's id. A failure shows a retry view that reloads from the first page.
 */
package com.dramerel.android.activity.money;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.adapter.FireCouponsAdapter;
import com.dramerel.android.base.BaseFragment;
import com.dramerel.android.model.FireCoupons;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.Utils;
import com.dramerel.android.widget.NetworkExceptionView;
import com.dramerel.android.widget.pullrefresh.PullToRefreshBase;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

@SuppressLint("ValidFragment")
public class FireCouponsUsingFragment extends BaseFragment{

	/**
	 * Handled only by mHandler; the request listener sends it with the response attached.
	 */
	private static final int SHOW_FIRE_COUPONS_LIST = 1;//展示火券列表 网络请求成功

	private PullToRefreshListView listView;
	private FireCouponsAdapter mFireCouponsAdapter;
	/**
	 * Written by each gesture right before requestData: pull-down and retry set true, pull-up sets
	 * false.
	 */
	private boolean isRefresh;
	/**
	 * Cursor for the next page, holding the last row's id from the newest non-empty page; reset to
	 * 0 on a refresh.
	 */
	private int count;
	private MyFireCouponsActivity mActivity;
	private LinearLayout ll_empty;//没有记录的View
	/**
	 * Footer inflated once and reused each time the data runs out.
	 */
	private View noMoreDataRl = null;//没有更多数据了
	private NetworkExceptionView networkExceptionView;

	/**
	 * 显示view
	 *
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_fire_coupon_list, null);
		initView(view);

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Throws unless the host is a MyFireCouponsActivity, whose httpRequestEntrance sends every
		// request.
		mActivity = (MyFireCouponsActivity) this.getActivity();
	}

	/**
	 * 请求火券数据
	 *
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first page is requested here, after onCreate and onCreateView have run.
		requestData();
	}

	private void requestData(){
		// Login is checked on every request, so a pull on a logged-out account calls login()
		// instead.
		if(isLogin()){
			if(isRefresh){
				count = 0;
			}
			// Category 2 also goes to the adapter in initView; the two must agree.
			BaseInput<Object> input = FireCoupons.Input.buildInput(getAccountUserId(), 2, count);
			mActivity.httpRequestEntrance(input, new MyHttpRequestListener(),
					RequestType.USEING_FIRE_COUPONS_TYPE, true, true);
		}else{
			login();
		}
	}

	private void initView(View view){
		listView = (PullToRefreshListView) view.findViewById(R.id.fire_coupons_list);
		ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
		//底部没有更多数据提示
		noMoreDataRl = LayoutInflater.from(getActivity()).inflate(
				R.layout.no_more_data, null);
		// Relies on mActivity, set earlier in onCreate.
		mFireCouponsAdapter = new FireCouponsAdapter(mActivity, 2);
		listView.setAdapter(mFireCouponsAdapter);
		//上拉加载下拉刷新
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				isRefresh = true;
				requestData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				isRefresh = false;
				requestData();
			}
		});

		// Becomes the list's empty view when a request fails.
		networkExceptionView = new NetworkExceptionView(getActivity());
		networkExceptionView.setListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retrying drops the failure view and requests the first page again.
				listView.removeView(networkExceptionView);
				isRefresh = true;
				requestData();
			}
		});
	}

	private class MyHttpRequestListener  implements RequestListener{

		@Override
		public void success(int iType, Object response) {
			// The fragment may have left its activity before the response; nothing is updated
			// then.
			if(getActivity() == null){
				return;
			}
			switch (iType) {
			case RequestType.USEING_FIRE_COUPONS_TYPE:
				listView.onRefreshComplete();
				FireCoupons using = (FireCoupons) response;
				Message msg = Message.obtain();
				msg.what = SHOW_FIRE_COUPONS_LIST;
				msg.obj = response;
				// The adapter is filled when the handler processes this message, after the mode
				// and footer changes that follow.
				mHandler.sendMessage(msg);

				// No rows means nothing left to load: show the footer, allow only pull-down, mark
				// the adapter as having no more data.
				if (Utils.isEmptyList(using.listInfo)) {
					listView.onRefreshComplete();
					listView.getRefreshableView().removeFooterView(noMoreDataRl);
					// Removing the footer just before adding it keeps one copy on the list.
					listView.getRefreshableView().addFooterView(noMoreDataRl);
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					mFireCouponsAdapter.setNoMore(true);
				} else {
					mFireCouponsAdapter.setNoMore(false);
					// 数据加载完成
					listView.onRefreshComplete();
					// 移除没有更多数据提示
					listView.getRefreshableView().removeFooterView(noMoreDataRl);
					// 上拉,下拉功能都启动
					listView.setMode(PullToRefreshBase.Mode.BOTH);
				}

				break;
			}				
		}

		@Override
		public void fail(int iType, String error) {
			if(getActivity() == null){
				return;
			}
			switch (iType) {
			case RequestType.USEING_FIRE_COUPONS_TYPE:
				// Touches the views only while the fragment is added.
				if(isAdded()){
					listView.onRefreshComplete();
					listView.setEmptyView(networkExceptionView);
				}
				break;
			}				
		}
	}

	/**
	 * Bound to the looper of the constructing thread; it reads isRefresh when handling the
	 * message.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){

			case SHOW_FIRE_COUPONS_LIST:
				FireCoupons fireCoupons = (FireCoupons)msg.obj;
				if(fireCoupons.listInfo.size() == 0){
					if(isRefresh){
						mFireCouponsAdapter.setDatas(fireCoupons.listInfo, true);
					}
					// The empty hint shows only when nothing is in the adapter, so an empty pull-up
					// page keeps the rows already shown.
					if(mFireCouponsAdapter.getCount() > 0){
						ll_empty.setVisibility(View.GONE);
					}else{
						ll_empty.setVisibility(View.VISIBLE);
					}
				}else{
					// For a page ending with id 31, count becomes 31, which the next pull-up
					// sends.
					count = fireCoupons.listInfo.get(fireCoupons.listInfo.size() - 1).id;
					mFireCouponsAdapter.setDatas(fireCoupons.listInfo, isRefresh);
				}

				break;
			default:
				break;
			}
		}

	};

	@Override
	protected String currPageName() {
		return "使用中火券分页";
	}

}
