/*
 * Shows the details of one transferable debt, identified by a pid from the launching intent, and
 * lets a logged-in user go on to invest in it. onInitParams reads the pid and the display flags,
 * and setupViews binds the views. Each onResume sends a detail request, and its callback stores
 * the result in debtDetail and fills the views. The detail row, the agreement row and the invest
 * path all check that debtDetail is non-null, so they do nothing until a response has arrived.
 * Investing first passes a risk-evaluation gate, then the own-debt and fully-raised checks, before
 * LoanActivity opens with the detail.
 */
package com.dramerel.android.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.invest.LoanActivity;
import com.dramerel.android.activity.user.LoginActivity;
import com.dramerel.android.activity.user.UserManager;
import com.dramerel.android.activity.web.WebActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.UrlConstants;
import com.dramerel.android.util.AmountFormatter;
import com.dramerel.android.util.ResponseCallback;
import com.dramerel.android.model.InvestDebtDetailInfo;
import com.dramerel.android.model.WebUrlParam;
import com.dramerel.android.widget.TipDialog;

public class InvestSwapsObjectDetailActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout objectDetailLayout;
	private RelativeLayout agreementDetailLayout;
	private RelativeLayout questionDetailLayout;
	
	private TextView swapsTitle;
	private TextView swapsRateTip;
	private TextView swapsRate;
	private TextView swapsTerm;
	private TextView swapsAmount;
	private TextView swapsSurplus;
	private TextView swapsDate;
	private TextView otherAddText;
	private TextView otherInterestText;
	private TextView otherPerText;
	
	private RelativeLayout swapsInvestLayout;
	private Button investSwapsButton;
	
	/**
	 * Null until the first successful detail response, and replaced on each later successful
	 * reload; the callback also overwrites its pid.
	 */
	private InvestDebtDetailInfo.InvestDebtDetailData debtDetail;
	private String swapsPid;
	/**
	 * Only changes the title bar image; it has no effect on the data or the actions.
	 */
	private boolean optimization;
	private boolean hideButton = false;

	@Override
	protected void onInitParams(Bundle savedInstanceState, Intent intent) {
		// These extra keys must match the ones written by the createIntent factories; any flag
		// that is absent falls back to false.
		if (intent != null) {
			swapsPid = intent.getStringExtra("SwapsPid");
			hideButton = intent.getBooleanExtra("swaps_invest_hide_button", false);
			optimization = intent.getBooleanExtra("optimization", false);
		}
		// Without a pid no detail can be requested, so the screen closes at once.
		if (TextUtils.isEmpty(swapsPid)) {
			finish();
		}
	}

	/**
	 * Sets only the pid, so the invest button stays visible and optimization stays off.
	 */
	public static Intent createIntent(Activity activity, String pid) {
		Intent intent = new Intent(activity, InvestSwapsObjectDetailActivity.class);
		intent.putExtra("SwapsPid", pid);
		return intent;
	}

	public static Intent createIntentWithHideButton(Activity activity, String pid, boolean hideButton) {
		Intent intent = new Intent(activity, InvestSwapsObjectDetailActivity.class);
		intent.putExtra("SwapsPid", pid);
		intent.putExtra("swaps_invest_hide_button", hideButton);
		return intent;
	}

	public static Intent createIntentWithOptimization(Activity activity, String pid, boolean hideButton,
													  boolean optimization) {
		Intent intent = new Intent(activity, InvestSwapsObjectDetailActivity.class);
		intent.putExtra("SwapsPid", pid);
		intent.putExtra("swaps_invest_hide_button", hideButton);
		intent.putExtra("optimization", optimization);
		return intent;
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_swaps_object_detail);
		initViews();
	}

	private void initViews() {
		titleBar.setTitle("债权详情");
		
		objectDetailLayout = (RelativeLayout) findViewById(R.id.layout_object_detail);
		objectDetailLayout.setOnClickListener(this);
		agreementDetailLayout = (RelativeLayout) findViewById(R.id.layout_agreement_detail);
		agreementDetailLayout.setOnClickListener(this);
		questionDetailLayout = (RelativeLayout) findViewById(R.id.layout_question_detail);
		questionDetailLayout.setOnClickListener(this);
		
		swapsTitle = (TextView) findViewById(R.id.detail_swaps_title);
		swapsRateTip = (TextView) findViewById(R.id.detail_swaps_rate_tip);
		swapsRate = (TextView) findViewById(R.id.detail_swaps_rate);
		swapsTerm = (TextView) findViewById(R.id.detail_swaps_term);
		// The font is loaded once from assets and shared by the rate and the extra-interest texts.
		Typeface demiBoldFont = Typeface.createFromAsset(getAssets(), "fonts/SansSerifFLF-Demibold.ttf");
		swapsRate.setTypeface(demiBoldFont);
		swapsAmount = (TextView) findViewById(R.id.detail_swaps_amount);
		swapsSurplus = (TextView) findViewById(R.id.detail_swaps_surplus);
		swapsDate = (TextView) findViewById(R.id.detail_swaps_date);
		otherAddText = (TextView) findViewById(R.id.tv_other_add);
		otherInterestText = (TextView) findViewById(R.id.tv_other_interest);
		otherPerText = (TextView) findViewById(R.id.tv_other_per);
		otherInterestText.setTypeface(demiBoldFont);
		
		swapsInvestLayout = (RelativeLayout) findViewById(R.id.layout_swaps_invest);
		// Visibility is set explicitly in both branches, so the layout default never decides
		// whether the invest button shows.
		if (hideButton) {
			swapsInvestLayout.setVisibility(View.GONE);
		} else {
			swapsInvestLayout.setVisibility(View.VISIBLE);
		}
		investSwapsButton = (Button) findViewById(R.id.btn_invest_swaps);
		investSwapsButton.setOnClickListener(this);

		if (optimization) {
			titleBar.setTitleImageResource(R.drawable.ic_toolbar);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_object_detail: {
				// Opens the scattered-object detail, passing dId as its ScatteredPid; before the
				// detail loads, or when dId is empty, the tap is ignored.
				if (debtDetail != null && !TextUtils.isEmpty(debtDetail.dId)) {
					Intent intent = new Intent(InvestSwapsObjectDetailActivity.this, 
							InvestScatteredObjectDetailActivity.class);
					intent.putExtra("ScatteredPid", debtDetail.dId);
					startActivity(intent);
				}
			}
			break;
			
			case R.id.layout_agreement_detail: {
				// The callback copies swapsPid into pid, so once the detail has loaded this in
				// effect depends only on dId.
				if (debtDetail != null && !TextUtils.isEmpty(debtDetail.dId) && !TextUtils.isEmpty(debtDetail.pid)) {
					WebUrlParam param = new WebUrlParam();
					param.tiId = debtDetail.dId;
					param.debtId = debtDetail.pid;
					param.isProduct = "1";
					startActivity(WebActivity.createIntentWithParam(InvestSwapsObjectDetailActivity.this, 
							UrlConstants.DEBT_TRANSFER_AGREEMENT, "债权转让协议", false, param));
				}
			}
			break;
			
			case R.id.layout_question_detail: {
				startActivity(WebActivity.createIntent(InvestSwapsObjectDetailActivity.this, UrlConstants.HELP_CENTER, "帮助中心"));
			}
			break;
			
			case R.id.btn_invest_swaps: {
				// When the user is not logged in, only the login screen opens; on return, onResume
				// reloads the detail, and the user taps invest again.
				if (isLoggedIn()) {
					goToInvest();
				} else {
					startActivity(LoginActivity.createIntent(this));
				}
			}
			break;
			
			default:
				break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the foreground, for example after the login, loan or
		// evaluation screens, so amounts such as remainCanInvest stay current.
		loadDetail();
	}
	
	private void loadDetail() {
		// 32785: request code of the debt detail query
		sendRequest(InvestDebtDetailInfo.Input.buildInput(swapsPid), new DetailCallback(),
				32785, true, true);
	}

	/**
	 * Each text is replaced only when its value is non-empty, so a blank field keeps its earlier
	 * text; nextReplyDate is set unconditionally.
	 */
	private void fillDetailViews() {
		if (debtDetail != null) {
			if (!TextUtils.isEmpty(debtDetail.productTitle)) {
				swapsTitle.setText(debtDetail.productTitle);
			}
			if (!TextUtils.isEmpty(debtDetail.yearRateTitle)) {
				swapsRateTip.setText(debtDetail.yearRateTitle);
			}
			if (!TextUtils.isEmpty(debtDetail.yearRate)) {
				swapsRate.setText(debtDetail.yearRate);
			}
			if (!TextUtils.isEmpty(debtDetail.remainTerm)) {
				swapsTerm.setText(debtDetail.remainTerm + "天");
			}
			if (!TextUtils.isEmpty(debtDetail.transferAmount)) {
				// Commas are stripped before formatting, so "12,000.50" reaches AmountFormatter as
				// "12000.50", and the currency suffix is appended to the result.
				swapsAmount.setText(AmountFormatter.formatAmount(debtDetail.transferAmount.replace(",", "")) + "元");
			}
			if (!TextUtils.isEmpty(debtDetail.remainCanInvest)) {
				swapsSurplus.setText(AmountFormatter.formatAmount(debtDetail.remainCanInvest.replace(",", "")) + "元");
			}
			swapsDate.setText(debtDetail.nextReplyDate);
		}
	}
	
	private void goToInvest() {
		String evaluateState = UserManager.getInstance(this).getEvaluateState();
		// An empty, "0" or "3" evaluation state blocks investing with a dialog. "0" gets the
		// first-evaluation message and button text, while empty and "3" get the update wording.
		// Only the positive button acts: it opens the risk evaluation page.
		if (TextUtils.isEmpty(evaluateState) || "0".equals(evaluateState) || "3".equals(evaluateState)) {
			TipDialog.newInstance(1).setMessage("0".equals(evaluateState)
					? getResources().getString(R.string.evaluate_invest_tip)
					: getResources().getString(R.string.evaluate_update_tip), 1)
					.setNegativeText("暂不评测").setPositiveText("0".equals(evaluateState) ? "立即评测" : "立即更新")
					.setListener(new TipDialog.TipDialogListener() {
						@Override
						public void onNegativeClick() {
						}

						@Override
						public void onPositiveClick() {
							startActivity(WebActivity.createIntent(InvestSwapsObjectDetailActivity.this, UrlConstants.RISK_EVALUATION, "风险评测"));
						}

						@Override
						public void onSingleButtonClick() {
						}
					}).show(this, "");
		} else {
		  // Because && short-circuits, the own-debt check runs first, so when both checks fail
		  // only its dialog appears.
		  if (debtDetail != null && checkNotOwnDebt() && checkFullyRaised()) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("DebtDetail", debtDetail);
			LoanActivity.open(this, bundle);
		  }
		}
	}
	
	/**
	 * Returns false only when isMyDebt is exactly "1"; null, empty or any other value counts as
	 * not the user's own. On false, the dialog's single button finishes the activity.
	 */
	private boolean checkNotOwnDebt() {
		boolean notOwnDebt = true;
		if (debtDetail != null && !TextUtils.isEmpty(debtDetail.isMyDebt)) {
			if ("1".equals(debtDetail.isMyDebt)) {
				notOwnDebt = false;
			}
		}

		if (!notOwnDebt) {
			TipDialog.newInstance(2).setMessage("抱歉，您不得购买本人转让的项目", 1).setSingleButtonText("查看其他标的")
					.setListener(new TipDialog.TipDialogListener() {
						@Override
						public void onNegativeClick() {
						}

						@Override
						public void onPositiveClick() {
						}

						@Override
						public void onSingleButtonClick() {
							finish();
						}
					}).show(this, "");
		}
		return notOwnDebt;
	}

	/**
	 * Returns true while the debt can still be bought. Only the literal strings "0", "0.0" and
	 * "0.00" count as fully raised, so "0.000" would pass. Like the own-debt check, a failure
	 * shows a dialog whose button closes the screen.
	 */
	private boolean checkFullyRaised() {
		boolean notFullyRaised = true;
		if (debtDetail != null && !TextUtils.isEmpty(debtDetail.remainCanInvest)) {
			if ("0".equals(debtDetail.remainCanInvest) || "0.0".equals(debtDetail.remainCanInvest)
					|| "0.00".equals(debtDetail.remainCanInvest)) {
				notFullyRaised = false;
			}
		}

		if (!notFullyRaised) {
			TipDialog.newInstance(2).setMessage("来晚一步，项目已募集成功！", 1).setSingleButtonText("看看其他项目")
					.setListener(new TipDialog.TipDialogListener() {
						@Override
						public void onNegativeClick() {
						}

						@Override
						public void onPositiveClick() {
						}

						@Override
						public void onSingleButtonClick() {
							finish();
						}
					}).show(this, "");
		}
		return notFullyRaised;
	}

	/**
	 * onError is empty, so a failed request leaves debtDetail and the views as they were.
	 */
	class DetailCallback implements ResponseCallback {

		@Override
		public void onError(int action, String errorMessage) {
		}

		@Override
		public void onResult(int action, Object o) {
			switch (action) {
			// This case must use the same request code that loadDetail sends; otherwise the
			// response would fall to default and be dropped.
			case 32785: {
				InvestDebtDetailInfo info = (InvestDebtDetailInfo) o;
				// 1000 marks a successful response
				if (info != null && info.getErrorCode() == 1000) {
					debtDetail = info.data;
					// Copying swapsPid here gives the agreement link and the LoanActivity bundle a
					// pid, even though the response data carries its own.
					debtDetail.pid = swapsPid;
					fillDetailViews();
				}
			}
				break;
				
			default:
				break;
			}
		}
	}

	@Override
	protected String currActivityName() {
		return "债转标的详情";
	}
}
