// Replacement for snowdream's com.github.snowdream.android.app.DownloadManager (not served by any
// Maven registry): downloads a task's URL over HTTP (java.net.HttpURLConnection) into the task's path
// on a background thread, and reports onStart, onProgressUpdate (percent), onSuccess or onError, then
// onFinish on the main looper.
package com.github.snowdream.android.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * start runs each download on a new thread of its own and posts every callback through one
 * main-looper Handler, so listeners get them in posting order. A failed download's file is deleted
 * before onError.
 */
public class DownloadManager {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public DownloadManager(Context context) {
	}

	public void start(final DownloadTask task, final DownloadListener<Integer, DownloadTask> listener) {
		new Thread("download " + task.getName()) {
			@Override
			public void run() {
				post(new Runnable() {
					@Override
					public void run() {
						listener.onStart();
					}
				});
				File file = new File(task.getPath());
				try {
					download(task.getUrl(), file, listener);
					post(new Runnable() {
						@Override
						public void run() {
							listener.onSuccess(task);
						}
					});
				} catch (final Exception e) {
					file.delete();
					post(new Runnable() {
						@Override
						public void run() {
							listener.onError(e);
						}
					});
				}
				post(new Runnable() {
					@Override
					public void run() {
						listener.onFinish();
					}
				});
			}
		}.start();
	}

	private void download(String url, File file, final DownloadListener<Integer, DownloadTask> listener)
			throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " for " + url);
			}
			long total = connection.getContentLength();
			File parent = file.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int reported = -1;
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					if (total > 0) {
						final int percent = (int) (done * 100 / total);
						if (percent != reported) {
							reported = percent;
							post(new Runnable() {
								@Override
								public void run() {
									listener.onProgressUpdate(percent);
								}
							});
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	private void post(Runnable callback) {
		mainHandler.post(callback);
	}
}
