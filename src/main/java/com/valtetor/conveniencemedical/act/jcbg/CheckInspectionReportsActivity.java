/*
 * Lists inspection reports that the launching activity already fetched and passed as the "result"
 * extra, so no request is made here. onCreate sets up the title bar and a pull-refresh list with
 * refresh and load-more turned off. It then passes the extra through onResult, which fills the
 * adapter, shows the record count and switches between the data and no-data layouts. Tapping a row
 * opens InspectionReportingInfoActivity with that report.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasImagingReport;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasInspectionReport;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetInspectionListResult;

/**
 * 检验报告
 */
@AutoInjecter.ContentLayout(R.layout.inspection_reports_layout)
public class CheckInspectionReportsActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    @AutoInjecter.ViewInject(R.id.mListView)
    private PullRefreshAndSlideListView mListView;
    private InspectionReportListAdapter mInspectionReportListAdapter;
    private String cardNo;
    @AutoInjecter.ViewInject(R.id.recording_container)
    private View recordingContainer;// 正在加载部分
    @AutoInjecter.ViewInject(R.id.nodata_container)
    private View nodataContainer;
    @AutoInjecter.ViewInject(R.id.dataLayout)
    private View dataLayout;
    @AutoInjecter.ViewInject(R.id.topText)
    private TextView topText;
    private List<CmasImagingReport> list = new ArrayList<CmasImagingReport>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("检查报告");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initView();
        sendRequestData();
    }

    private void initView() {
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);// 不自动加载
        mListView.setCanRefresh(false);
        mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first matters because sendRequestData re-reads the same extra and
                // onResult appends with addAll, which would otherwise list every report twice.
                mInspectionReportListAdapter.clear();
                sendRequestData();
            }
        });
        mInspectionReportListAdapter = new InspectionReportListAdapter();
        mListView.setAdapter(mInspectionReportListAdapter);
        mListView.setOnItemClickListener(this);
    }

    private void sendRequestData() {
        @SuppressWarnings("unchecked")
        CmasControlResult<CmasGetInspectionListResult> result = (CmasControlResult<CmasGetInspectionListResult>) getIntent().getSerializableExtra("result");
        onResult(result);
        // Ends any refresh state on the list even though the data here is read synchronously from
        // the intent.
        mListView.onRefreshComplete();
    }

    public void onResult(CmasControlResult<CmasGetInspectionListResult> result) {
        // The loading placeholder is hidden whatever the outcome.
        recordingContainer.setVisibility(View.GONE);
        if (result.isSuccessful()) {
            // A null payload, a null report array or an empty array all lead to the no-data
            // layout.
            if (result.getResult() != null && result.getResult().getReports() != null
                    && result.getResult().getReports().length > 0) {
                mInspectionReportListAdapter.addAll(Arrays.asList(result.getResult().getReports()));
                mInspectionReportListAdapter.notifyDataSetChanged();
                // The count is the adapter's total, so three reports give "共3项记录".
                topText.setText("共" + mInspectionReportListAdapter.getCount() + "项记录");
                nodataContainer.setVisibility(View.GONE);
                dataLayout.setVisibility(View.VISIBLE);
            } else {
                nodataContainer.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);
            }
        } else {
            // On failure both layouts keep their current visibility and only a toast appears.
            ToastUtil.showShort(this, "加载失败");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Bundle bundle = new Bundle();
        // The report is stored under the full class name of CmasInspectionReport as key; the first
        // report row arrives as position 1 and maps to adapter item 0.
        Intent intent = new Intent(this, InspectionReportingInfoActivity.class);
        // 列表带有下拉刷新头，位置需减一
        intent.putExtra(CmasInspectionReport.class.getName(), (CmasInspectionReport) mInspectionReportListAdapter.getItem(arg2 - 1));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
