// Stand-in for Testin's com.testin.agent.b.a (crash reporting, not served by any Maven registry): one
// crash or exception record, as com.testin.agent.d.a builds it.
package com.testin.agent.b;

public class a {

	public final int type;
	/** 10 for a crash ("submit"), 11 for a caught exception ("exception"). */
	public final int kind;
	public final String label;
	public final String info;
	public final String extra;
	public final long time;

	public a(int type, int kind, String label, String info, String extra, long time) {
		this.type = type;
		this.kind = kind;
		this.label = label;
		this.info = info;
		this.extra = extra;
		this.time = time;
	}

	/** The record's kind. */
	public int c() {
		return kind;
	}
}
