/*
 * Lists the lab reports for one medical card, with pull-to-refresh. onCreateView sets up the list
 * and requests the reports by card id. The callback appends them to the adapter, shows the record
 * count and switches between the data layout and the no-data view. A refresh clears the adapter
 * before requesting again, and tapping a row opens InspectionReportingInfoActivity with that
 * report and the card. recordingContainer is visible while a request runs.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaReportService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasImagingReport;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasInspectionReport;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetInspectionListResult;

@AutoInjecter.ContentLayout(R.layout.inspection_reports_layout)
public class InspectionReportsFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {

    @AutoInjecter.ViewInject(R.id.topText)
    private TextView topText;
    @AutoInjecter.ViewInject(R.id.nodata_container)
    private View nodataContainer;
    @AutoInjecter.ViewInject(R.id.dataLayout)
    private View dataLayout;
    @AutoInjecter.ViewInject(R.id.mListView)
    private PullRefreshAndSlideListView mListView;
    @AutoInjecter.ViewInject(R.id.recording_container)
    private View recordingContainer;
    private InspectionReportListAdapter mInspectionReportListAdapter;
    private List<CmasImagingReport> list = new ArrayList<CmasImagingReport>();
    private View view;
    private SharePreferenceUtil spData;
    private String cardNo;
    private CmasMedicalCard bean;

    /**
     * The card reaches the fragment only through this constructor, because the bundle set in
     * newInstance carries no values. A fragment rebuilt by the platform through the no-argument
     * constructor therefore has a null card, and its request stops in onBefore.
     */
    public InspectionReportsFragment(Context mContext, CmasMedicalCard bean) {
        spData = new SharePreferenceUtil(mContext);
        this.bean = bean;
    }

    public InspectionReportsFragment() {
    }

    public static InspectionReportsFragment newInstance(Context mContext, CmasMedicalCard bean) {
        InspectionReportsFragment fragment = new InspectionReportsFragment(mContext, bean);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The order super, initView, sendRequestData matters: initView uses the bound views, and
        // the request callback needs the adapter that initView creates.
        view = super.onCreateView(inflater, container, savedInstanceState);
        hideBaseTitle();
        initView();
        sendRequestData();
        return view;
    }

    private void initView

            () {
        // Paging is turned off, so pull-to-refresh is the only way to reload.
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);
        mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter is cleared first because onResult appends with addAll. Without the
                // clear, each refresh would add the rows a second time.
                mInspectionReportListAdapter.clear();
                sendRequestData();
            }
        });
        mInspectionReportListAdapter = new InspectionReportListAdapter();
        mListView.setAdapter(mInspectionReportListAdapter);
        mListView.setOnItemClickListener(this);
    }

    private void sendRequestData

            () {
        CmaReportService mCmaReportService = CmaServiceHandler
                .serviceOf(CmaReportService.class);
        mCmaReportService.getInspectionList(new CmaResult<CmasControlResult<CmasGetInspectionListResult>>() {
            @Override
            public boolean onBefore() {
                // The request goes ahead only when the card has both a card number and a card
                // type. Otherwise a toast says the card information was lost and false is
                // returned.
                if (bean != null && bean.getCardNo() != null &&
                        bean.getCardType() != null) {
                    recordingContainer.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    ToastUtil.showShort(getActivity(), "诊疗卡信息丢失");
                    return false;
                }
            }

            @Override
            public void onResult(CmasControlResult<CmasGetInspectionListResult> result) {
                // Hides the loading view and then handles three cases. On success with one or more
                // reports, they are appended and the count is shown; for example, three reports
                // after a clear show a total of 3. On success with no reports, the no-data view is
                // shown. On failure, a toast appears and both views stay as they were.
                recordingContainer.setVisibility(View.GONE);
                if (result.isSuccessful()) {
                    if (result.getResult() != null && result.getResult().getReports() != null&&result.getResult().getReports().length > 0) {
                        mInspectionReportListAdapter.addAll(Arrays.asList(result.getResult().getReports()));
                        mInspectionReportListAdapter.notifyDataSetChanged();
                        topText.setText("共" + mInspectionReportListAdapter.getCount
                                () + "项记录");
                        nodataContainer.setVisibility(View.GONE);
                        dataLayout.setVisibility(View.VISIBLE);
                    } else{
                        nodataContainer.setVisibility(View.VISIBLE);
                        dataLayout.setVisibility(View.GONE);
                    }
                } else
                    ToastUtil.showShort(getActivity(), "加载失败");
            }

            @Override
            public void onError(Throwable t) {
                // The screen may be gone when the call fails; getString and the toast need it.
                if (getActivity() == null) {
                    return;
                }
                recordingContainer.setVisibility(View.GONE);
                String msg = getString(
                        mobi.zendetro.cma.R.string.net_error_hint)
                        + "，加载失败";
                Log.e("检验报告:", msg, t);
                ToastUtil.showShort(getActivity(), msg);
            }

            @Override
            public void onAfter() {
                // Ends both the refresh state and the load-more state of the list, whichever one
                // started the request.
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
                recordingContainer.setVisibility(View.GONE);
            }
        }, bean != null ? bean.getCardId() : null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(),
                InspectionReportingInfoActivity.class);
        intent.putExtra(CmasInspectionReport.class.getName(),
                mInspectionReportListAdapter.getItem(position - 1));
        intent.putExtra("key_choose_clinic", bean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
