/*
 * Copies a fixed account id to the clipboard as soon as the screen is set up, then shows a dialog
 * confirming the copy. The title bar's right button posts a click event and starts the launcher
 * activity of an external app named by package and class. If that start throws, a toast reports
 * that the app is not installed.
 */
package com.dramerel.android.activity.setting;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.dramerel.android.R;
import com.dramerel.android.base.BaseActivity;
import com.dramerel.android.common.UmengEvent;
import com.dramerel.android.utils.WordUtil;
import com.dramerel.android.widget.CustomDialog;

public class WeiXinServiceActivity extends BaseActivity {
	@Override
	protected void onInitParams(Bundle bundle, Intent intent) {

	}

	@SuppressLint("NewApi")
	@Override
	protected void setupViews(Bundle savedInstanceState) {
		topTitleView.setTitle(R.string.label_weixin_service);
		setContentView(R.layout.activity_weixin_service);
		// Newer SDK levels use the content ClipboardManager, while older ones use the text
		// ClipboardManager; both store the same text.
		if (Build.VERSION.SDK_INT > 11) {
			android.content.ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clip.getText(); // 粘贴
			clip.setText("demo_wechat_service"); // 复制
		} else {
			android.text.ClipboardManager clip = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clip.getText(); // 粘贴
			clip.setText("demo_wechat_service"); // 复制
		}
		CustomDialog.Builder alertDialog = new CustomDialog.Builder(this).setMessage("微信号已复制至剪切板!");
		alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alertDialog.myShow(alertDialog.create());

		topTitleView.setRightText("打开微信");
		topTitleView.getRootRightRl().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The event is posted before the launch, so it is recorded even when the
					// launch then fails.
					UmengEvent.postDataEvent(WeiXinServiceActivity.this, "CLICK_CUSTOM_WEIXIN_EVENT", "0",
							"0", "0", getAccountUserId());
					Intent intent = new Intent();
					ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
					intent.setAction("android.intent.action.MAIN");
					intent.addCategory("android.intent.category.LAUNCHER");
					// FLAG_ACTIVITY_NEW_TASK opens the external app in its own task, not on this
					// app's back stack.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setComponent(cmp);
					startActivity(intent);
				} catch (Exception e) {
					WordUtil.showToast(WeiXinServiceActivity.this, "您还没装微信客户端");
				}

			}
		});
	}

	@Override
	protected String currActivityName() {
		return "微信客服界面";
	}
}
