/*
 * Mutable statics shared app-wide: a code, a temporary password and whether it is temporary, plus
 * two lists of string maps that start empty.
 */
package com.valtetor.conveniencemedical.act.base.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CodesUtil {
	/**
	 * 验证码
	 */
	public static String validatecode = "";

	/**
	 * 临时密码
	 */
	public static String tmppwd="";
	/**
	 * 是否是临时密码
	 */
	public static boolean isTmp=false;
	/**
	 * 当前科室或者院区下的就诊时间段
	 */
	public static List<Map<String, String>> gkslist=new ArrayList<Map<String, String>>();
	
	/**
	 * 当前科室或者院区下的大段
	 */
	public static List<Map<String, String>> gappontlist=new ArrayList<Map<String, String>>();
}
