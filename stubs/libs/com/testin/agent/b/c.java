// Stand-in for Testin's com.testin.agent.b.c (crash reporting, not served by any Maven registry): the
// records stored on the device by com.testin.agent.d.a, read back to go with the next report.
package com.testin.agent.b;

import android.content.Context;

import com.testin.agent.c.e;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class c {

	private final Context context;

	public c(Context context) {
		this.context = context;
	}

	/** The stored records as one report entry, or null when none is stored. */
	public e b() {
		JSONArray stored = com.testin.agent.d.a.stored(context);
		if (stored.length() == 0) {
			return null;
		}
		e cache = new e();
		cache.a("cache");
		try {
			cache.b(new JSONObject().put("list", stored));
		} catch (JSONException ex) {
			return null;
		}
		return cache;
	}

	/** The report went through: removes the count oldest stored records, all of them for -1. */
	public void a(int count) {
		JSONArray stored = com.testin.agent.d.a.stored(context);
		JSONArray kept = new JSONArray();
		if (count >= 0) {
			for (int i = count; i < stored.length(); i++) {
				kept.put(stored.opt(i));
			}
		}
		com.testin.agent.d.a.store(context, kept);
	}

	/** The report was refused: the stored records stay for the next attempt. */
	public void b(int count) {
	}
}
