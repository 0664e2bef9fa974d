/*
 * Fills one fee-item row: the adapter creates a holder per row view, the TextViews are found by
 * the ids in their annotations, and onEntitySetted writes the entity's name, unit price, quantity
 * and total fee.
 */
package com.valtetor.conveniencemedical.act.jfcz;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasPaymentItem;

class PaymentDetailInfoListHolder extends
		DTCommonHolder<CmasPaymentItem> {
	
	@AutoInjecter.ViewInject(R.id.nameText) TextView nameText;
	@AutoInjecter.ViewInject(R.id.capacityText) TextView capacityText;
	@AutoInjecter.ViewInject(R.id.timesText) TextView timesText;
	@AutoInjecter.ViewInject(R.id.numText) TextView numText;
	
	public PaymentDetailInfoListHolder(View listitem) {
		super(listitem);
	}

	@Override
	protected void onEntitySetted(int position) {
		nameText.setText(entity.getItemName());
		// Joins price and unit with a slash, e.g. price 12.5 and unit 盒 give "12.5/盒"; the next
		// line shows an amount of 2 as "2盒".
		capacityText.setText(entity.getItemPrice() + "/" + entity.getItemUnit());
		timesText.setText(entity.getItemAmount() + entity.getItemUnit());
		numText.setText(entity.getTotalFee() + "元");
		
	}
}
