/*
 * The input widget used for one survey answer: single-line text, a date, an integer slider, an
 * integer choice, or a radio button.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("javadoc")
public enum CmasSurveyAnswerType {
	@AutoJavadoc(name = "输入文本", desc = "单行输入框")
	INPUT_TEXT,

	@AutoJavadoc(name = "输入日期", desc = "")
	INPUT_DATE,

	@AutoJavadoc(name = "整型滑块", desc = "")
	INT_SLIDE,

	@AutoJavadoc(name = "整型单选", desc = "")
	INT_ITEM,

	@AutoJavadoc(name = "单选按钮", desc = "")
	RADIO,;
}
