/*
 * Lists CmasPrescriptionInfo rows using the same item layout as the prescription adapter.
 * PendingPayDrugListHolder therefore fills the same nameText, numText and capacityText views.
 */
package com.valtetor.conveniencemedical.act.djf.adapter;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasPrescriptionInfo;

public class PendingPayDrugListAdapter extends DTCommonAdapter<CmasPrescriptionInfo, PendingPayDrugListHolder> {

	public PendingPayDrugListAdapter() {
		super(ConvenienceMedicalApplication.getApplication(),
				R.layout.pending_pay_detail_info_item_layout,
				PendingPayDrugListHolder.class);
	}

}
