// Stand-in for Umeng's com.umeng.socialize.controller.UMServiceFactory (social sign-in, not served by
// any Maven registry): hands out the stand-in UMSocialService.
package com.umeng.socialize.controller;

public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
