/*
 * Shows one lab report in detail. onCreate reads the chosen medical card and the report from the
 * intent, adds a header of patient and sample fields above a list, and requests the report's
 * result items by report number. The request callback fills the header from the report passed in
 * and appends the returned items to the list adapter only when the server reports success and at
 * least one item; otherwise it shows a toast. A progress dialog covers the request and is
 * dismissed both on error and after completion.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.view.PatientInfoViewInDetail;

import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaReportService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.cma.util.StringUtils;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasInspectionReport;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetInspectionDetailResult;

@AutoInjecter.ContentLayout(R.layout.activity_inspection_reporting_info)
public class InspectionReportingInfoActivity extends BaseActivity {
    @AutoInjecter.ViewInject(R.id.list)
    private ListView list;
    private InspectionReportingInfoListAdapter mInspectionReportingInfoListAdapter;
    /**
     * Report number taken from the intent's report. It is the only argument of the detail request,
     * and when it is empty onBefore returns false.
     */
    private String id;
    private CmasInspectionReport fepInspectionReport;
    PatientInfoViewInDetail patientInfoView;
    TextView fwbgText, sqksText, sqrText, ypbhText, yplxText, cyrText, cysjText;
    /**
     * Medical card passed in under the key_choose_clinic extra; here it only fills the patient
     * view in the header.
     */
    private CmasMedicalCard bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (CmasMedicalCard) getIntent()
                .getSerializableExtra("key_choose_clinic");
        // The report is read with its class name as the key, the same key the list fragment
        // writes. If this extra is missing, the getReportNo call below throws.
        fepInspectionReport = (CmasInspectionReport) getIntent().getSerializableExtra(CmasInspectionReport.class.getName());
        setleftButton(R.drawable.back, "", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        id = fepInspectionReport.getReportNo();
        // The header is built before the adapter is set, because older platform versions let
        // ListView take header views only before setAdapter. initHeaderView later writes into the
        // views bound here.
        initTopView();
        mInspectionReportingInfoListAdapter = new InspectionReportingInfoListAdapter();
        list.setAdapter(mInspectionReportingInfoListAdapter);
        // The request is asynchronous, so the list shows only the header until onResult appends
        // items.
        sendRequestData();
        setPageTitle(fepInspectionReport.getReportName());
    }

    /**
     * Inflates the header layout without a parent, binds its text views to the fields and attaches
     * it as the list's first row. Its texts keep their layout content until initHeaderView runs.
     */
    private void initTopView() {
        View top = View.inflate(this,
                R.layout.activity_inspection_reporting_info_top_layout, null);
        patientInfoView = (PatientInfoViewInDetail) top
                .findViewById(R.id.patientInfoView);
        fwbgText = (TextView) top.findViewById(R.id.fwbgText);
        sqksText = (TextView) top.findViewById(R.id.sqksText);
        sqrText = (TextView) top.findViewById(R.id.sqrText);
        ypbhText = (TextView) top.findViewById(R.id.ypbhText);
        yplxText = (TextView) top.findViewById(R.id.yplxText);
        cyrText = (TextView) top.findViewById(R.id.cyrText);
        cysjText = (TextView) top.findViewById(R.id.cysjText);
        list.addHeaderView(top);
    }

    /**
     * Writes the report number, sample number, sample type and doctor, each after a fixed label.
     * The values come from the report held from the intent, not from the detail response.
     */
    private void initHeaderView(
            CmasInspectionReport fep) {
        patientInfoView.setMedicalCard(bean);
        fwbgText.setText("报告编号 : " + fep.getReportNo());
        ypbhText.setText("样品编号 : " + fep.getSampleNo());
        yplxText.setText("样品类型 : " + fep.getSampleTypeName());
        cyrText.setText("医生 : " + fep.getDoctorName());
    }

    private void sendRequestData() {
        CmaReportService mCmaReportService = CmaServiceHandler
                .serviceOf(CmaReportService.class);
        mCmaReportService
                .getInspectionDetail(
                        new CmaResult<CmasControlResult<CmasGetInspectionDetailResult>>() {
                            @Override
                            public boolean onBefore() {
                                // For an empty report number onBefore returns false, and the
                                // progress dialog is never shown.
                                if (StringUtils.isEmpty(id)) {
                                    return false;
                                }
                                showProgressDialog("加载中...", false);
                                return true;
                            }

                            @Override
                            public void onResult(
                                    CmasControlResult<CmasGetInspectionDetailResult> result)
                                    throws Throwable {
                                // There are three outcomes. Success with at least one item fills
                                // the header and the list; success with null or empty details
                                // shows a "data cannot be loaded" toast; failure shows a "loading
                                // failed" toast. Only the first case touches the header.
                                if (result.isSuccessful()) {
                                    CmasGetInspectionDetailResult mCmasGetInspectionDetailResult = result
                                            .getResult();
                                    if (mCmasGetInspectionDetailResult
                                            .getDetails() != null
                                            && mCmasGetInspectionDetailResult
                                            .getDetails().length > 0) {
                                        initHeaderView(fepInspectionReport);
                                        // addAll appends to what the adapter already holds, and
                                        // this screen sends its request once. notifyDataSetChanged
                                        // then redraws the rows.
                                        mInspectionReportingInfoListAdapter
                                                .addAll(Arrays
                                                        .asList(mCmasGetInspectionDetailResult
                                                                .getDetails()));
                                        mInspectionReportingInfoListAdapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtil.showShort(
                                                InspectionReportingInfoActivity.this,
                                                "数据无法被加载");
                                    }
                                } else {
                                    ToastUtil.showShort(
                                            InspectionReportingInfoActivity.this,
                                            "数据加载失败");
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Closes the dialog, then builds the toast text from the network
                                // error string resource plus a load-failed suffix and logs that
                                // text with the throwable.
                                dismisProgressDialog();
                                String msg = getString(
                                        mobi.zendetro.cma.R.string.net_error_hint)
                                        + "，加载失败";
                                Log.e("影响报告详情:", msg, t);
                                ToastUtil.showShort(
                                        InspectionReportingInfoActivity.this,
                                        msg);

                            }

                            @Override
                            public void onAfter() {
                                // Runs after the call completes and closes the dialog opened in
                                // onBefore.
                                dismisProgressDialog();
                            }
                        }, id);
    }
}
