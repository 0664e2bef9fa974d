/*
 * Adapts a list of imaging report summaries to rows of the shared report item layout, with
 * ImagingReportingListHolder filling each row.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasImagingReport;

public class ImagingReportingListAdapter extends DTCommonAdapter<CmasImagingReport, ImagingReportingListHolder> {

	public ImagingReportingListAdapter(){
		// Built on the application context, so it holds no activity; it uses the same row layout
		// as InspectionReportListAdapter.
		super(ConvenienceMedicalApplication.getApplication(), R.layout.inspection_reporting_item_layout, ImagingReportingListHolder.class);
	}

}
