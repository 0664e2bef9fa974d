/*
 * Enumerates three hospital visibility states whose annotation names read visible, in testing and
 * invisible in the app; the constants carry no extra data.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("javadoc")
public enum CmasHospitalVisibility {
	@AutoJavadoc(name = "在问诊宝中可见", desc = "")
	VISIABLE,

	@AutoJavadoc(name = "在问诊宝中测试", desc = "")
	TESTING,

	@AutoJavadoc(name = "在问诊宝中不可见", desc = "")
	INVISIABLE,
}
