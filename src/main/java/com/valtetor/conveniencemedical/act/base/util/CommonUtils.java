/*
 * Static helpers that other screens call directly: null-or-empty checks, a short toast, input
 * checks built on precompiled regular expressions, dp/sp/px conversion from the display metrics,
 * hiding the soft keyboard and reading the system device ID. The helpers keep no state of their
 * own, so they can be called in any order; the identity-number check adds a weighted checksum on
 * top of the regex.
 */
package com.valtetor.conveniencemedical.act.base.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 通用工具：判空、提示、输入校验、单位换算、隐藏键盘和设备标识。
 */
public class CommonUtils {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern LETTER = Pattern.compile("[A-Za-z]");
	private static final Pattern DIGIT = Pattern.compile("\\d");
	private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
	private static final Pattern ID_CARD_15 = Pattern.compile("^\\d{15}$");
	/**
	 * The final character may be a digit, 'X' or 'x'. Lowercase is accepted because the check
	 * below upper-cases it before comparing.
	 */
	private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{17}[\\dXx]$");
	/** 18位身份证前17位的加权因子（ISO 7064 MOD 11-2） */
	private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	/** 加权和除以11的余数对应的校验码 */
	private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

	/**
	 * null 或长度为0
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEmpty(List<?> list) {
		return list == null || list.size() == 0;
	}

	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	public static void showToastShort(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 手机号码：1开头，第二位3-9，共11位数字
	 */
	public static boolean isMobileNO(String mobile) {
		// matches() must cover the whole string, so spaces or a "+86" prefix fail. For example,
		// "13812345678" passes and "12812345678" fails on its second digit.
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/**
	 * 密码必须同时包含字母和数字
	 */
	public static boolean isValidPassword(String password) {
		// find() looks for a letter and a digit anywhere in the string, and there is no length
		// rule. So "a1" passes and "abcdef" fails.
		return password != null && LETTER.matcher(password).find() && DIGIT.matcher(password).find();
	}

	/**
	 * 全部是汉字
	 */
	public static boolean isChineseByREG(String str) {
		// The pattern needs at least one character, so an empty string returns false. Any space or
		// punctuation also fails.
		return str != null && CHINESE.matcher(str).matches();
	}

	/**
	 * 15位数字的旧身份证号，或18位身份证号：前17位数字，最后一位是按 ISO 7064 MOD 11-2
	 * 算出的校验码（可以是X）。
	 */
	public static boolean isValidIdCardNo(String idCardNo) {
		if (idCardNo == null) {
			return false;
		}
		// A 15-digit number is accepted without any checksum.
		if (ID_CARD_15.matcher(idCardNo).matches()) {
			return true;
		}
		if (!ID_CARD_18.matcher(idCardNo).matches()) {
			return false;
		}
		// The regex has already made the first 17 characters digits, so each charAt(i) - '0' is in
		// 0..9. For example, a weighted sum of 189 gives 189 % 11 = 2, which maps to check code
		// 'X'.
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCardNo.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
		}
		return ID_CARD_CHECK_CODES[sum % 11] == Character.toUpperCase(idCardNo.charAt(17));
	}

	public static int dip2px(Context context, int dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel for non-negative values. For
		// example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int sp2px(Context context, int spValue) {
		float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		// This is the inverse of sp2px: it divides by scaledDensity and rounds the same way.
		return (int) (pxValue / fontScale + 0.5f);
	}

	/**
	 * 隐藏当前获得焦点的视图的软键盘；没有焦点视图时什么也不做。
	 */
	public static void hideSoftInput(Activity activity) {
		// getCurrentFocus() is null when no view has focus, and then the keyboard is left alone.
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 设备标识：系统的 ANDROID_ID
	 */
	public static String getDeviceId(Context context) {
		// This is the system Settings.Secure.ANDROID_ID string, read through the content resolver.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
