/*
 * Status of a medical report: not printed, not yet out, or ready for pickup, each with its Chinese
 * label.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("javadoc")
public enum CmasReportStatus {
	// ==========================
	// == 枚举值
	// ==========================
	@AutoJavadoc(name = "未打印", desc = "")
	UNPRINTED("未打印"),

	/**
	 * UNAVAILABLE means the report has not come out yet, which is a separate state from UNPRINTED.
	 */
	@AutoJavadoc(name = "未出", desc = "")
	UNAVAILABLE("未出"),

	@AutoJavadoc(name = "可领取", desc = "")
	RECEIVABLE("可领取"),

	;

	// ==========================
	// == 对应的中文值
	// ==========================
	public final String label;

	private CmasReportStatus(String label) {
		this.label = label;
	}
}
