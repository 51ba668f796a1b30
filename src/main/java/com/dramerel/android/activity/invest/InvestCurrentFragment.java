/*
 * Drives a screen for the current-type investment product: a list header shows the product on sale
 * (a ring progress, a sale countdown on the buy button, ad banners and scrolling notices), and
 * below it a paged list of sold-out products. onActivityCreated builds the header, then requests
 * the ads and the first list page through the host InvestActivity. Both replies come back to
 * MyHttpRequestListener, which fills the views by request type. The fields isRefresh and productid
 * are shared by the pull callbacks, the retry view, the countdown and the reply handler to choose
 * between replacing or appending a page. Two background loops and one CountDownTimer are stopped
 * by the flags cleared in onDestroy.
 */
package com.dramerel.android.activity.invest;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.adapter.AdPagerAdapter;
import com.dramerel.android.adapter.InvestListAdapter;
import com.dramerel.android.base.BaseFragment;
import com.dramerel.android.model.HlcList;
import com.dramerel.android.model.InvestmentTopAdvList;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.StringUtil;
import com.dramerel.android.utils.Utils;
import com.dramerel.android.widget.DonutProgress;
import com.dramerel.android.widget.DynamicWave;
import com.dramerel.android.widget.MyMarqueeTextView;
import com.dramerel.android.widget.NetworkExceptionView;
import com.dramerel.android.widget.ViewPagerForListView;
import com.dramerel.android.widget.pullrefresh.PullToRefreshBase;
import com.dramerel.android.widget.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财-活期
 */
@SuppressLint("ValidFragment")
public class InvestCurrentFragment extends BaseFragment {

    /**
     * Ring in the header that setProjectProgress animates one step at a time from 0 up to the
     * product's progress.
     */
    private DonutProgress donutProgress;
    /**
     * One dot per banner page, rebuilt by adAddBottomCircle and recoloured by
     * ViewPageChangeListener.
     */
    private ImageView[] imageIndex;
    /**
     * True when the next list reply must replace the cache (first load, pull down, retry,
     * countdown end) and false when it appends (pull up); it also gates the ring animation.
     */
    private boolean isRefresh;
    /**
     * Loop flag of the banner thread; setViewRoll sets it and onDestroy clears it to end the
     * thread.
     */
    private boolean isLoop;
    /**
     * Seconds last shown by the countdown, reset to 0 once the sale has begun; currentDetail
     * copies it into the product before opening the detail screen.
     */
    private long delayTime;

