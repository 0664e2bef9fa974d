/*
 * Flags a test result as above or below its reference value; there is no constant for a value
 * inside the range.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("javadoc")
@AutoJavadoc(name = "结果标志", desc = "")
public enum CmasResultStatus {
	@AutoJavadoc(name = "高于参考值", desc = "")
	HIGH,

	@AutoJavadoc(name = "低于参考值", desc = "")
	LOW,

	;
}
