// Stand-in for Umeng's com.umeng.socialize.controller.UMSocialService (WeChat sign-in, not served by
// any Maven registry). No WeChat app or server is reached: the sign-in answers only with the WeChat
// profile that a test or the start has set with setWeixinProfile (keys unionid, nickname, sex as an
// Integer, city, province, country, headimgurl); with none set, the user is taken to have cancelled.
// Every callback runs on the main looper.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

	private static Map<String, Object> sWeixinProfile;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	UMSocialService() {
	}

	/**
	 * The WeChat user who signs in from now on; null makes every sign-in a cancelled one.
	 */
	public static synchronized void setWeixinProfile(Map<String, Object> profile) {
		sWeixinProfile = profile == null ? null : new HashMap<String, Object>(profile);
	}

	private static synchronized Map<String, Object> profile() {
		return sWeixinProfile == null ? null : new HashMap<String, Object>(sWeixinProfile);
	}

	/**
	 * onStart, then onComplete with "uid" = the profile's unionid, or onCancel when no profile is set.
	 */
	public void doOauthVerify(Context context, final SHARE_MEDIA platform,
			final SocializeListeners.UMAuthListener listener) {
		final Map<String, Object> profile = profile();
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(platform);
				if (profile == null) {
					listener.onCancel(platform);
				} else {
					Bundle value = new Bundle();
					value.putString("uid", String.valueOf(profile.get("unionid")));
					listener.onComplete(value, platform);
				}
			}
		});
	}

	/** onStart, then onComplete(200, the profile). */
	public void getPlatformInfo(Context context, SHARE_MEDIA platform,
			final SocializeListeners.UMDataListener listener) {
		final Map<String, Object> profile = profile();
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart();
				listener.onComplete(200, profile);
			}
		});
	}

	/** onStart, then onComplete(200, null). */
	public void deleteOauth(Context context, SHARE_MEDIA platform,
			final SocializeListeners.SocializeClientListener listener) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart();
				listener.onComplete(200, null);
			}
		});
	}
}
