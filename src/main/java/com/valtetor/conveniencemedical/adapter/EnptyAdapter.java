/*
 * Backs a list view with a caller-supplied list of maps, reusing recycled TextViews and rebuilding
 * each row's text on every getView call.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 占位列表
 * <p>
 * One row per map; the row shows the map's values separated by spaces (an empty map gives a
 * blank row). The rows are plain TextViews built in code.
 */
public class EnptyAdapter extends android.widget.BaseAdapter {
    private Context context;
    /**
     * Held by reference and never null-checked. Changes the caller makes appear after
     * notifyDataSetChanged.
     */
    private List<Map<String, Object>> list;

    public EnptyAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes any recycled view was created by this adapter.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            // Padding and text size are set only on new views; recycled views keep theirs.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        StringBuilder text = new StringBuilder();
        Map<String, Object> map = list.get(position);
        // A null entry in the list also gives a blank row.
        if (map != null) {
            // Values follow the map's iteration order. For example, a LinkedHashMap {a=1, b=x}
            // gives "1 x", and a null value appends "null".
            for (Object value : map.values()) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(value);
            }
        }
        textView.setText(text);
        return textView;
    }
}
