/*
 * Maps the page index reported by DefinedScrollView to MainActivity's animations. Page 0 sets the
 * header colour with true and starts the first page's animation. Page 1 calls
 * resetAnimationRunning, sets the header colour with false, plays the second animation and resets
 * the image positions. Page 2 starts the image slide. Page 3 resets the images and animates the
 * bottom views. Any other index does nothing.
 */
package com.dramerel.android.activity.index;

import android.view.View;

import com.dramerel.android.widget.DefinedScrollView;

/**
 * The logged-out pages in the order they were added: each one plays its animation when shown.
 */
final class PageListener implements DefinedScrollView.PageListener {
	private final MainActivity activity;
	private final View page1, page2, page3, page4;

	PageListener(MainActivity activity, View page1, View page2, View page3, View page4) {
		this.activity = activity;
		this.page1 = page1;
		this.page2 = page2;
		this.page3 = page3;
		this.page4 = page4;
	}

	@Override
	public void page(int page) {
		switch (page) {
		case 0:
			MainActivity.setHeaderColor(activity, true);
			MainActivity.startFirstPageAnimation(activity, page1);
			break;
		case 1:
			MainActivity.resetAnimationRunning(activity);
			MainActivity.setHeaderColor(activity, false);
			activity.homeAnimTwo(page2);
			MainActivity.resetImagePositions(activity);
			break;
		case 2:
			MainActivity.startImageSlide(activity, page3);
			break;
		case 3:
			MainActivity.resetImagePositions(activity);
			activity.animateBottomViews(page4);
			break;
		default:
			break;
		}
	}
}
