// Stand-in for Umeng's com.umeng.socialize.weixin.controller.UMWXHandler (WeChat sign-in, not served
// by any Maven registry): adds WeChat to the sign-in platforms. The stand-in UMSocialService needs no
// app id, secret or registration, so these calls change nothing.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	public void setRefreshTokenAvailable(boolean available) {
	}

	public void addToSocialSDK() {
	}
}
