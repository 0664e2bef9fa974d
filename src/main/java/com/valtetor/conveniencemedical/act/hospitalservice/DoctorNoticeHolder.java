/*
 * Row holder for the doctor list: the base holder supplies the row's entity, and this class shows
 * that doctor's name in its one injected title view.
 */
package com.valtetor.conveniencemedical.act.hospitalservice;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCacheHospitalDoctor;

class DoctorNoticeHolder extends DTCommonHolder<CmasCacheHospitalDoctor>{
    @AutoInjecter.ViewInject(R.id.txt_title)
    private TextView txtTitle;

    public DoctorNoticeHolder(View listitem) {
        super(listitem);
    }


    @Override
    protected void onEntitySetted(int pagePosition) throws Exception {
        // entity comes from the base holder; only the doctor's name is displayed.
        txtTitle.setText(entity.getDoctorName());
    }

}
