/*
 * Shows the alarm dialog layout as a full activity and finishes it on the first touch event the
 * activity itself receives.
 */
package com.valtetor.conveniencemedical.act.cfyz.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import mobi.zendetro.cma.R;

public class AlarmDialogWindow extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_dialog_layout);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.finish();
		
		return true;
	}
	
}
