/*
 * Shows an empty page titled from the intent extra titleForEmpty. It has a back button that closes
 * the page and the right button hidden. Any error during this setup is logged, and the activity
 * stays open.
 */
package com.valtetor.conveniencemedical.act.knowledgebase;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

import mobi.zendetro.cma.R;

public class KnowledgeMainActivity extends BaseActivity {

	private static final String TAG = "ConvenienceMedical.KnowledgeMainActivity";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_empty);

		try{
			init();
		} catch (Throwable tr) {
			// The log tag is the class tag with onCreate appended directly, with no separator.
			Log.e(TAG + "onCreate", "Create activity exception,", tr);
		}
	}
	
	private void init() {
		String titleForEmpty = getIntent().getStringExtra("titleForEmpty");
		setPageTitle(titleForEmpty);
		setleftButton(R.drawable.back, "", new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		setRightBtnVisible(View.GONE);
	}


	@Override
	public void release(){
		super.release();
	}
}
