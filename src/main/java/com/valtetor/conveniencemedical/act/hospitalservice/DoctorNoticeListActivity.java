/*
 * Shows a pull-to-refresh, load-more list of doctors for the department code passed in the
 * starting intent, and opens the doctor detail screen on tap. onCreate builds the list and adapter
 * before the first fetch, because each fetch reads the adapter's item count. The first load,
 * refresh and load-more all go through doGetNoticeList, which appends the returned doctors to the
 * adapter and turns load-more off once a batch holds fewer than 20 entries.
 */
package com.valtetor.conveniencemedical.act.hospitalservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.doctor.DoctorInfo;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaDoctorService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCacheHospitalDoctor;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorListResult;

@AutoInjecter.ContentLayout(R.layout.activity_doctor_notice_layout)
public class DoctorNoticeListActivity extends BaseActivity {
	@AutoInjecter.ViewInject(R.id.mListView)
	private PullRefreshAndSlideListView mListView;
	@AutoInjecter.ViewInject(R.id.nodata_container)
	private View nodataView;
	@AutoInjecter.ViewInject(R.id.dataLayout)
	private View dataLayout;
	private DoctorNoticeAdapter adapter;
	/**
	 * Read from the "departmentCode" extra and sent unchanged with every request; it is null if
	 * the extra is missing.
	 */
	private String departmentCode;

	/**
	 * Stays 1 in this class, so the empty-state test in onResult depends only on whether the
	 * result is null.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		departmentCode = getIntent().getStringExtra("departmentCode");
		// initData must run before the first fetch: doGetNoticeList reads adapter.getCount(), and
		// the adapter is created there.
		initData();
		doGetNoticeList();
		setPageTitle("医生列表");
	}

	private void initData() {
		setleftButton(R.drawable.back, "", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setRightBtnVisible(View.GONE);

		mListView.setCanLoadMore(true);
		mListView.setAutoLoadMore(true);

		mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh empties the adapter so the count sent next is 0 again, and reopens
				// load-more that a short batch may have closed.
				adapter.clear();
				mListView.setCanLoadMore(true);
				doGetNoticeList();
			}
		});

		mListView.setOnLoadListener(new PullRefreshAndSlideListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Load-more only fetches once the adapter holds items; an empty list is left to
				// the first or refresh request.
				if (adapter.getCount() > 0) {
					doGetNoticeList();
				}
			}
		});
		adapter = new DoctorNoticeAdapter(this);
		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions are clamped and shifted down by one: position 0 or 1 opens adapter
				// item 0, position 3 opens item 2.
				if (position == 0) {
					position = 1;
				}
				position--;
				Intent intent = new Intent(DoctorNoticeListActivity.this, DoctorInfo.class);
				intent.putExtra("DoctorId", ((CmasCacheHospitalDoctor) adapter.getItem(position)).getDoctorId());
				startActivity(intent);
			}
		});
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
	}


	private void doGetNoticeList() {
		CmaDoctorService mCmaDoctorService = CmaServiceHandler.serviceOf(CmaDoctorService.class);
		// The adapter's current item count and the batch size 20 are passed along with the
		// department code.
		mCmaDoctorService.getDoctorList(new CmaResult<CmasControlResult<CmasGetDoctorListResult>>() {

			@Override
			public boolean onBefore() {
				showProgressDialog("获取数据中...", false);
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasGetDoctorListResult> result) throws Throwable {
				dismisProgressDialog();
				if (result.isSuccessful()) {
					if (page == 1 && result.getResult() == null) {
						nodataView.setVisibility(View.VISIBLE);
						dataLayout.setVisibility(View.GONE);
					} else {
						nodataView.setVisibility(View.GONE);
						dataLayout.setVisibility(View.VISIBLE);
					}
					if (result.getResult() != null) {
						CmasCacheHospitalDoctor[] mCmasArticleHeaders = result.getResult().getDoctors();
						// A batch shorter than the 20 requested ends paging: 20 doctors keep
						// load-more on, 13 turn it off.
						if (mCmasArticleHeaders.length < 20) {
							mListView.setCanLoadMore(false);
						}
						adapter.addAll(Arrays.asList(mCmasArticleHeaders));
						adapter.notifyDataSetChanged();
					}
				} else {
					String strError = result.getErrorMessage();
					if (strError != null) {
						CommonUtils.showToastShort(DoctorNoticeListActivity.this, strError);
					}
				}
			}

			@Override
			public void onError(Throwable t) {
				dismisProgressDialog();
				String msg = DoctorNoticeListActivity.this.getString(R.string.net_error_hint) + "，加载失败";
				CommonUtils.showToastShort(DoctorNoticeListActivity.this, msg);
			}

			@Override
			public void onAfter() {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
				dismisProgressDialog();
			}
		},departmentCode,adapter.getCount(),20);
	}
}
