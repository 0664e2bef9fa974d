/*
 * Opens a date picker seeded from a TextView's year-month-day text, or from today when no year
 * could be read, and writes the chosen date back as a zero-padded year-month-day string. ShowDate
 * parses the text, picks the starting date and passes a listener to getDatePickerDialog.
 * getDatePickerDialog only builds the dialog, and ShowDate then shows it. getTimePickerDialog
 * builds a time picker the same way. All fields are static, so every call shares them and
 * overwrites what the previous call left.
 */
package com.valtetor.conveniencemedical.act.questionnaire.answer;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;
import android.widget.DatePicker;
import android.widget.TextView;

import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

import mobi.zendetro.cma.R;

public class DateDialogTools {
    private static DecimalFormat df1;
    private static Calendar chinaCalendar;
    /** 返回当前系统时间 */
    private static Calendar mCalendar;

    public static void ShowDate(Context mContext, final TextView textView) {
        // A fresh instance on each call, so the fallback below is the current date at the moment
        // the picker opens.
        mCalendar = Calendar.getInstance();
        String text = textView.getText().toString().trim();

        df1 = new DecimalFormat("00");
        chinaCalendar = Calendar.getInstance(Locale.CHINA);

        int mYear = 0, mMonth = 0, mDay = 0;
        try {

            // Expects the existing text as year-month-day, as written below; any parse failure
            // leaves the fields at zero.
            if (!MrCodeUtil.isEmpty(text)) {
                String[] time = text.split("-");
                mYear = Integer.parseInt(time[0]);
                // The picker takes a zero-based month, so "2020-03-05" seeds month 2.
                mMonth = Integer.parseInt(time[1]) - 1;
                mDay = Integer.parseInt(time[2]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A year of zero means nothing was read: empty text skips parsing, and a failure on the
        // year itself throws before the year is set; both cases start the picker on today.
        if (mYear == 0) {
            mYear = mCalendar.get(Calendar.YEAR);
            mMonth = mCalendar.get(Calendar.MONTH);
            mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        }

        getDatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Month and day are padded by hand: year Y with monthOfYear 0 and dayOfMonth 9
                // gives i = 1 and the text Y-01-09, while monthOfYear 11 and day 25 give Y-12-25.
                int i = monthOfYear + 1;
                if (i < 10) {
                    if (dayOfMonth < 10) {
                        textView.setText(String.valueOf(year + "-0" + i + "-0" + dayOfMonth));
                    } else {
                        textView.setText(String.valueOf(year + "-0" + i + "-" + dayOfMonth));
                    }
                } else {
                    if (dayOfMonth < 10) {
                        textView.setText(String.valueOf(year + "-" + i + "-0" + dayOfMonth));
                    } else {
                        textView.setText(String.valueOf(year + "-" + i + "-" + dayOfMonth));
                    }
                }
            }
        }, mYear, mMonth, mDay).show();
    }

    /**
     * Returns the dialog without showing it, so callers must call show. On API level 11 and above
     * the dialog uses the NewDialogTheme style; below that it uses the platform's default theme.
     */
    public static DatePickerDialog getDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener onDateSetListener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog pickerDialog = null;
        // 大于等于android 3.0
        if (Build.VERSION.SDK_INT >= 11) {
            pickerDialog = new DatePickerDialog(context, R.style.NewDialogTheme,
                    onDateSetListener, year, monthOfYear, dayOfMonth);
        } else {
            pickerDialog = new DatePickerDialog(context, onDateSetListener, year, monthOfYear, dayOfMonth);
        }
        return pickerDialog;
    }

    /**
     * Built the same way as the date picker; the hour, minute and 24-hour flag are passed through
     * unchanged.
     */
    public static TimePickerDialog getTimePickerDialog(Context context, TimePickerDialog.OnTimeSetListener onTimeSetListener, int hourOfDay,
                                                       int minute, boolean is24HourView) {
        TimePickerDialog pickerDialog = null;
        // 大于等于android 3.0
        if (Build.VERSION.SDK_INT >= 11) {
            pickerDialog = new TimePickerDialog(context, R.style.NewDialogTheme,
                    onTimeSetListener, hourOfDay, minute, is24HourView);
        } else {
            pickerDialog = new TimePickerDialog(context, onTimeSetListener, hourOfDay, minute, is24HourView);
        }
        return pickerDialog;
    }
}
