/*
 * Binds a general-outpatient row, which shows a department rather than a named doctor. It writes
 * the department name, puts the fixed label "普通门诊" in the specialty slot, and hides the title and
 * count views.
 */
package com.valtetor.conveniencemedical.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep3ChooseDoctorActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;

class RegistrationGeneralDoctorListHolder extends
		DTCommonHolder<CmasDoctorSchedule> {

	@AutoInjecter.ViewInject(R.id.ll_head)
	private LinearLayout ll_head;

	@AutoInjecter.ViewInject(R.id.txt_name)
	private TextView txt_name;

	@AutoInjecter.ViewInject(R.id.txt_doctor_title)
	private TextView txt_doctor_title;

	@AutoInjecter.ViewInject(R.id.txt_doctor_special)
	private TextView txt_doctor_special;

	@AutoInjecter.ViewInject(R.id.txt_appointment)
	private TextView txt_appointment;
	
	/**
	 * Supplied by RegistrationGeneralDoctorListAdapter before each bind; nothing in this holder
	 * reads it.
	 */
	RegistrationStep3ChooseDoctorActivity activity;

	public RegistrationGeneralDoctorListHolder(View listitem) {
		super(listitem);
	}
	
	
	@Override
	protected void onEntitySetted(int position) {
		txt_name.setText(entity.getDepartmentName());
		// INVISIBLE rather than GONE keeps the space of the hidden views, so the row keeps the
		// layout of the shared item design. Every bind hides them again.
		txt_doctor_title.setVisibility(View.INVISIBLE);
		txt_doctor_special.setText("普通门诊");
		txt_appointment.setVisibility(View.INVISIBLE);
	}

	

}