    /**
     * Holds the ad and notice reply; rollHandler reads its ad list, so paging only starts after
     * setBanner has a non-empty list here.
     */
    private InvestmentTopAdvList mInvestmentTopAdvList;
    /**
     * Looked up on the host activity's views, not on this fragment's inflated layout.
     */
    private PullToRefreshListView invest_listview;
    private LinearLayout invest_seling_layout;
    private TextView invet_title_seling_tv,
            invest_seling_totle_money,
            invest_seling_earning_rate,
            invest_seling_order_num;
    private TextView invest_can_investment;
    private View headView = null,view_id;
    private Button invest_item_rush_buy_btn;
    private NetworkExceptionView networkExceptionView;
    /**
     * Backing list handed to the adapter; it is changed in place, so every change must be followed
     * by notifyDataSetChanged.
     */
    private List<HlcList.HlcListModelSoldOut> mCacheHlcListModelSoldOut = new ArrayList<HlcList.HlcListModelSoldOut>();
    private InvestListAdapter investListAdapter;
    /**
     * productid is the paging cursor sent with each list request: 0 asks for the first page, and
     * after a non-empty reply it becomes the last cached item's id. sellingId is the on-sale
     * product used by the buy button.
     */
    private int productid = 0, sellingId;
    private LinearLayout top_marquee_ll = null;
    private RelativeLayout topadv_rl = null;
    private MyMarqueeTextView autoScrollTextView = null;
    private ViewPagerForListView adViewPager = null;	
    private LinearLayout indexLl = null;
    private AdPagerAdapter adAdapter = null;
    private HlcList hlcList;
    /**
     * Last on-sale product whose total money was set, passed whole to the detail screen.
     */
    HlcList.HlcSoonSeling hlcSoonSeling;
    private InvestActivity mActivity;
    /**
     * Runs on the thread that built the fragment, so page changes happen there. Each message moves
     * one page forward and wraps: with 3 ads, 0 goes to 1, 1 to 2, 2 back to 0. onDestroy nulls it
     * so the roll thread stops posting.
     */
    @SuppressLint("HandlerLeak")
	private Handler rollHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(isLoop)
            {
                if(adViewPager.getCurrentItem() + 1 < mInvestmentTopAdvList.info.advEntityList.size()) {
                    adViewPager.setCurrentItem(adViewPager.getCurrentItem() + 1);
                } else {
                    adViewPager.setCurrentItem(0);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the view itself.
        View v = inflater.inflate(R.layout.activity_invest_list, container,false);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Views are found here because the activity's list view exists by now; initView must run
     * before initHeadView, which adds the header to that list.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initHeadView();
        isRefresh = true;
        mInvestmentTopAdvList = new InvestmentTopAdvList();
        requestTopAdvcList();
        requestData();
    }

    private void initView() {
        // The host must be an InvestActivity; every request goes through it.
        mActivity = (InvestActivity) getActivity();
        invest_listview = (PullToRefreshListView) this.getActivity().findViewById(R.id.invest_listview);
    }

    private void initHeadView() {
        // Inflated without a parent because it becomes a list header, not part of the fragment
        // layout.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_invest_list, null);

        donutProgress = (DonutProgress) headView.findViewById(R.id.donut_progress);

        donutProgress.setMax(100);
        donutProgress.setProgress(0);

        invet_title_seling_tv = (TextView) headView
                .findViewById(R.id.invet_title_seling_tv);
        invest_seling_totle_money = (TextView) headView
                .findViewById(R.id.invest_seling_totle_money);
        invest_seling_earning_rate = (TextView) headView
                .findViewById(R.id.invest_seling_earning_rate);
        invest_seling_order_num = (TextView) headView
                .findViewById(R.id.invest_seling_order_num);

        invest_seling_layout = (LinearLayout) headView
                .findViewById(R.id.invest_seling_layout);

        invest_item_rush_buy_btn = (Button) headView
                .findViewById(R.id.invest_item_rush_buy_btn);
        invest_item_rush_buy_btn.setVisibility(View.VISIBLE);
        invest_item_rush_buy_btn.setOnClickListener(rushBuy);

        invest_can_investment = (TextView) headView
                .findViewById(R.id.invest_can_investment);

        DynamicWave mWave = (DynamicWave) headView
                .findViewById(R.id.waveView);

        // The wave level is fixed at 40 and never changed by any reply.
        mWave.setProgress(40);

        investListAdapter = new InvestListAdapter(getActivity(), mCacheHlcListModelSoldOut);

        // The header is added before setAdapter so it shows above the list rows.
        invest_listview.getRefreshableView().addHeaderView(headView);
        invest_listview.setAdapter(investListAdapter);
        invest_listview
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pull down resets the cursor to 0 and marks the reply as a replacement.
                        isRefresh = true;
                        productid = 0;
                        requestData();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pull up keeps the cursor from the last reply, so the next page is
                        // appended after the last cached item.
                        isRefresh = false;
                        requestData();
                    }

                });
        view_id = headView.findViewById(R.id.view_id);
        top_marquee_ll = (LinearLayout) headView.findViewById(R.id.top_marquee_ll);//头部滚动通知公告
        autoScrollTextView = (MyMarqueeTextView) headView.findViewById(R.id.top_marquee_tx);//头部滚动通知公告

        // 活期详情
        headView.findViewById(R.id.layout_title).setOnClickListener(currentDetail);
        headView.findViewById(R.id.layout_item).setOnClickListener(currentDetail);

        topadv_rl = (RelativeLayout)headView.findViewById(R.id.head_viewpager_rl);//头部广告
        adViewPager = (ViewPagerForListView) headView.findViewById(R.id.ad_viewpager);
        indexLl = (LinearLayout) headView.findViewById(R.id.viewpager_index_ll);//广告滚动视图底部索引

        // Shown as the list's empty view when the list request fails; a click removes it and
        // reloads ads and the first page.
        networkExceptionView = new NetworkExceptionView(getActivity());
        networkExceptionView.setListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                invest_listview.removeView(networkExceptionView);
                isRefresh = true;
                productid = 0;
                requestTopAdvcList();
                requestData();
            }
        });
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    /**
     * @return 返回当前界面
     */
    public static InvestCurrentFragment newInstance(int iType) {
        // Stores the type under "chooseType" in the arguments; nothing in this class reads it
        // back.
        InvestCurrentFragment f = new InvestCurrentFragment();
        Bundle args = new Bundle();
        args.putInt("chooseType", iType);
        f.setArguments(args);
        return f;
    }

    @Override
    protected String currPageName() {
        return "活期投资列表";
    }

    /**
     * Single entry point for list reloads; callers set isRefresh and productid first.
     */
    private void requestData()
    {
        requestHlcList();
    }


    // Hlc正在申购和历史投资列表
    private void requestHlcList() {

        // Sends the user id with the cursor, so the server returns the page after productid.
        BaseInput<Object> input = HlcList.Input.buildInput(getAccountUserId(), productid);
        // mActivity is only set in initView, so a request before that is skipped.
        if(mActivity != null)
            mActivity.httpRequestEntrance(input,new MyHttpRequestListener(), RequestType.HLC_LIST_TYPE, true, true);

    }

    private void requestTopAdvcList()
    {
        BaseInput<Object> input = InvestmentTopAdvList.Input.buildInput(getAccountUserId());
        // Uses the same listener type as the list request, telling the replies apart by
        // RequestType.
        mActivity.httpRequestEntrance(input,new MyHttpRequestListener(), RequestType.HLC_ADS_TYPE, true, false);
    }

    private class MyHttpRequestListener implements RequestListener
    {
        @Override
        public void success(int iType, Object response)
        {
            // Replies that arrive after the fragment has left its activity are dropped.
            if(getActivity() == null)
                return;
            switch (iType)
            {
                case RequestType.HLC_LIST_TYPE:
                	hlcList = (HlcList) response;

                	// A sale entry with no total money hides the panel and its divider. A null
                	// sale entry takes neither branch, so the panel keeps its earlier visibility.
                	if(hlcList.soonSeling!=null&&hlcList.soonSeling.totlemoney==null){
                		invest_seling_layout.setVisibility(View.GONE);

                		view_id.setVisibility(View.GONE);
                	}else 
                	if(hlcList.soonSeling!=null){
                	   hlcSoonSeling = hlcList.soonSeling;
                	   invest_seling_layout.setVisibility(View.VISIBLE);
                	   view_id.setVisibility(View.VISIBLE);
                		// deal 0 and deal 1 pick the button state; any other deal value shows the
                		// panel without filling it.
                		if(hlcList.soonSeling.deal == 0) {
                			if (hlcList.soonSeling.startselleftime > 0) {
                				invest_item_rush_buy_btn.setVisibility(View.VISIBLE);
                                displayPanicBuying(hlcList.soonSeling);
                			} else {
                				invest_item_rush_buy_btn.setVisibility(View.VISIBLE);
                				invest_item_rush_buy_btn.setText(R.string.begin_to_buy);
                                displayPanicBuying(hlcList.soonSeling);
                    		}
                		} else if (hlcList.soonSeling.deal == 1) {
                			invest_item_rush_buy_btn.setVisibility(View.VISIBLE);
                			if (hlcList.soonSeling.startselleftime == 0) {
                				// With no time left the timer is cancelled first, so it cannot
                				// overwrite the begin-to-buy text with a stale countdown.
                				if(panicBuyingTimer != null) {
                                    panicBuyingTimer.cancel();
                                    panicBuyingTimer = null;
                                }
                            invest_item_rush_buy_btn.setText(R.string.begin_to_buy);
                			displayPanicBuying(hlcList.soonSeling);
                			} else {
                				displayPanicBuying(hlcList.soonSeling);
                            }
                		}
                	}

                	// A non-empty page is replaced or appended, and the cursor becomes the last
                	// item's id parsed as an integer; if the last item has id "57", the next pull
                	// up sends 57. Mode BOTH allows pulling up for more.
                	if(!Utils.isEmptyList(hlcList.soldoutList)) {
                			if (isRefresh) {
                            mCacheHlcListModelSoldOut.clear();
                            mCacheHlcListModelSoldOut.addAll(hlcList.soldoutList);
                			} else {
                            mCacheHlcListModelSoldOut.addAll(hlcList.soldoutList);
                			}
                			int n = mCacheHlcListModelSoldOut.size()-1;
                			productid = Integer.valueOf(mCacheHlcListModelSoldOut.get(n).productid);
                			investListAdapter.notifyDataSetChanged();

	                        invest_listview.onRefreshComplete();
	                        invest_listview.setMode(PullToRefreshBase.Mode.BOTH);
             		} else {
             			// An empty page clears the list only on refresh, and the mode drops to
             			// pull-down only since there is nothing more to load.
             			if (isRefresh) {
             				mCacheHlcListModelSoldOut.clear();
             				investListAdapter.notifyDataSetChanged();
             			}
             			invest_listview.onRefreshComplete();
                 		invest_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
             		}
                	// Passes both selling counts to the host activity.
                	mActivity.setOnSellingIcon(hlcList.currentSellingCount,hlcList.regularSellingCount);
                    break;

                case RequestType.HLC_ADS_TYPE:
                	InvestmentTopAdvList advList = (InvestmentTopAdvList)response;
                	mInvestmentTopAdvList = advList;
                 // Any exception while building the banner is swallowed, so the header may be left
                 // partly built.
                 try {
					initTopAdFlow();
				} catch (Exception e) {}
                    break;
            }
        }

        @Override
        public void fail(int iType, String error)
        {
            if(getActivity() == null)
                return;
            switch (iType)
            {
                case RequestType.HLC_LIST_TYPE:
                    // Touches the views only while the fragment is still added.
                    if(isAdded()) {
                        invest_listview.onRefreshComplete();
                        invest_listview.setEmptyView(networkExceptionView);
                    }
                    break;
            }
        }
    }

    // 设置头部活动标题滚动
    protected void initTopAdFlow() {
    	// Joins the notices with a run of spaces between them into one marquee line; no notices
    	// give an empty line.
    	top_marquee_ll.setVisibility(View.VISIBLE);
    	String str = "";
    	int n = mInvestmentTopAdvList.info.notices.size();
    	for(int i=0; i<n; i++){
    		if(i!=0) str+="       ";
    		str += mInvestmentTopAdvList.info.notices.get(i);
    	}
		autoScrollTextView.setText(str);
		// init is called after setText, with the window manager from the host activity.
		autoScrollTextView.init(getActivity().getWindowManager());

		setBanner(); // 设置广告
    }

    private void scaleView(RelativeLayout rl, int width, int height) {
        // Keeps the image aspect ratio at full screen width; a 1080 px screen with a 750x300 image
        // gives 1080*300/750 = 432 px. Integer division truncates, and a width of 0 throws, caught
        // by the try in the reply handler.
        int mHeight = Utils.getScreenWidth(this.getActivity()) * height / width;
        // 原高度缩放比
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight);

        rl.setLayoutParams(params);
    }

    private void setBanner() {
    	// Only the first ad's width and height size the banner for all pages.
    	int iSize = mInvestmentTopAdvList.info.advEntityList.size(); // 设置底部索引指示器
        if (iSize != 0) {
            topadv_rl.setVisibility(View.VISIBLE);
            int width = Integer.parseInt(mInvestmentTopAdvList.info.advEntityList.get(0).width); // 图片宽
            int height = Integer.parseInt(mInvestmentTopAdvList.info.advEntityList.get(0).height); // 图片高
            scaleView(topadv_rl, width, height);
            adAdapter = new AdPagerAdapter(this.getActivity(), mInvestmentTopAdvList.info.advEntityList);
            adViewPager.setAdapter(adAdapter);
            // The listener gets the page count so it can map positions onto dots.
            adViewPager.setOnPageChangeListener(new ViewPageChangeListener(iSize));
            adAddBottomCircle(iSize);
            setViewRoll();
        }
    }

    private void adAddBottomCircle(int iSize) {
        // Old dots are removed first, so a repeated ad reply does not stack a second row.
        indexLl.removeAllViews();
        imageIndex = new ImageView[iSize];
        for (int i = 0; i < iSize; i++) {
            ImageView imageView = new ImageView(this.getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 20 px left margin between dots.
            layoutParams.setMargins(20, 0, 0, 0); // 间距
            imageView.setLayoutParams(layoutParams);
            imageIndex[i] = imageView;
            // The first dot starts selected to match page 0.
            if (i == 0) {
                imageIndex[i].setBackgroundResource(R.drawable.icon_point_pre);
            } else {
                imageIndex[i].setBackgroundResource(R.drawable.icon_point);
            }
            indexLl.addView(imageView);
        }
    }

    private void setViewRoll() {
        // Only one loop thread runs at a time, and it sends a message every 5000 ms until isLoop
        // is false. Pages are changed only by rollHandler, not on this worker thread.
        if (isLoop)
            return;
        // The flag is set before the thread starts so its loop condition holds on the first check.
        isLoop = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isLoop) {
                    // Sleeps before sending, so each page, the first included, stays for 5
                    // seconds.
                    SystemClock.sleep(5000);
                    if(rollHandler != null)
                        rollHandler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * Fills the panel from the sale entry and sets sellingId. With time left and no timer running,
     * a CountDownTimer is started for leftTime seconds in 1 s ticks (90 gives 90000 ms); with a
     * timer already running, only the given value is drawn once while the old timer keeps its own
     * duration. With no time left, delayTime is zeroed and the timer cancelled.
     */
    protected void displayPanicBuying(HlcList.HlcSoonSeling hm) {
    	if (hm != null) {
    		invet_title_seling_tv.setText(hm.title);
            invest_seling_totle_money.setText(StringUtil.buildInvestString(getActivity(), R.string.content_invest_money, hm.totlemoney, 13));
            invest_seling_earning_rate.setText(StringUtil.buildInvestString(getActivity(), R.string.content_invest_interest, hm.yield, 13));

    		invest_seling_order_num.setText(StringUtil.buildInvestString(getActivity(), R.string.content_invest_people, hm.sellingcastnum, 13));
            // The ring is only animated again when isRefresh is true.
            setProjectProgress(hm.progress);
            sellingId = hm.productid;

            long leftTime = hm.startselleftime;
            if (leftTime > 0) {
                if (panicBuyingTimer == null) {
                    panicBuyingTimer = new initTime(leftTime * 1000, 1000);
                    panicBuyingTimer.start();
                } else {
                    initTime(leftTime);
                }
            } else {
                delayTime = 0;
                invest_item_rush_buy_btn.setVisibility(View.VISIBLE);
                invest_item_rush_buy_btn.setOnClickListener(rushBuy);
                if (panicBuyingTimer != null) {
                    panicBuyingTimer.cancel();
                    panicBuyingTimer = null;
                }
            }

            // Shows the investable amount as returned, without formatting.
            invest_can_investment.setText("可投金额 " + hm.caninvestmoney + " 元");
        }
    }

    /**
     * 投资列表项-立即抢购点击事件
     */
    private View.OnClickListener rushBuy = new View.OnClickListener() {

        // A user not logged in is sent to login. Otherwise deal 0 with time left opens the
        // subscribe screen, deal 0 without it opens the detail screen, deal 1 at zero time opens
        // the detail screen, and deal 1 with time left opens the subscribe result with deal_id.
        // The time read is the last reply's, not the timer's; any exception here is swallowed.
        @Override
        public void onClick(View v) {
            if (!isLogin()) {
                login();
            } else {
                try {
                    if (hlcList!=null&&hlcList.soldoutList != null) {
                        if (hlcList.soonSeling.deal == 0) {
                            if (hlcList.soonSeling.startselleftime > 0) {
                            	InvestSubscribeActivity.startActivity(getActivity(), sellingId);
                            } else {
                            	Intent intent = new Intent(getActivity(),HlcInvestDetailesCurrentActivity.class);
            					Bundle b = new Bundle();
            					b.putInt("hlc_detaile_productid", sellingId);
            					intent.putExtra("bundle", b);
            					startActivity(intent);
                            }
                        } else if (hlcList.soonSeling.deal == 1) {                           
                        	if (hlcList.soonSeling.startselleftime == 0) {                           		
                        		Intent intent = new Intent(getActivity(),HlcInvestDetailesCurrentActivity.class);
            					Bundle b = new Bundle();
            					b.putInt("hlc_detaile_productid", sellingId);
            					intent.putExtra("bundle", b);
            					startActivity(intent);
                            } else {
                        		InvestSubscribeResultActivity.startActivity(getActivity(), hlcList.soonSeling.deal_id);
                            }
                        }
                    }
                }catch (Exception e){}
            }
        }
    };

    // 活期宝明细
    private View.OnClickListener currentDetail = new View.OnClickListener() {	
		// Writes the remaining countdown seconds into the shared sale object so the detail screen
		// starts from the current time, not the time of the last reply.
		@Override
		public void onClick(View v) {
			if(hlcSoonSeling != null) {
				hlcSoonSeling.startselleftime = (int) delayTime ;
				Intent intent = new Intent(getActivity(), InvestItemDetailActivity.class);
				intent.putExtra("invest_type", 1012);
				intent.putExtra("HlcSoonSeling", hlcSoonSeling);
				startActivity(intent);
			}
		}
	};

    /**
     * 滚动监听
     */
    private class ViewPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Page count for the modulo in onPageSelected; it is never 0 because setBanner only builds
         * a pager when there are ads.
         */
        private int iSize = 0;
        public ViewPageChangeListener(int iSize) {
            this.iSize = iSize;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Maps the position onto a dot: with 3 ads, position 4 gives dot 1. That dot is
            // selected and every other dot is cleared.
            int pos = position % iSize;
            imageIndex[pos].setBackgroundResource(R.drawable.icon_point_pre);

            for (int i = 0; i < pos; i++) {
                imageIndex[i].setBackgroundResource(R.drawable.icon_point);

            }
            for (int j = pos + 1; j < iSize; j++) {
                imageIndex[j].setBackgroundResource(R.drawable.icon_point);

            }
        }
    }

    @Override
    public void onDestroy() {
        // Ends the ring loop, the banner loop and the timer so none of them touch views after the
        // fragment is gone.
        isProgressing = false;
        sleepSecond = 0;
        isLoop = false;
        // The banner thread checks for null before posting, so it stops sending once this is
        // cleared.
        rollHandler = null;
        if(panicBuyingTimer != null)
        {
            panicBuyingTimer.cancel();
            panicBuyingTimer = null;
        }
        super.onDestroy();
    }


    /* 立即抢购按钮显示的倒计时时间*/
    class initTime extends CountDownTimer {

        /**
         * Countdown behind the buy button; millisInFuture is the seconds left times 1000.
         */
        public initTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
           // Whole seconds by truncation: 89500 ms shows as 89.
           long seconds = millisUntilFinished / 1000;
            displayCountDown(seconds);
        }

        @Override
        public void onFinish() {
        	// When the countdown ends the button is re-enabled and the first page reloaded, so the
        	// next reply supplies the new sale state.
        	invest_item_rush_buy_btn.setVisibility(View.VISIBLE);
            invest_item_rush_buy_btn.setOnClickListener(rushBuy);

    		isRefresh = true;
    		productid = 0;
    		requestData();
        }
    }

    private void displayCountDown(long delta) {
        // Stored for currentDetail, which passes it on to the detail screen.
        delayTime = delta;
        // These are digits of hours, minutes and seconds. 3725 s gives 01:02:05.
        long[] leaveTimes = {
                delta / 3600 / 10,
                delta / 3600 % 10,

                delta / 60 % 60 / 10,
                delta / 60 % 60 % 10,

                delta % 60 / 10,
                delta % 60 % 10
        };

        // Colons after the second and fourth digits give the form HH:MM:SS.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < leaveTimes.length; i++) {
            sb.append(leaveTimes[i]);
            if (i == 1 || i == 3) {
                sb.append(":");
            }
        }
        // The text depends on the last reply's deal; any value other than 0 or 1 leaves the button
        // text as it was.
        if (hlcList.soonSeling.deal == 0) {
        	invest_item_rush_buy_btn.setText(sb.toString() + "后开售，预约投资");
        } else if (hlcList.soonSeling.deal == 1) {
        	invest_item_rush_buy_btn.setText("预约购买中," + sb.toString() + "后开售");
        }
    }

    //定时任务
    public void initTime(long delta) {
        // Draws one countdown value without starting a timer; zero or less re-enables the button
        // instead.
        if (delta <= 0) {
        	invest_item_rush_buy_btn.setVisibility(View.VISIBLE);
            invest_item_rush_buy_btn.setOnClickListener(rushBuy);
        } else {
            displayCountDown(delta);
        }
    }

	/* 圆环百分比的计算圆*/
    private boolean isProgressing = true;
    /**
     * Milliseconds between ring steps, set to 20 by the ring thread; onDestroy sets it to 0.
     */
    private int sleepSecond = 0;
    /**
     * Volatile so a running ring thread sees when a newer thread replaces it and then exits; only
     * the newest thread keeps stepping.
     */
    private volatile Thread progressThread = null;
    /**
     * The running countdown, or null; it is set to null each time it is cancelled so
     * displayPanicBuying knows to create a new one.
     */
    initTime panicBuyingTimer = null;

    /**
     * Resets the ring to 0, then a thread posts a step to the UI thread every 20 ms until the ring
     * reaches the floor of progress; 45.7 stops at 45 after about 45 steps, roughly 900 ms.
     * Progress of 0 or less leaves the ring at 0 with no thread.
     */
    private void setProjectProgress(final double progress) {
        if (isRefresh) {
            donutProgress.setProgress(0);
            if (!(progress <= 0)) {
                progressThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        isProgressing = true;
                        sleepSecond = 20;
                        // The loop ends when the target is reached, a newer thread takes over, or
                        // the fragment is detached.
                        while (isProgressing && progressThread == Thread.currentThread() && getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setProgressing((int) Math.floor(progress));
                                }
                            });
                            try {
                                Thread.sleep(sleepSecond);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                progressThread.start();
            }
        }
    }

    /**
     * Runs on the UI thread for each step: target 0 zeroes the ring and stops, reaching or passing
     * the target stops, otherwise the ring grows by 1 out of 100.
     */
    private void setProgressing(int progress) {
        if (progress == 0) {
            donutProgress.setProgress(0);
            isProgressing = false;
        } else if (donutProgress.getProgress() >= progress) {
            isProgressing = false;
        } else {
            donutProgress.setProgress((donutProgress.getProgress() + 1));
            donutProgress.setMax(100);
        }
    }
}
