/*
 * Runs the app's home screen, switching in onResume between an account panel for signed-in users
 * and a paged, animated intro for visitors. When signed in it fills the panel from a home-data
 * request keyed by the account user id. When signed out it builds the four intro pages once and
 * requests two sets of public data. Click listeners, request callbacks and animation listeners get
 * at the activity's fields through the package-level static helpers at the end. A broadcast
 * receiver stays registered between onStart and onStop, and two back presses within two seconds
 * close the screen.
 */
package com.dramerel.android.activity.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.net.util.NetworkUtils;
import com.telverix.init.Init;
import com.telverix.init.net.core.BaseInput;
import com.telverix.init.storage.preference.KeyValueStorage;
import com.telverix.init.ui.widget.LockPatternHelper;
import com.dramerel.android.R;
import com.dramerel.android.activity.common.LockActivity;
import com.dramerel.android.activity.home.TopupActivity;
import com.dramerel.android.activity.money.HLCAccountActivity;
import com.dramerel.android.activity.money.InAndEarningsActivity;
import com.dramerel.android.activity.money.MyFireCouponsActivity;
import com.dramerel.android.activity.setting.ActionCenterActivity;
import com.dramerel.android.activity.setting.SettingActivity;
import com.dramerel.android.activity.user.RegisterActivity;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.Config;
import com.dramerel.android.common.CommonPreference;
import com.dramerel.android.data.DataLoader;
import com.dramerel.android.model.ChooseRecharge;
import com.dramerel.android.model.HlcHome;
import com.dramerel.android.model.HlcHome.HlcModel;
import com.dramerel.android.model.SumInfo;
import com.dramerel.android.model.UnloginBean;
import com.dramerel.android.model.WithdrawLoading;
import com.dramerel.android.net.ApiRequest;
import com.dramerel.android.util.ScreenUtils;
import com.dramerel.android.util.ToastUtils;
import com.dramerel.android.widget.DefinedScrollView;
import com.dramerel.android.widget.PromptDialog;
import com.dramerel.android.widget.ShowPercentView;

import java.util.List;

/**
 * 主Activity
 */
public class MainActivity extends BaseActivity {
	/**
	 * Null until the first signed-out onResume, so it also marks whether the intro pages have been
	 * built; they are built only once per activity instance.
	 */
	private DefinedScrollView pageScrollView; // 画面划动
	private TextView yesterdayEarningText; // 昨日收益额
	private TextView yesterdayRateText; // 昨日平均利率
	private TextView investmentText; // 投资总额
	private TextView todayRateText; // 今日平均利率
	private View rechargeEntry; // 充值
	private View withdrawEntry; // 提现
	private View earningsEntry; // 收益
	/**
	 * Exactly one of these two roots is visible at a time; onResume picks which one from
	 * isLogin().
	 */
	private RelativeLayout loggedOutLayout;// 初始显示界面
	private RelativeLayout loggedInLayout;// 登录成功后的画面
	/**
	 * Set only by a second back press within the time window; onPause then clears the stored stop
	 * time.
	 */
	boolean exitConfirmed = false;
	/**
	 * Both listeners route clicks to handleEntryClick or login handling; the login one is built
	 * with the extra byte argument and is attached only to the register button.
	 */
	private MainClickListener loginClickListener;
	private MainClickListener mainClickListener;
	Intent settingsIntent = null;
	/**
	 * Milliseconds of the last back press that showed the exit toast; 0 means there has been no
	 * earlier press.
	 */
	private long lastBackPressTime = 0;
	ImageView messageDot, badgeImage;
	private DataLoader dataLoader;
	private int unreadMessageCount;
	PromptDialog promptDialog;
	Context activityContext;
	/**
	 * Screen pixels per design unit, from a 640 x 1136 design; a float field starts at 0, so the
	 * layout helpers give zero sizes until homeAnimTwo or startImageSlide sets it.
	 */
	float scaleX;
	float scaleY;
	TextView amountText;
	TextView rateText;
	/**
	 * These six stay null until startImageSlide finds them; resetImagePositions checks all six
	 * before use.
	 */
	ImageView animImage1;
	ImageView animImage2;
	ImageView animImage3;
	ImageView animImage4;
	ImageView animImage5;
	ImageView animImage6;
	boolean pendingRefresh = false;
	private LinearLayout pageContainer;
	/**
	 * Home data for the signed-in user; while it is null, updateHomeViews leaves the figures
	 * unchanged and the product entry does nothing.
	 */
	HlcModel homeModel;
	RelativeLayout headerLayout = null;
	TextView headerTitle = null;
	TextView yesterdayLabel = null;
	TextView todayLabel = null;
	TextView balanceText = null;
	/**
	 * True from startIntroAnimation until the next signed-in onResume or a resetAnimationRunning
	 * call.
	 */
	boolean animationRunning = false;
	// Marquee
	TextView marqueeText = null;
	String placeholderText = "---";
	/**
	 * True once the intro pages are built; each signed-in onResume sets it back to false.
	 */
	boolean pagesLoaded = false;

