/*
 * Adapter for doctor schedules in the choose-doctor step. Before each row binds, it hands the
 * holder its context cast to RegistrationStep3ChooseDoctorActivity, which the holder's click
 * handler uses to open the doctor screen.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Context;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep3ChooseDoctorActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;

public class RegistrationDoctorListAdapter extends
		DTCommonAdapter<CmasDoctorSchedule, RegistrationDoctorListHolder> {

	public RegistrationDoctorListAdapter(Context context) {
		super(context, R.layout.registration_doctor_list_item,
				RegistrationDoctorListHolder.class);
	}

	@Override
	protected void onBeforeHolderEntitySetted(
			RegistrationDoctorListHolder holder) {
		// The cast throws ClassCastException if the adapter was built with any other context.
		holder.activity = (RegistrationStep3ChooseDoctorActivity) context;
	}
	
	

}
