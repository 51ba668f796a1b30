/*
 * Drives the daily sign-in screen: requestSignInInfo loads yesterday's and today's figures, the
 * user's sign-in state and reminder tips, and requestSignIn performs the sign-in itself. Both
 * share MyHttpRequestListener, which fills the views according to the request type. A successful
 * sign-in opens a dialog whose dismissal reloads the info, and onResume reloads it too while
 * restoring the button and title-bar text from the cached isSignIn. Logged-out users get a
 * register button and a login link instead.
 */
package com.dramerel.android.activity.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telverix.init.net.core.BaseInput;
import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.model.SignIn;
import com.dramerel.android.model.SignInRequest;
import com.dramerel.android.utils.RequestListener;
import com.dramerel.android.utils.RequestType;
import com.dramerel.android.utils.WordUtil;

/**
 * 每日签到领红包 界面
 */
public class SignInActivity extends BaseActivity
{
	private TextView signInPersonTv = null;//昨日签到人数
	private TextView packetMoneyTv = null;//昨日总红包
	private TextView signedInPersonTv = null;//今日已签到人数
	private Button signInBtn = null;//签到按钮
	private TextView signInExplain = null;//签到提示
	private LinearLayout layoutTips;
	/**
	 * Cached sign-in state from the last info response: "1" lets the user sign in and "2" means
	 * already signed in; onResume uses it to set the button before a new response arrives.
	 */
	private String isSignIn = "1";

