/*
 * Binds one CmasPrescription to a list row: its name, its type, and its price shown in yuan with
 * at most two decimals. The number format is built once per holder and reused on every rebind.
 */
package com.valtetor.conveniencemedical.act.djf.adapter;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import java.text.NumberFormat;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasPrescription;

class PaymentDetailInfoListHolder extends DTCommonHolder<CmasPrescription> {
	@AutoInjecter.ViewInject(R.id.nameText)
	TextView nameText;
	@AutoInjecter.ViewInject(R.id.numText)
	TextView numText;
	@AutoInjecter.ViewInject(R.id.capacityText)
	TextView capacityText;
	private NumberFormat ddf1;

	public PaymentDetailInfoListHolder(View listitem) {
		super(listitem);
		ddf1 = NumberFormat.getNumberInstance();
		ddf1.setMaximumFractionDigits(2);
	}

	@Override
	protected void onEntitySetted(int position) {
		nameText.setText(entity.getPrescriptionName());
		// The price is divided by 100 as a float, so it is treated as fen. For example, 1234 shows
		// as 12.34元 and 1200 as 12元, because fraction digits are only capped, not padded.
		numText.setText(ddf1.format(entity.getPrescriptionPrice() / 100f) + "元");
		capacityText.setText(entity.getPrescriptionType());
	}
}
