/*
 * Adapter for a list of registration departments, each row built from department_child_list_item
 * by RegistrationDepartmentHolder.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Context;

import com.dt.base.common.adapter.DTCommonAdapter;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;

public class RegistrationDepartmentAdapter extends DTCommonAdapter<CmasRegistrationDepartment, RegistrationDepartmentHolder>{

	public RegistrationDepartmentAdapter(Context mContext) {
		super(mContext, R.layout.department_child_list_item, RegistrationDepartmentHolder.class);
	}

	/**
	 * Every position reports view type 1, so all rows share one kind of recycled view.
	 */
	@Override
	public int getItemViewType(int position) {
		return 1;
	}

}
