/*
 * Binds one doctor schedule row, showing name, title, specialty and available count as text.
 * Tapping the head area opens DoctorInfo for a result through the activity the adapter supplied.
 * That happens only while the activity's isClick flag is true, and only for the two expert
 * registration types.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;
import com.valtetor.conveniencemedical.act.doctor.DoctorInfo;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep3ChooseDoctorActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;

class RegistrationDoctorListHolder extends
		DTCommonHolder<CmasDoctorSchedule> {
	
	@AutoInjecter.ViewInject(R.id.main)
	private RelativeLayout main;

	@AutoInjecter.ViewInject(R.id.ll_head)
	private LinearLayout ll_head;

	@AutoInjecter.ViewInject(R.id.txt_name)
	private TextView txt_name;

	@AutoInjecter.ViewInject(R.id.imageView1)
	private ImageView imageView1;

	@AutoInjecter.ViewInject(R.id.txt_doctor_title)
	private TextView txt_doctor_title;

	@AutoInjecter.ViewInject(R.id.txt_doctor_special)
	private TextView txt_doctor_special;

	@AutoInjecter.ViewInject(R.id.txt_appointment)
	private TextView txt_appointment;
	
	/**
	 * Supplied by the adapter before each bind; the click handler reads it on every tap without a
	 * null check.
	 */
	RegistrationStep3ChooseDoctorActivity activity;

	public RegistrationDoctorListHolder(View listitem) {
		super(listitem);
	}
	
	
	@Override
	protected void onEntitySetted(int position) {
		txt_name.setText(entity.getDoctorName());
		txt_doctor_title.setText(entity.getDoctorTitleName());
		txt_doctor_special.setText(entity.getDoctorSpecialty());
		// Concatenating with "" turns the count into text, so setText gets a string rather than
		// the int overload that takes a resource id.
		txt_appointment.setText(entity.getAvailableCount() + "");
		
		// The position is copied into a final local so the anonymous listener can capture it. The
		// listener reads the holder's entity field when the tap happens, not when the row was
		// bound.
		final int p = position;
		ll_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(activity.isClick){
				if (entity.getRegistrationType() == CmasRegistrationType.EXPERT_DEPARTMENT || 
						entity.getRegistrationType() == CmasRegistrationType.EXPERT_OUTPATIENT) {
					Intent intent = new Intent(activity, DoctorInfo.class);
					intent.putExtra("position", p);
					intent.putExtra("isShow", true);
					intent.putExtra("hospitalDoctorCode", entity.getDoctorCode());
					// The result returns to the activity's onActivityResult under request code
					// 413, carrying the position, isShow and doctor code extras.
					activity.startActivityForResult(intent, 413);
				}
			}
			}
		});
	}

	
}
