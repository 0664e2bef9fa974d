/*
 * A focusable popup that is screen-wide and content-high, holding the alarm dialog layout over a
 * tinted background; the caller shows it, and it dismisses itself when a touch ends above the
 * pop_layout child.
 */
package com.valtetor.conveniencemedical.act.cfyz.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import mobi.zendetro.cma.R;

public class AlarmPopupWindow extends PopupWindow {
	private View alarmView;

	public AlarmPopupWindow(Activity context, View.OnClickListener itemclick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		alarmView = inflater.inflate(R.layout.alarm_dialog_layout, null);
		setFocusable(true);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setContentView(alarmView);
		setFocusable(true);
		setAnimationStyle(R.style.alarm_dialog_style);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		// Dismiss when the touch is released above the popup content
		alarmView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// getTop is relative to the inflated root, the same space as event.getY here, so y
				// below that value means the touch ended above pop_layout.
				int height = alarmView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}				
				// Returning true consumes ACTION_DOWN on the root, which is needed for the later
				// ACTION_UP to reach this listener at all.
				return true;
			}
		});
	}
}
