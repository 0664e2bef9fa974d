/*
 * Lists the body-part categories for self-diagnosis. The parallel name and key arrays feed
 * BodyPartsAdapter, a header shows their count, and tapping a row opens SymptomsListActivity with
 * that row's key and name. The layout and views come from the @ContentLayout and @ViewInject
 * annotations rather than setContentView. Analytics events mark the screen's start, each
 * selection, and the exit by either the back button or the back key.
 */
package com.valtetor.conveniencemedical.act.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter.ContentLayout;
import mobi.zendetro.cma.util.AutoInjecter.ViewInject;

/**
 * 自诊中的部位列表展示
 */
@ContentLayout(R.layout.bodyparts_list_layout)
public class BodyPartsListActivity extends BaseActivity {

	@ViewInject(R.id.dataLayout)
	private View dataLayout;

	@ViewInject(R.id.recording_container)
	private View recordingContainer;

	@ViewInject(R.id.nodata_container)
	private View nodataContainer;

	@ViewInject(R.id.mListView)
	private ListView mListView;
	
	@ViewInject(R.id.topText)
	private TextView topText;

	private BodyPartsAdapter mBodyPartsAdapter;

	/**
	 * Index-aligned with bodyKays: the name at position i belongs to the key at position i.
	 * PersonGuideActivity sends the same key-name pairs.
	 */
	private String[] bodyNames = new String[] {
			"头部", "颈部", "胸部", "腹部","四肢", "皮肤", "生殖器", "排泄部","背部", "耳眼口鼻", "上肢", "下肢","其他"
	};

	private String[] bodyKays = new String[] { 
			"1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1010", "1011", "1012","1013"
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eventPlusOneStart("Self-Diagnosis-List");
		init();
		sendRequestData();
	}

	/**
	 * 初始化界面
	 */
	private void init() {

		setPageTitle("列表");

		// 返回按钮
		setleftButton(R.drawable.back, "", new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logs the same end event that onKeyDown logs for the back key.
				eventPlusOne("Self-Diagnosis-List-end");
				finish();
			}
		});
		// The text is built from the array length, so with 13 names it reads 共有13项分类.
		topText.setText("共有"+bodyNames.length+"项分类");
		
		mBodyPartsAdapter = new BodyPartsAdapter();
		mBodyPartsAdapter.setBody(bodyNames, bodyKays);
		mListView.setAdapter(mBodyPartsAdapter);
		mListView.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				eventPlusOne("Self-Diagnosis-List-Select");
				
				Intent intent = new Intent(BodyPartsListActivity.this,SymptomsListActivity.class);
				// arg2 is the clicked position, which indexes the same arrays the adapter was
				// given, so the extras match the row's label.
				intent.putExtra("bodyKay", bodyKays[arg2]);
				intent.putExtra("bodyName", bodyNames[arg2]);
				startActivity(intent);
			}
		});


	}


	
	private void sendRequestData() {
	}
	

	/**
	 * Passing the key on to super keeps the normal back handling, so the screen still finishes
	 * after the event is logged.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			eventPlusOne("Self-Diagnosis-List-end");
		}
		return super.onKeyDown(keyCode, event);
	}

}
