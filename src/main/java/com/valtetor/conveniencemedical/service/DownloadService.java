/*
 * Service that downloads a file with the snowdream DownloadManager into a tortenor folder on
 * external storage. It shows progress in a custom RemoteViews notification, then passes the file
 * to ACTION_VIEW with the Android package MIME type. A start intent without the openApk action
 * raises the notification id, builds the notification in downloadStart and then starts the task.
 * One shared listener redraws that notification on progress, success and error. An openApk intent
 * skips the download and opens the path in its url extra.
 */
package com.valtetor.conveniencemedical.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import com.github.snowdream.android.app.DownloadListener;
import com.github.snowdream.android.app.DownloadManager;
import com.github.snowdream.android.app.DownloadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import mobi.zendetro.cma.R;

public class DownloadService extends Service {
	// 通知栏消息
	private NotificationManager notificationMrg;
	/**
	 * Built by downloadStart and then changed by the listener callbacks, which dereference it, so
	 * none of them may run before downloadStart.
	 */
	private Notification notification;
	/**
	 * Set in onCreate from the current time, so every download started by one service instance
	 * writes to the same file name.
	 */
	private static String FILE_NAME;
	private Map<String, Notification> notificationCache = new HashMap<String, Notification>();
	/**
	 * Notification id, raised by one before each download; callbacks read it when they fire, not
	 * when their download began.
	 */
	private int flag = 199998;
	/**
	 * Last percentage shown, used to skip redraws when a callback repeats a value.
	 */
	private int progress = 0;
	private String apkPath = "";
	private DownloadListener listener = new DownloadListener<Integer, DownloadTask>() {

		@Override
		public void onAdd(DownloadTask downloadTask) {
			super.onAdd(downloadTask);
		}

		@Override
		public void onDelete(DownloadTask downloadTask) {
			super.onDelete(downloadTask);
		}

		@Override
		public void onStop(DownloadTask downloadTask) {
			super.onStop(downloadTask);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// Only a changed percentage is redrawn: values 3, 3, 4 post the notification twice,
			// once for 3 and once for 4.
			if (progress != values[0]) {
				displayNotificationMessage(values[0], flag);
			}
			progress = values[0];

		}

		@Override
		public void onSuccess(DownloadTask downloadTask) {
			super.onSuccess(downloadTask);
			// Forces the finished state whatever the last progress value was, then opens the file
			// at the task's path at once, without waiting for a tap.
			displayNotificationMessage(100, flag);
			File souredir = new File(downloadTask.getPath());
			openfile(Uri.fromFile(souredir));

		}

		@Override
		public void onCancelled() {
			super.onCancelled();
		}

		@Override
		public void onError(Throwable thr) {
			super.onError(thr);
			RemoteViews contentView = notification.contentView;
			contentView.setTextViewText(R.id.n_title,
					getString(R.string.app_name));
			contentView.setTextViewText(R.id.n_text, "下载错误");
			contentView.setViewVisibility(R.id.n_progress, View.GONE);
			notification.contentView = contentView;
			// Auto-cancel makes a tap dismiss the error notification, which is posted under the
			// same tag and id and so replaces the progress view.
			notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
			notificationMrg.notify("tortenor",
					flag, notification);
		}

		@Override
		public void onFinish() {
			super.onFinish();
		}

	};

	@Override
	public void onCreate() {
		super.onCreate();
		notificationMrg = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		FILE_NAME = "tortenor"
				+ System.currentTimeMillis() + ".apk";
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		// Only the action openApk opens a file; every other intent, including one with no action,
		// is treated as a download request.
		if (intent.getAction() != null
				&& intent.getAction().equals("openApk")) {
			final String apkUrl = intent.getStringExtra("url");
			File souredir = new File(apkUrl);
			openfile(Uri.fromFile(souredir));
		} else {
			flag++;
			String url = intent.getStringExtra("url");
			// When external storage is not mounted, nothing is downloaded and no notification
			// appears, though flag was already raised.
			if (Environment.getExternalStorageState()
					.equals(Environment.MEDIA_MOUNTED)) {

				File filePath = new File(Environment
						.getExternalStorageDirectory()
						+ "/tortenor/");
				filePath.mkdirs();
				DownloadManager downloadManager = new DownloadManager(this);
				DownloadTask task = new DownloadTask(this);
				task.setUrl(url);
				System.out.println("download:" + url);
				task.setPath(filePath.getPath() + "/" + FILE_NAME);
				task.setName(FILE_NAME);
				// Must come before start so the notification exists when the first listener
				// callback reads it.
				downloadStart();
				downloadManager.start(task, listener);
			}

		}

		// Asks the system to redeliver this intent if the process is killed while the service is
		// started.
		return Service.START_REDELIVER_INTENT;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN) private void downloadStart() {
		Intent notificationIntent = new Intent(getApplicationContext(),
				getClass());
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, notificationIntent, 0);
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.notification_version);
		contentView.setTextViewText(R.id.n_title, "准备下载");
		contentView.setTextViewText(R.id.n_text, "当前进度：" + 0 + "% ");
		contentView.setProgressBar(R.id.n_progress, 100, 0, false);
		// Below API 11 the legacy constructor and public fields are used; newer releases use
		// Notification.Builder with the same view, icon and intent.
		if (Build.VERSION.SDK_INT < 11) {
			notification = new Notification(R.drawable.ic_launcher,
					getString(R.string.app_name), 100);
			notification.flags = notification.flags
					| Notification.FLAG_AUTO_CANCEL;
			notification.contentView = contentView;
			notification.contentIntent = contentIntent;
		} else {
			notification = new Notification.Builder(this)
					.setContentIntent(contentIntent)
					.setContent(contentView)
					.setSmallIcon(R.drawable.ic_launcher).build();
			notification.flags = notification.flags
					| Notification.FLAG_AUTO_CANCEL;
		}
		notificationMrg.notify("tortenor", flag,
				notification);
	}

	private Notification displayNotificationMessage(int count, int flag) {
		// 获取通知布局
		RemoteViews contentView = notification.contentView;
		contentView.setTextViewText(R.id.n_title,
				getString(R.string.app_name));
		// A count of 100 or more switches to the finished text and points a tap at an openApk
		// intent; below 100 only the percentage text changes.
		if (count < 100) {
			contentView.setTextViewText(R.id.n_text, "当前进度：" + count + "% ");
		} else {
			contentView.setTextViewText(R.id.n_text, "下载完成");
			notification.flags = notification.flags
					| Notification.FLAG_AUTO_CANCEL;
			Intent notificationIntent = new Intent(getApplicationContext(),
					DownloadService.class);
			notificationIntent.setAction("openApk");
			notificationIntent.putExtra("url", apkPath);
			PendingIntent contentIntent = PendingIntent.getActivity(
					getApplicationContext(), 0, notificationIntent, 0);
			notification.contentIntent = contentIntent;
		}
		contentView.setProgressBar(R.id.n_progress, 100, count, false);
		notification.contentView = contentView;
		notificationMrg.notify("tortenor", flag,
				notification);
		return notification;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void openfile(Uri uri) {

		// NEW_TASK is needed because the activity is started from a Service context, which has no
		// task of its own.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(intent);

	}

}
