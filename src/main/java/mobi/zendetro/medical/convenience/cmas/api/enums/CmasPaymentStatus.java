/*
 * Tracks a payment through unpaid, paid and refunded states, each holding its Chinese label;
 * valueOfChineseName turns a label text back into its constant.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("javadoc")
public enum CmasPaymentStatus {
	// ==========================
	// == 枚举值
	// ==========================
	@AutoJavadoc(name = "未支付", desc = "")
	UNPAID_YET("未支付"),

	@AutoJavadoc(name = "已支付", desc = "")
	BEEN_PAID("已支付"),

	@AutoJavadoc(name = "已退费", desc = "")
	REFUND_ALREADY("已退费"),

	// ==========================
	// == 对应的中文值
	// ==========================
	;
	public final String label;

	private CmasPaymentStatus(String label) {
		this.label = label;
	}

	/** 根据中文名称返回值 */
	public static CmasPaymentStatus valueOfChineseName(String chineseName) {
		// Labels are compared exactly and in declaration order. An unknown or null name yields
		// null, so callers must check the result before use.
		for (CmasPaymentStatus val : values()) {
			if (val.label.equals(chineseName)) {
				return val;
			}
		}
		return null;
	}
}
