// Replacement for snowdream's com.github.snowdream.android.app.DownloadListener (not served by any
// Maven registry): the callbacks of a download, each a no-op until overridden. P is the progress type
// (an Integer percent), V the task type.
package com.github.snowdream.android.app;

public abstract class DownloadListener<P, V> {

	public void onAdd(V task) {
	}

	public void onDelete(V task) {
	}

	public void onStop(V task) {
	}

	public void onStart() {
	}

	@SuppressWarnings("unchecked")
	public void onProgressUpdate(P... values) {
	}

	public void onSuccess(V task) {
	}

	public void onCancelled() {
	}

	public void onError(Throwable thr) {
	}

	public void onFinish() {
	}
}
