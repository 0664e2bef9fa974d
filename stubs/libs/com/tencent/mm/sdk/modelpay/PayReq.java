// Stand-in for WeChat's com.tencent.mm.sdk.modelpay.PayReq (WeChat Pay, served only under another
// package): the payment order handed to the WeChat app.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
