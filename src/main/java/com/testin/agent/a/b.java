/*
 * Reports a crash by building a record, handing it to a c worker thread and blocking the caller
 * until the shared e_2 flag is set. The singleton keeps the default uncaught-exception handler
 * that existed when it was built, and passes the crash on to it afterwards. The worker calls back
 * into the private a(crashInfo) through access$3900. That method either passes the record to
 * com.testin.agent.d.a.a or posts it to the "/cpi/crash" path, together with any cached record.
 */
package com.testin.agent.a;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @ClassExplain 崩溃回调类
 */
public class b implements Thread.UncaughtExceptionHandler {

	/**
	 * Package-visible because c reads it directly as a_3.c.
	 */
	Context c;
	// singleton instance
	private static b a_3;
	// sends reports to the server
	private a d_2;
	// handler that was installed before this one
    private Thread.UncaughtExceptionHandler b_3;
	// set once the crash report attempt has finished
	boolean e_2 = false;
	boolean f_2 = false;

	private b(Context context) {
		this.c = context;
		a();
	}

	/**
	 * Only the first call's context is kept; later calls return the same instance and ignore their
	 * argument.
	 */
	public static b a(Context context) {
		if (a_3 == null) {
			a_3 = new b(context);
		}
		return a_3;
	}

	private void a() {
		if (d_2 == null) {
			d_2 = new a();
		}
		this.b_3 = Thread.getDefaultUncaughtExceptionHandler();
	}

	// lets the report thread reach the private handler below
	static void access$3900(b handler, com.testin.agent.b.a crashInfo) {
		handler.a(crashInfo);
	}

	private void a(com.testin.agent.b.a crashInfo){
		com.testin.agent.c.e reportInfo = new com.testin.agent.c.e();
		com.testin.agent.b.c crashCache = new com.testin.agent.b.c(c);
		com.testin.agent.c.e infoCache = crashCache.b();
		// When com.testin.agent.d.d.a(c) is false, the record goes to com.testin.agent.d.a.a and
		// e_2 is set without any post.
		if (!com.testin.agent.d.d.a(c)) {
			com.testin.agent.d.a.a(c, crashInfo);
			com.testin.agent.base.b.a("TesetinCrashHandler", "Current network is disconnected or disabled");
			e_2 = true;
		} else {
			switch (Integer.valueOf(crashInfo.c())) {
			case 10:
				reportInfo.a("submit");
				reportInfo.b(com.testin.agent.d.a.a(crashInfo));
				break;
			case 11:
				reportInfo.a("exception");
				reportInfo.b(com.testin.agent.d.a.b(crashInfo));
				break;
			default:
				break;
			}
			// The payload array holds the new report first, then the cached one if crashCache.b()
			// returned any. A c() value other than 10 or 11 still adds reportInfo, with nothing
			// set on it.
			JSONArray messArray = new JSONArray();
			messArray.put(reportInfo.a());
			if (infoCache != null) {
				messArray.put(infoCache.a());
			}
			try{
				com.testin.agent.d.f.a((Long) null);
				int type = com.testin.agent.d.e.f(c);
				String response = d_2.a(com.testin.agent.d.d.a("/cpi/crash"), messArray.toString(),
						"submore",type);
				if (TextUtils.isEmpty(response)) {
					com.testin.agent.d.a.a(c, crashInfo);
				} else {
					JSONObject jo = new JSONObject(response);
					// For "en" 0 only crashCache.a(-1) runs. Any other value passes the record to
					// com.testin.agent.d.a.a and calls crashCache.b(-1). Both cache calls run only
					// when a cached record was sent.
					switch (jo.getInt("en")) {
					case 0:
						if (infoCache != null) {
							crashCache.a(-1);
						}
						break;
					default:
						com.testin.agent.d.a.a(c, crashInfo);
						if (infoCache != null) {
							crashCache.b(-1);
						}
						break;
					}
				}
			} catch (Exception e) {
				com.testin.agent.d.a.a(c, crashInfo);
				a(e);
			} finally {
				// Set in finally so the wait in a(int, String, String) ends whether the post
				// succeeded, got an empty reply or threw.
				e_2=true;
			}
		}
	}
	
	public static void a(Exception ex){
		try {
			JSONObject jo = new JSONObject();
			jo.put("et",com.testin.agent.d.f.a(ex));
			String info = jo.toString();
			a reporter = new a();
			reporter.a(com.testin.agent.d.d.a("/cpi/crash"), info, "sdkcatch", 30000);
		} catch (Exception e) {
			com.testin.agent.base.b.c("TesetinCrashHandler", "Exception: " + e.toString());
		}
	}
	
	
	public void a(final int type, final String info, final String extra) {
		if (c == null) {
			a(new Exception("mContext is null"));
		}else{
			com.testin.agent.d.f.a((Long) null);
			new c(this,type,info,extra).start();
			// Polls each millisecond until e_2 is set, so uncaughtException passes the crash on
			// only after the report attempt ends.
			while (!e_2) {
				try {
					Thread.sleep(1);
				} catch (Exception ex){
					a(ex);
				}
			}
		}
	}
	/**
	 * Unlike a(int, String, String), this starts a d thread and returns at once without waiting on
	 * e_2.
	 */
	public void b(final int type, final String info, final String extra) {
		if (c == null) {
			return;
		}else{
			if (f_2){
				com.testin.agent.base.b.c("TesetinCrashHandler", "Exception info is reported");
				return;
			}
		}
		com.testin.agent.d.f.a((Long) null);
		new d(this,type,info,extra).start();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (e_2) {
			com.testin.agent.base.b.c("TesetinCrashHandler", "Crash info is reported");
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			a(0, com.testin.agent.d.f.a(ex), "");
			b_3.uncaughtException(thread, ex);
		}
	}
}
