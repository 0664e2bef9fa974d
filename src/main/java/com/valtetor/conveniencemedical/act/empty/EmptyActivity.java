/*
 * Shows a placeholder screen whose title comes from the launching intent's "titleForEmpty" extra.
 * It has a back button that finishes the screen, and its right button is hidden. A pull-to-refresh
 * list is bound to five empty rows through EnptyAdapter. Its refresh and load-more listeners have
 * empty bodies, and load-more is switched off.
 */
package com.valtetor.conveniencemedical.act.empty;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.adapter.EnptyAdapter;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView.OnLoadMoreListener;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.zendetro.cma.R;

public class EmptyActivity extends BaseActivity {
	private static final String TAG = "ConvenienceMedical."+"EmptyActivity";
	private PullRefreshAndSlideListView mListView;
	/**
	 * Backing rows for the adapter; init adds five empty maps, one per row shown.
	 */
	private List<Map<String,Object>> mList = new ArrayList<Map<String,Object>>(); 
	private EnptyAdapter mEnptyAdapter;
	private View no_date;
	private int page = 0;
	private int maxRow = 10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);       
		setContentView(R.layout.act_empty);
		
		// Any Throwable from init is caught and logged under the tag plus "onCreate". A failure
		// partway through init, such as a null view from findViewById, leaves the screen open with
		// whatever init had set up so far.
		try {
			init();
		} catch (Throwable tr) {
			Log.e(TAG + "onCreate", "Create activity exception,", tr);
		}
		
	}
	
	private void init() {
		// The value is null when the extra is absent, and it is passed to setPageTitle unchanged.
		String titleForEmpty = getIntent().getStringExtra("titleForEmpty");
		setPageTitle(titleForEmpty);
		setleftButton(R.drawable.back, "",
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		no_date = findViewById(R.id.no_date);
		mListView = (PullRefreshAndSlideListView) findViewById(R.id.empty_list);
		for(int i =0; i <5; i++){
			HashMap<String, Object> map = new HashMap<String, Object>();
			mList.add(map);
		}
		mEnptyAdapter = new EnptyAdapter(this, mList);
		mListView.setAdapter(mEnptyAdapter);	
		mListView.setCanLoadMore(false);
		mListView.setAutoLoadMore(true);
		mListView.setOnRefreshListener(new OnRefreshListener() {		
			@Override
			public void onRefresh() {		
			}
		});
		mListView.setOnLoadListener(new OnLoadMoreListener() {		
			@Override
			public void onLoadMore() {
			}
		});
		setRightBtnVisible(View.GONE);
	}	
	
	@Override
	public void release(){
		super.release();
		
	}
}
