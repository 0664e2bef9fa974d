/*
 * Formats and parses date and time strings in four separator styles: slash, minus, dot and Chinese
 * unit characters. Each shared instance holds up to seven SimpleDateFormat objects, handed over by
 * position to the private constructor. The no-argument methods format the current time, the Date
 * overloads format a given value, and the String overloads parse. Static helpers convert between
 * minutes-of-day and Date through one Calendar guarded by a lock. The week helpers reuse a
 * per-instance Calendar, carrying its earlier state between calls.
 */
package mobi.zendetro.cma.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DateTimeHelper {

	/**
	 * Passes only five formatters, so the constructor gives this instance colon-separated HH:mm:ss
	 * and HH:mm time formatters.
	 */
	public static final DateTimeHelper slash = new DateTimeHelper(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()),
			new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()), new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()),
			new SimpleDateFormat("yyyy/MM", Locale.getDefault()), new SimpleDateFormat("MM/dd", Locale.getDefault()));

	public static final DateTimeHelper minus = new DateTimeHelper(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()),
			new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
			new SimpleDateFormat("yyyy-MM", Locale.getDefault()), new SimpleDateFormat("MM-dd", Locale.getDefault()));

	public static final DateTimeHelper dot = new DateTimeHelper(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()),
			new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()), new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()),
			new SimpleDateFormat("yyyy.MM", Locale.getDefault()), new SimpleDateFormat("MM.dd", Locale.getDefault()));

	/**
	 * The only instance that passes seven formatters, so its time formats use 时/分/秒 instead of
	 * colons.
	 */
	public static final DateTimeHelper chinese = new DateTimeHelper(
			new SimpleDateFormat("yyyy年M月d日H时m分s秒", Locale.getDefault()), new SimpleDateFormat("yyyy年M月d日H时m分", Locale.getDefault()),
			new SimpleDateFormat("yyyy年M月d日", Locale.getDefault()), new SimpleDateFormat("yyyy年M月", Locale.getDefault()),
			new SimpleDateFormat("M月d日", Locale.getDefault()), new SimpleDateFormat("H时m分s秒", Locale.getDefault()),
			new SimpleDateFormat("H时m分", Locale.getDefault()));

	/**
	 * Shared by every static minute helper and by fromMinuteToStr; each set-then-read runs while
	 * TEMP_CALENDAR_LOCK is held, so the read sees that call's own set.
	 */
	private static final Calendar TEMP_CALENDAR = Calendar.getInstance();
	private static final Lock TEMP_CALENDAR_LOCK = new ReentrantLock();

	/**
	 * The separator classes accept any of the four styles, and the optional trailing character
	 * covers the Chinese suffix, so one pattern set serves every instance.
	 */
	private final Pattern fdtPattern = Pattern.compile("\\d{4}[-/.年]\\d{1,2}[-/.月]\\d{1,2}[\\s日]\\d{1,2}[:时]\\d{1,2}[:分]\\d{1,2}秒?");
	private final Pattern sdtPattern = Pattern.compile("\\d{4}[-/.年]\\d{1,2}[-/.月]\\d{1,2}[\\s日]\\d{1,2}[:时]\\d{1,2}分?");
	private final Pattern fdPattern = Pattern.compile("\\d{4}[-/.年]\\d{1,2}[-/.月]\\d{1,2}日?");
	private final Pattern fmPattern = Pattern.compile("\\d{4}[-/.年]\\d{1,2}月?");
	private final Pattern sdPattern = Pattern.compile("\\d{1,2}[-/.月]\\d{1,2}日?");
	private final Pattern ftPattern = Pattern.compile("\\d{1,2}[:时]\\d{1,2}[:分]\\d{1,2}秒?");
	private final Pattern stPattern = Pattern.compile("\\d{1,2}[:时]\\d{1,2}分?");

	private final Calendar mCalendar = Calendar.getInstance();

	/**
	 * Requires two-digit fields and a space before the hour, so Chinese strings and unpadded
	 * values like 8:05 never match; index 0 is minute precision, index 1 is second precision.
	 */
	String judgeStr[] = new String[] { "^[0-9]{4}[-./][0-9]{2}[-./][0-9]{2} [0-9]{2}:[0-9]{2}$",
			"^[0-9]{4}[-./][0-9]{2}[-./][0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}$" };
	String judgeStr2[] = new String[] { "^[0-9]{4}[-.][0-9]{2}[-.][0-9]{2} [0-9]{2}:[0-9]{2}$",
			"^[0-9]{4}[-.][0-9]{2}[-.][0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}$",
			"^[0-9]{4}[-.][0-9]{2}[-.][0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}:[0-9]{2}$" };

	private final SimpleDateFormat YYYY_MM_DD_HH_MM_SS;
	private final SimpleDateFormat YYYY_MM_DD_HH_MM;
	private final SimpleDateFormat YYYY_MM_DD;
	private final SimpleDateFormat YYYY_MM;
	private final SimpleDateFormat MM_DD;
	private final SimpleDateFormat HH_MM_SS;
	private final SimpleDateFormat HH_MM;

	/**
	 * Order is full date-time, short date-time, date, year-month, month-day, then two optional
	 * time formats; fewer than five arguments throws ArrayIndexOutOfBoundsException.
	 */
	private DateTimeHelper(SimpleDateFormat... sdfs) {
		int pos = 0;
		YYYY_MM_DD_HH_MM_SS = sdfs[pos++];
		YYYY_MM_DD_HH_MM = sdfs[pos++];
		YYYY_MM_DD = sdfs[pos++];
		YYYY_MM = sdfs[pos++];
		MM_DD = sdfs[pos++];
		HH_MM_SS = pos < sdfs.length ? sdfs[pos++] : new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
		HH_MM = pos < sdfs.length ? sdfs[pos++] : new SimpleDateFormat("HH:mm", Locale.getDefault());
	}

	public String fdt() {
		String result;
		// Reads the clock again on each pass and returns only once the formatted text matches
		// fdtPattern; the sibling no-argument methods repeat this with their own format and
		// pattern.
		do {
			result = YYYY_MM_DD_HH_MM_SS.format(new Date());
		} while (!fdtPattern.matcher(result).matches());
		return result;
	}

	public String sdt() {
		String result;
		do {
			result = YYYY_MM_DD_HH_MM.format(new Date());
		} while (!sdtPattern.matcher(result).matches());
		return result;
	}

	/**
	 * 年月日
	 */
	public String fd() {
		String result;
		do {
			result = YYYY_MM_DD.format(new Date());
		} while (!fdPattern.matcher(result).matches());
		return result;
	}

	/**
	 * 年月
	 */
	public String fm() {
		String result;
		do {
			result = YYYY_MM.format(new Date());
		} while (!fmPattern.matcher(result).matches());
		return result;
	}

	public String sd() {
		String result;
		do {
			result = MM_DD.format(new Date());
		} while (!sdPattern.matcher(result).matches());
		return result;
	}

	public String ft() {
		String result;
		do {
			result = HH_MM_SS.format(new Date());
		} while (!ftPattern.matcher(result).matches());
		return result;
	}

	public String st() {
		String result;
		do {
			result = HH_MM.format(new Date());
		} while (!stPattern.matcher(result).matches());
		return result;
	}

	public String fdt(Date date) {
		return YYYY_MM_DD_HH_MM_SS.format(date);
	}

	public String sdt(Date date) {
		return YYYY_MM_DD_HH_MM.format(date);
	}

	/**
	 * 年月日
	 */
	public String fd(Date date) {
		return YYYY_MM_DD.format(date);
	}

	/**
	 * 年月
	 */
	public String fm(Date date) {
		return YYYY_MM.format(date);
	}

	public String sd(Date date) {
		return MM_DD.format(date);
	}

	public String ft(Date date) {
		return HH_MM_SS.format(date);
	}

	public String st(Date date) {
		return HH_MM.format(date);
	}

	/**
	 * Both fdt and sdt parsing go through judgeDateFormat, so either accepts minute or second
	 * precision, and a null source yields the current time.
	 */
	public Date fdt(String source) throws ParseException {
		return judgeDateFormat(source);
	}

	public Date sdt(String source) throws ParseException {
		return judgeDateFormat(source);
	}

	/**
	 * Unlike fdt and sdt, the remaining String overloads parse directly with one formatter and do
	 * no regex check first.
	 */
	public Date fd(String source) throws ParseException {
		return YYYY_MM_DD.parse(source);
	}

	public Date sd(String source) throws ParseException {
		return MM_DD.parse(source);
	}

	public Date ft(String source) throws ParseException {
		return HH_MM_SS.parse(source);
	}

	public Date st(String source) throws ParseException {
		return HH_MM.parse(source);
	}

	/**
	 * Uses a fresh Calendar, so the result does not depend on this instance or its separator
	 * style.
	 */
	public String getCurrentYear() {
		return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
	}

	/**
	 * @param time
	 *            e.g. 08:00
	 */
	public static int minuteOf(String time) {
		// Stays -1 when parsing fails; parsing always uses the minus instance's HH:mm, so "08:00"
		// gives 480 whichever instance supplies the text.
		int minutes = -1;
		try {
			Date date = minus.st(time);
			minutes = minuteOf(date);
		} catch (ParseException e) {
			;
		}
		return minutes;
	}

	public static int minuteOf(Date date) {
		try {
			TEMP_CALENDAR_LOCK.lock();
			TEMP_CALENDAR.setTime(date);
			// Hour times 60 plus minute, with seconds dropped: 08:30:45 gives 510.
			return TEMP_CALENDAR.get(Calendar.HOUR_OF_DAY) * 60 + TEMP_CALENDAR.get(Calendar.MINUTE);
		} finally {
			TEMP_CALENDAR_LOCK.unlock();
		}
	}

	public static Date fromMinute(int minutes) {
		try {
			TEMP_CALENDAR_LOCK.lock();
			// Resets to the epoch first, so only hour and minute are set and the date is the epoch
			// day in the default time zone; fromMinute(510) gives 08:30 on that day. Calendar is
			// lenient by default, so 1500 rolls over into the next day at 01:00.
			TEMP_CALENDAR.setTimeInMillis(0);
			TEMP_CALENDAR.set(Calendar.HOUR_OF_DAY, minutes / 60);
			TEMP_CALENDAR.set(Calendar.MINUTE, minutes % 60);
			return TEMP_CALENDAR.getTime();
		} finally {
			TEMP_CALENDAR_LOCK.unlock();
		}
	}

	public String fromMinuteToStr(int minutes) {
		try {
			TEMP_CALENDAR_LOCK.lock();
			// Nothing is reset here, so date and seconds remain from the calendar's earlier use;
			// st shows only hours and minutes, so the text is unaffected: 75 gives 01:15 for
			// minus.
			TEMP_CALENDAR.set(Calendar.HOUR_OF_DAY, minutes / 60);
			TEMP_CALENDAR.set(Calendar.MINUTE, minutes % 60);
			return st(TEMP_CALENDAR.getTime());
		} finally {
			TEMP_CALENDAR_LOCK.unlock();
		}
	}

	/**
	 * @param date
	 *            yyyy-MM-dd
	 */
	public boolean isTodayWithFd(String date) {
		// Compares text against this instance's fd(), so the argument must use the same separator;
		// for minus, yyyy-MM-dd.
		return date.equals(fd());
	}

	public boolean isAfterTodayWithFd(String date) {
		boolean result = false;
		try {
			// The parsed value is midnight at the start of that day, so today's date is before now
			// and yields false; only later days yield true, and unparsable text also yields false.
			result = YYYY_MM_DD.parse(date).after(new Date());
		} catch (ParseException e) {
			;
		}
		return result;
	}

	public boolean isAfterTodayWithSdt(String date) {
		boolean result = false;
		try {
			// Compares at minute precision with this instance's yyyy?MM?dd HH:mm format;
			// unparsable text yields false.
			result = YYYY_MM_DD_HH_MM.parse(date).after(new Date());
		} catch (ParseException e) {
			;
		}
		return result;
	}

	/**
	 * 获取当前周的开始时间
	 */
	public String getFirstDayOfCurrentWeek(int year, int weekOfYear) {
		// Setting WEEK_OF_YEAR keeps the calendar's current day of week, and the loop then walks
		// back at most six days to Monday. The time of day comes from earlier calendar state, and
		// output always uses the minus format.
		mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
		mCalendar.set(Calendar.YEAR, year);
		mCalendar.set(Calendar.WEEK_OF_YEAR, weekOfYear);
		while (mCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
			mCalendar.add(Calendar.DAY_OF_MONTH, -1);
		}
		return minus.fdt(mCalendar.getTime());
	}

	/**
	 * 获取当前周的结束时间
	 */
	public String getLastDayOfCurrentWeek(int year, int weekOfYear) {
		mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
		mCalendar.set(Calendar.YEAR, year);
		mCalendar.set(Calendar.WEEK_OF_YEAR, weekOfYear);
		// Walks forward at most six days to Sunday, so with Monday as first day the result ends
		// the same week.
		while (mCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
			mCalendar.add(Calendar.DAY_OF_MONTH, 1);
		}

		return minus.fdt(mCalendar.getTime());
	}

	// parses yyyy-MM-dd HH:mm or yyyy-MM-dd HH:mm:ss; null gives the current date
	public Date judgeDateFormat(String source) throws ParseException {
		if (source != null) {
			// Recompiles each regex on every call. Although the regex accepts any of -./, parsing
			// uses this instance's formatter, so a separator that differs from this instance
			// throws ParseException.
			for (int i = 0; i < judgeStr.length; i++) {
				String judge = judgeStr[i];
				// 正则表达式判断
				Pattern patternFdt = Pattern.compile(judge);
				Matcher matcherFdt = patternFdt.matcher(source);
				if (matcherFdt.matches()) {
					switch (i) {
					case 0:
						return YYYY_MM_DD_HH_MM.parse(source);
					case 1:
					default:
						return YYYY_MM_DD_HH_MM_SS.parse(source);
					}
				}
			}
		} else {
			return new Date();
		}
		// Reached only for non-null text that matches neither pattern.
		throw new ParseException("judgeDateFormat", 0);
	}

	// return yyyy-MM-dd HH:mm:ss
	public String repairFdtStr(String date) {
		// Minute-precision input gets ":00" appended, second-precision input is returned as is,
		// and anything else is returned unchanged.
		for (int i = 0; i < judgeStr.length; i++) {
			String judge = judgeStr[i];
			// 正则表达式判断
			Pattern patternFdt = Pattern.compile(judge);
			Matcher matcherFdt = patternFdt.matcher(date);
			if (matcherFdt.matches()) {
				switch (i) {
				case 0:
					return date + ":00";
				case 1:
					return date;
				default:
					return date.substring(0, date.length() - 3);
				}
			}
		}
		return date;
	}

	/**
	 * date必须是yyyy-MM-dd HH:mm的格式是日期
	 * 
	 * @param date
	 */
	public static int getDateWeekIndex(String date) {
		// Returns -1 for null or unparsable text; parsing goes through minus.fdt, so minute or
		// second precision with dashes is accepted, and weeks start on Monday.
		int weekOfYear = -1;
		if (date != null) {
			try {
				Date mDate = DateTimeHelper.minus.fdt(date);
				Calendar mCalendar = Calendar.getInstance();
				mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
				mCalendar.setTime(mDate);
				weekOfYear = mCalendar.get(Calendar.WEEK_OF_YEAR);
			} catch (ParseException e) {
				Log.e("setTestTime", "setTestTime.parseDate.error", e);
			}
		}

		return weekOfYear;
	}

}
