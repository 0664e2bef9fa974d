/*
 * Feeds CmasHospitalConfig entries into rows inflated from select_hospital_item_layout, with one
 * SelctHospitalListHolder per row doing the binding. It is built on the application context, not
 * an activity.
 */
package com.valtetor.conveniencemedical.act.main;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalConfig;

public class SelctHospitalListAdapter
		extends DTCommonAdapter<CmasHospitalConfig, SelctHospitalListHolder> {
	public SelctHospitalListAdapter() {
		super(ConvenienceMedicalApplication.getApplication(),R.layout.select_hospital_item_layout, SelctHospitalListHolder.class) ;
	}
}
