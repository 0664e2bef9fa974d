/*
 * Binds prescription outlines to the rows of a shared list-item layout. The base adapter builds
 * one ViewHolder per row from that layout, and onEntitySetted fills the holder's three text views
 * from the entity the base holder has set.
 */
package com.valtetor.conveniencemedical.act.cfyz;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.dt.base.common.adapter.DTCommonHolder;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.cma.util.StringUtils;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasPrescriptionOutline;

public class PrescriptionListAdapter extends DTCommonAdapter<CmasPrescriptionOutline,PrescriptionListAdapter.ViewHolder>{

	public PrescriptionListAdapter() {
		// The application context is used, so the adapter can be built with no arguments from any
		// screen.
		super(ConvenienceMedicalApplication.getApplication(), R.layout.inspection_reporting_item_layout, ViewHolder.class);
	}

	static class ViewHolder extends DTCommonHolder<CmasPrescriptionOutline> {
		@AutoInjecter.ViewInject(R.id.jybg)
		TextView jybg;
		@AutoInjecter.ViewInject(R.id.jcxm)
		TextView jcxm;
		@AutoInjecter.ViewInject(R.id.jctm)
		TextView jctm;

		public ViewHolder(View listitem) {
			super(listitem);
		}

		/**
		 * The first line uses the doctor label rule, name or "name(title)". The other two lines
		 * prefix the department and the clinic date with fixed labels.
		 */
		protected void onEntitySetted(int position) {
			if (StringUtils.isEmpty(entity.getDoctorTitle())) {
				jybg.setText(entity.getDoctorName());
			} else {
				jybg.setText(entity.getDoctorName() + "(" + entity.getDoctorTitle() + ")");
			}
			jcxm.setText("科别 : " + entity.getDepartmentName());
			jctm.setText("时间 : " + entity.getClinicFullDate());
		}
	}
}
