/*
 * Lists the current user's answer sheets for one survey code, twenty per page, with
 * pull-to-refresh and load-more. The page and loadType fields are set by the refresh and load-more
 * listeners and then read by initData's request and callback. Tapping a row acts on the sheet's
 * status: a new sheet opens the introduction, an answered sheet opens the result screen with its
 * sheet id, and a finished sheet shows a notice whose close button calls finishAnswerValue for
 * that sheet.
 */
package com.valtetor.conveniencemedical.act.questionnaire;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.questionnaire.adapter.QuestionnaireResultAnswerListAdapter;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaSurveyService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurvey;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveySheet;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetMyAnswerListResult;

@AutoInjecter.ContentLayout(R.layout.questionnaire_re_answer_list_activity)
public class QuestionnaireResultAnswerListActivity extends BaseActivity {

	@AutoInjecter.ViewInject(R.id.mListView)
	private PullRefreshAndSlideListView mListView;

	/**
	 * Holds every loaded page in order. The refresh listener and the loadType check in onResult
	 * clear it, and load-more appends to it.
	 */
	private QuestionnaireResultAnswerListAdapter adapter;

	private CmasSurvey cmasSurvey;

	private String surverCode;
	private CmaSurveyService cma;

	/**
	 * true means the next response replaces the list (first load or refresh), false means it is
	 * appended after a load-more.
	 */
	private boolean loadType = true;

	/**
	 * Zero-based page index. The request offset is page * onePageNum, so page 2 asks for rows
	 * starting at 40.
	 */
	private int page = 0;
	/**
	 * Page size. A response shorter than this is taken to be the last page.
	 */
	private static int onePageNum = 20;

	@AutoInjecter.ViewInject(R.id.dataLayout)
	private View dataLayout;

	@AutoInjecter.ViewInject(R.id.nodata_container)
	private View nodataLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		surverCode = getIntent().getStringExtra("SURVERCODE");

		cmasSurvey = (CmasSurvey) getIntent().getSerializableExtra("CMASSURVEY");

		init();
		initData();
	}

	private void init() {
		setPageTitle("答案列表");

		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		adapter = new QuestionnaireResultAnswerListAdapter(QuestionnaireResultAnswerListActivity.this);
		mListView.setAdapter(adapter);

		mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				loadType = true;
				page = 0;
				adapter.clear();
				initData();
			}
		});

		mListView.setOnLoadListener(new PullRefreshAndSlideListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				loadType = false;
				// Only advances the page counter. The offset derived from it is computed when
				// initData builds the request.
				page = page + 1;
				initData();
			}
		});

		cma = CmaServiceHandler.serviceOf(CmaSurveyService.class);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				Intent intent = new Intent();
				// Adapter items sit one row below list positions, so row position 1 maps to
				// adapter item 0.
				switch (((CmasSurveySheet) adapter.getItem(position - 1)).getSheetStatus()) {
				case NEW:
					intent.setClass(QuestionnaireResultAnswerListActivity.this, QuestionnaireIntroduction.class);
					intent.putExtra("CmasSurvey", cmasSurvey);
					startActivity(intent);
					break;
				case RESPONSED:
					intent.setClass(QuestionnaireResultAnswerListActivity.this, QuestionnaireResultActivity.class);
					intent.putExtra("answerSheetId", ((CmasSurveySheet) adapter.getItem(position - 1)).getSheetId());
					startActivity(intent);
					break;
				case FINISH:
					showAlertDialog(0, "", null, null, "关闭", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							// Uses the same adapter index as the click, so finishAnswerValue is
							// sent for the sheet that was tapped. Its callbacks take no action.
							loadData(position - 1);
							dialog.dismiss();
						}
					}, "问卷评估中,请稍后查看");
					break;
				default:
					break;
				}
			}
		});
	}

	private void loadData(int position) {
		cma.finishAnswerValue(new CmaResult<CmasControlResult<?>>() {
			@Override
			public boolean onBefore() {
				return true;
			}

			@Override
			public void onError(Throwable error) {

			}

			@Override
			public void onResult(CmasControlResult<?> result) throws Throwable {

			}

			@Override
			public void onAfter() {

			}
		}, adapter.getItem(position).getSheetId());
	}

	private void initData() {
		cma.getMyAnswerList(new CmaResult<CmasControlResult<CmasGetMyAnswerListResult>>() {
			@Override
			public boolean onBefore() {
				mListView.setCanRefresh(true);
				return true;
			}

			@Override
			public void onError(Throwable error) {
				mListView.setAutoLoadMore(false);
				mListView.setCanLoadMore(false);
			}

			@Override
			public void onResult(CmasControlResult<CmasGetMyAnswerListResult> result) throws Throwable {
				if (result.isSuccessful()) {
					if (loadType)
						adapter.clear();

					// For example, a response of 7 sheets (fewer than 20) turns load-more off. A
					// full page of 20 leaves it on, even if nothing remains; the next, empty
					// response then turns it off.
					if (result.getResult().getSurveys().length < onePageNum) {
						mListView.setAutoLoadMore(false);
						mListView.setCanLoadMore(false);
					} else {
						mListView.setAutoLoadMore(true);
						mListView.setCanLoadMore(true);
					}

					adapter.addAll(Arrays.asList(result.getResult().getSurveys()));
					adapter.notifyDataSetChanged();
				} else {
					mListView.setAutoLoadMore(false);
					mListView.setCanLoadMore(false);
				}
			}

			@Override
			public void onAfter() {
				// Runs after either kind of request, so both the refresh and the load-more
				// indicators are stopped.
				mListView.onLoadMoreComplete();
				mListView.onRefreshComplete();
				// The empty-state check uses the adapter's total count, so a load-more that adds
				// nothing still keeps the earlier pages visible.
				if (adapter.getCount() == 0) {
					nodataLayout.setVisibility(View.VISIBLE);
					dataLayout.setVisibility(View.GONE);
					dataLayout.setVisibility(View.GONE);
				} else {
					dataLayout.setVisibility(View.VISIBLE);
					nodataLayout.setVisibility(View.GONE);
					dataLayout.setVisibility(View.VISIBLE);
				}
			}
		}, surverCode, page * onePageNum, onePageNum);
	}
}
