// Replacement for snowdream's com.github.snowdream.android.app.DownloadTask (not served by any Maven
// registry): what DownloadManager downloads (the URL) and where it writes it (the path).
package com.github.snowdream.android.app;

import android.content.Context;

public class DownloadTask {

	private String url;
	private String path;
	private String name;

	public DownloadTask(Context context) {
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** The file the download is written to. */
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
