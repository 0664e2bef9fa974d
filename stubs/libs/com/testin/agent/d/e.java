// Stand-in for Testin's com.testin.agent.d.e (crash reporting, not served by any Maven registry): the
// report policy. b answers only 0 or 1, so com.testin.agent.a.b never waits for ever.
package com.testin.agent.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class e {

	/** The connected network's type (ConnectivityManager.TYPE_*), or -1 without one. */
	public static int f(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
		return network != null && network.isConnected() ? network.getType() : -1;
	}

	/** 0: report now, with a network; 1: store the report on the device. */
	public static int b(Context context) {
		return d.a(context) ? 0 : 1;
	}
}
