/*
 * Feeds the base adapter the object returned by ConvenienceMedicalApplication.getApplication(),
 * the queuing_item_layout row layout, and QueuingListViewHolder as the binder for each
 * CmasQueuingDepartment.
 */
package com.valtetor.conveniencemedical.act.queuing;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingDepartment;

public class QueuingListAdapter extends
        DTCommonAdapter<CmasQueuingDepartment, QueuingListViewHolder> {

    public QueuingListAdapter() {
        super(ConvenienceMedicalApplication.getApplication(), R.layout.queuing_item_layout,
                QueuingListViewHolder.class);
    }
}
