/*
 * Fills the logged-out header when the reply's code is 1000 and ignores the reply otherwise. The
 * left type styles the balance text without changing its content. The middle and right texts and
 * types go to the yesterday and today labels. The unread count shows the message dot when it is
 * above zero.
 */
package com.dramerel.android.activity.index;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.dramerel.android.R;
import com.dramerel.android.model.UnloginBean;

/**
 * Reply of User/unloginShow: the logged-out header texts. Type 1 is black (14sp), type 2 red
 * (20sp); another type keeps the style.
 */
final class UnloginListener implements Response.Listener<Object> {
	private final MainActivity activity;

	UnloginListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		UnloginBean bean = (UnloginBean) response;
		if (bean.getErrorCode() != 1000) {
			return;
		}
		// The balance text is passed sized 0, so it keeps its size; only the two labels take the
		// 14 or 20 sp size.
		style(activity.balanceText, bean.info.leftType, 0);
		activity.yesterdayLabel.setText(bean.info.middle);
		style(activity.yesterdayLabel, bean.info.middleType, 1);
		activity.todayLabel.setText(bean.info.right);
		style(activity.todayLabel, bean.info.rightType, 1);
		activity.messageDot.setVisibility(bean.info.unreadMsg > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * For example, type 2 with sized 1 gives red 20 sp text, and type 1 with sized 0 only turns
	 * the text black. Any type other than 1 or 2 leaves the view untouched.
	 */
	private void style(TextView view, int type, int sized) {
		if (type == 1 || type == 2) {
			view.setTextColor(activity.getResources().getColor(type == 1 ? R.color.black : R.color.red));
			if (sized == 1) {
				view.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 1 ? 14 : 20);
			}
		}
	}
}
