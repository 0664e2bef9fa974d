// Stand-in for WeChat's com.tencent.mm.sdk.openapi.IWXAPI (WeChat SDK, served only under another
// package): the link to the WeChat app.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);
}
