// Stand-in for WeChat's com.tencent.mm.sdk.openapi.WXAPIFactory (WeChat SDK and WeChat Pay, served
// only under another package). The WeChat app is not there: registering and sending a request report
// success and do nothing else, so no payment is ever reported as made.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				return true;
			}
		};
	}
}
