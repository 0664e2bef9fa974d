/*
 * Two order states, paid with registration created and not paid, each holding its Chinese label in
 * the public label field.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("javadoc")
public enum CmasOrderStatus {
	// ==========================
	// == 枚举值
	// ==========================
	@AutoJavadoc(name = "支付并生成挂号", desc = "")
	PAYED_REGISTRATION("支付并生成挂号"),

	@AutoJavadoc(name = "未支付", desc = "")
	NOT_PAYED("未支付"),

	;
	// ==========================
	// == 对应的中文值
	// ==========================
	public final String label;

	/**
	 * Enum constructors are implicitly private, so only the constants above ever set label.
	 */
	CmasOrderStatus(String label) {
		this.label = label;
	}
}
