/*
 * Reservation states, per the annotations: TAKEN matches an order status of PAYED_REGISTRATION,
 * WAITING applies when the date is today or later, EXPIRED applies before today, and UNKNOWN
 * applies when status or date is unset.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("javadoc")
public enum CmasReservationStatus {
	// ==========================
	// == 枚举值
	// ==========================
	@AutoJavadoc(name = "已经取号", desc = "相当于orderStatus等于PAYED_REGISTRATION")
	TAKEN,

	@AutoJavadoc(name = "正常，可取号", desc = "当预约日期大于等于今天时")
	WAITING,

	@AutoJavadoc(name = "已过期", desc = "当预约日期小于今天时")
	EXPIRED,

	@AutoJavadoc(name = "未知状态", desc = "未设置“预约状态”或者“预约日期”时的异常状态")
	UNKNOWN,;
}
