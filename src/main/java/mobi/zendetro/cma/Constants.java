/*
 * Reads the WX_APPID and WX_APPSECRET strings from the application's manifest meta-data on each
 * call; both go through getMetaData.
 */
package mobi.zendetro.cma;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 微信登录用的 AppID 和 AppSecret，取自清单里 application 的 meta-data
 * "WX_APPID" / "WX_APPSECRET"；没有配置时为 null（登录页随之隐藏微信登录）。
 */
public class Constants {

	public static String getWXAppId(Context context) {
		return getMetaData(context, "WX_APPID");
	}

	public static String getWXAppSecret(Context context) {
		return getMetaData(context, "WX_APPSECRET");
	}

	private static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			// Null when there is no meta-data bundle or no such key; Bundle.getString also returns
			// null when the stored value is not a String.
			return metaData == null ? null : metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
