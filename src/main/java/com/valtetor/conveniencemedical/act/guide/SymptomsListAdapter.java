/*
 * Adapter for the disease list. It reuses the body-part row layout and binds each
 * CmasDiagnosisDisease through SymptomsListHolder.
 */
package com.valtetor.conveniencemedical.act.guide;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDiagnosisDisease;

public class SymptomsListAdapter extends DTCommonAdapter<CmasDiagnosisDisease, SymptomsListHolder>{

    public SymptomsListAdapter() {
        super(ConvenienceMedicalApplication.getApplication(), R.layout.bodyparts_item_layout, SymptomsListHolder.class);
    }
}
