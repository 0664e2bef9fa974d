/*
 * Flags a reservation as still valid, cancelled, or missed by the patient. Each constant keeps its
 * Chinese label, and valueOfChineseName maps a label back to its constant.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("javadoc")
public enum CmasOrderCancelFlag {
	// ==========================
	// == 枚举值
	// ==========================
	@AutoJavadoc(name = "预约未取消", desc = "")
	RESERVATION_VALID("预约未取消"),

	@AutoJavadoc(name = "取消预约", desc = "")
	RESERVATION_CANEL("取消预约"),

	@AutoJavadoc(name = "患者爽约", desc = "")
	PATIENT_MISS("患者爽约"),

	// ==========================
	// == 对应的中文值
	// ==========================
	;
	public final String label;

	private CmasOrderCancelFlag(String label) {
		this.label = label;
	}

	/** 根据中文名称返回值 */
	public static CmasOrderCancelFlag valueOfChineseName(String chineseName) {
		// Scans values() in declaration order. When no label matches, it returns null, and that
		// includes null input, since label.equals(null) is false.
		for (CmasOrderCancelFlag val : values()) {
			if (val.label.equals(chineseName)) {
				return val;
			}
		}
		return null;
	}
}
