/*
 * Shows the article classifies of one hospital module and, on tap, opens NoticeActivity for the
 * chosen classify. onCreate reads the module and category from the intent, builds the list and
 * adapter in initData, then requests the classifies by the module's code. Each successful result
 * appends the classifies to the adapter and turns load-more off, while refresh clears the adapter
 * and asks again.
 */
package com.valtetor.conveniencemedical.act.hospitalservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleClassify;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleClassifyResult;

@AutoInjecter.ContentLayout(R.layout.activity_notice_list)
public class NoticeListActivity extends BaseActivity {
	@AutoInjecter.ViewInject(R.id.mListView)
	private PullRefreshAndSlideListView mListView;
	@AutoInjecter.ViewInject(R.id.nodata_container)
	private View nodataView;
	@AutoInjecter.ViewInject(R.id.dataLayout)
	private View dataLayout;
	private NoticeListAdapter adapter;
	/**
	 * The "module" extra must be present: onCreate and every request call getters on this object.
	 */
	private CmasHospitalModule cmasHospitalModule;
	private String treatmentGuide;
	/**
	 * Replaced in onCreate by the "moduleCode" extra, which may be null; it is forwarded to
	 * NoticeActivity as it is.
	 */
	private CmasArticleCategory thisCmasArticleCategory = CmasArticleCategory.ANNOUNCEMENT;
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cmasHospitalModule = (CmasHospitalModule) getIntent().getSerializableExtra("module");
		thisCmasArticleCategory = (CmasArticleCategory) getIntent().getSerializableExtra("moduleCode");
		treatmentGuide = getIntent().getStringExtra("treatmentGuide");
		// initData creates the adapter the request callbacks append to, so it runs before
		// doGetNoticeList.
		initData();
		doGetNoticeList();
		setPageTitle(cmasHospitalModule.getModuleName());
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
				adapter.clear();
				doGetNoticeList();
			}
		});

		mListView.setOnLoadListener(new PullRefreshAndSlideListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Load-more requests only once items exist, and it reissues the same module query.
				if (adapter.getCount() > 0) {
					doGetNoticeList();
				}
			}
		});
		adapter = new NoticeListAdapter(this);
		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 or 1 selects classify 0, and larger positions move down one: position
				// 4 selects item 3.
				if (position == 0) {
					position = 1;
				}
				position--;
				Intent intent = new Intent(NoticeListActivity.this, NoticeActivity.class);
				// NoticeActivity gets module, category, classify id and name; it then titles
				// itself with the classify name and queries by classify id.
				intent.putExtra("module", cmasHospitalModule);
				intent.putExtra("moduleCode", thisCmasArticleCategory);
				intent.putExtra("ArticleClassifyId", ((CmasArticleClassify) adapter.getItem(position)).getArticleClassifyId());
				intent.putExtra("ArticleClassifyName", ((CmasArticleClassify) adapter.getItem(position)).getArticleClassifyName());
				startActivity(intent);
			}
		});
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
	}


	private void doGetNoticeList() {
		CmaArticleService mCmaArticleService = CmaServiceHandler.serviceOf(CmaArticleService.class);
		mCmaArticleService.getArticleClassifyByModule(new CmaResult<CmasControlResult<CmasGetArticleClassifyResult>>() {

			@Override
			public boolean onBefore() {
				showProgressDialog("获取数据中...", false);
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasGetArticleClassifyResult> result) throws Throwable {
				dismisProgressDialog();
				if (result.isSuccessful()) {
					// page stays 1 here, so only a null result shows the empty view; an empty
					// classify array still shows the list.
					if (page == 1 && result.getResult() == null) {
						nodataView.setVisibility(View.VISIBLE);
						dataLayout.setVisibility(View.GONE);
					} else {
						nodataView.setVisibility(View.GONE);
						dataLayout.setVisibility(View.VISIBLE);
					}
					if (result.getResult() != null) {
						CmasArticleClassify[] mCmasArticleHeaders = result.getResult().getClassifies();
						// Any non-null result switches load-more off, however many classifies it
						// holds.
						mListView.setCanLoadMore(false);
						adapter.addAll(Arrays.asList(mCmasArticleHeaders));
						adapter.notifyDataSetChanged();
					}
				} else {
					String strError = result.getErrorMessage();
					if (strError != null) {
						CommonUtils.showToastShort(NoticeListActivity.this, strError);
					}
				}
			}

			@Override
			public void onError(Throwable t) {
				dismisProgressDialog();
				String msg = NoticeListActivity.this.getString(R.string.net_error_hint) + "，加载失败";
				CommonUtils.showToastShort(NoticeListActivity.this, msg);
			}

			@Override
			public void onAfter() {
				// onAfter ends both the refresh and load-more indicators and hides the progress
				// dialog again.
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
				dismisProgressDialog();
			}
		},cmasHospitalModule.getModuleCode());
	}
}
