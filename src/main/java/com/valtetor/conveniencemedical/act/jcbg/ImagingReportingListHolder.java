/*
 * Fills one list row with an imaging report summary: the report name, the department, and the
 * received date and time.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasImagingReport;

class ImagingReportingListHolder extends DTCommonHolder<CmasImagingReport> {

	public ImagingReportingListHolder(View listitem) {
		super(listitem);
	}

	@AutoInjecter.ViewInject(R.id.jybg)
	TextView jybg;
	@AutoInjecter.ViewInject(R.id.jctm)
	TextView jctm;
	@AutoInjecter.ViewInject(R.id.jcxm)
	TextView jcxm;

	@Override
	protected void onEntitySetted(int index) {
		// entity is the report the base holder assigned before calling this; index is not used.
		jybg.setText(entity.getReportName());
		jcxm.setText("科别 : " + entity.getDepartmentName());
		// The row's jctm view shows date and time joined by a space, and jcxm shows the
		// department.
		jctm.setText("采样时间 : " + entity.getAuditReceiveFullDate() + " " + entity.getAuditReceiveFullTime());

	}

}
