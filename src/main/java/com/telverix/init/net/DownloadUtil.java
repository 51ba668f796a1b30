/*
 * Downloads a URL into a local file on an AsyncTask, showing progress either in an ongoing
 * notification or in a modal ProgressDialog. download keeps at most one task per absolute file
 * path in taskMap: a new request for the same path cancels the running task before starting its
 * own. The task first publishes (-1, -1) for an indeterminate bar, then (contentLength,
 * bytesSoFar) at most about once a second. When it ends it removes itself from the map, clears its
 * UI and, unless cancelled, passes success or failure to the callback. Init.init must have run
 * first, as the proxy always comes from Init.
 */
package com.telverix.init.net;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.telverix.init.Callback;
import com.telverix.init.Init;
import com.dramerel.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * download file util
 */
public class DownloadUtil {
	/**
	 * Keyed by absolute file path. Weak references keep the map from holding tasks alive, and the
	 * map is only touched on the UI thread, where AsyncTask requires execute and runs its
	 * callbacks.
	 */
	private static Map<String, WeakReference<DownloadTask>> taskMap = new HashMap<String, WeakReference<DownloadTask>>();

	private static class DownloadTask extends AsyncTask<String, Integer, Boolean> {
		private boolean useNotification;
		private File file;
		/**
		 * Content length reported by the server, -1 when unknown, which keeps the progress
		 * indeterminate.
		 */
		private int length;

		private final String url;
		private ProgressDialog progressDialog;
		private Callback<Boolean> callback;
		private Notification notification;
		private NotificationManager notificationManager;
		private NotificationCompat.Builder builder;

