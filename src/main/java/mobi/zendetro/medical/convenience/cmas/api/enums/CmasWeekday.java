/*
 * Maps the seven weekdays to Chinese labels and to java.util.Calendar DAY_OF_WEEK numbers, and
 * valueOfCalendarDay converts a Calendar day number back to a constant. Declaration order starts
 * at Monday, while Calendar numbers Sunday as 1 and Monday as 2, so ordinal() and calendarDay
 * differ.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import java.util.Calendar;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("javadoc")
public enum CmasWeekday {
	// ==========================
	// == 枚举值
	// ==========================
	@AutoJavadoc(name = "星期一", desc = "")
	MONDAY("星期一", Calendar.MONDAY),

	@AutoJavadoc(name = "星期二", desc = "")
	TUESDAY("星期二", Calendar.TUESDAY),

	@AutoJavadoc(name = "星期三", desc = "")
	WEDNESDAY("星期三", Calendar.WEDNESDAY),

	@AutoJavadoc(name = "星期四", desc = "")
	THURSDAY("星期四", Calendar.THURSDAY),

	@AutoJavadoc(name = "星期五", desc = "")
	FRIDAY("星期五", Calendar.FRIDAY),

	@AutoJavadoc(name = "星期六", desc = "")
	SATURDAY("星期六", Calendar.SATURDAY),

	@AutoJavadoc(name = "星期日", desc = "")
	SUNDAY("星期日", Calendar.SUNDAY),

	;
	// ==========================
	// == 对应的中文值
	// ==========================
	public final String label;

	/**
	 * Holds Calendar values 1 to 7: MONDAY has 2, SATURDAY has 7 and SUNDAY has 1.
	 */
	public final int calendarDay;

	private CmasWeekday(String label, int calendarDay) {
		this.label = label;
		this.calendarDay = calendarDay;
	}

	/**
	 * 根据Calender值返回 {@link CmasWeekday}
	 *
	 * @param calendarDay 星期对应的{@link Calendar}的值
	 */
	@SuppressWarnings("boxing")
	public static CmasWeekday valueOfCalendarDay(int calendarDay) {
		// Scans all seven constants; any number outside 1 to 7, such as 0, returns null. For
		// example, Calendar.get(DAY_OF_WEEK) returning 7 yields SATURDAY.
		for (CmasWeekday val : values()) {
			if (val.calendarDay == calendarDay) {
				return val;
			}
		}
		return null;
	}
}