	private void requestSignInInfo()
	{
		BaseInput input = SignIn.Input.buildInput(getAccountUserId());
		httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.SIGNIN_TYPE, false, true);
	}

	private void requestSignIn()
	{
		BaseInput input = SignInRequest.Input.buildInput(getAccountUserId());
		httpRequestEntrance(input, new MyHttpRequestListener(), RequestType.SIGNIN_REQUEST_TYPE, false, true);
	}

	private void displaySignInDialog()
	{
		//自定义Dialog实例
		final Dialog dialog = new Dialog(this, R.style.MyDialogStyleCenterFuzzy);
		//加载 Dialog xml文件
		dialog.setContentView(R.layout.dialog_sign_in);
		//Dialog以外不能取消dialog
		dialog.setCanceledOnTouchOutside(false);

		Button btnKnow = (Button) dialog.findViewById(R.id.dialog_sign_in_btn);
		btnKnow.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();//仅仅只有一个按钮，直接消失
			}
		});

		// Any dismissal, by the button or otherwise, reloads the figures so the counts reflect the
		// new sign-in.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				//Dialog消失时刷新界面
				requestSignInInfo();

				dialog.dismiss();
			}
		});

		dialog.show();

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Uses signInBtn, so setupViews must already have run; the cached state may be stale until
		// the reloaded info response sets the button again.
		requestSignInInfo();
		if(isLogin()){
			if ("1".equals(isSignIn))
			{
				signInBtn.setText("签到领红包");
				signInBtn.setEnabled(true);
			}
			else if ("2".equals(isSignIn))
			{
				signInBtn.setText("已签到");
				signInBtn.setEnabled(false);
				signInBtn.setBackgroundResource(R.drawable.disable_btn_round_corner_bg);
			}
			topTitleView.setRightText("奖励记录");
		}else{
			signInBtn.setText("注册");
			signInBtn.setEnabled(true);
			topTitleView.setRightText("登录");
		}
	}

	@Override
	protected void onInitParams(Bundle bundle, Intent intent)
	{

	}

	@Override
	protected void setupViews(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_sign_in);
		topTitleView.setTitle(R.string.title_sign_in);
		// onResume replaces this with either the reward-history label or the login label,
		// depending on login state.
		topTitleView.setRightText(R.string.reward_history);
		topTitleView.getRootRightRl().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (isLogin()){
					startActivity(new Intent(SignInActivity.this, RewardHistoryActivity.class));
				}else{
					startActivity(new Intent(SignInActivity.this, LoginActivity.class));
				}
			}
		});

		signInPersonTv = (TextView) findViewById(R.id.sign_in_yesterday_persons);
		packetMoneyTv = (TextView) findViewById(R.id.sign_in_yesterday_money);
		signedInPersonTv = (TextView) findViewById(R.id.sign_in_today_persons);
		signInBtn = (Button) findViewById(R.id.sign_in_btn);
		layoutTips = (LinearLayout) findViewById(R.id.invite_circle_ll1);
		signInExplain = (TextView) findViewById(R.id.sign_in_explain);

		signInBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (isLogin()){
					// The button is disabled before the request so repeated taps can't send
					// duplicate sign-ins; a successful sign-in keeps it disabled, and both failure
					// paths turn it back on.
					signInBtn.setEnabled(false);
					requestSignIn();
				}else{
					startActivity(new Intent(SignInActivity.this, RegisterActivity.class));
				}
			}
		});

	}

	@Override
	protected String currActivityName()
	{
		return "签到领红包界面";
	}

	private class MyHttpRequestListener implements RequestListener
	{
		@Override
		public void success(int iType, Object response)
		{
			switch (iType)
			{
				case RequestType.SIGNIN_TYPE:
					SignIn signIn = (SignIn) response;
					signInPersonTv.setText(signIn.info.yesterdayPersons);
					packetMoneyTv.setText(signIn.info.yesterdayTotalSum);
					signedInPersonTv.setText(signIn.info.todayPersons);
					
					// The explanation, built from yesterday's count and the extra amount, is
					// filled only for logged-in users.
					if(isLogin()){
						signInExplain.setText(String.format(getResources().getString(R.string.sign_in_explain), signIn.info.yesterdayCounts, signIn.info.moreInvest));
					}

					isSignIn = signIn.info.isSignIn;
					// Neither branch runs when the user is logged out, so the register text set in
					// onResume stays.
					if (isLogin() && "2".equals(signIn.info.isSignIn))
					{
						signInBtn.setText("已签到");
						signInBtn.setEnabled(false);
						signInBtn.setBackgroundResource(R.drawable.disable_btn_round_corner_bg);
					}
					else if (isLogin() && "1".equals(signIn.info.isSignIn))
					{
						signInBtn.setText("签到领红包");
						signInBtn.setEnabled(true);
					}
                    layoutTips.setVisibility(View.VISIBLE);
                    LayoutInflater inflater = LayoutInflater.from(SignInActivity.this);
                    // Tips are inflated only while layoutTips is empty, so repeated info loads
                    // from onResume or the dialog don't duplicate them, but later changes to
                    // remindTx are not shown. Starting from an empty layout also makes
                    // getChildAt(i) return the view just added.
                    if(signIn.info.remindTx != null && layoutTips.getChildCount() == 0){
                        int j = signIn.info.remindTx.size();
                        for(int i=0; i<j; i++) {
                            View view = inflater.inflate(R.layout.item_sign_remind,null);
                            layoutTips.addView(view);
                            TextView tv11 = (TextView) ((RelativeLayout) layoutTips.getChildAt(i)).findViewById(R.id.txt_remind);
                            tv11.setText(signIn.info.remindTx.get(i));
                        }
                    }

					break;

				case RequestType.SIGNIN_REQUEST_TYPE:
					SignInRequest signInRequest = (SignInRequest) response;
					// An error value of 1000 is taken as success; any other value shows the
					// server's msg in a toast and turns the button back on.
					if (signInRequest.error == 1000)
					{
						signInBtn.setEnabled(false);
						signInBtn.setText("已签到");
						signInBtn.setBackgroundResource(R.drawable.disable_btn_round_corner_bg);

						displaySignInDialog();

					}
					else
					{
						WordUtil.showToast(SignInActivity.this, signInRequest.msg, 3500);
						signInBtn.setEnabled(true);
					}

					break;
			}
		}

		@Override
		public void fail(int iType, String error)
		{
			// Only a failed sign-in is handled here: the button is turned back on for a retry,
			// while a failed info load leaves the screen unchanged.
			switch (iType)
			{
				case RequestType.SIGNIN_REQUEST_TYPE:
					signInBtn.setEnabled(true);
					break;
			}
		}
	}
}
