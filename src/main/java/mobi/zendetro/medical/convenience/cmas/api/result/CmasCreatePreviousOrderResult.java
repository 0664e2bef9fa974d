/*
 * Serializable result of creating an order ahead of payment. It holds the platform order id and
 * the WeChat Pay launch parameters, all plain strings set and read through unchecked getters and
 * setters. Every field, including the timestamp, is a string, so values pass through unparsed and
 * in whatever form they were set.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 预下单结果：平台订单号和微信支付调起参数。
 */
public class CmasCreatePreviousOrderResult implements Serializable {

	/**
	 * Fixed so that serialized results still deserialize after fields are added.
	 */
	private static final long serialVersionUID = -7337584946315122491L;

	@AutoJavadoc(name = "订单号", desc = "")
	private String orderId;

	@AutoJavadoc(name = "公众账号ID", desc = "")
	private String appId;

	@AutoJavadoc(name = "商户号", desc = "")
	private String partnerId;

	@AutoJavadoc(name = "预支付交易会话标识", desc = "")
	private String prepayId;

	/**
	 * The field is named packageValue because package is a Java keyword and cannot be used as a
	 * field name.
	 */
	@AutoJavadoc(name = "扩展字段", desc = "")
	private String packageValue;

	@AutoJavadoc(name = "随机字符串", desc = "")
	private String nonceStr;

	/**
	 * Kept as a string rather than a number, so it is returned exactly as it was set.
	 */
	@AutoJavadoc(name = "时间戳", desc = "")
	private String timeStamp;

	/**
	 * Stored only here, never computed or checked in this class; it must match whatever values the
	 * signature was made over.
	 */
	@AutoJavadoc(name = "签名", desc = "")
	private String sign;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
