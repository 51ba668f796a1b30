package com.dramerel.android.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the screen going off for the home screen, so that its callback can put the lock screen
 * up before the user comes back. release() stops watching.
 */
public class DataLoader {

	public interface Callback {
		void onLoad();
	}

	private final Context context;
	private Callback callback;
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (callback != null) {
				callback.onLoad();
			}
		}
	};

	public DataLoader(Context context) {
		this.context = context;
		context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void release() {
		callback = null;
		context.unregisterReceiver(receiver);
	}
}
