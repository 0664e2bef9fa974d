/*
 * Binds one registration group row. A null entity shows only view1 as a placeholder. Otherwise the
 * group name is shown, and the row background and view_select marker follow isSelected().
 */
package com.valtetor.conveniencemedical.adapter;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;

class RegistrationGroupHolder extends DTCommonHolder<CmasRegistrationGroup>{
	
	@AutoInjecter.ViewInject(R.id.txt_name)
	private TextView txt_name;
	
	@AutoInjecter.ViewInject(R.id.view_select)
	private View view_select;

	@AutoInjecter.ViewInject(R.id.view1)
	private View view1;
	
	public RegistrationGroupHolder(View listitem) {
		super(listitem);
	}
	
	@Override
	protected void onEntitySetted(int position) {
		if (entity==null) {
			view1.setVisibility(View.VISIBLE);
			txt_name.setVisibility(View.GONE);
			view_select.setVisibility(View.GONE); 
		} else {			
			view1.setVisibility(View.GONE);
			txt_name.setVisibility(View.VISIBLE);
			// The selection branch below sets view_select again and decides its final state.
			// Selected rows get the pressed colour and the marker; other rows get the selector
			// drawable and no marker.
			view_select.setVisibility(View.VISIBLE); 
			txt_name.setText(entity.getGroupName());
			if (isSelected()) {
				listitem.setBackgroundResource(R.color.bg_table_pd_pressed);
				view_select.setVisibility(View.VISIBLE);
			} else {
				listitem.setBackgroundResource(R.drawable.bg_table_pd_selector);
				view_select.setVisibility(View.GONE);
			}
		}


	}

}
