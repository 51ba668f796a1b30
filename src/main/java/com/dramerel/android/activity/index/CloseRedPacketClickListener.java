package com.dramerel.android.activity.index;

import android.view.View;

/**
 * Closes the red packet layer (the button's parent).
 */
final class CloseRedPacketClickListener implements View.OnClickListener {
	CloseRedPacketClickListener(MainActivity activity) {
	}

	@Override
	public void onClick(View v) {
		((View) v.getParent()).setVisibility(View.GONE);
	}
}
