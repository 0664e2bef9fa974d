package com.valtetor.conveniencemedical.act.registration;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 可选就诊时间的网格
 * <p>
 * One cell per time string, in the order given; cell position = index into the array last passed
 * to setScheduleShorts. The caller calls notifyDataSetChanged after setting the times. The cells
 * are plain TextViews built in code.
 */
public class TimeAdapter extends BaseAdapter {

    private Context context;
    private String[] scheduleShorts = new String[0];

    public TimeAdapter(Context context) {
        this.context = context;
    }

    public void setScheduleShorts(String[] scheduleShorts) {
        // Null becomes an empty array, so getCount returns 0 and the grid shows no cells.
        this.scheduleShorts = scheduleShorts == null ? new String[0] : scheduleShorts;
    }

    @Override
    public int getCount() {
        return scheduleShorts.length;
    }

    @Override
    public Object getItem(int position) {
        return scheduleShorts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps the styling from when it was built; only its text changes with the
        // position.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            // 10 dp above and below, converted to pixels for the current screen density.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(0, padding, 0, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.BLACK);
        }
        textView.setText(scheduleShorts[position]);
        return textView;
    }
}
