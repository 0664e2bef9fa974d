// Stand-in for Testin's com.testin.agent.d.f (crash reporting, not served by any Maven registry): the
// time of the report being made, and stack traces as text.
package com.testin.agent.d;

import java.io.PrintWriter;
import java.io.StringWriter;

public class f {

	private static long sReportTime;

	/** Notes the report time; null means now. */
	public static synchronized void a(Long time) {
		sReportTime = time != null ? time : System.currentTimeMillis();
	}

	static synchronized long reportTime() {
		return sReportTime != 0 ? sReportTime : System.currentTimeMillis();
	}

	/** The throwable's stack trace, causes included. */
	public static String a(Throwable t) {
		StringWriter text = new StringWriter();
		t.printStackTrace(new PrintWriter(text));
		return text.toString();
	}
}
