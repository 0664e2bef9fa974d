/*
 * Adapter for the detail screen's result rows. It binds each CmasInspectionDetail to the
 * inspection_reporting_info_item_layout row through InspectionReportingInfoListHolder, using the
 * application as context.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasInspectionDetail;

public class InspectionReportingInfoListAdapter extends
        DTCommonAdapter<CmasInspectionDetail, InspectionReportingInfoListHolder> {

    public InspectionReportingInfoListAdapter() {
        super(ConvenienceMedicalApplication.getApplication(),
                R.layout.inspection_reporting_info_item_layout, InspectionReportingInfoListHolder.class);
    }
}
