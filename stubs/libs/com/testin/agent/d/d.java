// Stand-in for Testin's com.testin.agent.d.d (crash reporting, not served by any Maven registry): the
// network state and the report addresses. The host is under the reserved .invalid domain, and the
// stand-in reporter com.testin.agent.a.a sends nothing to it anyway.
package com.testin.agent.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class d {

	private static final String HOST = "https://testin.invalid";

	/** Whether a network is connected. */
	public static boolean a(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/** The report address for a path such as "/cpi/crash". */
	public static String a(String path) {
		return HOST + path;
	}
}
