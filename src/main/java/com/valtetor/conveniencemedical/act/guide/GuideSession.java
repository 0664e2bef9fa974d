/*
 * Keeps a stack of objects in Session under keys guide_1, guide_2 and so on. put bumps count and
 * stores; get pops the newest. After two puts, get returns the guide_2 object and count drops to
 * 1. On a missing key, get returns null and resets count to 0.
 */
package com.valtetor.conveniencemedical.act.guide;

import android.util.Log;

import com.valtetor.conveniencemedical.act.base.util.Session;

public final class GuideSession {
	
	private static final String TAG = "ConvenienceMedical."+"GuideSession.";
	
	/** 问诊记录Key */
	public static final String PRE = "guide_";
	/** 问诊前缀Key分配标识*/
	public static int count = 0;
	
	/**
	 * 把问诊记录对象缓存进Session中
	 */
	public static void put(Object csdoc) {
		if(csdoc == null) return;
		try {
			count++;
			String key = PRE + count;
			Session.put(key, csdoc);
		} catch (Exception e) {
			Log.e(TAG + "put", "Put key exception.", e);
		}
	}
	
	/**
	 *  从缓存中取出一个问诊记录对象
	 */
	public static Object get() {
		Object csdoc = null;
		String key = PRE + count;
		if(Session.hasKey(key)) {
			count--;
			csdoc = Session.get(key);
			Session.remove(key);
		} else {
			count = 0;
		}
		return csdoc;
	}

	/**
	 * 清空问诊记录
	 */
	public static void clear() {
		count = 0;
	}

}
