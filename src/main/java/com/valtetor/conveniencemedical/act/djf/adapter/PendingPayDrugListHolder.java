/*
 * Binds one CmasPrescriptionInfo drug line: its name, the line total, and a description of unit
 * price, unit, count and type. All money arrives as integer fen strings and is shown in yuan with
 * up to two decimals.
 */
package com.valtetor.conveniencemedical.act.djf.adapter;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import java.text.NumberFormat;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasPrescriptionInfo;

class PendingPayDrugListHolder extends DTCommonHolder<CmasPrescriptionInfo> {
	@AutoInjecter.ViewInject(R.id.nameText)
	TextView nameText;
	@AutoInjecter.ViewInject(R.id.numText)
	TextView numText;
	@AutoInjecter.ViewInject(R.id.capacityText)
	TextView capacityText;
	NumberFormat ddf1;

	public PendingPayDrugListHolder(View listitem) {
		super(listitem);
		ddf1 = NumberFormat.getNumberInstance();
		ddf1.setMaximumFractionDigits(2);
	}

	@Override
	protected void onEntitySetted(int position) {
		// getItemPrice must be a whole-number string, since parseInt throws on decimals or
		// non-numeric text. For example, price "250" times count 3 gives 750, shown as 7.5元.
		int price = Integer.parseInt(entity.getItemPrice())
				* entity.getItemCount();
		int unit_price = Integer.parseInt(entity.getItemPrice());
		nameText.setText(entity.getItemName());
		numText.setText(ddf1.format(price / 100f) + "元");
		capacityText.setText(ddf1.format(unit_price / 100f) + "元/"
				+ entity.getItemUnit() + " " + entity.getItemCount()
				+ entity.getItemType());
	}
}
