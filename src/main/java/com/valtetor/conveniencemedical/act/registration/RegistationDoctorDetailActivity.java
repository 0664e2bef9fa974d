/*
 * Shows the act_doctor_detail layout with a title taken from the "titleForEmpty" intent extra and
 * a back button that closes the screen.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

import mobi.zendetro.cma.R;

/**
 * 简介:挂号详情页面
 */
public class RegistationDoctorDetailActivity extends BaseActivity {

	private static final String TAG = "ConvenienceMedical.EmptyActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_doctor_detail);
		// An exception thrown during setup is logged, leaving the layout on screen instead of
		// letting onCreate fail.
		try {
			init();
		} catch (Throwable tr) {
			Log.e(TAG + "onCreate", "Create activity exception,", tr);
		}
	}

	private void init() {
		String titleForEmpty = this.getIntent().getStringExtra("titleForEmpty");
		this.setPageTitle(titleForEmpty);
		this.setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		this.setRightBtnVisible(View.GONE);
	}

	@Override
	public void release() {
		super.release();
	}
}
