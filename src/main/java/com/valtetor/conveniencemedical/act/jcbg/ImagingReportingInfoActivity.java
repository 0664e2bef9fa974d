/*
 * Shows the full detail of one imaging report. onCreate reads the card and the summary report from
 * the extras that the list fragment sets. It uses the report number as the key for the detail
 * request and the report name as the page title. A progress dialog shows while the request runs.
 * On success the labelled fields are filled from two sources: the report number, department and
 * check time come from the summary, and the doctors, diagnosis, findings and report time come from
 * the detail result.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.view.PatientInfoViewInDetail;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaReportService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.cma.util.StringUtils;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasImagingReport;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetImagingDetailResult;

@AutoInjecter.ContentLayout(R.layout.activity_imaging_reporting_info)
public class ImagingReportingInfoActivity extends BaseActivity {

	// 影像报告详情
	@AutoInjecter.ViewInject(R.id.serviceNumText)
	private TextView serviceNumText;
	@AutoInjecter.ViewInject(R.id.scksText)
	private TextView scksText;
	@AutoInjecter.ViewInject(R.id.sjysText)
	private TextView sjysText;
	@AutoInjecter.ViewInject(R.id.jczdText)
	private TextView jczdText;
	@AutoInjecter.ViewInject(R.id.jcxmText)
	private TextView jcxmText;
	@AutoInjecter.ViewInject(R.id.jcbwText)
	private TextView jcbwText;
	@AutoInjecter.ViewInject(R.id.jcsjText)
	private TextView jcsjText;
	@AutoInjecter.ViewInject(R.id.xcbxText)
	private TextView xcbxText;
	@AutoInjecter.ViewInject(R.id.zdtsText)
	private TextView zdtsText;
	@AutoInjecter.ViewInject(R.id.bgysText)
	private TextView bgysText;
	@AutoInjecter.ViewInject(R.id.bgsjText)
	private TextView bgsjText;
	@AutoInjecter.ViewInject(R.id.patientInfoView)
	PatientInfoViewInDetail patientInfoView;

	private CmasMedicalCard bean;
	private CmasImagingReport fepImagingReport;
	/**
	 * The report number of the summary, sent as the only argument of the detail request.
	 */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras are read with the keys ImagingReportingListFragment uses; the report extra
		// must be present, since its report number and name are read just below.
		bean = (CmasMedicalCard) getIntent().getSerializableExtra("key_choose_clinic");
		fepImagingReport = (CmasImagingReport) getIntent().getSerializableExtra(CmasImagingReport.class.getName());
		setleftButton(R.drawable.back, "", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
		// 请求接口
		id = fepImagingReport.getReportNo();
		sendRequestData();
		setPageTitle(fepImagingReport.getReportName());

	}

	private void sendRequestData() {
		CmaReportService mCmaReportService = CmaServiceHandler.serviceOf(CmaReportService.class);
		mCmaReportService.getImagingDetail(new CmaResult<CmasControlResult<CmasGetImagingDetailResult>>() {

			@Override
			public boolean onBefore() {
				// An empty report number skips the request by returning false, with no dialog, so
				// every field keeps its layout default.
				if (!StringUtils.isEmpty(id)) {
					showProgressDialog("加载中...", false);
					return true;
				}
				return false;
			}

			@Override
			public void onResult(CmasControlResult<CmasGetImagingDetailResult> result) throws Throwable {
				if (result.isSuccessful()) {
					// A successful result is taken to carry a detail object, which every detail
					// line below reads.
					CmasGetImagingDetailResult md = result.getResult();
					patientInfoView.setMedicalCard(bean);
					serviceNumText.setText("报告编号 : " + fepImagingReport.getReportNo());
					scksText.setText("检查科室 : " + fepImagingReport.getDepartmentName());
					sjysText.setText("送检医生 : " + md.getRequestDoctorName());
					jczdText.setText("临床诊断 : " + md.getClinicalDiagnosis());
					jcxmText.setText("检查项目 : " + md.getReportName());
					jcbwText.setText("检查部位 : " + md.getInspectionSubClass());
					// Date and time are joined with one space after the label.
					jcsjText.setText("检查时间 : " + fepImagingReport.getAuditReceiveFullDate() + " " + fepImagingReport.getAuditReceiveFullTime());
					// Findings and impression are shown as raw text with no label prefix.
					xcbxText.setText(md.getInspectionResultOpinion());
					zdtsText.setText(md.getImpression());
					bgysText.setText("报告医师 : " + md.getReporter());
					bgsjText.setText("报告时间 : " + md.getInspectionFullDateTime());

				} else {
					ToastUtil.showShort(ImagingReportingInfoActivity.this, "数据加载失败");
				}
			}

			@Override
			public void onError(Throwable throwable) {
				// The dialog is closed here and again in onAfter.
				dismisProgressDialog();
				String errorMsg = getString(R.string.net_error_hint) + "，加载失败";
				Log.e("影响报告详情:", errorMsg, throwable);
				ToastUtil.showShort(ImagingReportingInfoActivity.this, errorMsg);
			}

			@Override
			public void onAfter() {
				dismisProgressDialog();
			}

		}, id);

	}

}
