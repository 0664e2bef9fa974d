// Stand-in for WeChat's com.tencent.mm.sdk.modelbase.BaseReq (WeChat SDK, served only under another
// package): a request handed to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
