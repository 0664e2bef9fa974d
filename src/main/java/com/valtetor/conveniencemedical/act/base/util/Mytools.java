/*
 * Converts dp to pixels, rounding to the nearest pixel the same way CommonUtils.dip2px does.
 */
package com.valtetor.conveniencemedical.act.base.util;

import android.content.Context;

public class Mytools {

	/**
	 * dp 转 px
	 */
	public static int dip2px(Context context, int dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
