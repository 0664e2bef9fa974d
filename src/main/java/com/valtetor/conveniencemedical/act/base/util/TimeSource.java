/*
 * Formats and parses dates with SimpleDateFormat, using four pattern constants named after the
 * length of the text they produce. The now, given-date and day-offset helpers build a Date, either
 * the current time, a caller's date, or a Calendar moved by whole days and reset to midnight, and
 * pass it to formatDateToString; they catch any exception and return null instead. changeTime and
 * its format wrappers parse text with one pattern and reprint it with another, throwing
 * ParseException when the text does not match. getDateStart and getDateEnd snap a date to a fixed
 * time of day by a text round trip, and the Timestamp helpers convert through text as well.
 */
package com.valtetor.conveniencemedical.act.base.util;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeSource {
	/**
	 * These patterns are public and not final, so assigning one changes the output of every helper
	 * that uses it; TIME14 is 14 digits, while TIME19 adds dashes, a space and colons.
	 */
	public static String TIME14 = "yyyyMMddHHmmss";
	public static String TIME8 = "yyyyMMdd";
	public static String TIME10 = "yyyy-MM-dd";
	public static String TIME19 = "yyyy-MM-dd HH:mm:ss";

	public static String getNowTime10() {
		String nowTime = null;
		try {
			// Any failure is swallowed here, so callers get null rather than an exception.
			nowTime = getNowTimeByFormat(TIME10);
		} catch (Exception e) {
		}
		return nowTime;
	}

	public static String getNowTime8() {
		String nowTime = null;
		try {
			nowTime = getNowTimeByFormat(TIME8);
		} catch (Exception e) {
		}
		return nowTime;
	}

	public static String getDate8(Date date) {
		String time = null;
		try {
			time = getDateByFormat(date, TIME8);
		} catch (Exception e) {
		}
		return time;
	}

	public static String getDate10(Date date) {
		String time = null;
		try {
			time = getDateByFormat(date, TIME10);
		} catch (Exception e) {
		}
		return time;
	}

	public static String getNowTime14() {
		String nowTime = null;
		try {
			nowTime = getNowTimeByFormat(TIME14);
		} catch (Exception e) {
		}
		return nowTime;
	}

	public static String getNowTime19() {
		String nowTime = null;
		try {
			nowTime = getNowTimeByFormat(TIME19);
		} catch (Exception e) {
		}
		return nowTime;
	}

	public static String getYesterdayTime14() {
		String nowTime = null;
		try {
			Calendar c = Calendar.getInstance();
			// Goes back one day, then AM_PM 0 with HOUR 0 selects hour zero of the morning and
			// minutes and seconds are zeroed, giving midnight; milliseconds stay set but TIME14
			// does not print them.
			c.add(Calendar.DATE, -1);
			c.set(Calendar.AM_PM, 0);
			c.set(Calendar.HOUR, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			nowTime = formatDateToString(c.getTime(), TIME14);
		} catch (Exception e) {
		}
		return nowTime;
	}

	/**
	 * Same as getYesterdayTime14 but moves back by day days, so getTime14(1) matches
	 * getYesterdayTime14(), and a negative value moves forward, e.g. getTime14(-1) matches
	 * getTomorrowTime14().
	 */
	public static String getTime14(int day) {
		String nowTime = null;
		try {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DATE, -day);
			c.set(Calendar.AM_PM, 0);
			c.set(Calendar.HOUR, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			nowTime = formatDateToString(c.getTime(), TIME14);
		} catch (Exception e) {
		}
		return nowTime;
	}

	public static String getTomorrowTime14() {
		String nowTime = null;
		try {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DATE, 1);
			c.set(Calendar.AM_PM, 0);
			c.set(Calendar.HOUR, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			nowTime = formatDateToString(c.getTime(), TIME14);
		} catch (Exception e) {
		}
		return nowTime;
	}

	/**
	 * Moves forward by day days; TIME10 prints only the date, so the midnight reset does not
	 * change the text returned.
	 */
	public static String getNextTime10(int day) {
		String nextTime = null;
		try {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DATE, day);
			c.set(Calendar.AM_PM, 0);
			c.set(Calendar.HOUR, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			nextTime = formatDateToString(c.getTime(), TIME10);
		} catch (Exception e) {
		}
		return nextTime;
	}
	public static String getNowTimeByFormat(String pattern) throws Exception {
		return formatDateToString(new Date(), pattern);
	}

	public static String getDateByFormat(Date date, String pattern)
			throws Exception {
		return formatDateToString(date, pattern);
	}

	/**
	 * A null or empty pattern, and any pattern SimpleDateFormat rejects, both become a plain
	 * Exception whose message is the pattern itself.
	 */
	public static String formatDateToString(Date date, String pattern)
			throws Exception {
		if ((pattern == null) || (pattern.length() == 0)) {
			throw new Exception(pattern);
		}
		SimpleDateFormat dateFormat;
		try {
			dateFormat = new SimpleDateFormat(pattern);
		} catch (IllegalArgumentException e) {
			throw new Exception(pattern);
		}
		return dateFormat.format(date);
	}
	/**
	 * Builds two new formatters per call; parse fails with ParseException when time does not fit
	 * formerPattern, e.g. format8To10 turns an 8-digit date into the dashed TIME10 form.
	 */
	public static String changeTime(String time , String formerPattern , String currentPattern)
			throws ParseException {
		SimpleDateFormat dateFormat1 = new SimpleDateFormat(formerPattern);
		SimpleDateFormat dateFormat2 = new SimpleDateFormat(currentPattern);
		Date date = dateFormat1.parse(time);
		return dateFormat2.format(date);
	}
	public static String format14To10(String time14)
            throws ParseException {
		return changeTime(time14 , TIME14, TIME10);
	}
	
	public static String format14To19(String time14)
			throws ParseException {
		return changeTime(time14 , TIME14, TIME19);
	}
	
	public static String format8To10(String time8)
			throws ParseException {
		return changeTime(time8 , TIME8, TIME10);
	}

	/**
	 * Despite the parameter name, the input is parsed as TIME10 and printed as TIME8.
	 */
	public static String format10To8(String time8)
			throws ParseException {
		return changeTime(time8 , TIME10, TIME8);
	}
	
	public static String format19To14(String time19)
			throws ParseException {
		return changeTime(time19 , TIME19, TIME14);
	}
	/**
	 * Each failure, including a ParseException, is rethrown as a plain Exception carrying only the
	 * pattern, so the text that failed to parse is not in the message.
	 */
	public static Date formatStringToDate(String dateTime, String pattern)
			throws Exception {
		if ((pattern == null) || (pattern.length() == 0)) {
			throw new Exception(pattern);
		}
		SimpleDateFormat dateFormat;
		try {
			dateFormat = new SimpleDateFormat(pattern);
		} catch (IllegalArgumentException e) {
			throw new Exception(pattern);
		}
		try {
			return dateFormat.parse(dateTime);
		} catch (ParseException e) {
			throw new Exception(pattern);
		}

	}
	
	/**
	 * Prints the date as TIME10, appends 0:00:00 and parses it with TIME19, whose HH field accepts
	 * the single digit, giving midnight of that day in the default time zone.
	 */
	public static Date getDateStart(Date date) throws Exception{
		String lastWords = "0:00:00";
		String prix=formatDateToString(date, TIME10);
		return formatStringToDate(prix+" "+lastWords,TIME19);
	}
	/**
	 * Same round trip with 23:59:59, so the result is that second with its milliseconds at zero.
	 */
	public static Date getDateEnd(Date date) throws Exception{
		String lastWords = "23:59:59";
		String prix=formatDateToString(date, TIME10);
		return formatStringToDate(prix+" "+lastWords,TIME19);
	}
	/**
	 * Parses dateString with the caller's pattern first, then snaps it to midnight as
	 * getDateStart(Date) does; a parse failure surfaces as the Exception from formatStringToDate.
	 */
	public static Date getDateStart(String dateString,String pattern) throws Exception{
		String lastWords = "0:00:00";
		Date date=formatStringToDate(dateString,pattern);
		String prix=formatDateToString(date, TIME10);
		return formatStringToDate(prix+" "+lastWords,TIME19);
	}
	public static Date getDateEnd(String dateString,String pattern) throws Exception{
		String lastWords = "23:59:59";
		Date date=formatStringToDate(dateString,pattern);
		String prix=formatDateToString(date, TIME10);
		return formatStringToDate(prix+" "+lastWords,TIME19);
	}

	/**
	 * 日期转 Timestamp
	 * 
	 * @param dateString
	 * @param format
	 */
	public static Timestamp dateStringToTimestamp(String dateString, String format) {
		// A parse error is printed and not rethrown, and the parsed Date is then passed to
		// utilDateToTimeStamp(Date).
		DateFormat dateFormat = new SimpleDateFormat(format);
		Date date = null;
		try {
			date = dateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Timestamp stampDate = utilDateToTimeStamp(date);
		return stampDate;
	}
	/**
	 * 日期转 Timestamp
	 * 
	 * @param dateString
	 */
	public static Timestamp dateStringToTimestamp(String dateString) {
		Timestamp stampDate = dateStringToTimestamp(dateString, "yyyyMMddhhmmss");
		return stampDate;
	}

	/**
	 * 时间转 Timestamp
	 * @param date 日期
	 * @param formater 格式
	 */
	public static Timestamp utilDateToTimeStamp(Date date, String formater) {
		DateFormat dateFormat = new SimpleDateFormat(formater);
		String dateString = dateFormat.format(date);
		Timestamp stampDate = Timestamp.valueOf(dateString);
		return stampDate;
	}

	/**
	 * 时间转 Timestamp 默认格式 yyyy-MM-dd HH:mm:ss 类型
	 * @param date
	 */
	public static Timestamp utilDateToTimeStamp(Date date) {
		// Uses the same layout as TIME19, which Timestamp.valueOf accepts, so the result keeps the
		// date to the second and drops milliseconds.
		return utilDateToTimeStamp(date, "yyyy-MM-dd HH:mm:ss");
	}



	/**
	 * Prints tomorrow's date in TIME10 form when the class is run on its own.
	 */
	public static void main(String [] args) {
		System.out.println(getNextTime10(1));
	}

}
