/*
 * List adapter for doctor entries: each row is inflated from doctor_notice_item_layout and filled
 * by a DoctorNoticeHolder, whose class is handed to the base adapter.
 */
package com.valtetor.conveniencemedical.act.hospitalservice;

import android.content.Context;

import com.dt.base.common.adapter.DTCommonAdapter;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCacheHospitalDoctor;

public class DoctorNoticeAdapter extends DTCommonAdapter<CmasCacheHospitalDoctor, DoctorNoticeHolder>{

    public DoctorNoticeAdapter(Context context) {
        super(context,R.layout.doctor_notice_item_layout,DoctorNoticeHolder.class);
    }

}
