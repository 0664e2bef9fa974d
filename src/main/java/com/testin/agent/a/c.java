/*
 * Worker thread that b.a(int, String, String) starts and waits on. It builds a crash record, then
 * either posts it through b's private a or hands it to com.testin.agent.d.a.a and sets e_2 itself.
 */
package com.testin.agent.a;

/**
 * 
 * @ClassExplain 崩溃信息上报线程类
 */
class c extends Thread {

	final b a_3;
	private final int b_3;
	private final String c;
	private final String d;
	
	c(b handler,int type,String info,String extra){
		a_3=handler;
		b_3 = type;
		c = info;
		d = extra;
	}
	@Override
	public void run() {
		com.testin.agent.b.a crashInfo = com.testin.agent.d.a
				.a(a_3.c, b_3,10,
						"", c, d);
		switch (com.testin.agent.d.e
				.b(a_3.c)) {
		case 0:
			b.access$3900(a_3, crashInfo);
			break;
		case 1:
			try {
				com.testin.agent.d.a
						.a(a_3.c,
								crashInfo);
			} catch (Exception ex) {
				b.a(ex);
			} finally{
				a_3.e_2 = true;
			}
			break;
		default:
			break;
		}
		super.run();
	}
}
