/*
 * Fragment for a date question, bound to the questionnaire_type_text layout with its views
 * injected by annotation. show opens a date picker seeded from the text in questionEditText and
 * writes the chosen date back as year/month/day, with two-digit month and day. mCalendar is only
 * set in onActivityCreated, so the picker must not open before then. The static helpers build
 * themed date and time dialogs and recolor a dialog's title divider.
 */
package com.valtetor.conveniencemedical.act.questionnaire.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseFragment;

import java.text.DecimalFormat;
import java.util.Calendar;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

@AutoInjecter.ContentLayout(R.layout.questionnaire_type_text)
public class TypeDateFragment extends BaseFragment {
    @AutoInjecter.ViewInject(R.id.questionEditText)
    private TextView questionEditText;
    @AutoInjecter.ViewInject(R.id.questionName)
    private TextView questionName;
    @AutoInjecter.ViewInject(R.id.questTitle)
    private TextView questTitle;

    private Calendar mCalendar;
    DecimalFormat df1 = new DecimalFormat("00");    // ensures two digit for month and date

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideBaseTitle();

        // Taken once here, so the today fallback is the date when the fragment was created, not
        // when the picker opens.
        mCalendar=Calendar.getInstance();
    }

    @AutoInjecter.ViewOnClickListener(2131624662)
    private void show(){
        dateEditTextOnclick(questionEditText);
    }

    /**
     * Looks up the platform title divider by name at runtime and recolors it, so the dialog must
     * contain a view with that id.
     */
    public static final void dialogTitleLineColor(Dialog dialog, int color) {
        Context context = dialog.getContext();
        int divierId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(divierId);
        divider.setBackgroundColor(color);
    }

    private void dateEditTextOnclick(final TextView textView) {

        String text = textView.getText().toString().trim();

        int mYear = 0, mMonth = 0, mDay = 0;
        try {
            if (text != null) {
                // Splits on slashes, matching the format onDateSet writes: Y/3/5 seeds year Y,
                // month index 2 and day 5.
                String[] time = text.split("/");
                mYear = Integer.parseInt(time[0]);
                mMonth = Integer.parseInt(time[1]) - 1;
                mDay = Integer.parseInt(time[2]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Empty text splits into one empty piece, parseInt throws, the year stays zero and the
        // picker starts on today.
        if (mYear == 0) {
            mYear = mCalendar.get(Calendar.YEAR);
            mMonth = mCalendar.get(Calendar.MONTH);
            mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        }

        getDatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // df1 pads to two digits, so monthOfYear 2 and dayOfMonth 5 become 03 and 05.
                textView.setText(String.valueOf(year + "/" + df1.format(monthOfYear + 1) + "/"
                        + df1.format(dayOfMonth)));
            }
        }, mYear, mMonth, mDay).show();
    }

    //时间选择器
    public static DatePickerDialog getDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener onDateSetListener, int year, int monthOfYear, int dayOfMonth) {
        // Returns an unshown dialog. From API level 11 it applies NewDialogTheme; below that it
        // uses the default theme.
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
     * Mirrors the date builder, passing the hour, minute and 24-hour flag straight through.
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
