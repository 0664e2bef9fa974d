/*
 * Binds CmasPaymentItem entries to rows inflated from payment_detail_info_item_layout, with
 * PaymentDetailInfoListHolder filling each row; it is built on the application context, so it
 * holds no activity.
 */
package com.valtetor.conveniencemedical.act.jfcz;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasPaymentItem;

public class PaymentDetailInfoListAdapter extends
 DTCommonAdapter<CmasPaymentItem, PaymentDetailInfoListHolder> {

	public PaymentDetailInfoListAdapter() {
		super(ConvenienceMedicalApplication.getApplication(),
				   R.layout.payment_detail_info_item_layout,
				PaymentDetailInfoListHolder.class);

	}
}
