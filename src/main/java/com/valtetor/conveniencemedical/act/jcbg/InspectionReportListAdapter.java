/*
 * Adapts a list of inspection report summaries to rows of the shared report item layout, with
 * InspectionReportListHolder filling each row.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasInspectionReport;

public class InspectionReportListAdapter extends DTCommonAdapter<CmasInspectionReport, InspectionReportListHolder> {

	public InspectionReportListAdapter(){
		// Built on the application context, so it holds no activity; it uses the same row layout
		// as ImagingReportingListAdapter.
		super(ConvenienceMedicalApplication.getApplication(), R.layout.inspection_reporting_item_layout, InspectionReportListHolder.class);
	}

}
