/*
 * Lists the two payment platforms a payment can go through; the constants carry no data beyond
 * their names.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("javadoc")
public enum CmasPaymentPlatformType {

	@AutoJavadoc(name = "银联支付", desc = "")
	UNION_PAY,

	@AutoJavadoc(name = "微信支付", desc = "")
	TENCENT_PAY,
}
