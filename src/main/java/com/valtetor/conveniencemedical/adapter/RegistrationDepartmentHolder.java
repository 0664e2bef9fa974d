/*
 * Binds one department row by writing the department name into txt_name. The name is the only
 * field of the entity that this holder reads.
 */
package com.valtetor.conveniencemedical.adapter;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;

class RegistrationDepartmentHolder extends DTCommonHolder<CmasRegistrationDepartment>{

	@AutoInjecter.ViewInject(R.id.txt_name)
	private TextView txt_name;

	public RegistrationDepartmentHolder(View listitem) {
		super(listitem);
	}
	
	@Override
	protected void onEntitySetted(int position) {
		txt_name.setText(entity.getDepartmentName());
	}

}
