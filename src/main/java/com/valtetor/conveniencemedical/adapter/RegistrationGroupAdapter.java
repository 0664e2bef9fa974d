/*
 * Adapter for registration groups, each row built from department_parent_list_item by
 * RegistrationGroupHolder. Every position reports view type 1, so all rows share one recycled view
 * kind.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Context;

import com.dt.base.common.adapter.DTCommonAdapter;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;

public class RegistrationGroupAdapter extends DTCommonAdapter<CmasRegistrationGroup, RegistrationGroupHolder>{

	public RegistrationGroupAdapter(Context mContext) {
		super(mContext, R.layout.department_parent_list_item, RegistrationGroupHolder.class);
	}

	@Override
	public int getItemViewType(int position) {
		return 1;
	}

}
