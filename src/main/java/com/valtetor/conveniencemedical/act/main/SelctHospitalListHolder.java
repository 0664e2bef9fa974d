/*
 * Binds one hospital entry to a list row. The full name and the abbreviation go into the two text
 * views, and the check image shows whether this hospital's code matches the code
 * SelectHospitalUtil currently holds.
 */
package com.valtetor.conveniencemedical.act.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.cma.util.StringUtils;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalConfig;

class SelctHospitalListHolder extends DTCommonHolder<CmasHospitalConfig>{
	@AutoInjecter.ViewInject(R.id.hospitalNameText)
	TextView hospitalNameText ;
	
	@AutoInjecter.ViewInject(R.id.hospitalSortNameText)
	TextView hospitalSortNameText ;
	
	@AutoInjecter.ViewInject(R.id.selectImage)
	ImageView selectImage ;
	
	public SelctHospitalListHolder(View listitem) {
		super(listitem);
	}

	@Override
	protected void onEntitySetted(int position) {
		hospitalNameText.setText(entity.getHospitalName());
		hospitalSortNameText.setText(entity.getHospitalAbbreviation());
		// When no hospital is selected, every row shows the unchecked drawable. Every branch sets
		// a drawable, so a reused row never keeps an earlier entry's check mark.
		if(!StringUtils.isEmpty(SelectHospitalUtil.getHospitalCode())){
			if(entity.getHospitalCode().equals(SelectHospitalUtil.getHospitalCode())){
				selectImage.setBackgroundResource(R.drawable.select_hospital_checked);
			}else{
				selectImage.setBackgroundResource(R.drawable.select_hospital_check);	
			}
		}else{
			selectImage.setBackgroundResource(R.drawable.select_hospital_check);
		}
	}
}
