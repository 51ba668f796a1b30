/*
 * Runs the loan screen where a user enters an amount and submits it for one of three product
 * kinds: a debt transfer (loanMode 0), a scattered product (loanMode 1), or a directed plan when
 * the loanType extra is "Preferred". onInitParams copies the product's fields into string state
 * (remainAmount, userAmount, yearRate, productId, debtType), and initListeners renders that state
 * and wires up the input. Edits pass through AmountTextWatcher and the focus listener, which set
 * amountValid and refresh the coupon list and the expected return. amountValid and riskAgreed
 * together decide whether the real invest button or a disabled label shows. Tapping invest runs
 * validateAmount and then submitInvest, which may ask about unused coupons or confirm payment
 * before sending one of two invest requests; InvestRequestCallback sends every invest result on to
 * InvestResultActivity.
 */
package com.dramerel.android.activity.invest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.Space;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.e.c;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.activity.home.AuthenticationActivity;
import com.dramerel.android.activity.home.TopupActivity;
import com.dramerel.android.activity.money.UseFireCouponsActivity;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.callback.ResultCallback;
import com.dramerel.android.common.UrlConstants;
import com.dramerel.android.model.ChooseCouponList;
import com.dramerel.android.model.InvestBank;
import com.dramerel.android.model.InvestBankProject;
import com.dramerel.android.model.InvestDebtDetailInfo;
import com.dramerel.android.model.InvestScatteredDetailInfo;
import com.dramerel.android.model.OptimizationBean;
import com.dramerel.android.model.RechargeLoading;
import com.dramerel.android.model.WebUrlParam;
import com.dramerel.android.model.XiaoNeng;
import com.dramerel.android.receiver.HLCReceiver;
import com.dramerel.android.util.AmountFormatter;
import com.dramerel.android.util.ClickableLinkSpan;
import com.dramerel.android.util.MoneyFormatter;
import com.dramerel.android.util.RequestType;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.util.SpanTextBuilder;
import com.dramerel.android.util.ToastUtil;
import com.dramerel.android.widget.MyCleanEditText;
import com.dramerel.android.widget.TipDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 出借页面
 */
public class LoanActivity extends BaseActivity {

	/** 出借金额输入框 **/
	@BindView(R.id.loan_invest_money) MyCleanEditText investMoney;

	/** 出借金额标题 **/
	@BindView(R.id.loan_invest_title) TextView investTitle;

	/** 可用余额 **/
	@BindView(R.id.loan_balmoney) TextView loanTxtBalMoney;

	/** 总计出借 **/
	@BindView(R.id.loan_all_invest) TextView allInvest;

	/** 立即充值 **/
	@BindView(R.id.loan_topup) TextView Topup;

	/** 剩余金额数 **/
	@BindView(R.id.loan_last_money) TextView loanLastMoney;

	/** 金额输入错误提示 **/
	@BindView(R.id.loan_prompt) TextView loanPrompt;

	/** 期望年回报率的标题 **/
	@BindView(R.id.loan_rate_title) TextView rateTitle;

	/** 年化利率 **/
	@BindView(R.id.loan_rate) TextView rate;

	/** 顶部区域 **/
	@BindView(R.id.loan_rel) RelativeLayout rel;

	/** 使用加息券 **/
	@BindView(R.id.loan_ticket_rl) RelativeLayout loanTicket;

	/** 使用的加息券 **/
	@BindView(R.id.loan_useable_ticket) TextView useableTicket;

	/** 项目名称 **/
	@BindView(R.id.loan_name) TextView loanName;

	@BindView(R.id.parent) LinearLayout parent;

	/** 加息券的显示 **/
	@BindView(R.id.useable_ticket_regular) TextView useableTicketRegular;

	/** 实际支付提示 **/
	@BindView(R.id.tip_text) TextView tipText;

	/**
	 * Registered at the end of initListeners for the local REFRESH_LOAN broadcast and unregistered
	 * in onDestroy; the string it delivers is added to userAmount as a top-up amount.
	 */
	private HLCReceiver receiver;

	/** 债权转让详情 **/
	private InvestDebtDetailInfo.InvestDebtDetailData debtDetail;
	/**
	 * Filled from the ScatteredDetail extra; if both detail extras are present, these values win
	 * because onInitParams reads them second.
	 */
	private InvestScatteredDetailInfo.InvestScatteredDetailData scatteredDetail;
	/**
	 * Directed-plan data, read only when loanType is "Preferred"; its values override those from
	 * either detail extra.
	 */
	private OptimizationBean optimization; //优选

	/**
	 * Last coupon-list response; its lists replace couponItems only when its error code is 1000.
	 */
	private ChooseCouponList couponResponse;

	/** 非定向计划余额区域 **/
	@BindView(R.id.relative_loan) RelativeLayout relativeLoan;

	/** 定向计划余额区域 **/
	@BindView(R.id.relative_prefer) RelativeLayout relativePrefer;

	/**
	 * Made visible only for directed plans, next to the directed-plan balance row.
	 */
	@BindView(R.id.prefer_space) Space preferSpace;

	/** 风险提示 **/
	@BindView(R.id.risk_tip) TextView riskTip;

	/** 风险提示 定向计划 **/
	@BindView(R.id.risk_tip_prefer) TextView riskTipPrefer;

	/** 风险提示点击事件 **/
	@BindView(R.id.risk_check_box) RelativeLayout riskCheckBox;

	/** 风险提示点击事件 定向计划 **/
	@BindView(R.id.risk_check_box_prefer) RelativeLayout riskCheckBoxPrefer;

	/** 风险提示点击状态 **/
	@BindView(R.id.check_img) ImageView checkImg;

	/** 风险提示点击状态 定向计划 **/
	@BindView(R.id.check_img_prefer) ImageView checkImgPrefer;

	@BindView(R.id.linear_loan_prefer) LinearLayout linearLoanPrefer;

	/** 预期回报 **/
	@BindView(R.id.loan_payback_money) TextView payBackMoney;

	@BindView(R.id.layout_pay_back) LinearLayout layoutPayBack;

	/**
	 * Toggled by either agreement box; updateInvestButton shows the real button only when this and
	 * amountValid are both true.
	 */
	private boolean riskAgreed= false;

	/** 输入金额是否有效 **/
	private boolean amountValid = false;

	/** 非定向计划显示总计出借的最低余额 **/
	private double allInvestThreshold = 50;

	private double bonusRate = 0;

	@BindView(R.id.scr_parent) ScrollView scrParent;

	/** 期望年回报率 **/
	private String yearRate;

	/** 用户余额数 **/
	private String userAmount = "0";

	/** 可投金额数 **/
	private String remainAmount = "0";

	/** 标题(期望回报率) **/
	private String expectedRateTitle = "期望年回报率";

	/** 预期回报数 **/
	private String expectedReturn = "0";

	/** 加息券利息 **/
	double couponInterest = 0.0D;

	/** 代金券列表 **/
	private List<ChooseCouponList.Data> couponItems = new ArrayList<>();

	/** 选择的代金券 **/
	private ChooseCouponList.Data selectedCoupon = null;

	/** 优惠券id **/
	private String couponId = "0";

	private String extraInfo = "";

	/** 数据传递的代金券列表 **/
	private ChooseCouponList couponList;

	private String defaultValue = "0";

	/** 项目标题 **/
	private String productTitle = "";

	/** 0 债权转让，1 其他 **/
	private int loanMode = 0;

	/** 债券类型 **/
	private String debtType = "1";

	/** 产品id **/
	private String productId = "0";

	/** 定向计划产品id **/
	private String dppId = "1";

	/** 预计回报按钮 **/
	@BindView(R.id.loan_pay_back) TextView payBack;

	/** 配合预计回报按钮，加大点击区域 **/
	@BindView(R.id.img_loan_pay_back) ImageView imgPayBack;

	/** 出借按钮 **/
	@BindView(R.id.loan_btn_invest) Button btnInvest;

	/** 不可以出借提示 **/
	@BindView(R.id.loan_cannt_buy) TextView cannotBuy;

	/**
	 * Built in initListeners and attached to investMoney; this listener is where the amount is
	 * validated on focus loss.
	 */
	private View.OnFocusChangeListener focusChangeListener;

	/** 输入框是否获得焦点 **/
	private boolean inputFocused = true;

	/** 点击出借后置为true **/
	private boolean submitPending = false;

	/** 定向计划加息利率 **/
	private String preferAddRate;

	/**
	 * Null when the screen was opened with the two-argument open; every check uses
	 * "Preferred".equals, so null is treated as a non-directed product.
	 */
	private String loanType = "";

	/**点击联系客服，打开小能客服*/
	@BindView(R.id.contact_service) TextView contactService;
	/**
	 * Passed as the group key when startOnlineChat opens the chat window, together with
	 * serviceName below.
	 */
	String serviceGroupKey = "YOUR_XIAONENG_SETTING_ID";
	String serviceName = "客服";

