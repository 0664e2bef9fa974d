/*
 * Binds one available-date row. It shows the period and registration type labels and marks the
 * check image when this row is the selected one. When no places are left, it greys the row out and
 * shows the full marker and the strike line.
 */
package com.valtetor.conveniencemedical.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;

class RegistrationDateSelectListHolder extends DTCommonHolder<CmasAvailableDate>{

	@AutoInjecter.ViewInject(R.id.image_check)
	private ImageView image_check;

	@AutoInjecter.ViewInject(R.id.txt_ampm)
	private TextView txt_ampm;

	@AutoInjecter.ViewInject(R.id.txt_type)
	private TextView txt_type;

	@AutoInjecter.ViewInject(R.id.view_delete_line)
	private View view_delete_line;

	@AutoInjecter.ViewInject(R.id.txt_full)
	private TextView txt_full;

	/**
	 * The adapter's selected index, copied in before each bind; -1 matches no position.
	 */
	private int selectPos = -1;

	public void setSelectPos(int selectPos) {
		this.selectPos = selectPos;
	}

	public RegistrationDateSelectListHolder(View listitem) {
		super(listitem);
	}

	@Override
	protected void onEntitySetted(int position) {
		if (entity.getClinicPeriod() != null) {
			txt_ampm.setText(entity.getClinicPeriod().label);
		}
		if (entity.getRegistrationType() != null) {
			txt_type.setText(entity.getRegistrationType().label);
		}

		// A selected row shows the checked image only if places remain. A selected row with a
		// count of 0 gets the unchecked image, and the block below hides that image anyway.
		if (selectPos == position) {
			if (entity.getAvailableCount() != 0) {
				image_check.setBackgroundResource(R.drawable.select_hospital_checked);
			} else {
				image_check.setBackgroundResource(R.drawable.select_hospital_check);
			}
		} else {
			image_check.setBackgroundResource(R.drawable.select_hospital_check);
		}
		
		// Both branches set every colour and visibility, so a recycled view never keeps the look
		// of its previous row. For example, count 0 shows txt_full and the delete line and hides
		// the check image; count 3 does the reverse.
		if (entity.getAvailableCount() == 0) {
			int color = txt_ampm.getResources().getColor(
					R.color.color_light_gray);
			txt_ampm.setTextColor(color);
			txt_type.setTextColor(color);
			txt_full.setVisibility(View.VISIBLE);
			image_check.setVisibility(View.GONE);		
			view_delete_line.setVisibility(View.VISIBLE);
		} else {
			int color = txt_ampm.getResources().getColor(
					R.color.default_color);
			txt_ampm.setTextColor(color);
			txt_type.setTextColor(color);
			txt_full.setVisibility(View.GONE);
			image_check.setVisibility(View.VISIBLE);	
			view_delete_line.setVisibility(View.GONE);
		}
	}

}