		/**
		 * Runs on the caller's thread and builds the UI at once. With notifications it prepares
		 * either a builder or a RemoteViews notification; otherwise it shows a non-cancelable
		 * indeterminate dialog on the given activity, which is the only use of that parameter.
		 */
		public DownloadTask(Activity activity, File file, String url, String tickerText, String title, boolean useNotification, Callback<Boolean> callback) {
			this.file = file;
			this.url = url;
			this.callback = callback;
			this.useNotification = useNotification;
			if (this.useNotification) {
				Application app = Init.getApplication();
				notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
				PendingIntent contentIntent = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
				// On API 14 and up only builder is set and notification stays null; below that,
				// only notification is set. onProgressUpdate chooses its path by testing builder
				// for null.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					builder = new NotificationCompat.Builder(app);
					builder.setOngoing(true).setContentTitle(title).setTicker(tickerText)
					        .setSmallIcon(R.drawable.ic_launcher)
					        .setContentText(app.getString(R.string.common_downloading))
					        .setWhen(System.currentTimeMillis())
					        .setUsesChronometer(true);
				} else {
					RemoteViews contentView = new RemoteViews(app.getPackageName(), R.layout.common_notification);
					contentView.setImageViewResource(R.id.common_iv_icon, R.drawable.ic_launcher);
					contentView.setTextViewText(R.id.common_tv_title, title);
					contentView.setChronometer(R.id.common_cm_chronometer, SystemClock.elapsedRealtime(), null, true);
					notification = new Notification();
					notification.icon = R.drawable.ic_launcher;
					notification.tickerText = tickerText;
					notification.when = System.currentTimeMillis();
					notification.contentIntent = contentIntent;
					notification.contentView = contentView;
					notification.flags = Notification.FLAG_ONGOING_EVENT;
					
				}
				// Every task uses the same notification id, so this clears whatever an earlier
				// download left showing.
				notificationManager.cancel(R.id.message_download_message_id);
			} else {
				progressDialog = ProgressDialog.show(activity, title, null, true, false, null);
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// Only removes the entry if it still points at this task: download removes an old
			// task's entry and registers its replacement, so a cancelled old task must not drop
			// the new one.
			WeakReference<DownloadTask> ref = DownloadUtil.taskMap.get(file.getAbsolutePath());
			if (ref != null && ref.get() == this) {
				DownloadUtil.taskMap.remove(file.getAbsolutePath());
			}
			// Errors during teardown, such as dismissing a dialog whose activity is gone, are
			// swallowed.
			try {
				if (useNotification) {
					notificationManager.cancel(R.id.message_download_message_id);
				} else {
					progressDialog.dismiss();
				}
			} catch (Exception e) {
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			DownloadUtil.taskMap.remove(file.getAbsolutePath());
			try {
				if (useNotification) {
					notificationManager.cancel(R.id.message_download_message_id);
				} else {
					progressDialog.dismiss();
				}
			} catch (Exception e) {
			}
			// The callback gets true or false; exceptions thrown by the callback are swallowed.
			if (!isCancelled()) {
				try {
					if (callback != null) {
						callback.callback(result);
					}
				} catch (Exception e) {
				}
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// values[0] is the total length (-1 when unknown) and values[1] the bytes written so
			// far.
			int max = values[0];
			int progress = values[1];
			try {
				if (useNotification) {
					if (builder != null) {
						// A negative max shows an indeterminate bar, both for the initial (-1, -1)
						// and when the server gives no length.
						builder.setProgress(max, progress, max < 0);
						notificationManager.notify(R.id.message_download_message_id, builder.build());
					} else {
						notification.contentView.setProgressBar(R.id.common_pb_progress, max, progress, max < 0);
						notificationManager.notify(R.id.message_download_message_id, notification);
					}
				} else {
					progressDialog.setIndeterminate(max < 0);
					// Converts to a percentage, e.g. max 2,000,000 and progress 500,000 give 0.25
					// * 100 = 25; float division keeps the fraction from truncating to 0. A max of
					// 0 leaves the bar unchanged.
					if (max > 0) {
						progressDialog.setMax(100);
						progressDialog.setProgress((int) (((float) progress / max) * 100));
					}
				}
			} catch (Exception e) {
				// ignore
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			InputStream in = null;
			OutputStream out = null;
			try {
				publishProgress(-1, -1);
				URL url = new URL(this.url);
				HttpURLConnection conn;
				Proxy proxy = Init.getProxy();
				if (proxy != null) {
					conn = (HttpURLConnection) url.openConnection(proxy);
				} else {
					conn = (HttpURLConnection) url.openConnection();
				}
				// An empty Accept-Encoding stops the connection from asking for a compressed body,
				// so the bytes read line up with getContentLength for progress.
				conn.setRequestProperty("Accept-Encoding", "");
				// Connect and per-read timeouts of 30 seconds; a timeout throws and the task
				// returns false.
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				conn.setUseCaches(false);
				in = conn.getInputStream();
				if (!this.file.exists()) {
					this.file.createNewFile();
				}
				// FileOutputStream truncates any existing content before writing.
				out = new FileOutputStream(this.file);
				int n;
				long pre = SystemClock.elapsedRealtime();
				int total = 0;
				length = conn.getContentLength();
				byte[] buffer = new byte[1024];
				// Checking isCancelled on each 1024-byte chunk lets cancel(true) stop the copy
				// between reads.
				while (!isCancelled() && (n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					total += n;
					long current = SystemClock.elapsedRealtime();
					// Throttles progress to one update per 1000 ms; a download finishing within
					// the first second never shows a real percentage.
					if (current - pre > 1000) {
						publishProgress(length, total);
						pre = current;
					}
				}
				conn.disconnect();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				try {
					if (in != null) {
						in.close();
					}
					if (out != null) {
						out.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void download(Activity activity, File file, String downloadUrl, String tickerText, String contentTitle, boolean useNotification, Callback<Boolean> callback) {
		// Cancels a running download to the same file. Its onCancelled sees that the map no longer
		// holds it and leaves the new entry alone.
		if (taskMap.containsKey(file.getAbsolutePath())) {
			DownloadTask oldTask = taskMap.remove(file.getAbsolutePath()).get();
			if (oldTask != null) {
				oldTask.cancel(true);
			}
		}

		DownloadTask task = new DownloadTask(activity, file, downloadUrl, tickerText, contentTitle, useNotification, callback);
		// From Honeycomb on, plain execute runs tasks one at a time, so the thread pool executor
		// lets downloads to different files run in parallel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
		taskMap.put(file.getAbsolutePath(), new WeakReference<DownloadUtil.DownloadTask>(task));
	}
}
