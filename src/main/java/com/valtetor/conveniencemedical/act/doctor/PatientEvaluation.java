/*
 * Lists one doctor's patient reviews in pages of 20 and supports pull-to-refresh, automatic
 * load-more and two sort fields. Each request asks for the next page, starting at the number of
 * rows already in the adapter, so the adapter's count doubles as the paging offset. Changing the
 * sort or refreshing clears the adapter first, which sends the next request back to offset 0. A
 * page shorter than PAGE_SIZE turns load-more off until the next reload turns it back on. The
 * holder fills one review row, and the adapter binds it to the item layout.
 */
package com.valtetor.conveniencemedical.act.doctor;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.dt.base.common.adapter.DTCommonHolder;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaEstimateService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorEstimate;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasDoctorEstimateResult;

/**
 * @category 患者评价
 * <p>
 * 医生的评价列表，每页20条，滑到底部加载更多；可按时间或星级排序，再点一次切换倒序/正序。
 */
@AutoInjecter.ContentLayout(R.layout.act_patient_evaluation)
public class PatientEvaluation extends BaseActivity {

    /**
     * PAGE_SIZE is both the requested page length and the threshold for deciding that the last
     * page has been reached.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * These strings go to the server as the sort field name.
     */
    private static final String SORT_TIME = "createDateTime";
    private static final String SORT_STAR = "starLevel";

    @AutoInjecter.ViewInject(R.id.mListView)
    private PullRefreshAndSlideListView mListView;

    @AutoInjecter.ViewInject(R.id.nodata_container)
    private View nodataView;

    @AutoInjecter.ViewInject(R.id.txt_sort_time)
    private TextView txt_sort_time;

    @AutoInjecter.ViewInject(R.id.txt_sort_star)
    private TextView txt_sort_star;

    private EvaluationAdapter adapter;

    private String DoctorId;

    /**
     * 排序字段：createDateTime 或 starLevel
     */
    private String sortField = SORT_TIME;

    /**
     * 排序方式：desc 或 asc
     */
    private String sortType = "desc";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DoctorId = getIntent().getStringExtra("DoctorId");
        setPageTitle("患者评价");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightBtnVisible(View.GONE);

