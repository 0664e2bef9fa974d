// Stand-in for Testin's com.testin.agent.c.e (crash reporting, not served by any Maven registry): one
// entry of a report, an action name with its data.
package com.testin.agent.c;

import org.json.JSONException;
import org.json.JSONObject;

public class e {

	private String action;
	private JSONObject data;

	public e() {
	}

	public void a(String action) {
		this.action = action;
	}

	public void b(JSONObject data) {
		this.data = data;
	}

	/** The entry as JSON. */
	public Object a() {
		JSONObject entry = new JSONObject();
		try {
			entry.put("action", action);
			entry.put("data", data);
		} catch (JSONException ex) {
			throw new IllegalStateException(ex);
		}
		return entry;
	}
}