	/**
	 * Private preference file named by LockPatternHelper.LOCK; showLockIfNeeded looks up the
	 * gesture pattern under the user id as a string key.
	 */
	SharedPreferences preferences;

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		return intent;
	}

	/** This home has no tabs: any tab asked for opens the home itself. */
	public static void start(Context context, String tab, String extra) {
		context.startActivity(createIntent(context));
	}

	/**
	 * Listens for the "com.android.updatemsgdot" action; onStart registers it and onStop
	 * unregisters it.
	 */
	BroadcastReceiver updateReceiver = new UpdateMsgDotReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		activityContext = this;
		// Mode 0 is Context.MODE_PRIVATE.
		preferences = getSharedPreferences(LockPatternHelper.LOCK, 0);
		mainClickListener = new MainClickListener(this);
		loginClickListener = new MainClickListener(this, (byte) 0);
		com.umeng.update.c.a(this);
		// The loader reports through LoaderCallback and must be released in onDestroy.
		dataLoader = new DataLoader(this);
		dataLoader.setCallback(new LoaderCallback(this));
		// 初始画面
		loggedOutLayout = (RelativeLayout) findViewById(R.id.activity_main_login_front_cover);
		// 登录成功后的画面
		loggedInLayout = (RelativeLayout) findViewById(R.id.activity_main_bottom);
		((LinearLayout) findViewById(R.id.activity_main_footer1)).setOnClickListener(new FooterClickListener(this));
		((LinearLayout) findViewById(R.id.activity_main_product)).setOnClickListener(mainClickListener);
		// Recharge and withdraw both go through mainClickListener to handleEntryClick, which sends
		// the request.
		rechargeEntry = findViewById(R.id.activity_main_deposit);
		withdrawEntry = findViewById(R.id.activity_main_fetch);
		rechargeEntry.setOnClickListener(mainClickListener);
		withdrawEntry.setOnClickListener(mainClickListener);
		// 消息提醒
		messageDot = (ImageView) findViewById(R.id.activity_main_title_msg);
		badgeImage = (ImageView) findViewById(R.id.activity_main_title_badge);
		findViewById(R.id.activity_main_title_phone).setOnClickListener(new TitlePhoneClickListener(this));
		findViewById(R.id.activity_income_adds).setOnClickListener(new IncomeAddsClickListener(this));
		yesterdayEarningText = (TextView) findViewById(R.id.activity_main_text1);
		todayRateText = (TextView) findViewById(R.id.activity_main_text4);
		yesterdayRateText = (TextView) findViewById(R.id.activity_main_text2);
		investmentText = (TextView) findViewById(R.id.activity_main_text5);
		((Button) findViewById(R.id.activity_main_login_zhu_ce)).setOnClickListener(loginClickListener);
		earningsEntry = findViewById(R.id.activity_main_income_chart);
		earningsEntry.setOnClickListener(mainClickListener);
		RelativeLayout couponsEntry = (RelativeLayout) findViewById(R.id.activity_main_coupon);
		RelativeLayout pointsEntry = (RelativeLayout) findViewById(R.id.activity_main_integral);
		RelativeLayout tradeEntry = (RelativeLayout) findViewById(R.id.activity_main_transcation);
		RelativeLayout aboutEntry = (RelativeLayout) findViewById(R.id.activity_main_about);
		RelativeLayout settingsEntry = (RelativeLayout) findViewById(R.id.activity_main_principal);
		((RelativeLayout) findViewById(R.id.activity_main_charge)).setOnClickListener(mainClickListener);
		settingsEntry.setOnClickListener(mainClickListener);
		couponsEntry.setOnClickListener(mainClickListener);
		pointsEntry.setOnClickListener(mainClickListener);
		tradeEntry.setOnClickListener(mainClickListener);
		aboutEntry.setOnClickListener(mainClickListener);
	}

	@Override
	protected void onInitParams(Bundle bundle, Intent intent) {
	}

	@Override
	protected void setupViews(Bundle bundle) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dataLoader.release();
	}

	/**
	 * Flag 0 only sets the top margin to top x scaleY and zeroes the other margins; flag 1 also
	 * makes the view visible and sets its size and left margin; any other flag does nothing. Width
	 * and height both use scaleX, so square design sizes stay square. For example, on a 1080 x
	 * 1920 screen, (202, 208, 222, 222) gives a size of 374 px, a left margin of 351 px and a top
	 * margin of 341 px. The view's parent must use RelativeLayout params.
	 */
	final void layoutView(View view, int flag, int top, int left, int width, int height) {
		if (flag == 0) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
			layoutParams.setMargins(0, (int) (top * scaleY), 0, 0);
			view.setLayoutParams(layoutParams);
		} else if (flag == 1) {
			view.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
			layoutParams.height = (int) (height * scaleX);
			layoutParams.width = (int) (width * scaleX);
			layoutParams.setMargins((int) (left * scaleX), (int) (top * scaleY), 0, 0);
			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Width is 640 design units times scaleX, which is the full screen width less truncation;
	 * height and top margin use scaleY, so a negative top places the view above its parent's top
	 * edge.
	 */
	final void layoutFullWidth(View view, int top, int height) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		layoutParams.height = (int) (height * scaleY);
		layoutParams.width = (int) (640 * scaleX);
		layoutParams.setMargins(0, (int) (top * scaleY), 0, 0);
		view.setLayoutParams(layoutParams);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// The two branches cover every case, so a back press is always consumed here. Presses at
		// 10000 ms and 11500 ms are 1500 ms apart, which is at most 2000, so the screen finishes;
		// a second press at 13000 ms would show the toast again and restart the window.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			boolean confirmExit = false;
			long currentTime = System.currentTimeMillis();
			if (lastBackPressTime == 0 || currentTime - lastBackPressTime > 2000) {
				ToastUtils.showToast(this, R.string.main_exit);
				lastBackPressTime = currentTime;
				confirmExit = true;
			} else if (currentTime - lastBackPressTime <= 2000) {
				exitConfirmed = true;
				lastBackPressTime = currentTime;
				finish();
				confirmExit = true;
			}
			if (confirmExit) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Writes 0 to the stored stop time only when the pause comes from a confirmed double-back
		// exit.
		if (exitConfirmed) {
			KeyValueStorage store = new KeyValueStorage(this);
			store.setLong(CommonPreference.LAST_ACTIVITY_STOP_TIME, 0);
		}
	}

	@Override
	protected final String currActivityName() {
		return "MainActivity";
	}

	// 展示提示弹框界面
	public final void showPromptDialog(String toastMessage) {
		// One dialog is reused, but each call gives it a new action listener carrying this
		// message.
		if (promptDialog == null) {
			promptDialog = new PromptDialog(this);
		}
		promptDialog.setCanceledOnTouchOutside(true);
		promptDialog.setActionListener(new PromptActionListener(this, toastMessage));
		promptDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isLogin()) {
			loggedOutLayout.setVisibility(View.GONE);
			loggedInLayout.setVisibility(View.VISIBLE);
			// With no network, only the investment figure is reset to 0.00 and no request is sent.
			if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
				investmentText.setText("0.00");
				ToastUtils.showToast(this, "无网络连接", 0);
			} else {
				showLoadingDialog();
				// The home-data request is keyed by the account user id; HomeListener and
				// HomeErrorListener handle the reply.
				BaseInput input = HlcHome.Input.buildInput(getAccountUserId());
				Init.request(new ApiRequest<>(input, new HomeListener(this), new HomeErrorListener(this)));
			}
			// Both flags are reset on every signed-in resume, whether or not a request was sent.
			animationRunning = false;
			pagesLoaded = false;
		} else {
			// Because of the null check, later signed-out resumes only switch visibility and skip
			// setup and the two data requests.
			if (pageScrollView == null) {
				pageScrollView = (DefinedScrollView) findViewById(R.id.main_page_container);
				findViewById(R.id.text_open_hongbao).setOnClickListener(new OpenRedPacketClickListener(this));
				findViewById(R.id.btn_hongbao_colose).setOnClickListener(new CloseRedPacketClickListener(this));
				LinearLayout intro = (LinearLayout) findViewById(R.id.activity_main_login_front_ll);
				Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_intro_bottom_down);
				anim.setStartOffset(1700);
				intro.startAnimation(anim);
				headerLayout = (RelativeLayout) findViewById(R.id.title_linear);
				headerTitle = (TextView) findViewById(R.id.main_title);
				balanceText = (TextView) findViewById(R.id.main_zongzichan);
				LinearLayout balanceContainer = (LinearLayout) findViewById(R.id.activity_main_number_ll);
				yesterdayLabel = (TextView) findViewById(R.id.main_shouyi_text);
				todayLabel = (TextView) findViewById(R.id.main_jinrinianhua_text);
				// The balance container is handed to NumberLayoutRunnable 2000 ms after setup.
				pagesLoaded = true;
				new Handler().postDelayed(new NumberLayoutRunnable(this, balanceContainer), 2000);
				// The pages are added in the order content1, content3, content4, content2, each in
				// its own new LinearLayout and all sharing these params; pageContainer ends up
				// holding the last wrapper only.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				LayoutInflater inflater = getLayoutInflater();
				View page1 = inflater.inflate(R.layout.content1, null);
				pageContainer = new LinearLayout(this);
				pageContainer.addView(page1, layoutParams);
				pageScrollView.addView(pageContainer);
				// Only the first page is animated right away; PageListener receives all four page
				// views.
				startIntroAnimation(page1);
				View page2 = inflater.inflate(R.layout.content3, null);
				pageContainer = new LinearLayout(this);
				pageContainer.addView(page2, layoutParams);
				pageScrollView.addView(pageContainer);
				View page3 = inflater.inflate(R.layout.content4, null);
				pageContainer = new LinearLayout(this);
				pageContainer.addView(page3, layoutParams);
				pageScrollView.addView(pageContainer);
				View page4 = inflater.inflate(R.layout.content2, null);
				pageContainer = new LinearLayout(this);
				pageContainer.addView(page4, layoutParams);
				pageScrollView.addView(pageContainer);
				pageScrollView.setPageListener(new PageListener(this, page1, page2, page3, page4));
				// The summary request and the signed-out request are sent together and each has
				// its own success and error listener.
				BaseInput sumInput = SumInfo.Input.buildInput();
				Init.request(new ApiRequest<>(sumInput, new SumInfoListener(this), new SumInfoErrorListener(this)));
				BaseInput unloginInput = UnloginBean.Input.buildInput();
				Init.request(new ApiRequest<>(unloginInput, new UnloginListener(this), new UnloginErrorListener(this)));
			}
			// Visibility is switched after the one-time setup so the intro root shows with its
			// pages already in place.
			loggedInLayout.setVisibility(View.GONE);
			loggedOutLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Signed out: fixed default figures and no message dot. Signed in with a model: figures come
	 * from the model. Signed in with no model yet: nothing changes.
	 */
	protected final void updateHomeViews() {
		if (!isLogin()) {
			yesterdayRateText.setText("8.00");
			yesterdayEarningText.setText("昨日收益(元)：0.00");
			todayRateText.setText("今日年化收益：0.00");
			investmentText.setText("0.00");
			messageDot.setVisibility(View.GONE);
		} else if (homeModel != null) {
			yesterdayEarningText.setText("昨日收益(元)：" + homeModel.yesterdayeraning);
			yesterdayRateText.setText(homeModel.yesterdayrate);
			investmentText.setText(homeModel.investmentmoney);
			todayRateText.setText("今日年化收益：" + homeModel.todayrate);
			// The dot shows only for a count above zero; zero or a negative count hides it.
			unreadMessageCount = homeModel.msgnotread;
			if (unreadMessageCount > 0) {
				messageDot.setVisibility(View.VISIBLE);
			} else {
				messageDot.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Recomputes the scales, places the money and rate texts, then places five 222-unit squares
	 * and fades them in at 0, 300, 600, 900 and 1200 ms, in the order 1, 2, 4, 5, 3.
	 */
	public void homeAnimTwo(View view) {
		scaleX = ScreenUtils.getScreenWidth(this) / 640f;
		scaleY = ScreenUtils.getScreenHeight(this) / 1136f;
		TextView moneyText = (TextView) view.findViewById(R.id.anim_one_money);
		TextView rateLabel = (TextView) view.findViewById(R.id.anim_one_rate);
		moneyText.setVisibility(View.VISIBLE);
		rateLabel.setVisibility(View.VISIBLE);
		layoutView(moneyText, 0, 66, 0, 0, 0);
		layoutView(rateLabel, 0, 134, 0, 0, 0);
		ImageView image1 = (ImageView) view.findViewById(R.id.anim_one_image1);
		ImageView image2 = (ImageView) view.findViewById(R.id.anim_one_image2);
		ImageView image3 = (ImageView) view.findViewById(R.id.anim_one_image3);
		ImageView image4 = (ImageView) view.findViewById(R.id.anim_one_image4);
		ImageView image5 = (ImageView) view.findViewById(R.id.anim_one_image5);
		image1.setVisibility(View.GONE);
		image2.setVisibility(View.GONE);
		image3.setVisibility(View.GONE);
		image4.setVisibility(View.GONE);
		image5.setVisibility(View.GONE);
		// layoutView with flag 1 makes each image visible again before its animation starts.
		layoutView(image1, 1, 202, 208, 222, 222);
		layoutView(image2, 1, 352, 24, 222, 222);
		layoutView(image3, 1, 352, 394, 222, 222);
		layoutView(image4, 1, 574, 64, 222, 222);
		layoutView(image5, 1, 574, 350, 222, 222);
		Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.alpha_home);
		image1.startAnimation(anim1);
		anim1 = AnimationUtils.loadAnimation(this, R.anim.alpha_home);
		anim1.setStartOffset(300);
		image2.startAnimation(anim1);
		anim1 = AnimationUtils.loadAnimation(this, R.anim.alpha_home);
		anim1.setStartOffset(600);
		image4.startAnimation(anim1);
		anim1 = AnimationUtils.loadAnimation(this, R.anim.alpha_home);
		anim1.setStartOffset(900);
		image5.startAnimation(anim1);
		anim1 = AnimationUtils.loadAnimation(this, R.anim.alpha_home);
		anim1.setStartOffset(1200);
		image3.startAnimation(anim1);
	}

	public void btn_unlogin_login(View view) {
		login();
	}

	public void btn_unlogin_register(View view) {
		startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
	}

	/**
	 * Starts the same slide-in on three views, at 0, 400 and 700 ms.
	 */
	final void animateBottomViews(View view) {
		View btn1 = view.findViewById(R.id.anim_three_message);
		View btn2 = view.findViewById(R.id.anim_three_invite);
		View btn3 = view.findViewById(R.id.anim_three_about);
		Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.up_bottom_in);
		btn1.startAnimation(anim1);
		anim1 = AnimationUtils.loadAnimation(this, R.anim.up_bottom_in);
		anim1.setStartOffset(400);
		btn2.startAnimation(anim1);
		anim1 = AnimationUtils.loadAnimation(this, R.anim.up_bottom_in);
		anim1.setStartOffset(700);
		btn3.startAnimation(anim1);
	}

	@Override
	protected void onStart() {
		// The receiver is registered here and unregistered in onStop. The two calls must stay
		// paired across these callbacks.
		IntentFilter filter = new IntentFilter();
		// The action string must match the one used by whatever sends the broadcast.
		filter.addAction("com.android.updatemsgdot");
		registerReceiver(updateReceiver, filter);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Unregisters the receiver that onStart registered; leaving either call out breaks the
		// pairing.
		unregisterReceiver(updateReceiver);
		super.onStop();
	}

	/**
	 * Makes the view visible and moves it down by distance x scaleY over 300 ms; for example, 155
	 * units on a 1920 px tall screen is about 262 px. The listener gets index so it can tell which
	 * step of the sequence has finished.
	 */
	private void slideInView(View view, int distance, int index) {
		view.setVisibility(View.VISIBLE);
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation translate = new TranslateAnimation(0, 0, 0, scaleY * distance);
		translate.setDuration(300);
		set.addAnimation(translate);
		view.startAnimation(set);
		set.setAnimationListener(new SlideAnimationListener(this, index));
	}

	private void startIntroAnimation(View view) {
		// The marquee is looked up on the activity, not on the page view, and shows the
		// placeholder text.
		marqueeText = (TextView) findViewById(R.id.marquee_main);
		marqueeText.setText(placeholderText);
		ShowPercentView jindu = (ShowPercentView) view.findViewById(R.id.first_jindu);
		// The percent view is rotated and reset to 0; PercentRunnable gets it 2400 ms later.
		jindu.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_ninty));
		jindu.setPercent(0);
		// The balance box, yesterday text, card and bottom strip are staggered at 900, 1300, 1700
		// and 2700 ms.
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_intro_bottom_up);
		LinearLayout balanceContainer = (LinearLayout) view.findViewById(R.id.first_hlc);
		anim.setStartOffset(900);
		balanceContainer.startAnimation(anim);
		TextView textYesterday = (TextView) view.findViewById(R.id.first_text_two);
		anim = AnimationUtils.loadAnimation(this, R.anim.anim_intro_bottom_up);
		anim.setStartOffset(1300);
		textYesterday.startAnimation(anim);
		RelativeLayout card = (RelativeLayout) view.findViewById(R.id.first_relative_card);
		anim = AnimationUtils.loadAnimation(this, R.anim.anim_intro_bottom_down);
		anim.setStartOffset(1700);
		card.startAnimation(anim);
		LinearLayout bottom = (LinearLayout) view.findViewById(R.id.first_string_card);
		anim = AnimationUtils.loadAnimation(this, R.anim.alpha_home);
		anim.setStartOffset(2700);
		bottom.startAnimation(anim);
		animationRunning = true;
		new Handler().postDelayed(new PercentRunnable(this, jindu), 2400);
	}

	// 各入口点击处理
	static void handleEntryClick(MainActivity activity, int id) {
		switch (id) {
		case R.id.activity_main_income_chart:
			activity.startActivity(new Intent(activity.activityContext, InAndEarningsActivity.class));
			break;
		case R.id.activity_main_product:
			// Acts only when both the home model and the context are set.
			if (activity.homeModel != null && activity.activityContext != null) {
				HLCAccountActivity.createIntent(activity.activityContext, activity.homeModel);
			}
			break;
		// Withdraw and deposit each show the loading dialog and then send a request keyed by user
		// id; the paired listeners handle the result.
		case R.id.activity_main_fetch: {
			activity.showLoadingDialog();
			BaseInput input = WithdrawLoading.Input.buildInput(activity.getAccountUserId());
			Init.request(new ApiRequest<>(input, new WithdrawListener(activity), new WithdrawErrorListener(activity)));
			break;
		}
		case R.id.activity_main_deposit: {
			activity.showLoadingDialog();
			BaseInput input = ChooseRecharge.Input.buildInput(activity.getAccountUserId());
			Init.request(new ApiRequest<>(input, new RechargeListener(activity), new RechargeErrorListener(activity)));
			break;
		}
		case R.id.activity_main_coupon:
			activity.startActivity(new Intent(activity.activityContext, MyFireCouponsActivity.class));
			break;
		case R.id.activity_main_charge:
			activity.startActivity(new Intent(activity, ActionCenterActivity.class));
			break;
		case R.id.activity_main_integral:
			activity.startActivity(WebActivity.createIntent(activity, "https://app.example/V2/Integral/shop", "积分商城", 1));
			break;
		case R.id.activity_main_principal:
			// The settings intent is kept in the field before it is started.
			activity.settingsIntent = SettingActivity.createIntent(activity.activityContext);
			activity.startActivity(activity.settingsIntent);
			break;
		case R.id.activity_main_transcation:
			activity.startActivity(WebActivity.createIntent(activity, "https://app.example/V2/User/tradeList", "交易记录"));
			break;
		case R.id.activity_main_about:
			activity.startActivity(WebActivity.createIntent(activity, "https://app.example/V2/Help/choice", "关于我们"));
			break;
		default:
			break;
		}
	}

	static void startFirstPageAnimation(MainActivity activity, View view) {
		activity.startIntroAnimation(view);
	}

	// 第二项含有充值地址
	static boolean hasRechargeUrl(List list) {
		return list.size() == 2 && !TextUtils.isEmpty(((ChooseRecharge.Info) list.get(1)).rechargeUrl);
	}

	/**
	 * Does no size check: a list shorter than two throws, so callers check hasRechargeUrl first.
	 */
	static String getRechargeUrl(List list) {
		return ((ChooseRecharge.Info) list.get(1)).rechargeUrl;
	}

	/**
	 * Recomputes the scales, finds the six images and two texts, hides the images, sizes them full
	 * width at top 0, and starts the slide of image 1 by 155 units as step 1; startSlideIn is the
	 * entry point for sliding further views.
	 */
	static void startImageSlide(MainActivity activity, View view) {
		activity.scaleX = ScreenUtils.getScreenWidth(activity) / 640f;
		activity.scaleY = ScreenUtils.getScreenHeight(activity) / 1136f;
		activity.animImage1 = (ImageView) view.findViewById(R.id.img01);
		activity.animImage2 = (ImageView) view.findViewById(R.id.img02);
		activity.animImage3 = (ImageView) view.findViewById(R.id.img03);
		activity.animImage4 = (ImageView) view.findViewById(R.id.img04);
		activity.animImage5 = (ImageView) view.findViewById(R.id.img05);
		activity.animImage6 = (ImageView) view.findViewById(R.id.img06);
		activity.amountText = (TextView) view.findViewById(R.id.anim_one_money);
		activity.rateText = (TextView) view.findViewById(R.id.anim_one_rate);
		activity.amountText.setVisibility(View.VISIBLE);
		activity.rateText.setVisibility(View.VISIBLE);
		activity.animImage1.setVisibility(View.GONE);
		activity.animImage2.setVisibility(View.GONE);
		activity.animImage3.setVisibility(View.GONE);
		activity.animImage4.setVisibility(View.GONE);
		activity.animImage5.setVisibility(View.GONE);
		activity.animImage6.setVisibility(View.GONE);
		// Heights are in design units and are scaled by scaleY inside layoutFullWidth.
		activity.layoutFullWidth(activity.animImage1, 0, 124);
		activity.layoutFullWidth(activity.animImage2, 0, 147);
		activity.layoutFullWidth(activity.animImage3, 0, 160);
		activity.layoutFullWidth(activity.animImage4, 0, 151);
		activity.layoutFullWidth(activity.animImage5, 0, 160);
		activity.layoutFullWidth(activity.animImage6, 0, 151);
		activity.layoutView(activity.amountText, 0, 40, 0, 0, 0);
		activity.layoutView(activity.rateText, 0, 110, 0, 0, 0);
		activity.slideInView(activity.animImage1, 155, 1);
	}

	static void startSlideIn(MainActivity activity, View view, int distance, int index) {
		activity.slideInView(view, distance, index);
	}

	/**
	 * Opens the URL with the standard ACTION_VIEW intent.
	 */
	static void openUrl(MainActivity activity, String url) {
		Uri uri = Uri.parse(url);
		activity.startActivity(new Intent("android.intent.action.VIEW", uri));
	}

	/**
	 * headerLayout and headerTitle are set only during the signed-out setup, so this may be called
	 * only after that setup has run.
	 */
	static void setHeaderColor(MainActivity activity, boolean highlighted) {
		if (highlighted) {
			activity.headerLayout.setBackgroundColor(activity.getResources().getColor(R.color.home_unlogin_bkg));
			activity.headerTitle.setBackgroundColor(activity.getResources().getColor(R.color.home_unlogin_bkg));
		} else {
			activity.headerLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			activity.headerTitle.setBackgroundColor(activity.getResources().getColor(R.color.white));
		}
	}

	static void doNothing() {
	}

	static boolean isNetworkAvailable(MainActivity activity) {
		return NetworkUtils.isNetworkAvailable(activity.getApplicationContext());
	}

	// 已设置手势密码且未显示时打开锁屏
	static void showLockIfNeeded(MainActivity activity) {
		// Config.IS_SHOW is a shared flag, so the lock screen is launched at most once while it
		// stays true. It launches only if a pattern is stored under the user id, for example key
		// "42" for user 42.
		if (!Config.IS_SHOW
				&& !TextUtils.isEmpty(activity.preferences.getString(String.valueOf(activity.getAccountUserId()), null))) {
			Config.IS_SHOW = true;
			activity.startActivity(LockActivity.createCheckIntent(activity, true));
		}
	}

	/**
	 * Lets the animation listeners clear the flag from outside the class.
	 */
	static void resetAnimationRunning(MainActivity activity) {
		activity.animationRunning = false;
	}

	/**
	 * Does nothing until startImageSlide has found all six images. A zero-distance translate then
	 * replaces any running slide, and each image is moved to top -200 units, which is -338 px on a
	 * 1920 px tall screen.
	 */
	static void resetImagePositions(MainActivity activity) {
		if (activity.animImage1 != null && activity.animImage2 != null && activity.animImage3 != null
				&& activity.animImage4 != null && activity.animImage5 != null && activity.animImage6 != null) {
			TranslateAnimation translate = new TranslateAnimation(0, 0, 0, 0);
			activity.animImage1.setAnimation(translate);
			activity.layoutFullWidth(activity.animImage1, -200, 124);
			activity.animImage2.setAnimation(translate);
			activity.layoutFullWidth(activity.animImage2, -200, 147);
			activity.animImage3.setAnimation(translate);
			activity.layoutFullWidth(activity.animImage3, -200, 160);
			activity.animImage4.setAnimation(translate);
			activity.layoutFullWidth(activity.animImage4, -200, 151);
			activity.animImage5.setAnimation(translate);
			activity.layoutFullWidth(activity.animImage5, -200, 160);
			activity.animImage6.setAnimation(translate);
			activity.layoutFullWidth(activity.animImage6, -200, 151);
		}
	}

	/**
	 * Opens the top-up screen through TopupActivity, using the stored activity context.
	 */
	static void openTopup(MainActivity activity) {
		TopupActivity.show(activity.activityContext);
	}

}
