/*
 * Drives the app's home screen, which has two faces chosen in onResume by login state: an account
 * summary for logged-in users and a four-page animated pager for visitors. Each network call goes
 * through httpRequestEntrance with a fresh MyHttpRequestListener, whose success switch routes on
 * the request type, stores the response and updates views or starts other screens. Click handling
 * for the summary view is centralised in MyOnClickListener. Background threads started for the
 * visitor pages loop on the isChange and isLoop flags and post their view changes back to the UI
 * thread; clearing those flags is what stops them.
 */
package com.dramerel.android.activity.index;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.home.TopupActivity;
import com.dramerel.android.activity.invest.InvestActivity;
import com.dramerel.android.activity.invest.InvestSubscribeResultActivity;
import com.dramerel.android.activity.money.HLCAccountActivity;
import com.dramerel.android.activity.money.InAndEarningsActivity;
import com.dramerel.android.activity.money.MyFireCouponsActivity;
import com.dramerel.android.activity.money.WithdrawActivity;
import com.dramerel.android.activity.setting.ActionCenterActivity;
import com.dramerel.android.activity.setting.MessageCenterActivity;
import com.dramerel.android.activity.setting.SettingActivity;
import com.dramerel.android.activity.setting.UpgradeServiceActivity;
import com.dramerel.android.activity.user.SignInActivity;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.common.Config;
import com.dramerel.android.common.UmengEvent;
import com.dramerel.android.model.ActionInfo;
import com.dramerel.android.model.AppConfig;
import com.dramerel.android.model.ChooseRecharge;
import com.dramerel.android.model.DeviceRegister;
import com.dramerel.android.model.DomainBean;
import com.dramerel.android.model.HlcHome;
import com.dramerel.android.model.HlcHomeNotice;
import com.dramerel.android.model.ServerList;
import com.dramerel.android.model.SumInfo;
import com.dramerel.android.model.UnloginBean;
import com.dramerel.android.model.UpdateVersion;
import com.dramerel.android.model.WithdrawLoading;
import com.dramerel.android.utils.NetEncodeUtil;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.SharedPrefencesHelper;
import com.dramerel.android.utils.Utils;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.DefinedScrollView;
import com.dramerel.android.widget.MyMarqueeTextView;
import com.dramerel.android.widget.SelectPayWaysDialog;
import com.dramerel.android.widget.ShowPercentView;
import com.dramerel.android.widget.ShowPopupWindow;
import com.dramerel.android.widget.UiHelper;
import com.umeng.message.UmengRegistrar;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HomeActivity extends BaseActivity {
	public static final String COMING_INVEST_TYPE = "COMING_INVEST_TYPE";
	public static final int BACK_TO_HOME_DELAY_TIME = 2000;
	private View loginedView = null;
	private View unloginView = null;
	private TextView yesterdayEarningTv = null;
	private TextView todayRateTv = null;
	private TextView yesterdayEarningRateTv = null;
	private TextView investAmoutTv = null;
	private TextView amoutBalabceTv = null;
	private MyMarqueeTextView marqueeTv = null;
	private HlcHome hlcHome = null;
	private HlcHomeNotice hlcHomeNotice = null;
	private SelectPayWaysDialog lSelectPayWaysDialog = null;
	private long prevClickTime = 0;
	private boolean isDeviceRegister = false;
	private ActionInfo.SuccessInfo successInfo = null;
	private TextView withdrawTv = null;
	private int xLocation;
	private int yLocation;
	private int circleWidth;
	private int circleHeight;
	private int tempY = 0;

	/**
	 * Registered in initParam for the "com.android.updatemsgdot" action and unregistered in
	 * onDestroy. Each broadcast switches the title's left icon to the no-news image, whatever the
	 * intent carries.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			//换消息红点背景图
			topTitleView.setLeftImageResource(R.drawable.tip_no_news_icon);
		}
	};

	public static void show(Activity mActivity) {
		Intent intent = new Intent(mActivity, HomeActivity.class);
		mActivity.startActivity(intent);
	}

	/**
	 * The boolean is read back in onNewIntent, where true forwards straight on to InvestActivity;
	 * false or a missing extra leaves the user on this screen.
	 */
	public static void show(Activity activity, boolean bType) {
		Intent intent = new Intent(activity, HomeActivity.class);
		intent.putExtra(COMING_INVEST_TYPE, bType);
		activity.startActivity(intent);
	}

	@Override
	protected String currActivityName() {
		return "首页界面";
	}

	@Override
	protected void onInitParams(Bundle savedInstanceState, Intent receiveIntent) {
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		// The version check and notice requests start before the receiver and views are set up,
		// and EventBus registration comes last so reward events are only delivered once the screen
		// is built.
		setContentView(R.layout.activity_home);
		topTitleView.setTitle("火理财");
		//设置标题背景
		topTitleView.setTitleImageResource(R.drawable.title_bkg_top);
		topTitleView.setLeftImageResource(R.drawable.tip_news_icon);
		topTitleView.setRightImageResource(R.drawable.home_ic_sign_in);
		topTitleView.getRootLeftRl().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomeActivity.this, MessageCenterActivity.class));
			}
		});
		topTitleView.getRootRightRl().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomeActivity.this, SignInActivity.class));
			}
		});

		requestCheckVersion();
		requestNotice();
		initParam();
		initView();
		EventBus.getDefault().register(this);
	}

	public void onEvent(String event) {

	}

	/**
	 * Only stores the event; onResume shows the reward dialog for it and clears the field, so one
	 * event yields one dialog on the next resume while logged in.
	 */
	public void onEventMainThread(ActionInfo.SuccessInfo successInfo) {
		this.successInfo = successInfo;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Uses the same extra key as show(Activity, boolean); without the extra getBooleanExtra
		// falls back to false and nothing happens.
		if (intent != null) {
			boolean bType = intent.getBooleanExtra(COMING_INVEST_TYPE, false);
			if (bType) {
				InvestActivity.show(this, bType);
			}
		}
	}

	private void requestNotice() {
		// Logged-out users get no request and no toast; logged-in users without a network get only
		// the toast.
		if (isLogin()) {
			if (isNetworkConnected()) {
				BaseInput<Object> input = HlcHomeNotice.Input.buildInput(getAccountUserId());
				httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.HOMENOTICE_TYPE, true, true);
			} else {
				WordUtil.showToast(this, "无网络连接", Toast.LENGTH_SHORT);
			}
		}
	}

	@Deprecated
	private void chooseDomain() {
		// Builds the base address from the first domain in the shared list by appending "/V2/",
		// then marks that entry as not chosen; an empty list leaves domainStr untouched.
		if (BaseApplication.domainList.size() > 0) {
			BaseApplication.domainStr = BaseApplication.domainList.get(0).getDomain() + "/V2/";
			BaseApplication.domainList.get(0).setChoose(false);
		}
	}

	private void upDeviceToken() {
		// An empty registration id skips the request, so isDeviceRegister stays false and onResume
		// tries again on the next resume.
		String device_token = UmengRegistrar.getRegistrationId(this);
		if (!TextUtils.isEmpty(device_token)) {
			// The numeric user id is turned into a String by concatenating it with an empty
			// string.
			requestDeviceRegister(getAccountUserId() + "", device_token);
		}
	}

	private void initView() {
		loginedView = findViewById(R.id.home_logined);
		unloginView = findViewById(R.id.home_unlogin);
		// Each clickable area gets its own MyOnClickListener instance, which dispatches on the
		// clicked view id, so adding a new button here also needs a matching case there.
		findViewById(R.id.layout_overview_info).setOnClickListener(new MyOnClickListener());
		findViewById(R.id.temp_layout_2).setOnClickListener(new MyOnClickListener());
		findViewById(R.id.recharge_btn).setOnClickListener(new MyOnClickListener());
		findViewById(R.id.withdraw_rl).setOnClickListener(new MyOnClickListener());
		withdrawTv = (TextView) findViewById(R.id.withdraw);
		yesterdayEarningTv = (TextView) findViewById(R.id.yesterday_earning);
		todayRateTv = (TextView) findViewById(R.id.tv_home_rate);
		yesterdayEarningRateTv = (TextView) findViewById(R.id.yesterday_earning_rate);
		investAmoutTv = (TextView) findViewById(R.id.tv_investment_amount_money);
		amoutBalabceTv = (TextView) findViewById(R.id.tv_account_balance_money);
		marqueeTv = (MyMarqueeTextView) findViewById(R.id.home_marquee_tx);
		marqueeTv.setOnClickListener(new MyOnClickListener());
		findViewById(R.id.add_capital_btn).setOnClickListener(new MyOnClickListener());
		findViewById(R.id.layout_my_fire_coupons).setOnClickListener(new MyOnClickListener());
		findViewById(R.id.layout_activity_center).setOnClickListener(new MyOnClickListener());
		findViewById(R.id.layout_integral_mall).setOnClickListener(new MyOnClickListener());
		findViewById(R.id.layout_transaction_records).setOnClickListener(new MyOnClickListener());
		findViewById(R.id.layout_homepage_my_account).setOnClickListener(new MyOnClickListener());
		findViewById(R.id.layout_about_us).setOnClickListener(new MyOnClickListener());
    }

	/**
	 * Named to match a layout onClick attribute, so the public signature taking a View must be
	 * kept.
	 */
	public void btn_unlogin_register(View view) {//注册入口
		register();
	}

	public void btn_unlogin_login(View view) {//登陆入口
		login();
	}

	protected void displayHomePage() {
		// Logged in, the labels fill from hlcHome, which must already be set by the HLC_HOME
		// response; every caller in this class invokes this from that response handler.
		if (isLogin()) {
			if (hlcHome.hlc != null) {
				yesterdayEarningTv.setText("昨日总收益(元)："+hlcHome.hlc.yesterdayeraning);
				yesterdayEarningRateTv.setText(hlcHome.hlc.yesterdayrate);
				investAmoutTv.setText(hlcHome.hlc.investmentmoney);
				amoutBalabceTv.setText(hlcHome.hlc.remaindermoney);
				todayRateTv.setText("今日综合年化率：" + hlcHome.hlc.todayrate);
				if (hlcHome.hlc.msgnotread > 0) {//显示有消息未点
					topTitleView.setLeftImageResource(R.drawable.tip_news_icon);
				} else {
					topTitleView.setLeftImageResource(R.drawable.tip_no_news_icon);
				}
				// Commas are stripped so the amount can be parsed later, e.g. "1,200.50" becomes
				// "1200.50".
				String currInvestingMoney = hlcHome.hlc.investmentmoney.replace(",","");//当前投资金额
				if (hlcHome.hlc.di.size() == 0) {//无最新跟投信息
					marqueeTv.setVisibility(View.GONE);
				} else {
					// The marquee text is filled only while it is empty, so later refreshes do not
					// restart or replace the scrolling message.
					if (TextUtils.isEmpty(marqueeTv.getText().toString())) {//只在第一次进入首页刷新一次
						marqueeTv.setVisibility(View.VISIBLE);
						double cjeData = Double.parseDouble(hlcHome.hlc.di.get(0).subscribeMoney.replace(",",""));//成交金额
						double moneyData = Double.parseDouble(hlcHome.hlc.remaindermoney.replace(",",""));//账户余额
						// Chooses the message by comparing the latest deal amount with the account
						// balance after stripping commas; e.g. a deal of "5,000" against a balance
						// of "1,200.00" gives 5000 > 1200 and picks marquee2.
						if (cjeData > moneyData) {
							marqueeTv.setText(getString(R.string.marquee2, hlcHome.hlc.di.get(0).subscribeMoney));
						} else {
							marqueeTv.setText(getString(R.string.marquee1, hlcHome.hlc.di.get(0).subscribeMoney));
						}
						marqueeTv.init(getWindowManager());
					}
				}

				try {
					//获取当前投资金额的保存值
					if (TextUtils.isEmpty(SharedPrefencesHelper.readData(this, "investing_money"))) {//未保存
						SharedPrefencesHelper.saveData(this, "investing_money", currInvestingMoney);
					} else {
						float currentInvestMoney = Float.parseFloat(currInvestingMoney);
						float localInvestingMoney = Float.parseFloat(SharedPrefencesHelper.readData(this, "investing_money"));
						// Example: a saved "1000.00" and a current "0.00" post INVEST_ZERO_EVENT
						// once; a saved "0" and a current "0" post nothing; any non-zero current
						// amount posts INVEST_EVENT on every refresh.
						if (currentInvestMoney == 0) {
							if (localInvestingMoney > 0) {//从未零投资变为零投资
								UmengEvent.postDataEvent(this, "INVEST_ZERO_EVENT", "", "", hlcHome.hlc.investmentmoney, getAccountUserId());
							}
						} else {
							UmengEvent.postDataEvent(this, "INVEST_EVENT", "", "", hlcHome.hlc.investmentmoney, getAccountUserId());
						}
						SharedPrefencesHelper.saveData(this, "investing_money", currInvestingMoney);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} else {
			// Logged-out placeholders; the balance label is not reset here.
			yesterdayEarningRateTv.setText("8.00");
			yesterdayEarningTv.setText("昨日收益(元)：0.00");
			todayRateTv.setText("今日年化收益：0.00");
			investAmoutTv.setText("0.00");
			topTitleView.setLeftImageResource(R.drawable.tip_no_news_icon);
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ContentResolver getContentResolver() {
        return super.getContentResolver();
    }

    private void initParam() {
    	IntentFilter filter = new IntentFilter();
    	// The action string must match whatever broadcasts the message-dot update; the receiver
    	// reacts to nothing else.
    	filter.addAction("com.android.updatemsgdot");
    	this.registerReceiver(receiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
		// Runs on every resume, logged in or not, so a config change such as the upgrade-service
		// status is picked up each time the screen returns.
		requestAboutConfig();
		if (isLogin()) {
			requestUserFinanceData();
			loginedView.setVisibility(View.VISIBLE);
			unloginView.setVisibility(View.GONE);

			// Clearing both flags makes the visitor-page threads leave their while loops at their
			// next check, since they only loop while these flags are true.
			isLoop = false;
			isChange = false;

			// isDeviceRegister becomes true only in the DEVICE_REGISTER success case, so
			// registration is retried on each resume until one request succeeds.
			if (!isDeviceRegister) {
				upDeviceToken();
			}

			if (successInfo != null) {
				UiHelper.getRewardDialog(this, successInfo);
				successInfo = null;
			}

			/*新用户首页引导*/
			if (preference.getBoolean(CommonPreference.NEWUSER_GUIDE_HOME)) {
				ViewTreeObserver vto = withdrawTv.getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new OnGlobalLayoutListenerImp(1));
				ViewTreeObserver vto2 = amoutBalabceTv.getViewTreeObserver();
				vto2.addOnGlobalLayoutListener(new OnGlobalLayoutListenerImp(2));
			}
		} else {
			// The visitor pager is built only once per activity instance; later logged-out resumes
			// just toggle visibility.
			if (definedScrollView == null) {
				setupView();
			}
			loginedView.setVisibility(View.GONE);
			unloginView.setVisibility(View.VISIBLE);
		}
    }

	@Override
    protected void onDestroy() {
		super.onDestroy();
		// Stops the register/offer toggling thread started in setupView before the receiver and
		// EventBus subscription are released.
		isChange = false;
		unregisterReceiver(receiver);
		EventBus.getDefault().unregister(this);
	}

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doubleClickQuit();
        }
        return true;
    }

    private void doubleClickQuit() {
        long currentClickTime = System.currentTimeMillis();
        // prevClickTime starts at 0, so the first press always shows the toast. Example: presses
        // at 10000 ms and 11500 ms differ by 1500 <= 2000, so the app finishes and kills its own
        // process; a second press at 12500 ms (2500 apart) only shows the toast again and restarts
        // the window.
        if (currentClickTime -  prevClickTime <= BACK_TO_HOME_DELAY_TIME) {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            prevClickTime = currentClickTime;
            WordUtil.showToast(this, getResources().getString(R.string.try_again_exit_app));
        }
    }

    private void requestUserFinanceData() {
        if (isNetworkConnected()) {
            requestUserData();
        } else {
            // Offline, no request is made and only the investment label is zeroed; the other
            // labels keep their last values.
            investAmoutTv.setText("0.00");
        }
    }

    private String getCreditCardJumpUrl(List<ChooseRecharge.Info> infos) {
        // Reads index 1 without a bounds check; the CHOOSE_RECHARGE handler calls this only after
        // canUseCreditCard has confirmed the list has exactly two entries.
        return infos.get(1).rechargeUrl;
    }

    private boolean canUseCreditCard(List<ChooseRecharge.Info> infos) {
        // True only for a list of exactly two entries whose second has a non-empty recharge URL;
        // any other size sends the user straight to the bank-card top-up screen.
        return infos.size() == 2 && !TextUtils.isEmpty(infos.get(1).rechargeUrl);
    }

    //弹框使用信用卡充值提醒
    public void showSelectPayWaysDialog(final String _creditCardUseUrl) {
        // The dialog is created once and reused; the action is replaced on each call so it always
        // carries the latest URL.
        if (lSelectPayWaysDialog == null) {
            lSelectPayWaysDialog = new SelectPayWaysDialog(this, R.style.MyDialogStyleCenterFuzzy);
        }
        lSelectPayWaysDialog.setCanceledOnTouchOutside(true);
        lSelectPayWaysDialog.setAction(new SelectPayWaysDialog.Action() {
            @Override
            public void useCreditCard() {
                payWithCreditCard(_creditCardUseUrl);
                lSelectPayWaysDialog.dismiss();
            }
            @Override
            public void useBankCard() {
                TopupActivity.show(HomeActivity.this);
                lSelectPayWaysDialog.dismiss();
            }
        });
        lSelectPayWaysDialog.show();
    }

    private void payWithCreditCard(String _creditCardUseUrl) {
        // Opens the URL with ACTION_VIEW, so the system picks an app such as a browser to handle
        // it.
        Uri uri = Uri.parse(_creditCardUseUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

	private void requestUserData() {
		BaseInput<Object> input = HlcHome.Input.buildInput(getAccountUserId());
		httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.HLC_HOME_TYPE, true, true);
	}

	private void requestTopUp() {
		BaseInput<Object> input = ChooseRecharge.Input.buildInput(getAccountUserId());
		httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.CHOOSE_RECHARGE_TYPE, true, true);
	}

	private void requestWithDraw() {
		BaseInput<Object> input = WithdrawLoading.Input.buildInput(getAccountUserId());
		httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.WITHDRAW_LOAD_TYPE, true, true);
	}

	@Deprecated
	private void requestServerList() {
		BaseInput<Object> input = ServerList.Input.buildInput();
		httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.SERVER_LIST_TYPE, true, true);
	}

	private void requestDeviceRegister(String uid, String deviceToken) {
		BaseInput<Object> input = DeviceRegister.Input.buildInput(uid, deviceToken);
		httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.DEVICE_REGISTER_TYPE, true, true);
	}

	private void requestCheckVersion() {
		BaseInput<Object> input = UpdateVersion.Input.buildInput(Init.getVersionCode(), BaseApplication.currChannel);
		// Unlike most requests here, this one passes false as the last argument to
		// httpRequestEntrance, as the config request below also does.
		httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.UPDATE_VERSION_TYPE, true, false);
	}

	private void requestAboutConfig() {
		BaseInput<Object> input = AppConfig.Input.buildInput(getAccountUserName(), Init.getVersionName());
		httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.GET_ABOUT_CONFIG, true, false);
	}

	private void setupView() {
		definedScrollView = (DefinedScrollView) findViewById(R.id.defined_scrollView);

		LinearLayout bottomLl = (LinearLayout) findViewById(R.id.bottom_unlogin_layout);
		// The bottom login/register bar fades in 1700 ms after setup, matching the start offset of
		// part3 on the first page.
		Animation animation = AnimationUtils.loadAnimation(this,R.anim.scale_home02);
		animation.setStartOffset(1700);
		bottomLl.startAnimation(animation);

		registerRl = (RelativeLayout) findViewById(R.id.unlogin_register_rl);
		loginTv = (TextView) findViewById(R.id.unlogin_login_tv);
		registerTv = (TextView) findViewById(R.id.unlogin_layout_register);
		final LinearLayout registerGiveRl = (LinearLayout) findViewById(R.id.register_give);
		leftTv = (TextView) findViewById(R.id.register_left);
		rightTv = (TextView) findViewById(R.id.register_right);

		// isChange must be set before the thread starts, because the loop tests it first; onResume
		// and onDestroy set it false to end the loop.
		isChange = true;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Starts 2000 ms after setup and every 3000 ms flips between the register
						// text and the register-offer layout, doing the view work on the UI thread
						// via runOnUiThread.
						while (isChange) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (isDiaplay) {
										registerTv.setVisibility(View.VISIBLE);
										registerGiveRl.setVisibility(View.GONE);
									} else {
										registerTv.setVisibility(View.GONE);
										registerGiveRl.setVisibility(View.VISIBLE);
									}
									// Simply inverts isDiaplay, so the next pass shows the other
									// view.
									isDiaplay = !isDiaplay ? true : false;
								}
							});
							try {
								Thread.sleep(3000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}).start();
			}
		},2000);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		final LayoutInflater inflater = getLayoutInflater();
		// Each page layout is wrapped in its own LinearLayout before being added to the scroll
		// view; mLinearLayout is reassigned each time and ends up pointing at the fourth wrapper.
		final View addview0 = inflater.inflate(R.layout.activity_main_first, null);
		mLinearLayout = new LinearLayout(this);
		mLinearLayout.addView(addview0, param);
		definedScrollView.addView(mLinearLayout);
		homeAnimOne(addview0);

		final View addview1 = inflater.inflate(R.layout.activity_main_second, null);
		mLinearLayout = new LinearLayout(this);
		mLinearLayout.addView(addview1, param);
		definedScrollView.addView(mLinearLayout);

		final View addview2 = inflater.inflate(R.layout.activity_main_third, null);
		mLinearLayout = new LinearLayout(this);
		mLinearLayout.addView(addview2, param);
		definedScrollView.addView(mLinearLayout);

		final View addview3 = inflater.inflate(R.layout.activity_main_four, null);
		mLinearLayout = new LinearLayout(this);
		mLinearLayout.addView(addview3, param);
		definedScrollView.addView(mLinearLayout);

		definedScrollView.setPageListener(new DefinedScrollView.PageListener() {
			@Override
			public void page(int page) {
				// Page 1 stops the percent counter and resets the third-page images above the top,
				// and page 3 does the same reset, so page 2's drop-in sequence replays from the
				// start each time it is reached.
				switch (page) {
					case 0: {
						changeBottom(true);
						homeAnimOne(addview0);
						break;
					}
					case 1: {
						isLoop = false;
						changeBottom(false);
						homeAnimTwo(addview1);
						initThreeAnimation();
						break;
					}
					case 2: {
						homeAnimThree(addview2);
						break;
					}
					case 3: {
						initThreeAnimation();
						homeAnimFour(addview3);
						break;
					}
					default:
						break;
				}
			}
		});

		// Issued last so that sumTv (set in homeAnimOne) and registerTv, leftTv and rightTv
		// already exist when these responses arrive.
		requestSum();
		requestUnlogin();
	}

	private void requestSum() {
		BaseInput<Object> input = SumInfo.Input.buildInput();
		httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.SUM_INFO_TYPE, true, true);
	}

	private void requestUnlogin() {
		BaseInput<Object> input = UnloginBean.Input.buildInput();
		httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.UNLOGIN_BEAN_TYPE, true, true);
	}

	private class MyHttpRequestListener implements RequestListener {
		@Override
		public void success(int iType, Object response) {
			switch (iType) {
			case RequestType.HLC_HOME_TYPE:
				hlcHome = (HlcHome) response;
				// Each flag is true only when its amount is non-empty and parses to non-zero after
				// removing commas, e.g. "1,200.50" gives true and "0.00" gives false; a null
				// nested object or unparsable text makes both flags false.
				try {
					setHasDemand(!TextUtils.isEmpty(hlcHome.hlc.hq.hqinvestmentmoney) && Float.parseFloat(hlcHome.hlc.hq.hqinvestmentmoney.replace(",","")) != 0,
							!TextUtils.isEmpty(hlcHome.hlc.dq.dqinvestmentmoney) && Float.parseFloat(hlcHome.hlc.dq.dqinvestmentmoney.replace(",","")) != 0);
				} catch (Exception e) {
					setHasDemand(false, false);
				}
				displayHomePage();
				break;
			case RequestType.CHOOSE_RECHARGE_TYPE:
				ChooseRecharge chooseRecharge = (ChooseRecharge) response;
				List<ChooseRecharge.Info> infos = chooseRecharge.info;
				// An empty or missing list does nothing, so the click produces no screen at all.
				if (!Utils.isEmptyList(infos)) {
					if (canUseCreditCard(infos)) {
						// The credit-card URL gets "?" plus the default query string built from
						// the user id and device id.
						String creditCardUseUrl = getCreditCardJumpUrl(infos) + "?" + BaseInput.getDefaultUrlStringWithUserIdAndDeviceId(String.valueOf(getAccountUserId()));
						showSelectPayWaysDialog(creditCardUseUrl);
					} else {
						TopupActivity.show(HomeActivity.this);
					}
				}
				break;
			case RequestType.WITHDRAW_LOAD_TYPE:
				WithdrawLoading withdrawLoading = (WithdrawLoading) response;
				// All withdraw fields come from the response's info and bankList objects and are
				// passed straight into WithdrawActivity's intent.
				Intent intent = WithdrawActivity.createIntent(HomeActivity.this, withdrawLoading.info.bankList.bank,withdrawLoading.info.bankList.bankNumber,
						withdrawLoading.info.bankList.bankId, withdrawLoading.info.money, withdrawLoading.info.lockAmount, withdrawLoading.info.experienceMoney,
						withdrawLoading.info.counterFee, withdrawLoading.info.money_currenting, withdrawLoading.info.tipsList);
				HomeActivity.this.startActivity(intent);
				break;
			case RequestType.DEVICE_REGISTER_TYPE:
				// Marks this activity instance as registered so onResume stops sending the device
				// token.
				isDeviceRegister = true;
				break;
			case RequestType.SERVER_LIST_TYPE:
				ServerList serverList = (ServerList) response;
				String domain = "";
				// Joins every server into one string with a trailing separator, e.g. entries a and
				// b give "a;b;", and adds each to the shared domain list marked true.
				for (int i = 0; i < serverList.info.list.size(); i++) {
					domain = domain + serverList.info.list.get(i) + ";";
					BaseApplication.domainList.add(new DomainBean(serverList.info.list.get(i), true));
				}
				SharedPrefencesHelper.saveData(HomeActivity.this, "save_domain", domain);
				break;
			case RequestType.UPDATE_VERSION_TYPE:
				UpdateVersion update = (UpdateVersion) response;
				// Status 0 shows nothing; any other status is passed on to UiHelper together with
				// the version details.
				if (update.info.status != 0) {
					UiHelper.updateNewVersion(HomeActivity.this, update.info.status, update.info.versionName, update.info.size, update.info.downLoad, update.info.updateList);
				}
				break;
			case RequestType.GET_ABOUT_CONFIG:
				AppConfig appConfig = (AppConfig) response;
				BaseApplication.projectExpire = appConfig.info.projectexpire;
				// The request domain is switched to gray_url on every config response, before the
				// status is checked.
				NetEncodeUtil.getRequestInstance().changeRequestDomain(appConfig.info.gray_url);
				// 状态为 1 时进入升级服务页面
				if (!"0".equals(appConfig.info.status)) {
					if("1".equals(appConfig.info.status)) {
						UpgradeServiceActivity.show(HomeActivity.this, appConfig.info.contactphone);
					}
				}
				break;
			case RequestType.SUM_INFO_TYPE:
				SumInfo info = (SumInfo) response;
				sum = info.sum;
				sumTv.setText(sum);
				break;
			case RequestType.UNLOGIN_BEAN_TYPE:
				UnloginBean unloginBean = (UnloginBean) response;

				// Type 1 means black and type 2 means red; any other value leaves the colour from
				// the layout or the previous response.
				if (unloginBean.info.leftType == 1) {
					registerTv.setTextColor(getResources().getColor(R.color.black));
				} else if (unloginBean.info.leftType == 2) {
					registerTv.setTextColor(getResources().getColor(R.color.red));
				}

				// leftTv shows the middle field, and its type also sets the size: 14 sp for type 1
				// and 20 sp for type 2.
				leftTv.setText(unloginBean.info.middle);
				if (unloginBean.info.middleType == 1) {
					leftTv.setTextColor(getResources().getColor(R.color.black));
					leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
				} else if (unloginBean.info.middleType == 2) {
					leftTv.setTextColor(getResources().getColor(R.color.red));
					leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
				}

				rightTv.setText(unloginBean.info.right);
				if (unloginBean.info.rightType == 1) {
					rightTv.setTextColor(getResources().getColor(R.color.black));
					rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
				} else if (unloginBean.info.rightType == 2) {
					rightTv.setTextColor(getResources().getColor(R.color.red));
					rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
				}

				// Uses the logged-out unread count to set the message icon, mirroring the
				// msgnotread check in displayHomePage.
				if (unloginBean.info.unreadMsg > 0) {
					topTitleView.setLeftImageResource(R.drawable.tip_news_icon);
				} else {
					topTitleView.setLeftImageResource(R.drawable.tip_no_news_icon);
				}
				break;
				case RequestType.HOMENOTICE_TYPE: {//公告
					hlcHomeNotice = (HlcHomeNotice) response;
					// The notice popup appears only when flag is 1 and is anchored to the window's
					// decor view.
					if (hlcHomeNotice.notice.flag == 1) {
						mShowPopupWindow = new ShowPopupWindow(HomeActivity.this, hlcHomeNotice.notice);
						mShowPopupWindow.showPopupWindow(getWindow().getDecorView());
					}
					break;
				}
				default:
				break;
			}
		}

		@Override
		public void fail(int iType, String error) {

		}
	}

	private ShowPopupWindow mShowPopupWindow;
	private class MyOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.layout_transaction_records://交易记录
				startActivity(WebActivity.createIntent(HomeActivity.this, Config.TRANSACTION_RECORDS, "交易记录"));
				break;
			case R.id.layout_integral_mall://积分商城
				Intent intent = WebActivity.createIntent(HomeActivity.this, Config.POINTS_MALL, "积分商城", 1);
				startActivity(intent);
				break;
			case R.id.layout_about_us://关于我们
				Intent aboutIntent = WebActivity.createIntent(HomeActivity.this, Config.CHOOSE_US, "关于我们");
				startActivity(aboutIntent);
				break;
			case R.id.layout_activity_center://活动中心
				startActivity(new Intent(HomeActivity.this, ActionCenterActivity.class));
				break;
			case R.id.layout_my_fire_coupons://我的券
				startActivity(new Intent(HomeActivity.this, MyFireCouponsActivity.class));
				break;
			case R.id.layout_homepage_my_account://我的账户
				startActivity(SettingActivity.createIntent(HomeActivity.this));
				break;
			case R.id.temp_layout_2://我的总资产
				// Only reached once a home response with hlc data has been received; before that
				// the click does nothing.
				if (hlcHome != null && hlcHome.hlc != null) {
					HLCAccountActivity.createIntent(HomeActivity.this, hlcHome.hlc);
				}
				break;
			case R.id.layout_overview_info://收益概览
				startActivity(new Intent(HomeActivity.this, InAndEarningsActivity.class));
				break;
			case R.id.add_capital_btn://追加投资
				startActivity(new Intent(HomeActivity.this, InvestActivity.class));
				break;
			case R.id.recharge_btn://充值
				// The request is sent first; the next screen or dialog opens only from the
				// CHOOSE_RECHARGE response.
				requestTopUp();
				avoidDouleClick(findViewById(R.id.recharge_btn));
				break;
			case R.id.withdraw_rl://提款
				// The withdraw screen opens from the WITHDRAW_LOAD response, not from this click.
				requestWithDraw();
				avoidDouleClick(findViewById(R.id.withdraw_rl));
				break;
			case R.id.home_marquee_tx:
				// Opens the result screen for the first deal, the same entry whose amount the
				// marquee text shows.
				if (hlcHome.hlc.di.size() == 0) {
					return;
				}
				InvestSubscribeResultActivity.startActivity(HomeActivity.this, hlcHome.hlc.di.get(0).deal_id);
				break;
			}
		}
	}

	/**
	 * 新手引导
	 */
	private class OnGlobalLayoutListenerImp implements ViewTreeObserver.OnGlobalLayoutListener {

		/**
		 * 1 handles the withdraw label and shows the guide; 2 only records the balance label's
		 * position and size for the second guide step.
		 */
		private int iType;

		public OnGlobalLayoutListenerImp(int iType) {
			this.iType = iType;
		}

		@Override
		public void onGlobalLayout() {
			if (iType == 1) {
				// Removes itself on the first layout pass so the guide is built once per resume.
				withdrawTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int []location = new int[2];
				withdrawTv.getLocationInWindow(location);
				// Both calls write into the same array, so the screen coordinates from
				// getLocationOnScreen are what is used.
				withdrawTv.getLocationOnScreen(location);
				int x = location[0];
				int y = location[1];
				int withdrawWidth = withdrawTv.getWidth();
				int withdrawHeight = withdrawTv.getHeight();
				tempY = BaseApplication.getStatusBarHeight(HomeActivity.this);
				// The highlight is a square of the label's width, moved up by half the
				// width-height difference and by the status bar height; e.g. width 200, height 60,
				// screen y 900 and a 50 px status bar give y = 900 - 70 - 50 = 780.
				UiHelper.guideDialog(HomeActivity.this, x, y - (withdrawWidth - withdrawHeight)/2 - tempY, withdrawWidth, withdrawWidth, 166, 20, 1, new UiHelper.CallBack() {
					@Override
					public void returnAction() {
						// Runs after the first guide step returns, using the balance label
						// position stored by the type 2 listener; its highlight width is four
						// times the label width.
						UiHelper.guideDialog(HomeActivity.this, xLocation, yLocation - tempY, circleWidth*4, circleHeight, 166, 14, 2, null, preference);
					}
				},preference);
			} else if (iType == 2){
				amoutBalabceTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int []location = new int[2];
				amoutBalabceTv.getLocationInWindow(location);
				amoutBalabceTv.getLocationOnScreen(location);
				xLocation = location[0];
				yLocation = location[1];
				circleWidth = amoutBalabceTv.getWidth();
				circleHeight = amoutBalabceTv.getHeight();
			}
		}
	}

	/*************************************************首页样式修改******************************************************************/
	private LinearLayout mLinearLayout;
	/**
	 * Non-null once setupView has run; onResume uses that to build the visitor pages only once.
	 */
	private DefinedScrollView definedScrollView;
	private TextView text01Tv;
	private TextView text02Tv;
	private ImageView img01;
	private ImageView img02;
	private ImageView img03;
	private ImageView img04;
	private ImageView img05;
	private ImageView img06;
	private TextView registerTv;
	private TextView loginTv;
	private RelativeLayout registerRl;
	private TextView leftTv;
	private TextView rightTv;
	/**
	 * Flipped on each pass of the toggle thread; true means the register text is shown next.
	 */
	private boolean isDiaplay = false;
	/**
	 * Loop condition for the register/offer toggling thread; cleared in onResume when logged in
	 * and in onDestroy.
	 */
	private boolean isChange = false;
	/**
	 * Loop condition for the first page's percent counter; cleared when the counter reaches its
	 * target, on leaving page 0 and on a logged-in resume.
	 */
	private boolean isLoop = false;
	private TextView sumTv;
	/**
	 * Cached total shown on the first page; homeAnimOne re-applies it each time the page is shown,
	 * and "---" remains until SUM_INFO arrives.
	 */
	private String sum = "---";

	private void changeBottom(boolean bFlag) {
		// True is used on page 0 and gives the unlogin background colour; page 1 passes false for
		// white.
		if (bFlag) {
			registerRl.setBackgroundColor(getResources().getColor(R.color.home_unlogin_bkg));
			loginTv.setBackgroundColor(getResources().getColor(R.color.home_unlogin_bkg));
		} else {
			registerRl.setBackgroundColor(getResources().getColor(R.color.white));
			loginTv.setBackgroundColor(getResources().getColor(R.color.white));
		}
	}

	/*************************************************第一屏******************************************************************/
	private void homeAnimOne(View view) {

		// Looked up from the activity, not from the page view, and reassigned on each run; the
		// SUM_INFO handler writes into it.
		sumTv = (TextView) findViewById(R.id.sum);
		sumTv.setText(sum);

		final ShowPercentView mShowPercentView = (ShowPercentView) view.findViewById(R.id.mShowPercentView);
		Animation animation = AnimationUtils.loadAnimation(this,R.anim.scale_home);
		mShowPercentView.startAnimation(animation);
		mShowPercentView.setPercent(0);

		Animation animation1 = AnimationUtils.loadAnimation(this,R.anim.scale_home01);
		LinearLayout part1Ll = (LinearLayout) view.findViewById(R.id.part1_ll);
		// The parts appear in sequence at 900, 1300, 1700 and 2700 ms, and the counter thread
		// below starts at 2400 ms.
		animation1.setStartOffset(900);
		part1Ll.startAnimation(animation1);
		TextView part2Tv = (TextView) view.findViewById(R.id.part2_tv);
		Animation animation2 = AnimationUtils.loadAnimation(this,R.anim.scale_home01);
		animation2.setStartOffset(1300);
		part2Tv.startAnimation(animation2);
		RelativeLayout part3Rl = (RelativeLayout) view.findViewById(R.id.part3_rl);
		Animation animation3 = AnimationUtils.loadAnimation(this,R.anim.scale_home02);
		animation3.setStartOffset(1700);
		part3Rl.startAnimation(animation3);
		LinearLayout part4Ll = (LinearLayout) view.findViewById(R.id.part4_ll);
		Animation animation4 = AnimationUtils.loadAnimation(this,R.anim.alpha_home);
		animation4.setStartOffset(2700);
		part4Ll.startAnimation(animation4);

		isLoop = true;

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Each pass adds 1 to the percent every 50 ms until it reaches 43, roughly
						// 43 x 50 = 2150 ms from 0; the UI-thread check then clears isLoop, which
						// ends the loop.
						while (isLoop) {

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (mShowPercentView.getPercent() < 43) {
										mShowPercentView.setPercent(mShowPercentView.getPercent() + 1);
									} else {
										isLoop = false;
									}
								}
							});

							try {
								Thread.sleep(50);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}).start();
			}
		},2400);
	}

	/*************************************************第二屏******************************************************************/
	public void homeAnimTwo(View view) {
		// Layout positions are in a 640 x 1136 design grid; e.g. a 1080 x 1920 screen gives xScale
		// 1.6875 and yScale about 1.69.
		xScale = Utils.getScreenWidth(this) / 640.0F;
		yScale = Utils.getScreenHeight(this) / 1136.0F;

		TextView title1Tv = (TextView) view.findViewById(R.id.tv_1);
		TextView title2Tv = (TextView) view.findViewById(R.id.tv_2);
		title1Tv.setVisibility(View.VISIBLE);
		title2Tv.setVisibility(View.VISIBLE);
		// Type 0 moves the titles down only; the left, width and height arguments are ignored for
		// that type.
		scaleView(title1Tv, 0, 66, 0, 0, 0);
		scaleView(title2Tv, 0, 134, 0, 0, 0);

		ImageView iv_xinlang = (ImageView) view.findViewById(R.id.iv_xinlang);
		ImageView iv_yibao = (ImageView) view.findViewById(R.id.iv_yibao);
		ImageView iv_veri = (ImageView) view.findViewById(R.id.iv_veri);
		iv_xinlang.setVisibility(View.GONE);
		iv_yibao.setVisibility(View.GONE);
		iv_veri.setVisibility(View.GONE);

		// Type 1 sets both width and height with xScale so the icons stay square; e.g. 222 x
		// 1.6875 gives 374 px on a 1080-wide screen.
		scaleView(iv_xinlang, 1, 202, 208, 222, 222);
		scaleView(iv_yibao, 1, 392, 24, 222, 222);
		scaleView(iv_veri, 1, 392, 394, 222, 222);

		// The three icons fade in at 0, 300 and 600 ms.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_home);
		iv_xinlang.startAnimation(animation);
		Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.alpha_home);
		animation2.setStartOffset(300);
		iv_yibao.startAnimation(animation2);
		Animation animation5 = AnimationUtils.loadAnimation(this, R.anim.alpha_home);
		animation5.setStartOffset(600);
		iv_veri.startAnimation(animation5);
	}

	private float xScale;
	private float yScale;

	/**
	 * 布局设置
	 */
	private void scaleView(View view, int iType, int top, int left, int iWidth, int iHeight) {
		// Only types 0 and 1 are handled; any other type changes nothing. Both cast the params to
		// RelativeLayout, so the view's parent must be a RelativeLayout.
		if (iType == 0) {
			RelativeLayout.LayoutParams viewParam = (RelativeLayout.LayoutParams) view.getLayoutParams();
			viewParam.setMargins(0, (int) (top*yScale), 0, 0);
			view.setLayoutParams(viewParam);
		} else if (iType == 1) {
			view.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams viewParam = (RelativeLayout.LayoutParams) view.getLayoutParams();
			viewParam.height = (int) (iHeight*xScale);
			viewParam.width = (int) (iWidth*xScale);
			viewParam.setMargins((int) (left*xScale), (int) (top*yScale), 0, 0);
			view.setLayoutParams(viewParam);
		}
	}

	/*************************************************第三屏******************************************************************/
	private void homeAnimThree(View view) {
		xScale = Utils.getScreenWidth(this) / 640.0F;
		yScale = Utils.getScreenHeight(this) / 1136.0F;

		img01 = (ImageView) view.findViewById(R.id.img01);
		img02 = (ImageView) view.findViewById(R.id.img02);
		img03 = (ImageView) view.findViewById(R.id.img03);
		img04 = (ImageView) view.findViewById(R.id.img04);
		img05 = (ImageView) view.findViewById(R.id.img05);
		img06 = (ImageView) view.findViewById(R.id.img06);
		text01Tv = (TextView) view.findViewById(R.id.tv_1);
		text02Tv = (TextView) view.findViewById(R.id.tv_2);
		text01Tv.setVisibility(View.VISIBLE);
		text02Tv.setVisibility(View.VISIBLE);

		img01.setVisibility(View.GONE);
		img02.setVisibility(View.GONE);
		img03.setVisibility(View.GONE);
		img04.setVisibility(View.GONE);
		img05.setVisibility(View.GONE);
		img06.setVisibility(View.GONE);

		// Every image is sized to the full 640-unit width with its own height and placed at top
		// margin 0, then only the first starts its drop; each later one is started when the
		// previous one ends.
		scaleView(img01, 0, 640, 124);
		scaleView(img02, 0, 640, 147);
		scaleView(img03, 0, 640, 160);
		scaleView(img04, 0, 640, 151);
		scaleView(img05, 0, 640, 160);
		scaleView(img06, 0, 640, 151);
		scaleView(text01Tv, 0, 40, 0, 0, 0);
		scaleView(text02Tv, 0, 110, 0, 0, 0);
		setAnimation(img01, 155, 1);
	}

	private class MyAnimationListener implements Animation.AnimationListener {

		private int iType;

		public MyAnimationListener(int iType) {
			this.iType = iType;
		}
		@Override
		public void onAnimationStart(Animation animation) {
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			// Each step swaps in a zero-distance animation and sets the top margin to the distance
			// just animated, so the image stays where the slide ended, then starts the next image.
			// The drop targets run 155, 256, 386, 514, 628 and 762 units, and type 6 ends the
			// chain.
			if (iType == 1) {
				TranslateAnimation anim = new TranslateAnimation(0,0,0,0);
				img01.setAnimation(anim);
				scaleView(img01, 155, 640, 124);
				setAnimation(img02, 256, 2);
			} else if (iType == 2) {
				TranslateAnimation anim = new TranslateAnimation(0,0,0,0);
				img02.setAnimation(anim);
				scaleView(img02, 256, 640, 147);
				setAnimation(img03, 386, 3);
			} else if (iType == 3) {
				TranslateAnimation anim = new TranslateAnimation(0,0,0,0);
				img03.setAnimation(anim);
				scaleView(img03, 386, 640, 160);
				setAnimation(img04, 514, 4);
			} else if (iType == 4) {
				TranslateAnimation anim = new TranslateAnimation(0,0,0,0);
				img04.setAnimation(anim);
				scaleView(img04, 514, 640, 151);
				setAnimation(img05, 628, 5);
			} else if (iType == 5) {
				TranslateAnimation anim = new TranslateAnimation(0,0,0,0);
				img05.setAnimation(anim);
				scaleView(img05, 628, 640, 160);
				setAnimation(img06, 762, 6);
			} else if (iType == 6) {
				TranslateAnimation anim = new TranslateAnimation(0,0,0,0);
				img06.setAnimation(anim);
				scaleView(img06, 762, 640, 151);
			}
		}
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	private void setAnimation(View view, int yHeight, int iType) {
		view.setVisibility(View.VISIBLE);
		AnimationSet animationSet = new AnimationSet(true);
		// Slides the view down by the design distance scaled by yScale over 300 ms; e.g. 155 with
		// yScale 1.69 moves about 262 px.
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, yScale*yHeight);
		translateAnimation.setDuration(300);
		animationSet.addAnimation(translateAnimation);
		view.startAnimation(animationSet);
		// Attached after the animation has started; it still fires because the end callback comes
		// only after the 300 ms run.
		animationSet.setAnimationListener(new MyAnimationListener(iType));
	}

	private void scaleView(View view, int translateY, int viewWidth, int viewHeight) {

		RelativeLayout.LayoutParams viewParam = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// Unlike the type 1 scaleView, height scales with yScale and width with xScale, so a
		// 640-unit width always fills the screen width.
		viewParam.height = (int) (viewHeight*yScale);
		viewParam.width = (int) (viewWidth*xScale);
		viewParam.setMargins(0, (int) (translateY*yScale), 0, 0);
		view.setLayoutParams(viewParam);
	}

	private void initThreeAnimation() {
		// Does nothing until page 2 has been shown once, because the six images are found only in
		// homeAnimThree.
		if (img01 != null && img02 != null && img03 != null && img04 != null && img05 != null && img06 != null) {
			TranslateAnimation anim = new TranslateAnimation(0,0,0,0);
			img01.setAnimation(anim);
			// A top margin of -200 design units places each image above the page, ready for the
			// next drop sequence.
			scaleView(img01, -200, 640, 124);
			img02.setAnimation(anim);
			scaleView(img02, -200, 640, 147);
			img03.setAnimation(anim);
			scaleView(img03, -200, 640, 160);
			img04.setAnimation(anim);
			scaleView(img04, -200, 640, 151);
			img05.setAnimation(anim);
			scaleView(img05, -200, 640, 160);
			img06.setAnimation(anim);
			scaleView(img06, -200, 640, 151);
		}
	}
	/*************************************************第四屏******************************************************************/
	void homeAnimFour(View view) {
		// The three blocks slide in alternately from the left, right and left at 0, 400 and 700
		// ms.
		View viewUp = view.findViewById(R.id.layout_up);
		View viewMid = view.findViewById(R.id.layout_mid);
		View viewDown = view.findViewById(R.id.layout_down);
		Animation animationUp = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		viewUp.startAnimation(animationUp);
		Animation animationMid = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		animationMid.setStartOffset(400);
		viewMid.startAnimation(animationMid);
		Animation animationDown = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		animationDown.setStartOffset(700);
		viewDown.startAnimation(animationDown);

	}
	/*************************************************end******************************************************************/
}
