// Stand-in for Testin's com.testin.agent.a.a (crash reporting, not served by any Maven registry; the
// project's com.testin.agent.a.b sends through it): the HTTP reporter. It reaches no network host:
// nothing is sent and the answer is null, on which the caller stores the report on the device.
package com.testin.agent.a;

public class a {

	public a() {
	}

	/** Sends body to url; returns the server's answer, here always null (nothing sent). */
	public String a(String url, String body, String kind, int type) {
		return null;
	}
}
