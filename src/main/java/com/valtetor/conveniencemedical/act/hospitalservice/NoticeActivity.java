/*
 * Lists article headers, either from one article classify or from a whole article category, and
 * opens the article detail screen on tap. onCreate reads the intent extras to pick the title,
 * empty-state text and category, then calls init to build the list and adapter before the first
 * request. lstNotice is handed to the adapter at construction and changed in place: refresh clears
 * it and each successful result appends to it, followed by a notify. doGetNoticeList picks the
 * classify query when an ArticleClassifyId was passed and the category query otherwise.
 */
package com.valtetor.conveniencemedical.act.hospitalservice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.adapter.NoticeAdapter;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleListResult;

@AutoInjecter.ContentLayout(R.layout.act_notice_list)
public class NoticeActivity extends BaseActivity {
	public static final int HANDLER_MSG_ID_GET_NOTICE = 1001;
	private static final String TAG = "ConvenienceMedical.NoticeActivity";
	private List<CmasArticleHeader> lstNotice;
	private PullRefreshAndSlideListView mListView;
	private NoticeAdapter adapter;
	@AutoInjecter.ViewInject(R.id.nodata_container)
	private View nodataContainer;
	@AutoInjecter.ViewInject(R.id.nodataText)
	private TextView nodataText;
	@AutoInjecter.ViewInject(R.id.dataLayout)
	private View dataLayout;
	/**
	 * A non-null classify id selects the classify query; a non-null classify name becomes the
	 * title.
	 */
	private String articleClassifyId;
	private String articleClassifyName;
	/**
	 * page starts at 1 and is read by the empty-state test in onResult.
	 */
	private int page =1,num =20,getPageIndex=0,curGetCount=0;
	/**
	 * Default category when no "moduleCode" extra is given; it decides both the fallback title and
	 * the category query.
	 */
	private CmasArticleCategory thisCmasArticleCategory = CmasArticleCategory.ANNOUNCEMENT;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			articleClassifyId = getIntent().getStringExtra("ArticleClassifyId");
			articleClassifyName = getIntent().getStringExtra("ArticleClassifyName");

			// The serializable extra is cast only when present, so a missing one keeps
			// ANNOUNCEMENT.
			if(getIntent().getSerializableExtra("moduleCode")!=null)
				thisCmasArticleCategory = (CmasArticleCategory)getIntent().getSerializableExtra("moduleCode");
			// Title precedence: the classify name, then the name of a passed module, then a fixed
			// title by category; only the first two also set the empty-state text.
			if (articleClassifyName != null) {
				setPageTitle(articleClassifyName);
				nodataText.setText("未发现" + articleClassifyName);
			} else {
				CmasHospitalModule cmasHospitalModule = (CmasHospitalModule)getIntent().getSerializableExtra("module");
				if(cmasHospitalModule!=null){
					setPageTitle(cmasHospitalModule.getModuleName());
					nodataText.setText("未发现" + cmasHospitalModule.getModuleName());
				}else{
					// A category outside these four cases sets no title here.
					switch (thisCmasArticleCategory) {
						case ANNOUNCEMENT:
							setPageTitle("通知公告");
							break;
						case TREATMENT_GUIDE:
							setPageTitle("就诊指南");
							break;
						case EXPERTS_INTRODUCTION:
							setPageTitle("专家介绍");
							break;
						case FEATURES_DEPARTMENTS:
							setPageTitle("特色科室");
							break;
					}
				}
			}

			// init must come before the first request because the callbacks use lstNotice, adapter
			// and mListView, all created there.
			init();
			doGetNoticeList(true,0);

		} catch (Throwable e) {
		}
	}

	private void init() {

		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});
		setRightBtnVisible(View.GONE);

		mListView = (PullRefreshAndSlideListView) findViewById(R.id.mListView);
		mListView.setCanLoadMore(true);
		mListView.setAutoLoadMore(true);
		mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Clearing and notifying at once empties the screen while the new request runs.
				lstNotice.clear();
				adapter.notifyDataSetChanged();
				doGetNoticeList(false,0);
			}
		});
		mListView.setOnLoadListener(new PullRefreshAndSlideListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if(!CommonUtils.isEmpty(lstNotice)) {
					// Works out a one-based page from the loaded count at 20 per page: 40 items
					// give 2 full pages, so 3 is passed as getPageIndex; 45 items also pass 3.
					int pageCount = lstNotice.size()/ 20;

					doGetNoticeList(false,pageCount + 1);
				}
			}
		});

		lstNotice = new ArrayList<>();
		adapter = new NoticeAdapter(this, lstNotice, true);
		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Items come from the list view's own adapter, and a null item shows a toast
				// instead of opening the detail screen.
				CmasArticleHeader bean = (CmasArticleHeader) mListView.getAdapter().getItem(position);
				if (bean == null) {
					CommonUtils.showToastShort(NoticeActivity.this, "公告信息丢失");
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("title", bean.getArticleTitle());
					Intent intent = new Intent(NoticeActivity.this, NoticexiangxiActivity.class);
					intent.putExtra("articleId", bean.getArticleId());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
	}

	private void doGetNoticeList(boolean isShowProgress,int getPageIndex) {
		CmaResult<CmasControlResult<CmasGetArticleListResult>> mCmaResult = new CmaResult<CmasControlResult<CmasGetArticleListResult>>() {
			@Override
			public void onResult(CmasControlResult<CmasGetArticleListResult> result) throws Throwable {
				dismisProgressDialog();
				if (result.isSuccessful()) {
					// Shows the empty view for a null result (page is 1 here) or an empty article
					// array; the null test runs first, so a null result never reaches getArticles.
					if ((page == 1 && result.getResult() == null) || (result.getResult().getArticles().length == 0)) {
						dataLayout.setVisibility(View.GONE);
						nodataContainer.setVisibility(View.VISIBLE);
					} else {
						dataLayout.setVisibility(View.VISIBLE);
						nodataContainer.setVisibility(View.GONE);
					}
					if (result.getResult() != null) {
						CmasArticleHeader[] mCmasArticleHeaders = result.getResult().getArticles();
						lstNotice.addAll(Arrays.asList(mCmasArticleHeaders));
						// Load-more is switched off after every non-null result, whatever its
						// size.
						mListView.setCanLoadMore(false);
						adapter.notifyDataSetChanged();
					}
				} else {
					String strError = result.getErrorMessage();
					if (strError != null) {
						CommonUtils.showToastShort(NoticeActivity.this, strError);
					}
				}
			}

			@Override
			public void onError(Throwable t) {
				dismisProgressDialog();
				String msg = NoticeActivity.this.getString(R.string.net_error_hint) + "，加载失败";
				Log.e("通知公告:", msg, t);
				CommonUtils.showToastShort(NoticeActivity.this, msg);
			}

			@Override
			public boolean onBefore() {
				showProgressDialog("获取数据中...", false);
				return true;
			}

			@Override
			public void onAfter() {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
				dismisProgressDialog();
			}
		};

		CmaArticleService mCmaArticleService = CmaServiceHandler.serviceOf(CmaArticleService.class);
		// Both queries get the same callback, so the display and append logic above is shared.
		if(articleClassifyId!=null)
			mCmaArticleService.getArticleListByClassify(mCmaResult,articleClassifyId,null,null);
		else
			mCmaArticleService.getArticleList(mCmaResult,thisCmasArticleCategory,null,null);
	}

	@Override
	public void release() {
		super.release();
	}
}
