/*
 * Shows CmasPrescriptionItem entries in rows of payment_detail_info_item_layout, each bound by a
 * PrescriptionInfoListHolder, and uses the application context so no Activity is needed.
 */
package com.valtetor.conveniencemedical.act.cfyz;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasPrescriptionItem;

public class PrescriptionInfoListAdapter extends DTCommonAdapter<CmasPrescriptionItem, PrescriptionInfoListHolder> {

    public PrescriptionInfoListAdapter(){
        super(ConvenienceMedicalApplication.getApplication(),R.layout.payment_detail_info_item_layout, PrescriptionInfoListHolder.class);
    }
}
