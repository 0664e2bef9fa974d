/*
 * Binds CmasPaymentInventory entries to rows of inspection_reporting_item_layout through
 * PaymentListHolder, using the application context; PaymentListActivity reads the tapped row back
 * with getItem.
 */
package com.valtetor.conveniencemedical.act.jfcz;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasPaymentInventory;

/**
 * 缴费列表适配器
 *
 */
public class PaymentListAdapter extends
		DTCommonAdapter<CmasPaymentInventory, PaymentListHolder> {
	public PaymentListAdapter() {
		super(ConvenienceMedicalApplication.getApplication(),
				R.layout.inspection_reporting_item_layout,
				PaymentListHolder.class);

	}
}
