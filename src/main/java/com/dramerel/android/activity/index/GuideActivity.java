/*
 * First-launch guide that pages through four images in a ViewPager, with four indicator views. The
 * first indicator starts highlighted, and later page changes go to GuidePageListener. The start
 * button opens the main screen and finishes this one.
 */
package com.dramerel.android.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dramerel.android.R;
import com.dramerel.android.adapter.FirstSubscribePagerAdapter;
import com.dramerel.android.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

	// 滑动界面管理器
	private ViewPager viewPager;
	// 滑动界面数据源
	private List<ImageView> pageViews;
	private View page1;
	private View page2;
	private View page3;
	private View page4;
	// 体验按钮
	Button startButton;
	// 页签，用以指示当前页
	View[] pageArray;
	// 当前页面标记
	int currentPage = 0;

	@Override
	protected final String currActivityName() {
		return "GuideActivity";
	}

	@Override
	protected void onInitParams(Bundle bundle, Intent intent) {
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		setContentView(R.layout.guide);

		hideStatusBar();
		// 控件初始化
		viewPager = (ViewPager) findViewById(R.id.pager);
		startButton = (Button) findViewById(R.id.start);
		page1 = findViewById(R.id.page1);
		page2 = findViewById(R.id.page2);
		page3 = findViewById(R.id.page3);
		page4 = findViewById(R.id.page4);
		// This order matches the image order below, so indicator i belongs to page i.
		pageArray = new View[] { page1, page2, page3, page4 };
		// 准备工作
		pageViews = new ArrayList<ImageView>();
		for (int resId : new int[] { R.drawable.first, R.drawable.second, R.drawable.third, R.drawable.fourth }) {
			ImageView page = new ImageView(this);
			// CENTER_CROP fills each page without distortion and crops the edges when the aspect
			// ratios differ.
			page.setScaleType(ImageView.ScaleType.CENTER_CROP);
			page.setImageResource(resId);
			pageViews.add(page);
		}
		// 进入主界面
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(MainActivity.createIntent(GuideActivity.this));
				// Finishing removes the guide from the back stack, so Back from the main screen
				// does not return here.
				finish();
			}
		});
		// The first indicator is highlighted because the pager opens on page 0.
		pageArray[0].setBackgroundResource(R.drawable.focus_item4_focused);

		// 设置ViewPager
		FirstSubscribePagerAdapter viewPagerAdapter = new FirstSubscribePagerAdapter(pageViews);
		viewPager.setAdapter(viewPagerAdapter);
		viewPager.setPageMargin(0);
		viewPager.setOnPageChangeListener(new GuidePageListener(this));

	}

}
