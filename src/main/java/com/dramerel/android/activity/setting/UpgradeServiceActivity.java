/*
 * Shows a screen with a contact button and an upgrade button for a phone number given through
 * show. The contact button offers online service and that phone number; the upgrade button opens
 * an explanatory dialog. Back must be pressed twice within 2000 ms: the second press finishes the
 * launching activity and this one, then kills the process.
 */
package com.dramerel.android.activity.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.CustomDialog;
import com.dramerel.android.widget.UiHelper;

public class UpgradeServiceActivity extends BaseActivity {

	private String[] array = null;
	private long prevClickTime = 0;
	private static final String PHONE = "phone";
	private String phone;
	/**
	 * Set by show and cleared in onDestroy, so the back handler can also finish the activity that
	 * launched this one.
	 */
	private static Activity mActivity;

	public static void show(Activity activity, String phone) {
		mActivity = activity;
		Intent intent = new Intent(activity, UpgradeServiceActivity.class);
		intent.putExtra(PHONE, phone);
		activity.startActivity(intent);
	}

	@Override
	protected void onInitParams(Bundle bundle, Intent intent) {
		phone = intent.getStringExtra(PHONE);
		// The phone number becomes the second contact option, after online service.
		array = new String[] { "在线客服", phone };
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		topTitleView.setVisibility(View.GONE);
		setContentView(R.layout.activity_upgrade_service);
		findViewById(R.id.contact_service_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UiHelper.showContactService(UpgradeServiceActivity.this, array);
			}
		});
		findViewById(R.id.upgrade_service_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog.Builder alertDialog = new CustomDialog.Builder(UpgradeServiceActivity.this)
						.setTitle(R.string.about_upgrade_service).setMessage(R.string.about_upgrade_service_content);
				alertDialog.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				alertDialog.myShow(alertDialog.create());

			}
		});
	}

	@Override
	protected String currActivityName() {
		return null;
	}

	@Override
	protected void backToParentActivity() {
		doubleClickQuit();
	}

	private void doubleClickQuit() {
		long currentClickTime = System.currentTimeMillis();
		// A second press within 2000 ms exits; a slower press restarts the window, e.g. presses at
		// 0 and 1500 ms exit, but 0 and 2500 ms only show the toast again.
		if (currentClickTime - prevClickTime <= 2000) {
			if (mActivity != null) {
				mActivity.finish();
			}
			this.finish();
			this.onDestroy();
			android.os.Process.killProcess(android.os.Process.myPid()); // 结束进程之前，可以把你程序的注销或者退出代码放在这段代码之前
		} else {
			prevClickTime = currentClickTime;
			WordUtil.showToast(this, getResources().getString(R.string.try_again_exit_app));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static reference releases the launching activity once this screen is
		// destroyed.
		mActivity = null;
	}
}
