/*
 * A process-wide map from string keys to objects, with every method synchronized on the class so
 * any thread can read and write it.
 */
package com.valtetor.conveniencemedical.act.base.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内的键值缓存（如 "currentUser"、"currentUserId"、引导页数据），进程结束即丢失。
 */
public class Session {

	/**
	 * A key can be put with a null value. In that case hasKey returns true while get returns null.
	 */
	private static final Map<String, Object> values = new HashMap<String, Object>();

	public static synchronized void put(String key, Object value) {
		values.put(key, value);
	}

	public static synchronized Object get(String key) {
		return values.get(key);
	}

	public static synchronized boolean hasKey(String key) {
		return values.containsKey(key);
	}

	public static synchronized void remove(String key) {
		values.remove(key);
	}
}
