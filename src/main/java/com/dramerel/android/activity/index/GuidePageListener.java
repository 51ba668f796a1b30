/*
 * Stores the selected guide page in the activity's currentPage, and the next selection uses it to
 * find which mark to clear. Only page selection is handled; scrolling events are ignored.
 */
package com.dramerel.android.activity.index;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dramerel.android.R;

/**
 * Moves the page mark to the page shown; the last page shows the start button.
 */
final class GuidePageListener implements ViewPager.OnPageChangeListener {
	private final GuideActivity activity;

	GuidePageListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// The old page's mark is cleared before currentPage is replaced. For example, going from
		// page 1 to 2 unfocuses mark 1 and focuses mark 2. On the last index the start button
		// appears, and on any other it is gone.
		activity.pageArray[activity.currentPage].setBackgroundResource(R.drawable.focus_item4_unfocused);
		activity.pageArray[position].setBackgroundResource(R.drawable.focus_item4_focused);
		activity.currentPage = position;
		activity.startButton.setVisibility(position == activity.pageArray.length - 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
