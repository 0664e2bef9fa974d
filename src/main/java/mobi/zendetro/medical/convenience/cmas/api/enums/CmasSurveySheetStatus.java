/*
 * Lifecycle of an answer sheet: NEW while still answerable, FINISH when unsubmitted or failed
 * without advice, and RESPONSED once submitted with advice.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("javadoc")
public enum CmasSurveySheetStatus {

	@AutoJavadoc(name = "新答卷", desc = "未提交，可以继续答案")
	NEW,

	@AutoJavadoc(name = "已完成", desc = "未提交或者提交失败后无建议")
	FINISH,

	@AutoJavadoc(name = "已应答", desc = "已提交成功后有建议")
	RESPONSED,
	;
}