        // Pull-to-refresh and load-more are on, load-more starts by itself at the bottom, and row
        // sliding is off.
        mListView.setCanRefresh(true);
        mListView.setCanLoadMore(true);
        mListView.setAutoLoadMore(true);
        mListView.setCanSlide(false);
        mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads without the progress dialog, because the list's own
                // refresh header is already visible.
                reload(false);
            }
        });
        mListView.setOnLoadListener(new PullRefreshAndSlideListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more runs only when rows are already shown. An empty list is filled by the
                // first request or by a reload.
                if (adapter.getCount() > 0) {
                    doGetEstimateList(false);
                }
            }
        });
        adapter = new EvaluationAdapter(this);
        mListView.setAdapter(adapter);

        // The sort labels are drawn before the first load so they show the default: time, newest
        // first.
        showSort();
        doGetEstimateList(true);
    }

    @AutoInjecter.ViewOnClickListener(R.id.txt_sort_time)
    private void eventSortByTime() {
        changeSort(SORT_TIME);
    }

    @AutoInjecter.ViewOnClickListener(R.id.txt_sort_star)
    private void eventSortByStar() {
        changeSort(SORT_STAR);
    }

    /**
     * 点当前的排序字段切换倒序/正序，点另一个字段按它倒序
     */
    private void changeSort(String field) {
        // For example, with time descending, tapping time gives ascending; tapping star then gives
        // star descending.
        if (field.equals(sortField)) {
            sortType = "desc".equals(sortType) ? "asc" : "desc";
        } else {
            sortField = field;
            sortType = "desc";
        }
        showSort();
        reload(true);
    }

    private void showSort() {
        // The arrow and the highlight color mark only the active field. The other label shows no
        // arrow and the normal text color.
        String arrow = "desc".equals(sortType) ? " ↓" : " ↑";
        if (SORT_TIME.equals(sortField)) {
            txt_sort_time.setText("按时间" + arrow);
            txt_sort_time.setTextColor(Color.parseColor("#1AA58C"));
            txt_sort_star.setText("按星级");
            txt_sort_star.setTextColor(Color.parseColor("#333333"));
        } else {
            txt_sort_time.setText("按时间");
            txt_sort_time.setTextColor(Color.parseColor("#333333"));
            txt_sort_star.setText("按星级" + arrow);
            txt_sort_star.setTextColor(Color.parseColor("#1AA58C"));
        }
    }

    /**
     * 从第一条重新加载
     */
    private void reload(boolean showProgress) {
        // Clearing first makes adapter.getCount() 0, so the request starts from the first row.
        adapter.clear();
        adapter.notifyDataSetChanged();
        // Load-more is turned back on because the previous sort may have reached its end and
        // turned it off.
        mListView.setCanLoadMore(true);
        doGetEstimateList(showProgress);
    }

    /**
     * 从已显示的条数开始取下一页
     */
    private void doGetEstimateList(final boolean showProgress) {
        CmaEstimateService mCmaEstimateService = CmaServiceHandler.serviceOf(CmaEstimateService.class);
        // 参数依次对应服务端的 doctorId、starLevel、sortField、sortType、startIndex、pageSize
        mCmaEstimateService.getDoctorEstimateList(new CmaResult<CmasControlResult<CmasDoctorEstimateResult>>() {
            @Override
            public boolean onBefore() {
                if (showProgress) {
                    showProgressDialog("获取评价中...", false);
                }
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasDoctorEstimateResult> result) throws Throwable {
                // A null result gets the same network-error toast as onError.
                if (result == null) {
                    CommonUtils.showToastShort(PatientEvaluation.this, PatientEvaluation.this.getString(R.string.net_error_hint) + "，获取评价失败");
                } else if (result.isSuccessful()) {
                    CmasDoctorEstimate[] estimates = null;
                    if (result.getResult() != null) {
                        estimates = result.getResult().getDoctorEstimates();
                    }
                    if (estimates != null) {
                        adapter.addAll(estimates);
                        adapter.notifyDataSetChanged();
                    }
                    // 不足一页说明已经到底
                    if (estimates == null || estimates.length < PAGE_SIZE) {
                        mListView.setCanLoadMore(false);
                    }
                    // An empty result swaps the list for the no-data view, and any rows bring the
                    // list back.
                    if (adapter.getCount() == 0) {
                        nodataView.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    } else {
                        nodataView.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    }
                } else {
                    BusinessUtils.ShowErrorMsg(PatientEvaluation.this, result);
                }
            }

            @Override
            public void onError(Throwable t) {
                String msg = PatientEvaluation.this.getString(R.string.net_error_hint) + "，获取评价失败";
                CommonUtils.showToastShort(PatientEvaluation.this, msg);
            }

            @Override
            public void onAfter() {
                // onAfter always ends both the refresh and load-more states and dismisses the
                // dialog, even when none was shown.
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
                dismisProgressDialog();
            }
        }, DoctorId, null, sortField, sortType, adapter.getCount(), PAGE_SIZE);
    }

    /**
     * 一条评价：评价人、星级、时间和内容
     */
    public static class EvaluationHolder extends DTCommonHolder<CmasDoctorEstimate> {
        @AutoInjecter.ViewInject(R.id.txt_operator_name)
        private TextView txt_operator_name;

        @AutoInjecter.ViewInject(R.id.ratingBar)
        private RatingBar ratingBar;

        @AutoInjecter.ViewInject(R.id.txt_time)
        private TextView txt_time;

        @AutoInjecter.ViewInject(R.id.txt_comment)
        private TextView txt_comment;

        public EvaluationHolder(View listitem) {
            super(listitem);
        }

        @Override
        protected void onEntitySetted(int position) {
            // Null text fields are shown as empty strings.
            txt_operator_name.setText(entity.getOperatorName() == null ? "" : entity.getOperatorName());
            // The star level is shown as the rating on the RatingBar.
            ratingBar.setRating((float) entity.getStarLevel());
            txt_time.setText(entity.getModifyDateTime() == null ? "" : entity.getModifyDateTime());
            txt_comment.setText(entity.getEstimateComment() == null ? "" : entity.getEstimateComment());
        }
    }

    /**
     * Ties the item layout to EvaluationHolder, which the base adapter uses to build and fill each
     * row.
     */
    class EvaluationAdapter extends DTCommonAdapter<CmasDoctorEstimate, EvaluationHolder> {

        public EvaluationAdapter(Context context) {
            super(context, R.layout.patient_evaluation_item, EvaluationHolder.class);
        }
    }
}
