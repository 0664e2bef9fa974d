/*
 * Fills one inventory row of the shared report item layout: the first text shows the department
 * name, the second is hidden, and the third shows the settlement date.
 */
package com.valtetor.conveniencemedical.act.jfcz;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasPaymentInventory;

/**
 * 缴费项目列表
 *
 */
class PaymentListHolder extends DTCommonHolder<CmasPaymentInventory> {
	@AutoInjecter.ViewInject(R.id.jybg) TextView jybg;
	@AutoInjecter.ViewInject(R.id.jcxm) TextView jcxm;
	@AutoInjecter.ViewInject(R.id.jctm) TextView jctm;

	public PaymentListHolder(View listitem) {
		super(listitem);
	}

	@Override
	protected void onEntitySetted(int position) {
		jybg.setText(entity.getDepartmentName());
		// INVISIBLE keeps the view's space in the row, so the other texts stay where the layout
		// puts them, unlike GONE.
		jcxm.setVisibility(View.INVISIBLE);
		jctm.setText("结算日期 : " + entity.getPaymentFullDate());
	}
	

}
