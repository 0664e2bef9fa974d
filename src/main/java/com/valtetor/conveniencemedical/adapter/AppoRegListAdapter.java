/*
 * Binds reservation records to appointment list rows through the common adapter base, which is
 * given the row layout and AppoRegListHolder as the holder class.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Context;

import com.dt.base.common.adapter.DTCommonAdapter;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasReservation;

public class AppoRegListAdapter extends DTCommonAdapter<CmasReservation, AppoRegListHolder> {
    public AppoRegListAdapter(Context context) {
        super(context, R.layout.appointment_registration_list_item, AppoRegListHolder.class);
    }
}
