/*
 * Fills one prescription-item row with the item name plus labelled dosage, frequency and amount.
 * Each value is concatenated after its label, so a getter that returns a null object shows the
 * text null.
 */
package com.valtetor.conveniencemedical.act.cfyz;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasPrescriptionItem;

class PrescriptionInfoListHolder extends DTCommonHolder<CmasPrescriptionItem> {
    @AutoInjecter.ViewInject(R.id.nameText)
    TextView nameText;
    @AutoInjecter.ViewInject(R.id.capacityText)
    TextView capacityText;
    @AutoInjecter.ViewInject(R.id.timesText)
    TextView timesText;
    @AutoInjecter.ViewInject(R.id.numText)
    TextView numText;

    public PrescriptionInfoListHolder(View listitem){
        super(listitem);
    }

    @Override
    protected void onEntitySetted(int position) {
        nameText.setText(entity.getItemName());
        capacityText.setText("用量 : " + entity.getDosage());
        timesText.setText("频次 : " + entity.getFrequency());
        numText.setText("数量 : " + entity.getWesternMedicineAmount());
    }
}
