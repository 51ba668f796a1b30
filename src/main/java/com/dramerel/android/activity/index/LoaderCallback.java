package com.dramerel.android.activity.index;

import com.dramerel.android.data.DataLoader;

/**
 * The screen went off: the lock screen goes up if a gesture password is set.
 */
final class LoaderCallback implements DataLoader.Callback {
	private final MainActivity activity;

	LoaderCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {
		MainActivity.showLockIfNeeded(activity);
	}
}
