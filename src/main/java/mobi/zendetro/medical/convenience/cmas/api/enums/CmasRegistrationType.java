/*
 * Kinds of outpatient registration (general, expert and specialist clinic), each with its Chinese
 * label in label.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("javadoc")
public enum CmasRegistrationType {
	// ==========================
	// == 枚举值
	// ==========================
	@AutoJavadoc(name = "普通门诊", desc = "普通号")
	GENERAL_OUTPATIENT("普通门诊"),
	@AutoJavadoc(name = "专家门诊", desc = "专家号")
	EXPERT_OUTPATIENT("专家门诊"),
	@AutoJavadoc(name = "专科门诊", desc = "")
	EXPERT_DEPARTMENT("专科门诊"),
	/**
	 * The annotation for ALL marks it as covering the three types above rather than being a kind
	 * of its own.
	 */
	@AutoJavadoc(name = "全部", desc = "包括以上全部类型")
	ALL("全部"),;

	// ==========================
	// == 对应的中文值
	// ==========================
	public final String label;

	private CmasRegistrationType(String label) {
		this.label = label;
	}
}
