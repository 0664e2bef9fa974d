/*
 * Binds InspectionReportHistoryBean rows to the act_inspection_item layout through
 * ReportingListHolder, using the application as context.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;

import mobi.zendetro.cma.R;

/**
 * 检验报告
 *
 */
public class InspectionreportAdapter extends
        DTCommonAdapter<InspectionReportHistoryBean, ReportingListHolder> {


    public InspectionreportAdapter() {
        super(ConvenienceMedicalApplication.getApplication(),
                R.layout.act_inspection_item, ReportingListHolder.class);
    }
}
