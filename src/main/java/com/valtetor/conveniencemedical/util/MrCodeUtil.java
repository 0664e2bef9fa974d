/*
 * Static helpers for null-or-empty checks, dp to pixel conversion, short toasts and in-place
 * removal of duplicate strings; none of them keeps state.
 */
package com.valtetor.conveniencemedical.util;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 问卷和健康资讯页面用的通用工具：判空、提示、单位换算、去重。
 */
public class MrCodeUtil {

    /**
     * null 或长度为0
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
        // 1.5 is 4.5, plus 0.5 gives 5 instead of a truncated 4.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void showToastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 就地去掉重复项，保留每个值第一次出现的位置
     */
    public static void removeDuplicate(List<String> list) {
        // LinkedHashSet keeps the first of equal entries in insertion order; the copy must be made
        // before the clear, which would otherwise empty the source.
        List<String> distinct = new ArrayList<String>(new LinkedHashSet<String>(list));
        list.clear();
        list.addAll(distinct);
    }
}
