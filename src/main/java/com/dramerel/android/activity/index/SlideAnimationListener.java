/*
 * Chains the six-image slide. The listener for a 1-based index pins that image in place, then
 * starts the next image's slide with a listener for index + 1, so the chain stops after the sixth
 * image.
 */
package com.dramerel.android.activity.index;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * End of image index's drop: it stays where the slide ended and the next image drops.
 */
final class SlideAnimationListener implements Animation.AnimationListener {
	/**
	 * These are parallel tables read at index - 1: the top and the height at which each image is
	 * laid out once its slide ends.
	 */
	private static final int[] TOPS = {155, 256, 386, 514, 628, 762};
	private static final int[] HEIGHTS = {124, 147, 160, 151, 160, 151};
	private final MainActivity activity;
	private final int index;

	SlideAnimationListener(MainActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		View[] images = {activity.animImage1, activity.animImage2, activity.animImage3, activity.animImage4,
				activity.animImage5, activity.animImage6};
		images[index - 1].setAnimation(new TranslateAnimation(0, 0, 0, 0));
		activity.layoutFullWidth(images[index - 1], TOPS[index - 1], HEIGHTS[index - 1]);
		// For example, index 3 pins image 3 at top 386 with height 160, then slides image 4
		// towards top 514 with index 4. At index 6 nothing follows.
		if (index < images.length) {
			MainActivity.startSlideIn(activity, images[index], TOPS[index], index + 1);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
