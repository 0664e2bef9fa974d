// Stand-in for JPush's cn.jpush.android.api.JPushInterface (push service, not served by any Maven
// registry). No push service is reached: it keeps, for this process, whether push is stopped, the
// alias last set (answering its callback with code 0 on the main looper) and the default
// notification builder. init, setDebugMode, onResume and onPause do nothing.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

	private static boolean sPushStopped;
	private static String sAlias;
	private static BasicPushNotificationBuilder sDefaultBuilder;

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static synchronized boolean isPushStopped(Context context) {
		return sPushStopped;
	}

	public static synchronized void stopPush(Context context) {
		sPushStopped = true;
	}

	public static synchronized void resumePush(Context context) {
		sPushStopped = false;
	}

	/**
	 * Keeps the alias; a null alias leaves the value kept before.
	 */
	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		synchronized (JPushInterface.class) {
			if (alias != null) {
				sAlias = alias;
			}
		}
		// Always answers code 0; JPush answers a failed setting with other codes.
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.gotResult(0, alias, tags);
				}
			});
		}
	}

	public static synchronized void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
		sDefaultBuilder = builder;
	}

	/** The alias last set, for tests. */
	public static synchronized String getAlias() {
		return sAlias;
	}

	/** The builder last set as default, for tests. */
	public static synchronized BasicPushNotificationBuilder getDefaultPushNotificationBuilder() {
		return sDefaultBuilder;
	}
}
