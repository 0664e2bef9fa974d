/*
 * Inflates pending_pay_detail_info_item_layout for each CmasPrescription and binds it through
 * PaymentDetailInfoListHolder. It is built from the application context, so it needs no
 * constructor arguments.
 */
package com.valtetor.conveniencemedical.act.djf.adapter;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasPrescription;

public class PendingPayDetailInfoListAdapter extends
		DTCommonAdapter<CmasPrescription, PaymentDetailInfoListHolder> {

	public PendingPayDetailInfoListAdapter() {
		super(ConvenienceMedicalApplication.getApplication(),
				R.layout.pending_pay_detail_info_item_layout,
				PaymentDetailInfoListHolder.class);
	}

}
