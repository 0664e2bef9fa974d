package com.valtetor.conveniencemedical.act.base.util;

/**
 * Process-wide switch, true until someone sets it otherwise.
 */
public class ControllerUtil {
	// 开关，初始值为true
	public static  boolean ison = true ;
}
