/*
 * Shows the paged list of available surveys, 20 per page, with pull-to-refresh and load-more. The
 * activity and the adapter share one ArrayList, which data() clears or appends to before calling
 * notifyDataSetChanged. Refresh resets the page to 0 and replaces the list, and load-more moves to
 * the next page and appends. After each request the screen switches between the data view and the
 * empty view based on whether the list holds any items.
 */
package com.valtetor.conveniencemedical.act.questionnaire;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.questionnaire.adapter.QuestionnaireListAdapter;
import com.valtetor.conveniencemedical.util.MrCodeUtil;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.ArrayList;
import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaSurveyService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurvey;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetSurveyListResult;

@AutoInjecter.ContentLayout(R.layout.activity_questionnaire_list)
public class QuestionnaireListActivity extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.dataLayout)
    private View dataLayout;
    @AutoInjecter.ViewInject(R.id.nodata_container)
    private View nodataLayout;
    @AutoInjecter.ViewInject(R.id.mListView)
    private PullRefreshAndSlideListView mListView;
    private QuestionnaireListAdapter adapter;
    /**
     * Zero-based page index; the request offset is page * 20, so page 2 asks for items 40 to 59.
     */
    private int page = 0;
    /**
     * The adapter holds this same instance, so it must only be changed in place (clear/addAll) and
     * never reassigned.
     */
    private ArrayList<CmasSurvey> list = new ArrayList<>();
     // 列表刷新方式，false:加载下一页，true:重新加载
    private boolean loadType = true;
    /**
     * Set in init, so init must run before the first data() call, as onCreate does.
     */
    private CmaSurveyService cma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        data();
}

    private void init() {
        setPageTitle("健康评估");
        // 顶部标题
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new QuestionnaireListAdapter(this, list);
        mListView.setAdapter(adapter);
        // Hidden until a successful response arrives.
        dataLayout.setVisibility(View.GONE);

        mListView.setOnLoadListener(new PullRefreshAndSlideListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadType = false;
                data();
            }
        });

        mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                loadType = true;
                data();
            }
        });

        cma = CmaServiceHandler.serviceOf(CmaSurveyService.class);
    }

    /**
     * Sends one page request using the current page and loadType, which the list listeners set
     * before calling it.
     */
    private void data() {
        cma.getSurveyList(new CmaResult<CmasControlResult<CmasGetSurveyListResult>>() {
            @Override
            public boolean onBefore() {
                // Pull-to-refresh is turned on before each request.
                mListView.setCanRefresh(true);
                return true;
            }

            @Override
            public void onAfter() {
                // Both finish calls run whichever gesture started the request, so neither loading
                // indicator stays on. The view switch then depends on the total list, not on this
                // page alone.
                mListView.onLoadMoreComplete();
                mListView.onRefreshComplete();
                if (MrCodeUtil.isEmpty(list)) {
                    nodataLayout.setVisibility(View.VISIBLE);
                    dataLayout.setVisibility(View.GONE);
                } else {
                    nodataLayout.setVisibility(View.GONE);
                    dataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable t) {
                // A failed request turns off load-more, so the list cannot keep retrying
                // automatically. A refresh can still fetch page 0 again.
                mListView.setAutoLoadMore(false);
                mListView.setCanLoadMore(false);
            }

            @Override
            public void onResult(CmasControlResult<CmasGetSurveyListResult> result) throws Throwable {
                if (result.isSuccessful()) {
                    dataLayout.setVisibility(View.VISIBLE);
                    // Only a refresh (loadType true) throws away the old rows; a load-more keeps
                    // them and appends the new page.
                    if (loadType) {
                        list.clear();
                    }
                    // A page shorter than the page size of 20 counts as the last one, so load-more
                    // is turned off. A page of exactly 20 keeps it on, even if nothing is left,
                    // and the next page may come back empty.
                    if (result.getResult().getSurveys().length < 20) {
                        mListView.setAutoLoadMore(false);
                        mListView.setCanLoadMore(false);
                    } else {
                        mListView.setAutoLoadMore(true);
                        mListView.setCanLoadMore(true);
                    }
                    list.addAll(Arrays.asList(result.getResult().getSurveys()));
                    Log.i("服务器返回结果", "" + result.getResult().getSurveys());
                    // The adapter reads the shared list, so this call is what makes the new rows
                    // appear.
                    adapter.notifyDataSetChanged();

                } else {
                    // An unsuccessful response leaves the list as it was and only stops further
                    // paging.
                    mListView.setAutoLoadMore(false);
                    mListView.setCanLoadMore(false);
                }
            }
        }, (page * 20), 20);
    }
}
