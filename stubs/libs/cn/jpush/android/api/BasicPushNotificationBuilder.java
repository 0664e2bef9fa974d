// Stand-in for JPush's cn.jpush.android.api.BasicPushNotificationBuilder (push service, not served by
// any Maven registry): how push notifications would be shown (Notification.DEFAULT_* flags).
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

	public int notificationDefaults;

	public BasicPushNotificationBuilder(Context context) {
	}
}
