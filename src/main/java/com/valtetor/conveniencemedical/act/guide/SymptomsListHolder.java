/*
 * Binds one disease row by showing the disease name. imageView2 is injected, but its visibility is
 * left as the layout sets it.
 */
package com.valtetor.conveniencemedical.act.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDiagnosisDisease;

class SymptomsListHolder extends DTCommonHolder<CmasDiagnosisDisease> {

    @AutoInjecter.ViewInject(R.id.bodyNameText)
    TextView bodyNameText;

    @AutoInjecter.ViewInject(R.id.imageView2)
    ImageView imageView2;


    public SymptomsListHolder(View listitem) {
        super(listitem);
    }

    @Override
    protected void onEntitySetted(int position) {
        // The entity field is filled by DTCommonHolder before this call.
        bodyNameText.setText(entity.getDiseaseName());
    }
}
