/*
 * Shows a tip text and a retry button inflated from a layout. A retry click with no network only
 * shows a toast. With a network, the view hides itself and forwards the click to the listener from
 * setListener, which must be set before then. Either way the button is then made unclickable for
 * three seconds.
 */
package com.dramerel.android.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telverix.init.net.NetClient;
import com.dramerel.android.R;
import com.dramerel.android.utils.WordUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 网络异常提示控件
 */
public class NetworkExceptionView extends RelativeLayout {

	private TextView tipView;
	private Button button;

	private View.OnClickListener mOnClickListener;
	private ArrayList<View> clickView;
	private int oldId = -1;
	private long lastClickTime;

	public NetworkExceptionView(Context context) {
		super(context);
		initView(context);
	}

	public NetworkExceptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public NetworkExceptionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.network_exception, this, true);

		tipView = (TextView) view.findViewById(R.id.net_tip);
		button = (Button) view.findViewById(R.id.again_loading_btn);

		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!NetClient.getInstance(context).isNetworkConnected()) {
					WordUtil.showToast(context, "无网络连接");
				}else{
					setVisibility(View.GONE);
					mOnClickListener.onClick(v);
				}
				avoidDouleClick(button);
			}



		});

	}

	public void setTipText(String tip) {
		tipView.setText(tip);
	}

	public void setButtonText(String text) {
		button.setText(text);
	}

	/** 1: the load failed (tip and retry button); 2: nothing to show (only the text). */
	public void setShowType(int type) {
		// Any type other than 1 hides the button and shows the empty tip; this overwrites text
		// from setTipText, so call setShowType first.
		button.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
		tipView.setText(type == 1 ? R.string.network_failed_tip : R.string.network_empty_tip);
	}

	public void setEmptyContentText(String text) {
		tipView.setText(text);
	}

	public void setListener(OnClickListener clickListener) {
		mOnClickListener = clickListener;
	}

	/***
	 * 防止重复点击
	 * @param v
	 */
	public void avoidDouleClick(View v) {
		// Views made unclickable are collected so that clearClickView can make all of them
		// clickable again together.
		if (clickView == null) clickView = new ArrayList<View>();
		v.setClickable(false);
		clickView.add(v);
		// The first call of a cycle records the time and id and makes the collected views
		// clickable again after 3000 ms.
		if (oldId == -1) {
			lastClickTime = SystemClock.elapsedRealtime();
			oldId = v.getId();
			v.postDelayed(new Runnable() {
				@Override
				public void run() {
					clearClickView();
				}
			}, 3000);
		} else if (v.getId() == oldId) {
			// A repeat call for the same id within 3000 ms sets the view's id to 0; a later call
			// on a view with id 0 restores the recorded id and restarts the time.
			long currentTime = SystemClock.elapsedRealtime();
			if(currentTime-lastClickTime < 3000){
				v.setId(0);
			}
		} else if (v.getId() == 0) {
			lastClickTime = SystemClock.elapsedRealtime();
			v.setId(oldId);
		}
	}

	public void clearClickView(){
		if(clickView != null){
			for(View v : clickView){
				v.setClickable(true);
			}
			// Dropping the list and resetting oldId makes the next call start a new cycle.
			clickView = null;
			oldId = -1;
		}
	}
}
