/*
 * Adapter for general-outpatient doctor schedules in the choose-doctor step. Before each bind, it
 * runs the base hook and then gives the holder its context cast to
 * RegistrationStep3ChooseDoctorActivity.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Context;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep3ChooseDoctorActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;

public class RegistrationGeneralDoctorListAdapter extends
		DTCommonAdapter<CmasDoctorSchedule, RegistrationGeneralDoctorListHolder> {

	public RegistrationGeneralDoctorListAdapter(Context context) {
		super(context, R.layout.registration_general_doctor_list_item,
				RegistrationGeneralDoctorListHolder.class);
	}

	@Override
	protected void onBeforeHolderEntitySetted(RegistrationGeneralDoctorListHolder holder) {
		super.onBeforeHolderEntitySetted(holder);
		// The context must be that activity, or this cast throws ClassCastException on the first
		// bind.
		holder.activity = (RegistrationStep3ChooseDoctorActivity) context;
	}
	
}
