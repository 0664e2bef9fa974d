/*
 * Shows the same empty-list layout as EmptyActivity, but with a blank title and no error handling.
 * onCreate calls init to bind five empty rows to the pull-to-refresh list, then calls click to
 * wire the back button to finish.
 */
package com.valtetor.conveniencemedical.act.empty;

import android.os.Bundle;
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

public class EmptyListActivity extends BaseActivity {
	private PullRefreshAndSlideListView mListView;
	private List<Map<String,Object>> mList = new ArrayList<Map<String,Object>>(); 
	private EnptyAdapter mEnptyAdapter;
	private View no_date;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);       
		setContentView(R.layout.act_empty);
		// There is no try/catch here, unlike EmptyActivity. An exception in init propagates out of
		// onCreate, and click is never reached.
		init();
		click();
	}
	
	private void init() {
		setPageTitle("");
		no_date = findViewById(R.id.no_date);
		mListView = (PullRefreshAndSlideListView) findViewById(R.id.empty_list);
		// Five empty maps give the adapter five rows; the maps carry no data.
		for(int i =0; i <5; i++){
			HashMap<String, Object> map = new HashMap<String, Object>();
			mList.add(map);
		}
		mEnptyAdapter = new EnptyAdapter(this, mList);
		mListView.setAdapter(mEnptyAdapter);	
		// Load-more is disabled. Its listener, like the refresh listener, has an empty body, so
		// neither gesture changes mList.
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
	}
	
	private void click() {
		setleftButton(R.drawable.back, "", new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();   
			}
		});
	}
}
