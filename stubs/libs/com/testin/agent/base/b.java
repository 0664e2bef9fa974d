// Stand-in for Testin's com.testin.agent.base.b (crash reporting, not served by any Maven registry):
// the log that com.testin.agent.a.b writes to.
package com.testin.agent.base;

import android.util.Log;

public class b {

	/** Information. */
	public static void a(String tag, String msg) {
		Log.i(tag, msg);
	}

	/** Errors. */
	public static void c(String tag, String msg) {
		Log.e(tag, msg);
	}
}
