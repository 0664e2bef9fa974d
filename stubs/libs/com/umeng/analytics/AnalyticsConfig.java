// Stand-in for Umeng's com.umeng.analytics.AnalyticsConfig (usage analytics, not served as the app
// uses it): nothing is sent, so there is nothing to encrypt.
package com.umeng.analytics;

public class AnalyticsConfig {

	public static void enableEncrypt(boolean enable) {
	}
}
