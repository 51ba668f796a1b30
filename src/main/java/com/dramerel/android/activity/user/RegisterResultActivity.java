/*
 * Shows the outcome of registration and offers the next step. launch packs a flag and a result
 * string into the intent, and onInitParams reads them back under the same keys. setupViews
 * inflates the success layout and binds its views only when the flag is 1, and it highlights the
 * result text when there is any. One button opens AuthenticationActivity; the other sets
 * BaseApplication.IS_LOGIN_REFRESH and closes the screen.
 */
package com.dramerel.android.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dramerel.android.R;
import com.dramerel.android.activity.home.AuthenticationActivity;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.base.BaseApplication;
import com.dramerel.android.util.SpanTextBuilder;

/**
 * 注册结果界面
 * 
 */
public class RegisterResultActivity extends BaseActivity {

	/**
	 * 完善信息 按钮
	 */
	private Button setButton = null;

	/**
	 * 显示结果内容
	 */
	private TextView moneyText = null;

	/**
	 * 现金券信息
	 */
	private TextView couponText = null;

	private TextView twoText = null;

	/**
	 * 关闭界面
	 */
	private TextView nextText = null;

	/**
	 * 描述字符串
	 */
	private String resultStr = "";

	/**
	 * 标识,为1时显示成功界面
	 */
	private int resultFlag = 0;

	/**
	 * 按钮点击事件
	 */
	private class ResultClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.set_btn:// 去完善信息
					Intent intent = new Intent(RegisterResultActivity.this, AuthenticationActivity.class);
					startActivity(intent);
					RegisterResultActivity.this.finish();
					break;
				case R.id.txt_next:// 刷新登录状态并关闭
					// The flag is a static on BaseApplication, so it is still set after this
					// activity finishes.
					BaseApplication.IS_LOGIN_REFRESH = true;
					RegisterResultActivity.this.finish();
					break;
			}
		}
	}

	/**
	 * 启动注册结果界面
	 * 
	 * @param caller    调用的activity
	 * @param iFlag     标志
	 * @param resultStr 结果内容
	 */
	public static void launch(Activity caller, int iFlag, String resultStr) {

		Intent intent = new Intent(caller, RegisterResultActivity.class);

		Bundle bundle = new Bundle();
		// The keys "iFlag" and "resultStr" must match those read in onInitParams.
		bundle.putInt("iFlag", iFlag);
		bundle.putString("resultStr", resultStr);
		intent.putExtras(bundle);
		caller.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onSetup() {
	}

	@Override
	protected void onInitParams(Bundle bundle, Intent intent) {

		resultStr = intent.getStringExtra("resultStr");
		// A missing flag defaults to 0, which does not select the success layout.
		resultFlag = intent.getIntExtra("iFlag", 0);
	}

	@Override
	protected void setupViews(Bundle bundle) {
		titleBar.setTitle("注册结果");
		// Hides the left part of the title bar on this screen.
		titleBar.getRootLeftRl().setVisibility(View.GONE);
		if (resultFlag == 1) {
			setContentView(R.layout.activity_register_result_success);
			this.setButton = (Button) findViewById(R.id.set_btn);
			this.nextText = (TextView) findViewById(R.id.txt_next);
			this.moneyText = (TextView) findViewById(R.id.txt_money);
			this.couponText = (TextView) findViewById(R.id.txt_coupon);
			this.twoText = (TextView) findViewById(R.id.txt_two);
			this.setButton.setOnClickListener(new ResultClickListener());
			this.nextText.setOnClickListener(new ResultClickListener());
			//现金券不显示
			couponText.setVisibility(View.GONE);
			// An empty or null result string leaves txt_money with its layout text.
			if (!TextUtils.isEmpty(resultStr)) {
				moneyText.setText(SpanTextBuilder.from((CharSequence) resultStr).highlightColor(getResources().getColor(R.color.color_f63c54)).textColor(getResources().getColor(R.color.color_2f2f2f)).build());
			}
		}
	}

	@Override
	protected String currActivityName() {
		return "注册结果界面";
	}
}
