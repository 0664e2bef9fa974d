/*
 * Shows the current user's own surveys, in pages of 20, using the same refresh and load-more
 * scheme as the general survey list. The entry point comes from the intent extra "ENTER_ENTRANCE",
 * defaults to "home", and is handed to the adapter before the list is attached. The list is shared
 * in place with the adapter: a refresh (page 0, loadType true) replaces its contents, and
 * load-more appends the next page. Each request ends by choosing between the empty view and the
 * data view from the list's size.
 */
package com.valtetor.conveniencemedical.act.questionnaire;

import android.os.Bundle;
import android.view.View;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.questionnaire.adapter.QuestionnaireMyListAdapter;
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
public class QuestionnaireMyListActivity extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.nodata_container)
    private View nodataLayout;
    @AutoInjecter.ViewInject(R.id.dataLayout)
    private View dataLayout;
    @AutoInjecter.ViewInject(R.id.mListView)
    private PullRefreshAndSlideListView mListView;
    private QuestionnaireMyListAdapter adapter;
    /**
     * Zero-based page; the offset sent is page * 20, so page 1 starts at item 20.
     */
    private int page = 0;
    /**
     * The same instance is passed to the adapter, so it is only cleared or appended to, never
     * reassigned.
     */
    private ArrayList<CmasSurvey> list = new ArrayList<>();
    // 列表刷新方式，false:加载下一页，true:重新加载
    private boolean loadType = true;
    /**
     * Assigned at the end of init, which onCreate calls before data().
     */
    private CmaSurveyService cma;
    private String sheetId;
    private String enterEntrance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes "home", so the adapter always gets a non-null entrance.
        enterEntrance = this.getIntent().getStringExtra("ENTER_ENTRANCE");
        if (enterEntrance == null) {
            enterEntrance = "home";
        }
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
        adapter = new QuestionnaireMyListAdapter(this, list);
        // The entrance is set before the adapter is attached to the list view.
        adapter.setEnterEntrance(enterEntrance);
        mListView.setAdapter(adapter);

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
     * Asks for the current user's surveys at offset page * 20 with a limit of 20, using the page
     * and loadType that the list listeners set just before.
     */
    private void data() {
        cma.getMySurveyList(new CmaResult<CmasControlResult<CmasGetSurveyListResult>>() {
            @Override
            public boolean onBefore() {
                // Pull-to-refresh is turned on before each request.
                mListView.setCanRefresh(true);
                return true;
            }

            @Override
            public void onAfter() {
                // Both loading indicators are cleared whichever gesture started the request. The
                // empty view then shows only when the whole accumulated list is empty.
                mListView.onLoadMoreComplete();
                mListView.onRefreshComplete();
                if (MrCodeUtil.isEmpty(list)) {
                    nodataLayout.setVisibility(View.VISIBLE);
                    dataLayout.setVisibility(View.GONE);
                    dataLayout.setVisibility(View.GONE);
                } else {
                    dataLayout.setVisibility(View.VISIBLE);
                    nodataLayout.setVisibility(View.GONE);
                    dataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable t) {
                // After an error, load-more stays off until a successful full page turns it back
                // on.
                mListView.setAutoLoadMore(false);
                mListView.setCanLoadMore(false);
            }

            @Override
            public void onResult(CmasControlResult<CmasGetSurveyListResult> result) throws Throwable {
                if (result.isSuccessful()) {
                    // A refresh clears the old rows before the new page is added; load-more keeps
                    // them.
                    if (loadType) {
                        list.clear();
                    }
                    // Fewer than 20 items marks the last page and turns paging off. Exactly 20
                    // keeps it on, so the next load-more may return nothing.
                    if (result.getResult().getSurveys().length < 20) {
                        mListView.setAutoLoadMore(false);
                        mListView.setCanLoadMore(false);
                    } else {
                        mListView.setAutoLoadMore(true);
                        mListView.setCanLoadMore(true);
                    }
                    list.addAll(Arrays.asList(result.getResult().getSurveys()));
                    // Tells the adapter that the shared list changed, so the new rows are drawn.
                    adapter.notifyDataSetChanged();

                } else {
                    // An unsuccessful response keeps the current rows and only stops further
                    // paging.
                    mListView.setAutoLoadMore(false);
                    mListView.setCanLoadMore(false);
                }
            }
        }, (page * 20), 20);
    }
}
