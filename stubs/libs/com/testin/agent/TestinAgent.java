// Stand-in for Testin's com.testin.agent.TestinAgent (crash reporting, not served by any Maven
// registry): init does nothing, so no crash handler is installed and crashes take Android's own path.
package com.testin.agent;

import android.content.Context;

public class TestinAgent {

	public static void init(Context context) {
	}
}
