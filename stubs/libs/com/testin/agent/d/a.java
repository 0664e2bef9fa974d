// Stand-in for Testin's com.testin.agent.d.a (crash reporting, not served by any Maven registry):
// builds crash records, turns them into report data and stores them on the device (in shared
// preferences) when they cannot be sent.
package com.testin.agent.d;

import android.content.Context;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class a {

	private static final String PREFS = "testin_agent";
	private static final String KEY_RECORDS = "records";

	/** A record made at the report time noted by com.testin.agent.d.f. */
	public static com.testin.agent.b.a a(Context context, int type, int kind, String label, String info,
			String extra) {
		return new com.testin.agent.b.a(type, kind, label, info, extra, f.reportTime());
	}

	/** Crash data: the record and the device it happened on. */
	public static JSONObject a(com.testin.agent.b.a record) {
		JSONObject data = b(record);
		try {
			data.put("model", Build.MODEL);
			data.put("os", Build.VERSION.RELEASE);
		} catch (JSONException ex) {
			throw new IllegalStateException(ex);
		}
		return data;
	}

	/** Exception data: the record. */
	public static JSONObject b(com.testin.agent.b.a record) {
		JSONObject data = new JSONObject();
		try {
			data.put("type", record.type);
			data.put("kind", record.kind);
			data.put("label", record.label);
			data.put("info", record.info);
			data.put("extra", record.extra);
			data.put("time", record.time);
		} catch (JSONException ex) {
			throw new IllegalStateException(ex);
		}
		return data;
	}

	/** Stores the record on the device, to go with the next report. */
	public static synchronized void a(Context context, com.testin.agent.b.a record) {
		JSONArray stored = stored(context);
		stored.put(record.kind == 10 ? a(record) : b(record));
		store(context, stored);
	}

	public static synchronized JSONArray stored(Context context) {
		String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_RECORDS, "[]");
		try {
			return new JSONArray(json);
		} catch (JSONException ex) {
			return new JSONArray();
		}
	}

	public static synchronized void store(Context context, JSONArray records) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_RECORDS, records.toString())
				.commit();
	}
}