	/**
	 * 打开出借页面
	 *
	 * @param activity 上下文
	 * @param bundle  产品信息
	 */
	public static void open(Activity activity, Bundle bundle) {
		// Copies the product bundle into the intent extras, so the started screen receives
		// DebtDetail, ScatteredDetail or the plan data.
		Intent intent = new Intent(activity, LoanActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * 以指定出借类型打开出借页面
	 *
	 * @param activity 上下文
	 * @param bundle  产品信息
	 */
	public static void open(Activity activity, Bundle bundle, String loanType) {
		Intent intent = new Intent(activity, LoanActivity.class);
		intent.putExtras(bundle);
		// The extra value "Preferred" switches the whole screen into directed-plan mode;
		// onInitParams reads it from this extra.
		intent.putExtra("loanType", loanType);
		activity.startActivity(intent);
	}

	/**
	 * Reads product state in a fixed order: debt detail, then scattered detail, then directed
	 * plan, so a later source overwrites the earlier fields. userAmount keeps its previous value
	 * whenever a source gives an empty balance. debtType is the product kind sent with requests: 2
	 * for a debt transfer, 1 for a scattered product, and 3, 4 or 5 for directed-plan categories
	 * 2, 3 and 4. Any other category keeps the value set earlier.
	 */
	@Override protected void onInitParams(Bundle bundle, Intent intent) {
		debtDetail = (InvestDebtDetailInfo.InvestDebtDetailData) bundle.getSerializable("DebtDetail");
		scatteredDetail = (InvestScatteredDetailInfo.InvestScatteredDetailData) bundle.getSerializable("ScatteredDetail");
		if (debtDetail != null) {
			loanMode = 0;
			expectedRateTitle = debtDetail.yearRateTitle;
			productTitle = debtDetail.productTitle;
			remainAmount = debtDetail.remainCanInvest;
			yearRate = debtDetail.yearRate;
			if (!TextUtils.isEmpty(debtDetail.userAmount)) {
				userAmount = debtDetail.userAmount;
			}
			productId = debtDetail.pid;
			debtType = "2";
		}
		if (scatteredDetail != null) {
			loanMode = 1;
			expectedRateTitle = scatteredDetail.rateTitle;
			productTitle = scatteredDetail.productTitle;
			remainAmount = scatteredDetail.remainAmount;
			yearRate = scatteredDetail.rate;
			if (!TextUtils.isEmpty(scatteredDetail.userAmount)) {
				userAmount = scatteredDetail.userAmount;
			}
			productId = scatteredDetail.pid;
			debtType = "1";
		}
		loanType = intent.getStringExtra("loanType");
		if (!TextUtils.isEmpty(loanType) && "Preferred".equals(loanType)) {//定向计划
			optimization = bundle.getParcelable("optimizationRequst");
			if (optimization != null) {
				loanMode = 1;
				expectedRateTitle = optimization.getRateTitle();
				productTitle = optimization.getDppName();
				remainAmount = optimization.getDppRemain();
				// The plan's dppMin serves as the base yearly rate; preferAddRate holds the extra
				// rate that is shown next to it and added into the return in updatePayBackText.
				yearRate = optimization.getDppMin();
				// Turned into a string here, so "0" or "0.0" later counts as no extra rate in
				// initListeners.
				preferAddRate = String.valueOf(optimization.getDppAdd());
				if (!TextUtils.isEmpty(optimization.getUserAmount())) {
					userAmount = optimization.getUserAmount();
				}
				dppId = optimization.getDppId();
				String dppCategoryId = optimization.getDppCategoryId();
				if ("2".equals(dppCategoryId)) {
					debtType = "3";
				} else if ("3".equals(dppCategoryId)) {
					debtType = "4";
				} else if ("4".equals(dppCategoryId)) {
					debtType = "5";
				}
			}
		}
	}

	/**
	 * The layout must be set before ButterKnife.bind, and initListeners uses the bound views, so
	 * these steps have to keep this order.
	 */
	@Override protected void setupViews(Bundle bundle) {
		setContentView(R.layout.activity_loan);
		if ("Preferred".equals(loanType)) {
			titleBar.setTitleImageResource(R.drawable.ic_toolbar);
		}
		titleBar.setTitle("出借");
		ButterKnife.bind(this);
		initListeners();
	}

	/**
	 * 设置出借金额输入框内容提示。
	 */
	private void setInputHint() {
		SpannableString ss;
		if ("Preferred".equals(loanType)) {
			ss = new SpannableString(getResources().getString(R.string.loan_prefer_hint));//定向计划
		} else {
			ss = new SpannableString(getResources().getString(R.string.loan_hint));
		}
		// Size 19 with dip=true is in density-independent pixels, so the hint keeps the same
		// physical size on every screen density; the span covers the whole hint text.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(19, true);
		ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		investMoney.setHint(new SpannedString(ss));
	}

	/**
	 * <pre>出借协议拼接方法:
	 * 	定向计划：
	 * 		《火理财授权协议书》《出借咨询服务协议》《债权转让协议》《网络借贷风险与禁止行为提示函》
	 * 	债转：
	 * 		《出借咨询服务协议》《债权转让协议》《网络借贷风险与禁止行为提示函》
	 * 	其他：
	 * 		《出借咨询服务协议》《借款协议》《网络借贷风险与禁止行为提示函》
	 * </pre>
	 */
	private void buildAgreementText() {
		// Starts with the consent sentence, then appends each agreement title as its own
		// SpannableString carrying a ClickableLinkSpan that opens the matching URL in WebActivity.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append("我已阅读并同意以下协议，并同意根据适用情况在以下协议上加盖本人电子签章");
		//<定向计划>
		if ("Preferred".equals(loanType)) {
			SpannableString ss1 = new SpannableString("《火理财授权协议书》");
			ss1.setSpan(new ClickableLinkSpan(new View.OnClickListener() {
				@Override public void onClick(View v) {
					startActivity(WebActivity.createIntent(LoanActivity.this,
							UrlConstants.URL_AUTHORIZATION_AGREEMENT, "火理财授权协议书"));
				}
			}, R.color.color_ff5239), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(ss1);
		}
		//</定向计划>
		SpannableString ss2 = new SpannableString("《出借咨询服务协议》");
		// In this method, directed plans give each coloured link color_ff5239, while non-directed
		// products pass 0 to this link and to the final risk-notice link.
		ss2.setSpan(new ClickableLinkSpan(new View.OnClickListener() {
			@Override public void onClick(View v) {
				startActivity(WebActivity.createIntent(LoanActivity.this,
						UrlConstants.URL_LOAN_SERVICE_AGREEMENT, "出借咨询服务协议"));
			}
		}, "Preferred".equals(loanType) ? R.color.color_ff5239 : 0), 0, ss2.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(ss2);
		// Debt transfers and directed plans get the transfer agreement; scattered products get the
		// borrowing agreement in its place.
		if ("Preferred".equals(loanType) || loanMode == 0) {//<定向计划或债转>
			SpannableString ss3 = new SpannableString("《债权转让协议》");
			ss3.setSpan(new ClickableLinkSpan(new View.OnClickListener() {
				@Override public void onClick(View v) {
					// The transfer agreement link sets only isProduct, while the borrowing
					// agreement link below also passes productId as tiId.
					if (!TextUtils.isEmpty(productId)) {
						WebUrlParam result = new WebUrlParam();
						result.isProduct = "1";
						startActivity(WebActivity.createIntent(LoanActivity.this,
								UrlConstants.URL_DEBT_TRANSFER_AGREEMENT, "债权转让协议", false, result));
					}
				}
			}, R.color.color_ff5239), 0, ss3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(ss3);
			//</定向计划或债转>
		} else {//<其他类型>
			{
				SpannableString ss3 = new SpannableString("《借款协议》");
				// This span is built without a colour argument, unlike the other links.
				ss3.setSpan(new ClickableLinkSpan(new View.OnClickListener() {
					@Override public void onClick(View v) {
						if (!TextUtils.isEmpty(productId)) {
							WebUrlParam result = new WebUrlParam();
							result.tiId = productId;
							result.isProduct = "1";
							startActivity(WebActivity.createIntent(LoanActivity.this,
									UrlConstants.URL_BORROW_AGREEMENT, "借款协议", false, result));
						}
					}
				}), 0, ss3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.append(ss3);
			}
			//</其他类型>
		}
		builder.append("，确认知晓");
		SpannableString s4 = new SpannableString("《网络借贷风险与禁止行为提示函》");
		s4.setSpan(new ClickableLinkSpan(new View.OnClickListener() {
			@Override public void onClick(View v) {
				startActivity(WebActivity.createIntent(LoanActivity.this, UrlConstants.URL_RISK_NOTICE,
						"网络借贷风险与禁止行为提示函"));
			}
		}, !"Preferred".equals(loanType) ? 0 : R.color.color_ff5239), 0, s4.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(s4);
		// The text goes into whichever agreement row initListeners left visible: the directed-plan
		// row or the normal one.
		if ("Preferred".equals(loanType)) {//定向计划
			riskTipPrefer.setText(builder);
			// LinkMovementMethod lets the ClickableSpan links in the text react to taps.
			riskTipPrefer.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			riskTip.setText(builder);
			riskTip.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made at the end of initListeners, so the receiver gets no more
		// broadcasts after this screen is gone.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
	}

	/**
	 * Register listeners here.
	 */
	private void initListeners() {
		// left action
		titleBar.getRootLeftRl().setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Hides the keyboard before finishing, so it does not stay open over the screen
				// below.
				if (LoanActivity.this.investMoney != null) {
					LoanActivity.this.hideKeyboard(LoanActivity.this, LoanActivity.this.investMoney);
				}
				finish();
			}
		});

		// 输入金额提示
		setInputHint();
		// 余额
		loanTxtBalMoney.setText(
				String.format(getString(R.string.loan_balmoney), MoneyFormatter.formatMoney(userAmount)));
		// 项目标题
		loanName.setText(productTitle);
		// Directed plans format the remaining amount with AmountFormatter.formatRemain, and the
		// other products with MoneyFormatter.formatMoney.
		if ("Preferred".equals(loanType)) {
			loanLastMoney.setText(AmountFormatter.formatRemain(remainAmount) + "元");
		} else {
			loanLastMoney.setText(MoneyFormatter.formatMoney(remainAmount) + "元");
		}
		rateTitle.setText(expectedRateTitle);

		// 加息券默认不可选
		loanTicket.setClickable(false);
		// amountValid is still false at this point, so this shows the disabled label with only the
		// action text.
		updateInvestButton(investMoney.getText().toString());
		// 风险提示
		riskCheckBox.setOnClickListener(new View.OnClickListener() {
			// Flips the agreement and refreshes the button. For debt transfers the button shows
			// the total payment from getRemainingPayment, which is principal plus accrued
			// interest, and only once an amount has been typed; other products show the typed
			// amount. The input is made unfocusable until it is tapped again in onClickView.
			@Override public void onClick(View v) {
				LoanActivity.this.riskAgreed = !LoanActivity.this.riskAgreed;
				LoanActivity.this.checkImg.setSelected(LoanActivity.this.riskAgreed);
				LoanActivity.this.investMoney.setFocusable(false);
				if (LoanActivity.this.loanMode == 0) {
					if (!TextUtils.isEmpty(LoanActivity.this.investMoney.getText().toString())) {
						LoanActivity.this.updateInvestButton(LoanActivity.this.getRemainingPayment());
					}
				} else {
					LoanActivity.this.updateInvestButton(
							LoanActivity.this.investMoney.getText().toString());
				}
			}
		});
		// 风险提示 定向计划
		riskCheckBoxPrefer.setOnClickListener(new View.OnClickListener() {
			// Same behaviour as the box above, but for the directed-plan agreement row and its
			// check image.
			@Override public void onClick(View v) {
				LoanActivity.this.riskAgreed = !LoanActivity.this.riskAgreed;
				LoanActivity.this.checkImgPrefer.setSelected(LoanActivity.this.riskAgreed);
				LoanActivity.this.investMoney.setFocusable(false);
				if (LoanActivity.this.loanMode == 0) {
					if (!TextUtils.isEmpty(LoanActivity.this.investMoney.getText().toString())) {
						LoanActivity.this.updateInvestButton(LoanActivity.this.getRemainingPayment());
					}
				} else {
					LoanActivity.this.updateInvestButton(
							LoanActivity.this.investMoney.getText().toString());
				}
			}
		});
		if ("Preferred".equals(loanType)) {// 定向计划
			// 出借顶部颜色样式
			setPreferStyle();
			// 有加息利率时显示 基础利率 + 加息利率
			if (!TextUtils.isEmpty(preferAddRate) && !"0".equals(preferAddRate) && !"0.0".equals(
					preferAddRate)) {
				rate.setText(String.format(getString(R.string.content_invest_interest), yearRate)
						+ " + " + String.format(
						getString(
								R.string.content_invest_interest),
						preferAddRate));
			} else {
				rate.setText(String.format(getString(R.string.content_invest_interest), yearRate));
			}
			//顶部背景
			rel.setBackgroundResource(R.drawable.bg_prefer_loan);
			preferSpace.setVisibility(View.VISIBLE);
			relativePrefer.setVisibility(View.VISIBLE);
			relativeLoan.setVisibility(View.GONE);
			//判断是否显示总计出借
			if (Double.parseDouble(userAmount.toString().replace(",", "")) < 500.0) {
				allInvest.setVisibility(View.GONE);
			} else {
				allInvest.setVisibility(View.VISIBLE);
			}
			// Uses the plan's lock days in the label when they are known, for example "90天综合期望回报",
			// and a generic lock-period label otherwise.
			if (optimization != null && !TextUtils.isEmpty(optimization.getDppLock())) {
				payBack.setText(optimization.getDppLock() + "天综合期望回报");
			} else {
				payBack.setText("锁定期综合期望回报");
			}
			//定向出借按钮样式
			btnInvest.setBackgroundResource(R.drawable.btn_solid_bg_orange_has_unable_selector);
			btnInvest.setTextColor(getResources().getColorStateList(R.color.bt_orange_white_text_color_selector));
		} else {
			rate.setText(String.format(getString(R.string.content_invest_interest), yearRate));
			relativePrefer.setVisibility(View.GONE);
			relativeLoan.setVisibility(View.VISIBLE);
			if (Double.parseDouble(userAmount.toString().replace(",", "")) < allInvestThreshold) {
				allInvest.setVisibility(View.GONE);
			} else {
				allInvest.setVisibility(View.VISIBLE);
			}

			payBack.setText("综合期望回报");

			btnInvest.setBackgroundResource(R.drawable.btn_solid_bg_red_has_unable_selector);
			btnInvest.setTextColor(getResources().getColorStateList(R.color.btn_white_text_color_selector));
		}

		// 出借协议准备
		buildAgreementText();
		// Any touch on the scroll view moves focus onto it, makes the input unfocusable and hides
		// the keyboard. Returning false lets the scroll view still handle the touch, so scrolling
		// keeps working.
		scrParent.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				LoanActivity.this.scrParent.setFocusable(true);
				LoanActivity.this.scrParent.setFocusableInTouchMode(true);
				LoanActivity.this.scrParent.requestFocus();
				LoanActivity.this.scrParent.findFocus();
				LoanActivity.this.investMoney.setFocusable(false);
				AmountFormatter.hideKeyboard(LoanActivity.this);
				return false;
			}
		});
		// Gaining focus only hides the prompt; validation runs when focus leaves a non-empty
		// field. The checks run in order: a multiple of 50 (with a 500 minimum for directed
		// plans), then the remaining product amount, then the user balance. The first failure
		// shows a prompt, clears amountValid and stops. Example: 520 on a directed plan fails
		// because 520 % 50 = 20, while 550 goes on to the amount checks.
		this.focusChangeListener = new View.OnFocusChangeListener() {
			@Override public void onFocusChange(View v, boolean hasFocus) {
				LoanActivity.this.inputFocused = hasFocus;
				if (hasFocus) {
					LoanActivity.this.loanPrompt.setVisibility(View.GONE);
				} else {
					if (!TextUtils.isEmpty(LoanActivity.this.investMoney.getText().toString())) {
						double inputAmount = Double.parseDouble(
								LoanActivity.this.investMoney.getText()
										.toString()
										.replace(",", ""));
						if ("Preferred".equals(LoanActivity.this.loanType)) {//定向计划需不少于500且为50的倍数
							if (inputAmount < 500.0
									|| inputAmount % 50.0 != 0) {
								LoanActivity.this.loanPrompt.setVisibility(View.VISIBLE);
								LoanActivity.this.loanPrompt.setText(
										LoanActivity.this.getResources()
												.getString(R.string.loan_prefer_tip));
								LoanActivity.this.amountValid = false;
								return;
							}
						} else {//其他类型出借金额为50的倍数即可
							if (inputAmount % 50.0 != 0) {
								LoanActivity.this.loanPrompt.setVisibility(View.VISIBLE);
								LoanActivity.this.loanPrompt.setText(
										LoanActivity.this.getResources().getString(R.string.loan_tip));
								LoanActivity.this.amountValid = false;
								return;
							}
						}
						//超过剩余可投金额，提示
						if (inputAmount
								> Double.parseDouble(LoanActivity.this.remainAmount.replace(",", ""))) {
							LoanActivity.this.loanPrompt.setVisibility(View.VISIBLE);
							LoanActivity.this.loanPrompt.setText(
									"不得大于剩余可投金额"
											+ AmountFormatter.formatDisplay(
											String.valueOf(LoanActivity.this.remainAmount))
											+ "元");
							LoanActivity.this.amountValid = false;
							//超过用户余额，提示
						} else if (inputAmount
								> Double.parseDouble(
								LoanActivity.this.userAmount.toString().replace(",", ""))
								&& AmountFormatter.subtract(Double.parseDouble(
								LoanActivity.this.investMoney.getText()
										.toString()
										.replace(",", "")), Double.valueOf(
										LoanActivity.this.userAmount.toString()
												.replace(",", "")))
								> 0) {
							LoanActivity.this.loanPrompt.setVisibility(View.VISIBLE);
							LoanActivity.this.loanPrompt.setText("可用余额不足");
							LoanActivity.this.amountValid = false;
							LoanActivity.this.showInsufficientDialog(true);
						} else {
							LoanActivity.this.amountValid = true;
							// Coupons are fetched again and the return recalculated only when no
							// coupon is selected or the selected one is checked. Because every
							// edit clears selectedCoupon in AmountTextWatcher, a fresh amount
							// always leads to a fetch here.
							if (LoanActivity.this.selectedCoupon == null
									|| LoanActivity.this.selectedCoupon.checked) {
								LoanActivity.this.requestCoupons(
										LoanActivity.this.getInvestAmount());
								LoanActivity.this.updatePayBackText();
							}
						}
					} else {
						LoanActivity.this.amountValid = false;
						LoanActivity.this.loanPrompt.setVisibility(View.GONE);
					}
				}
			}
		};
		// After the clear button empties the field, the button is refreshed with the now-empty
		// text.
		investMoney.setOnListener(new MyCleanEditText.ClearListener() {
				@Override public void onClear() {
					LoanActivity.this.updateInvestButton(LoanActivity.this.investMoney.getText().toString());
				}
			});
		// Attached before the focus listener; each keystroke reformats the text and sets
		// amountValid, while focus loss adds the prompts, the dialog and the coupon fetch.
		investMoney.addTextChangedListener(new AmountTextWatcher());
		investMoney.setOnFocusChangeListener(this.focusChangeListener);
		// 注册充值结果广播
		receiver = new HLCReceiver(new ResultCallback<String>() {
			@Override public void onResult(String result) {
				if (!TextUtils.isEmpty(result)) {
					try {
						double tempAmount =
								Double.parseDouble(LoanActivity.this.userAmount.replace(",", ""))
										+ Double.parseDouble(result.replace(",", ""));
						LoanActivity.this.userAmount = String.valueOf(tempAmount);
						LoanActivity.this.refreshBalance();
						double investAmount = Double.parseDouble(LoanActivity.this.getInvestAmount());
						if (investAmount <= Double.parseDouble(
								LoanActivity.this.userAmount.toString().replace(",", ""))) {
							LoanActivity.this.loanPrompt.setVisibility(View.GONE);
						}
					} catch (Exception e) {
					}
				}
			}
		});
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with this action reach the receiver through LocalBroadcastManager, which
		// delivers them within this app's process.
		filter.addAction("android.intent.hlc.REFRESH_LOAN");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
	}

	/**
	 * 设置定向计划出借样式
	 */
	private void setPreferStyle() {
		//金额颜色
		allInvest.setTextColor(getResources().getColor(R.color.color_ff5239));
		Topup.setTextColor(getResources().getColor(R.color.color_ff5239));
		//预期回报颜色
		payBackMoney.setTextColor(getResources().getColor(R.color.color_ff5239));
	}

	/**
	 * Update balance info.
	 */
	private void refreshBalance() {
		// Repeats the balance text and the fill-all visibility rules from initListeners; it runs
		// after a top-up broadcast changes userAmount.
		loanTxtBalMoney.setText(
				String.format(getString(R.string.loan_balmoney), MoneyFormatter.formatMoney(userAmount)));
		if ("Preferred".equals(loanType)) {//定向计划
			//判断是否显示总计出借
			if (Double.parseDouble(userAmount.toString().replace(",", "")) < 500.0) {
				allInvest.setVisibility(View.GONE);
			} else {
				allInvest.setVisibility(View.VISIBLE);
			}
		} else {
			if (Double.parseDouble(userAmount.toString().replace(",", "")) < allInvestThreshold) {
				allInvest.setVisibility(View.GONE);
			} else {
				allInvest.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 默认选中第一张券并展示加息劵信息。
	 */
	private void refreshCoupon() {
		// Selects the first coupon of the latest list and marks it checked, so submitInvest will
		// send its id. Type 6 shows its rate and the interest it adds to the typed amount over the
		// coupon's days; type 7 shows its rate as a flat amount; other types change no text. An
		// empty or null list clears the selection and shows the no-coupon text.
		if (this.couponItems != null && this.couponItems.size() > 0) {
			ChooseCouponList.Data coupon = couponItems.get(0);
			selectedCoupon = coupon;
			selectedCoupon.checked = true;
			switch (Integer.parseInt(coupon.couponType)) {
				case 6://加息券
					// Stays 0 when the input is empty or calcInterest throws, so the label then
					// shows "0.0".
					double investAmount = 0;
					useableTicket.setVisibility(View.VISIBLE);
					useableTicketRegular.setVisibility(View.VISIBLE);
					useableTicket.setText(coupon.rate + "%加息券");
					if (investMoney != null && !TextUtils.isEmpty(investMoney.getText().toString())) {
						try {
							investAmount = AmountFormatter.calcInterest(getInvestAmount(), coupon.rate, coupon.days);
						} catch (Exception e) {
						}
					}
					useableTicketRegular.setText(
							SpanTextBuilder.from((CharSequence) String.format(getString(R.string.loan_ticket),
									String.valueOf(investAmount)))
									.highlightColor(getResources().getColor(R.color.color_2f2f2f))
									.normalColor(getResources().getColor(R.color.color_828282))
									.build());
					break;
				case 7://满返券
					useableTicketRegular.setVisibility(View.VISIBLE);
					useableTicketRegular.setText(coupon.rate + "元满返券");
					break;
				default:;
			}
		} else {
			selectedCoupon = null;
			useableTicketRegular.setVisibility(View.VISIBLE);
			useableTicketRegular.setText("无可用券");
		}
	}

	/**
	 * 显示说明或确认支付对话框
	 *
	 * @param type 0 回报说明，1 实际支付说明，2 确认支付
	 */
	public void showConfirmDialog(final int type) {
		// For type 0, debt transfers and scattered products keep the remaining-term formula, while
		// directed plans show the lock-period formula. Type 2 lists the principal and the expected
		// return and labels the confirm button with the total from getRemainingPayment.
		String title = "综合期望回报=出借金额*期望年回报率／365*剩余期限+火券收益";
		String submitText = "我知道了";
		if (type == 0) {//综合期望回报
			if (loanMode == 0) {//债权转让模式
				title = "综合期望回报=出借金额*期望年回报率／365*剩余期限+火券收益";
			} else if (!TextUtils.isEmpty(loanType) && "Preferred".equals(loanType)) {
				title = "锁定期综合期望回报=出借金额x期望年回报率÷365x锁定天数+火券收益";
			}
		} else if (type == 1) {
			title = "实际支付金额包含确认受让本金及对应的待派回报，此部分回报会在下个回款日收回。";
		} else if (type == 2) {
			title = "受让本金：" + investMoney.getText().toString() + "元"
					+ "\n" + "受让期望回报:" + MoneyFormatter.formatMoney(expectedReturn) + "元";
			submitText = "确认支付" + getRemainingPayment() + "元";
		}
		TipDialog.newInstance(2)
				.setTitle("温馨提示")
				.setMessage((CharSequence) title)
				.setConfirmText(submitText)
				.setListener(new TipDialog.TipDialogListener() {
					@Override public void onLeftClick() {
					}

					@Override public void onRightClick() {
					}

					// Does nothing for types 0 and 1, which only explain; type 2 sends the invest
					// request matching the product kind.
					@Override public void onConfirmClick() {
						// The invest button is disabled right after sending, so a second tap
						// cannot submit twice. It is re-enabled only when a directed-plan request fails.
						if (type == 2) {
							if ("Preferred".equals(loanType)) {//定向计划出借
								BaseInput input = InvestBankProject.Input.buildInput(
										getInvestAmount(), LoanActivity.this.couponId,
										LoanActivity.this.dppId);
								// The request code decides which branch of InvestRequestCallback
								// handles the reply: 32824 for directed plans and 6017 for other
								// products.
								sendRequest(input, new InvestRequestCallback(), 32824, false, true);
							} else {
								BaseInput input = InvestBank.Input.buildInput(
										LoanActivity.this.productId,
										LoanActivity.this.getInvestAmount(), couponId,
										debtType);
								sendRequest(input, new InvestRequestCallback(), 6017, false, true);
							}
							LoanActivity.this.btnInvest.setEnabled(false);
						}
					}
				})
				.show(this, "");
	}

	/**
	 * 获取投资金额数。
	 *
	 * @return Invest amount string.
	 */
	private String getInvestAmount() {
		// Returns the typed text without surrounding spaces or grouping commas, for example
		// "1,500" becomes "1500"; an empty field gives an empty string.
		return this.investMoney.getText().toString().trim().replace(",", "");
	}

	/**
	 * 显示余额不足对话框
	 *
	 * @param flag 未使用
	 */
	public void showInsufficientDialog(boolean flag) {
		// Only the right-hand button acts: it starts requestTopup, and the reply to that request
		// chooses between the top-up and authentication screens.
		TipDialog.newInstance(1)
				.setTitle("温馨提示")
				.setMessage((CharSequence) "可用余额不足，请充值")
				.setLeftText("暂不充值")
				.setRightText("去充值")
				.setListener(new TipDialog.TipDialogListener() {

					@Override public void onLeftClick() {
					}

					@Override public void onRightClick() {
						LoanActivity.this.requestTopup();
					}

					@Override public void onConfirmClick() {
					}
				})
				.show(this, "");
	}

	/**
	 * 隐藏软键盘
	 *
	 * @param context 上下文
	 * @param v 软键盘所在的view
	 */
	public void hideKeyboard(Context context, View v) {
		InputMethodManager imm =
				(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the view's window token, so v has to be attached to this window for the keyboard to
		// be hidden.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the annotated view fields again after super.onCreate has run.
		ButterKnife.bind(this);
	}

	/**
	 * 重置出借按钮。
	 */
	protected void resetInvestState() {
		// Called after amountValid is cleared, so the empty amount leaves only the bare action
		// text on the disabled label.
		updateInvestButton("");
	}

	/**
	 * 出借按钮状态更新
	 *
	 * @param amount 按钮上显示的金额
	 */
	protected void updateInvestButton(String amount) {
		// The action text depends on the product: authorize for directed plans, confirm payment
		// for debt transfers and confirm loan otherwise. A valid amount with agreement shows the
		// real button with the amount, while a valid amount without agreement shows the disabled
		// label, e.g. amount "1000" gives "确认出借1000元". An invalid amount shows only the action
		// text.
		String invsetText;
		if ("Preferred".equals(loanType)) {
			invsetText = "授权出借";
		} else if (loanMode == 0) {
			invsetText = "确认支付";
		} else {
			invsetText = "确认出借";
		}
		if (amountValid) {
			if (riskAgreed) {
				cannotBuy.setVisibility(View.GONE);
				btnInvest.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(amount)) {
					btnInvest.setText(invsetText + amount + "元");
				} else {
					btnInvest.setText(invsetText);
				}
			} else {
				cannotBuy.setVisibility(View.VISIBLE);
				cannotBuy.setText(invsetText + amount + "元");
				btnInvest.setVisibility(View.GONE);
			}
		} else {
			cannotBuy.setVisibility(View.VISIBLE);
			cannotBuy.setText(invsetText);
			btnInvest.setVisibility(View.GONE);
		}
	}

	/**
	 * 打开小能客服聊天
	 */
	private void startOnlineChat() {
		c clientInfo = XiaoNeng.getInstance().getParams();
		// A returned flag of 0 is treated as success and only logged; any other value shows a
		// retry toast.
		int flag = cn.xiaoneng.m.c.a().a(LoanActivity.this, serviceGroupKey, serviceName, null, null,
				clientInfo);
		if (flag == 0) {
			Log.d("startChat", "打开聊窗成功");
		} else {
			ToastUtil.show(LoanActivity.this, "联系客服失败，请重试");
		}
	}

	/**
	 * 点击出借，提交出借信息
	 */
	private void submitInvest() {
		// Only a checked selected coupon sets couponId; otherwise couponId keeps its last value,
		// which starts as "0".
		if (selectedCoupon != null && selectedCoupon.checked) {
			couponId = selectedCoupon.id;
		}
		submitPending = false;
		//可增加的最大回报
		String extraReturn = "0";
		if (this.couponInterest > 0) {
			extraReturn = String.valueOf(String.valueOf(couponInterest));
		} else if (this.couponItems != null && this.couponItems.size() > 0) {
			extraReturn = String.valueOf(this.calcCouponInterest(this.couponItems.get(0)));
		} else if (this.couponList != null && this.couponList.lists.size() > 2) {
			extraReturn = String.valueOf(this.calcCouponInterest(this.couponList.lists.get(1)));
		}
		//未使用券但有可用券时提示
		if (TextUtils.isEmpty(couponId) || "0".equals(couponId)) {
			if ((this.couponItems != null && this.couponItems.size() > 0) || (this.couponList != null
					&& this.couponList.lists.size() > 2)) {
				TipDialog.newInstance(1)
						.setMessage((CharSequence) ("发现可用火券，预计最大可增加回报"
								+ extraReturn + "元，是否返回使用?"))
						.setLeftText("下次用")
						.setRightText("去使用")
						.setListener(new TipDialog.TipDialogListener() {

							@Override public void onLeftClick() {
								if ("Preferred".equals(LoanActivity.this.loanType)) {//定向计划出借
									BaseInput input = InvestBankProject.Input.buildInput(
											LoanActivity.this.getInvestAmount(),
											couponId, dppId);
									sendRequest(input, new InvestRequestCallback(), 32824, false, true);
								} else {
									// Debt transfers never send from here; they go through the
									// type 2 confirmation dialog, which sends the request and
									// disables the button itself, so the return skips the disable
									// below.
									if (LoanActivity.this.loanMode == 0) {
										showConfirmDialog(2);
										return;
									} else {
										BaseInput input = InvestBank.Input.buildInput(
												LoanActivity.this.productId,
												LoanActivity.this.getInvestAmount(), couponId,
												debtType);
										sendRequest(input, new InvestRequestCallback(), 6017, false, true);
									}
								}
								LoanActivity.this.btnInvest.setEnabled(false);
							}

							@Override public void onRightClick() {
								Intent couponIntent =
										new Intent(LoanActivity.this, UseFireCouponsActivity.class);
								couponIntent.putExtra("amount",
										investMoney.getText().toString().replace(",", ""));
								couponIntent.putExtra("debtType", debtType);
								couponIntent.putExtra("dId", productId);
								couponIntent.putExtra("coupon", selectedCoupon);
								startActivityForResult(couponIntent, 1001);
							}

							@Override public void onConfirmClick() {

							}
						})
						.show(this, "investCouponWarning");

			} else {
				if ("Preferred".equals(loanType)) {//定向计划出借
					BaseInput input = InvestBankProject.Input.buildInput(getInvestAmount(),
							couponId, dppId);
					sendRequest(input, new InvestRequestCallback(), 32824, false, true);
				} else {
					if (loanMode == 0) {
						showConfirmDialog(2);
						return;
					} else {
						BaseInput input = InvestBank.Input.buildInput(productId,
								getInvestAmount(), couponId, debtType);
						sendRequest(input, new InvestRequestCallback(), 6017, false, true);
					}
				}
				LoanActivity.this.btnInvest.setEnabled(false);
			}
		} else {
			if ("Preferred".equals(loanType)) {//定向计划出借
				BaseInput input =
						InvestBankProject.Input.buildInput(this.getInvestAmount(), this.couponId,
								dppId);
				sendRequest(input, new InvestRequestCallback(), 32824, false, true);
			} else {
				if (loanMode == 0) {
					showConfirmDialog(2);
					return;
				} else {
					BaseInput input =
							InvestBank.Input.buildInput(this.productId, this.getInvestAmount(), this.couponId,
									this.debtType);
					sendRequest(input, new InvestRequestCallback(), 6017, false, true);
				}
			}
			LoanActivity.this.btnInvest.setEnabled(false);
		}
	}

	/**
	 * 验证投资金额数。
	 *
	 * @param inputAmount 输入的数字
	 */
	private void validateAmount(String inputAmount) {
		// Runs on an invest tap and repeats the focus-loss checks apart from the 500 minimum: a
		// multiple of 50, not above remainAmount, and within the balance. Only then does it call
		// submitInvest. Every failure shows the prompt and clears submitPending. Example: "1025"
		// fails because 1025 % 50 = 25. The amount must be non-empty, since Double.parseDouble
		// rejects an empty string.
		double inputAmountNum = Double.parseDouble(inputAmount);
		if (inputAmountNum % 50.0 != 0) {
			loanPrompt.setVisibility(View.VISIBLE);
			loanPrompt.setText(getResources().getString(R.string.loan_tip));
			submitPending = false;
		} else {
			if (inputAmountNum > Double.parseDouble(remainAmount.replace(",", ""))) {
				loanPrompt.setVisibility(View.VISIBLE);
				loanPrompt.setText(
						"不得大于剩余可投金额" + AmountFormatter.formatDisplay(String.valueOf(remainAmount)) + "元");
				submitPending = false;
			} else {
				if (Double.parseDouble(inputAmount) > Double.parseDouble(
						userAmount.toString().replace(",", ""))) {
					if (AmountFormatter.subtract(Double.parseDouble(
							investMoney.getText().toString().replace(",", "")), Double.valueOf(
							userAmount.toString().replace(",", ""))) > 0) {
						loanPrompt.setVisibility(View.VISIBLE);
						loanPrompt.setText("可用余额不足");
						showInsufficientDialog(true);
						submitPending = false;
						return;
					}
				}
				submitInvest();
			}
		}
	}

	/**
	 * 获取加息券列表。
	 */
	private void requestCoupons(String amount) {
		// Asks for the coupons usable with this amount, debtType and productId; the 6025 branch of
		// InvestRequestCallback stores the list and selects its first entry.
		BaseInput input =
				ChooseCouponList.Input.buildInput(amount, debtType, "1", productId);
		sendRequest(input, new InvestRequestCallback(), 6025, true, true);
	}

	/**
	 * 获取格式化后用户待支付的总金额数。
	 *
	 * @return Formatted user unpaid amount.
	 */
	private String getRemainingPayment() {
		// Only a debt transfer with a remainDay gives a figure: the principal plus the interest
		// calcInterestDecimal works out over remainDay days, added by sumAmount and then
		// formatted. Every other case returns "0".
		BigDecimal interest = null;
		if (debtDetail != null && !TextUtils.isEmpty(debtDetail.remainDay)) {
			interest = AmountFormatter.calcInterestDecimal(getInvestAmount(), yearRate, debtDetail.remainDay);
		}
		return interest != null ? MoneyFormatter.formatMoney(sumAmount(investMoney.getText().toString().replace(",", ""), interest)) : "0";
	}

	public String sumAmount(String amount, BigDecimal interest) {
		// Adds with BigDecimal and cuts to two decimals with ROUND_DOWN, so 1000 plus 12.3456
		// gives "1012.34". amount must be a plain decimal string; commas or an empty string make
		// the BigDecimal constructor throw NumberFormatException.
		return new BigDecimal(amount).add(interest).setScale(2, BigDecimal.ROUND_DOWN).toString();
	}

	/**
	 * 刷新预期回报。
	 */
	private void updatePayBackText() {
		// Resets couponInterest, then adds the checked coupon's value to the interest over the
		// product's term. That term is the lock days for directed plans, with base and extra rate
		// computed separately and then added, remainTerm for debt transfers and termDays for
		// scattered products. When the needed term is missing, expectedReturn keeps its previous
		// value.
		payBackMoney.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(investMoney.getText().toString())) {
			couponInterest = 0.0;
			double amount = Double.parseDouble(investMoney.getText().toString().replace(",", ""));
			if ("Preferred".equals(loanType)) {//定向计划
				if (selectedCoupon != null && selectedCoupon.checked) {
					couponInterest = calcCouponInterest(selectedCoupon);
				}
				//锁定期回报（基础利率与加息利率）加上加息券收益
				if (optimization != null && optimization.getDppLock() != null && !TextUtils.isEmpty(
						optimization.getDppLock())) {
					BigDecimal dppValue = AmountFormatter.calcInterestDecimal(this.getInvestAmount(), yearRate, optimization.getDppLock());
					BigDecimal dppAdd =  AmountFormatter.calcInterestDecimal(this.getInvestAmount(), preferAddRate, optimization.getDppLock());
					// couponInterest goes in through String.valueOf, for example 3.5 becomes
					// "3.5", before sumAmount adds it and cuts the result to two decimals.
					expectedReturn = sumAmount(String.valueOf(couponInterest), dppValue.add(dppAdd));
				}
			} else {
				switch (loanMode) {
					case 0:
						// 债转
						if (selectedCoupon != null && selectedCoupon.checked) {
							couponInterest = calcCouponInterest(selectedCoupon);
						}
						if (debtDetail != null && debtDetail.remainTerm != null && !TextUtils.isEmpty(
								debtDetail.remainTerm)) {
							BigDecimal dueInterest = AmountFormatter.calcInterestDecimal(getInvestAmount(), yearRate, debtDetail.remainTerm);
							expectedReturn = sumAmount(String.valueOf(couponInterest), dueInterest);
						}
						break;
					case 1:
						if (selectedCoupon != null && selectedCoupon.checked) {
							couponInterest = calcCouponInterest(selectedCoupon);
						}
						if (scatteredDetail != null && scatteredDetail.termDays != null && !TextUtils.isEmpty(
								scatteredDetail.termDays)) {
							BigDecimal dueInterest = AmountFormatter.calcInterestDecimal(getInvestAmount(), yearRate, scatteredDetail.termDays);
							expectedReturn = sumAmount(String.valueOf(couponInterest), dueInterest);
						}
						break;
					default:
				}
			}
			if (!TextUtils.isEmpty(expectedReturn)) {
				// expectedReturn starts as "0" and is only ever set from sumAmount, so this check
				// keeps an empty value from being formatted.
				payBackMoney.setText(MoneyFormatter.formatMoney(expectedReturn) + "元");
			}
		}
	}

	/**
	 * Request topup info.
	 */
	protected void requestTopup() {
		// The reply decides where the user goes: the top-up screen when the account has a card
		// number, and authentication otherwise.
		BaseInput input = RechargeLoading.Input.buildInput(getAccountUserId());
		sendRequest(input, new InvestRequestCallback(), RequestType.RECHARGE_LOADING_TYPE, false, true);
	}

	/**
	 * 回调处理。
	 */
	private class InvestRequestCallback implements ResponseCallback {

		/**
		 * Dispatches on the request code. 6017 and 32824 are invest results that open
		 * InvestResultActivity and then finish this screen; 6025 is the coupon list;
		 * RECHARGE_LOADING_TYPE is the top-up check. Error code 1000 counts as success in each
		 * branch.
		 */
		@Override public void onSuccess(int requestCode, Object responseData) {
			if (requestCode == 6017) {
				InvestBank result = (InvestBank) responseData;
				String investAmount = "";
				try {
					// The amount is read before finish, so the result screen receives the
					// principal that was submitted.
					investAmount = getInvestAmount();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (result.getErrorCode() == 1000) {
					String extraInfo = "";
					// The result screen's coupon label uses one decimal for a type 6 rate and none
					// for a type 7 amount; an unchecked or incomplete coupon leaves the label
					// empty.
					if (LoanActivity.this.selectedCoupon != null
							&& LoanActivity.this.selectedCoupon.checked) {
						if (!TextUtils.isEmpty(LoanActivity.this.selectedCoupon.couponType)
								&& !TextUtils.isEmpty(LoanActivity.this.selectedCoupon.rate)) {
							switch (Integer.parseInt(LoanActivity.this.selectedCoupon.couponType)) {
								case 6:
									extraInfo =
											MoneyFormatter.formatScale(LoanActivity.this.selectedCoupon.rate, 1)
													+ "%加息券";
									break;
								case 7:
									extraInfo =
											MoneyFormatter.formatScale(LoanActivity.this.selectedCoupon.rate, 0)
													+ "元满返券";
									break;
								default:
							}
						}
					}
					InvestResultActivity.start(LoanActivity.this, 1, true, investAmount, extraInfo,
							LoanActivity.this.expectedReturn, "");
				} else {
					InvestResultActivity.start(LoanActivity.this, 1, false, "", "", "", result.msg);
				}
				finish();
			} else if (requestCode == 32824) {
				InvestBankProject result = (InvestBankProject) responseData;
				String investAmount = "";
				try {
					investAmount = getInvestAmount();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (result.getErrorCode() == 1000) {
					String extraInfo = "";
					if (LoanActivity.this.selectedCoupon != null
							&& LoanActivity.this.selectedCoupon.checked) {
						if (!TextUtils.isEmpty(LoanActivity.this.selectedCoupon.couponType)
								&& !TextUtils.isEmpty(LoanActivity.this.selectedCoupon.rate)) {
							switch (Integer.parseInt(LoanActivity.this.selectedCoupon.couponType)) {
								case 6:
									extraInfo =
											MoneyFormatter.formatScale(LoanActivity.this.selectedCoupon.rate, 1)
													+ "%加息券";
									break;
								case 7:
									extraInfo =
											MoneyFormatter.formatScale(LoanActivity.this.selectedCoupon.rate, 0)
													+ "元满返券";
									break;
								default:
							}
						}
					}
					if ("Preferred".equals(LoanActivity.this.loanType)) {//定向计划
						// Directed-plan success also passes the lock days on to the result screen.
						String dppLock = LoanActivity.this.optimization.getDppLock();
						InvestResultActivity.start(LoanActivity.this, "Preferred", 1, true, investAmount,
								extraInfo, LoanActivity.this.expectedReturn, "", dppLock);
					} else {
						InvestResultActivity.start(LoanActivity.this, 1, true, investAmount, extraInfo,
								LoanActivity.this.expectedReturn, "");
					}
				} else {
					if ("Preferred".equals(LoanActivity.this.loanType)) {
						InvestResultActivity.start(LoanActivity.this, "Preferred", 1, false, "", "", "",
								result.msg, "");
					} else {
						InvestResultActivity.start(LoanActivity.this, 1, false, "", "", "", result.msg);
					}
				}
				finish();
			} else if (requestCode == 6025) {
				couponResponse = (ChooseCouponList) responseData;
				// A null body is treated as having no coupons; a non-1000 code hides both coupon
				// labels instead.
				if (couponResponse == null) {
					selectedCoupon = null;
					useableTicket.setVisibility(View.GONE);
					useableTicketRegular.setVisibility(View.VISIBLE);
					useableTicketRegular.setText("无可用券");
				} else {
					if (couponResponse.getErrorCode() == 1000) {
						couponItems = couponResponse.lists;
						refreshCoupon();
						updatePayBackText();
					} else {
						selectedCoupon = null;
						useableTicket.setVisibility(View.GONE);
						useableTicketRegular.setVisibility(View.GONE);
					}
				}
			} else if (requestCode == RequestType.RECHARGE_LOADING_TYPE) {
				RechargeLoading result = (RechargeLoading) responseData;
				if (result.getErrorCode() == 1000) {
					if (result != null && result.info != null) {
						// A stored card number leads to top-up; missing info or a missing card
						// number sends the user to authentication.
						if (!TextUtils.isEmpty(result.info.cardNumber)) {
							TopupActivity.show((Context) LoanActivity.this);
						} else {
							Intent intentRecharge =
									new Intent(LoanActivity.this, AuthenticationActivity.class);
							LoanActivity.this.startActivity(intentRecharge);
						}
					} else {
						Intent intentRecharge =
								new Intent(LoanActivity.this, AuthenticationActivity.class);
						LoanActivity.this.startActivity(intentRecharge);
					}
				} else {
					ToastUtil.show(LoanActivity.this, result.getErrorString());
				}
			}
		}

		@Override public void onFailure(int requestCode, String errMsg) {
			// Only invest (6017, 32824) and coupon (6025) failures are handled here; other request
			// codes get no reaction on failure.
			if (requestCode == 6017) {
				InvestResultActivity.start(LoanActivity.this, 1, false, "", "", "",
						!TextUtils.isEmpty(errMsg) ? errMsg : "网络异常");
			} else if (requestCode == 32824) {
				InvestResultActivity.start(LoanActivity.this, "Preferred", 1, false, "", "", "",
						!TextUtils.isEmpty(errMsg) ? errMsg : "网络异常", "");
				LoanActivity.this.btnInvest.setEnabled(true);
			} else if (requestCode == 6025) {
				// A failed coupon fetch drops the selection, so submitInvest does not take a
				// coupon id from it.
				selectedCoupon = null;
				useableTicket.setVisibility(View.GONE);
				useableTicketRegular.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 金额输入框监听类。
	 */
	private class AmountTextWatcher implements TextWatcher {

		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		/**
		 * A lone "0" is cleared, and the local amount becomes empty too, so the rest runs as for
		 * an empty field. Empty input clears validity, resets the button and hides the return. Any
		 * non-empty edit drops the selected coupon and goes on to formatAmount.
		 */
		@Override public void afterTextChanged(Editable s) {
			String amount = s.toString();
			if (s.toString().length() == 1 && amount.equals("0")) {
				s.clear();
				//去除开头的0
				amount = amount.replaceAll("^(0*)", "");
			}
			loanPrompt.setVisibility(View.GONE);
			if (TextUtils.isEmpty(amount)) {
				amountValid = false;
				resetInvestState();
				payBackMoney.setVisibility(View.GONE);
				if (loanMode == 0) {
					tipText.setVisibility(View.INVISIBLE);
				}
				investMoney.setTypeface(Typeface.DEFAULT);
			} else {
				selectedCoupon = null;
				investMoney.setTypeface(Typeface.DEFAULT_BOLD);
				formatAmount(amount);
			}
		}

		/**
		 * A parse failure leaves numAmount at 0, which then fails the minimum check. After
		 * reformatting, it applies the focus listener's rules without dialogs: a minimum of 500
		 * for directed plans or 50 otherwise, a multiple of 50, and at most remainAmount and
		 * userAmount. Only an amount that passes all of them sets amountValid. Example: 1250
		 * against a balance of 1000 fails the balance check.
		 */
		private void formatAmount(String amount) {
			Double numAmount = 0d;
			try {
				numAmount = Double.parseDouble(amount.replace(",", ""));
			} catch (NumberFormatException e1) {
			}
			// Removing this watcher before setText and adding it back afterwards keeps the
			// reformatting from calling this method again; the cursor is then moved to the end.
			LoanActivity.this.investMoney.removeTextChangedListener(this);
			LoanActivity.this.investMoney.setText(AmountFormatter.formatInput(amount.replace(",", "")));
			LoanActivity.this.investMoney.setSelection(
					LoanActivity.this.investMoney.getText().toString().length());
			LoanActivity.this.investMoney.addTextChangedListener(this);
			// Both coupon labels are hidden because the selection was just cleared; they come back
			// when focus loss fetches coupons again.
			LoanActivity.this.useableTicket.setVisibility(View.GONE);
			LoanActivity.this.useableTicketRegular.setVisibility(View.GONE);
			updatePayBackText();
			// For debt transfers, the total to pay (principal plus accrued interest) is shown
			// under the input.
			if (LoanActivity.this.loanMode == 0) {
				LoanActivity.this.tipText.setVisibility(View.VISIBLE);
				LoanActivity.this.tipText.setText("需实际支付："+LoanActivity.this.getRemainingPayment()+"元");
			}
			if ("Preferred".equals(LoanActivity.this.loanType)) {
				if (numAmount < 500.0) {
					LoanActivity.this.amountValid = false;
					LoanActivity.this.loanTicket.setClickable(false);
					LoanActivity.this.updateInvestButton(LoanActivity.this.investMoney.getText().toString());
					return;
				}
			} else {
				if (numAmount < allInvestThreshold) {
					LoanActivity.this.amountValid = false;
					LoanActivity.this.loanTicket.setClickable(false);
					LoanActivity.this.updateInvestButton(LoanActivity.this.investMoney.getText().toString());
					return;
				}
			}
			if (numAmount % 50.0 != 0) {
				LoanActivity.this.amountValid = false;
				loanTicket.setClickable(false);
				LoanActivity.this.updateInvestButton(LoanActivity.this.investMoney.getText().toString());
			} else {
				loanTicket.setClickable(true);
				if (numAmount > Double.parseDouble(remainAmount.replace(",", ""))) {
					LoanActivity.this.amountValid = false;
					updateInvestButton(LoanActivity.this.investMoney.getText().toString());
				} else {
					if (numAmount > Double.parseDouble(
							LoanActivity.this.userAmount.toString().replace(",", ""))) {
						LoanActivity.this.amountValid = false;
						updateInvestButton(LoanActivity.this.investMoney.getText().toString());
					} else {
						LoanActivity.this.amountValid = true;
						// Debt transfers show the total payment on the button, and other products
						// the principal.
						if (LoanActivity.this.loanMode == 0) {
							LoanActivity.this.updateInvestButton(
									LoanActivity.this.getRemainingPayment());
						} else {
							LoanActivity.this.updateInvestButton(
									LoanActivity.this.investMoney.getText().toString());
						}
					}
				}
			}
		}
	}

	/**
	 * 实际加息券计算
	 *
	 * @param coupon 加息券
	 * @return revenue
	 */
	private double calcCouponInterest(ChooseCouponList.Data coupon) {
		// A type 6 coupon gives the interest on the typed amount at the coupon rate over its days.
		// A type 7 coupon gives its rate field as a flat amount with commas removed, so "1,000"
		// gives 1000.0. Other types give 0. couponType must be an integer string, otherwise
		// Integer.parseInt throws.
		double efficientRevenue = 0D;
		switch (Integer.parseInt(coupon.couponType)) {
			case 6://加息券
				efficientRevenue =
						AmountFormatter.calcInterest(this.getInvestAmount(), coupon.rate, coupon.days);
				break;
			case 7://满返券
				efficientRevenue = Double.parseDouble(coupon.rate.trim().replace(",", ""));
				break;
			default:;
		}
		return efficientRevenue;
	}

	/**
	 * 页面标题
	 */
	@Override protected String currActivityName() {
		return "出借";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles the coupon screen opened with request 1001. back_data is the chosen coupon, and
		// its checked flag tells whether it is in use. With no coupon, isDataAndNullItem separates
		// "coupons available but none picked" from "no coupons at all". The returned list is kept
		// in couponList for submitInvest's reminder, and the expected return is recomputed in
		// every case.
		if (resultCode == RESULT_OK && requestCode == 1001) {
			boolean isDataAndNullItem = data.getBooleanExtra("isDataAndNullItem", false);
			selectedCoupon = (ChooseCouponList.Data) data.getSerializableExtra("back_data");
			//传递的代金券列表
			if (data != null && data.getExtras() != null) {
				couponList =
						(ChooseCouponList) data.getExtras().getSerializable("ChooseCouponList");
			}
			if (selectedCoupon != null) {
				//有加息券使用
				if (selectedCoupon.checked) {
					applyCouponDisplay(selectedCoupon.couponType, selectedCoupon.rate);
				} else {
					useableTicket.setVisibility(View.GONE);
					useableTicketRegular.setVisibility(View.VISIBLE);
					useableTicketRegular.setText("有可用券");
				}
			} else {
				if (isDataAndNullItem) {
					//有可用券，未选择使用
					useableTicket.setVisibility(View.GONE);
					useableTicketRegular.setVisibility(View.VISIBLE);
					useableTicketRegular.setText("有可用券");
				} else {
					//无可用券
					useableTicket.setVisibility(View.GONE);
					useableTicketRegular.setVisibility(View.VISIBLE);
					useableTicketRegular.setText("无可用券");
				}
			}
			//刷新预期回报
			updatePayBackText();
		}
	}

	/**
	 * The labels use the couponType and couponRate arguments, but the interest uses the rate and
	 * days of selectedCoupon, so selectedCoupon must be set first; onActivityResult passes that
	 * same coupon's fields.
	 */
	public void applyCouponDisplay(String couponType, String couponRate) {
		if (!TextUtils.isEmpty(couponType)) {
			switch (Integer.parseInt(couponType)) {
				case 6://加息券
					useableTicket.setVisibility(View.VISIBLE);
					useableTicketRegular.setVisibility(View.VISIBLE);
					useableTicket.setText(MoneyFormatter.formatScale(couponRate, 1) + "%加息券");
					double interestAmount = AmountFormatter.calcInterest(this.getInvestAmount(),
							selectedCoupon.rate, selectedCoupon.days);
					useableTicketRegular.setText(
							SpanTextBuilder.from((CharSequence) String.format(getString(R.string.loan_ticket),
									String.valueOf(interestAmount)))
									.highlightColor(getResources().getColor(R.color.color_2f2f2f))
									.normalColor(getResources().getColor(R.color.color_828282))
									.build());
					break;
				case 7://满返券
					useableTicket.setVisibility(View.GONE);
					useableTicketRegular.setVisibility(View.VISIBLE);
					useableTicketRegular.setText(MoneyFormatter.formatScale(couponRate, 0) + "元满返券");
					break;
				default:;
			}
		}
	}

	/**
	 * 取整数部分并向下取整到50的倍数
	 */
	public String roundToFifty(String balanceLast) {
		// Drops the fraction, strips commas, then divides by 50 and multiplies back in integer
		// arithmetic. Example: "1,234.56" becomes "1,234", then 1234, then 24*50 = 1200, which
		// AmountFormatter.formatInteger then formats. An empty string gives "0", and a whole part
		// beyond the int range makes Integer.parseInt throw.
		String roundNum = "";
		if (TextUtils.isEmpty(balanceLast)) {
			roundNum = "0";
		} else {
			int dotIndex = balanceLast.indexOf(".");
			String temp = balanceLast;
			if (dotIndex > 0) {
				temp = balanceLast.substring(0, dotIndex);
			}
			temp = temp.replace(",", "");
			int newTemp = (Integer.parseInt(temp) / 50) * 50;
			roundNum = AmountFormatter.formatInteger(newTemp);
		}
		return roundNum;
	}

	/**
	 * ButterKnife sends taps on every listed view here; each case below handles one id.
	 */
	@OnClick({
			R.id.loan_invest_money, R.id.loan_all_invest, R.id.loan_topup, R.id.loan_ticket_rl,
			R.id.loan_pay_back, R.id.img_loan_pay_back, R.id.loan_cannt_buy, R.id.loan_btn_invest,
			R.id.contact_service, R.id.tip_text
	}) public void onClickView(View view) {
		switch (view.getId()) {
			case R.id.loan_invest_money://使其满足获取焦点条件
				// Makes the input focusable again after the agreement boxes or a scroll touch
				// turned that off; SHOW_FORCED opens the keyboard even though focus was requested
				// in code.
				investMoney.setFocusable(true);
				investMoney.setFocusableInTouchMode(true);
				investMoney.requestFocus();
				investMoney.findFocus();
				InputMethodManager inm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inm.showSoftInput(investMoney, InputMethodManager.SHOW_FORCED);
				break;
			case R.id.loan_all_invest:
				submitPending = false;// Clean flag
				// Fills in the largest amount that can be invested, rounded down to 50. A debt
				// transfer must cover principal plus accrued interest. If the balance exceeds the
				// remaining amount and that amount with its interest is below the balance, the
				// remaining amount is used. Otherwise principalFromTotal works the balance back
				// into a principal. A zero rate or remainDay "0" skips the interest. Other
				// products take the smaller of balance and remaining amount, e.g. a balance of
				// 10000 and 3000 remaining gives 3000.
				BigDecimal b1 = new BigDecimal(userAmount.toString().replace(",", ""));
				BigDecimal b2 = new BigDecimal(remainAmount.toString().replace(",", ""));
				// 债权转让总计出借
				if (loanMode == 0) {
					// compareTo returns 1 only when the balance is strictly larger, so an equal
					// balance takes the balance branch.
					if (b1.compareTo(b2) == 1) {
						if (Double.parseDouble(yearRate) != 0 && !"0".equals(debtDetail.remainDay)) {
							BigDecimal result1 =
									AmountFormatter.calcInterestDecimal(remainAmount.replace(",", ""), yearRate, debtDetail.remainDay);
							String count = sumAmount(remainAmount.replace(",", ""), result1);
							BigDecimal countB = new BigDecimal(count);
							if (countB.compareTo(b1) == -1) {
								investMoney.setText(roundToFifty(remainAmount));
							} else {
								// 由余额反算可投本金
								String rateRevert = AmountFormatter.principalFromTotal(userAmount, yearRate, debtDetail.remainDay);
								investMoney.setText(roundToFifty(rateRevert));
							}
						} else {
							investMoney.setText(roundToFifty(remainAmount));
						}
					} else {
						// 由余额反算可投本金
						if (Double.parseDouble(yearRate) != 0 && !"0".equals(debtDetail.remainDay)) {
							investMoney.setText(roundToFifty(AmountFormatter.principalFromTotal(userAmount, yearRate, debtDetail.remainDay)));
						} else {
							investMoney.setText(roundToFifty(userAmount));
						}
					}
				} else {
					// 余额大于剩余可投金额时按剩余可投金额计算
					if (b1.compareTo(b2) == 1) {
						investMoney.setText(roundToFifty(remainAmount));
					} else {
						// 否则按余额计算
						investMoney.setText(roundToFifty(userAmount));
					}
				}
				// Setting the text ran the watcher, which cleared the selected coupon, so a fresh
				// coupon list is requested here for the filled amount.
				if (!TextUtils.isEmpty(getInvestAmount())) {
					requestCoupons(getInvestAmount());
					updatePayBackText();
				}
				loanPrompt.setVisibility(View.GONE);
				break;
			case R.id.loan_topup:
				requestTopup();
				break;
			case R.id.loan_ticket_rl:
				// Without an amount, the row is made unclickable instead of opening the coupon
				// screen.
				if (!TextUtils.isEmpty(getInvestAmount())) {
					Intent couponIntent = new Intent(LoanActivity.this, UseFireCouponsActivity.class);
					couponIntent.putExtra("amount", investMoney.getText().toString().replace(",", ""));
					couponIntent.putExtra("debtType", debtType);
					couponIntent.putExtra("dId", productId);
					couponIntent.putExtra("coupon", selectedCoupon);
					//反馈码
					startActivityForResult(couponIntent, 1001);
				} else {
					loanTicket.setClickable(false);
				}
				break;
			case R.id.loan_pay_back:
			case R.id.img_loan_pay_back:
				investMoney.setFocusable(false);
				showConfirmDialog(0);
				break;
			case R.id.loan_cannt_buy:
				investMoney.setFocusable(false);
				if (!TextUtils.isEmpty(getInvestAmount())) {
					// Tapping the disabled label only explains itself when an amount is typed and
					// the agreement has not been accepted.
					if (!riskAgreed) {
						ToastUtil.show(this, "请先确认并同意协议内容");
					}
				}
				break;
			case R.id.loan_btn_invest:
				avoidDouleClick(view);
				submitPending = true; // Set the flag before the amount is validated.
				// validateAmount parses this string straight away, so the button relies on an
				// amount being present; it is only visible while amountValid is true.
				validateAmount(getInvestAmount());
				break;
			case R.id.contact_service:
				startOnlineChat();
				break;
			case R.id.tip_text:
				showConfirmDialog(1);
				break;
		}
	}
}
