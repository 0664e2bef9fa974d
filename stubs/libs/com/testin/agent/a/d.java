// Stand-in for Testin's com.testin.agent.a.d (crash reporting, not served by any Maven registry; the
// project's com.testin.agent.a.b starts it): the fire-and-forget report of a caught exception. The
// record is stored on the device, to go with the next crash report, and the handler is marked as
// having reported it.
package com.testin.agent.a;

class d extends Thread {

	private final b handler;
	private final int type;
	private final String info;
	private final String extra;

	d(b handler, int type, String info, String extra) {
		this.handler = handler;
		this.type = type;
		this.info = info;
		this.extra = extra;
	}

	@Override
	public void run() {
		com.testin.agent.b.a record = com.testin.agent.d.a.a(handler.c, type, 11, "", info, extra);
		try {
			com.testin.agent.d.a.a(handler.c, record);
		} catch (Exception ex) {
			b.a(ex);
		} finally {
			handler.f_2 = true;
		}
	}
}
