/*
 * Binds one department row: it sets the department name and shows or hides imageView2 according to
 * the canClick flag supplied by the adapter. INVISIBLE, rather than GONE, keeps the image's space,
 * so names line up whether or not the arrow shows.
 */
package com.valtetor.conveniencemedical.act.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDiagnosisDepartment;

class SelfDiagnosticResultsHolder extends DTCommonHolder<CmasDiagnosisDepartment> {

    @AutoInjecter.ViewInject(R.id.bodyNameText)
    TextView bodyNameText;

    @AutoInjecter.ViewInject(R.id.imageView2)
    ImageView imageView2;

    /**
     * Set by the adapter before each bind, and read in onEntitySetted.
     */
    boolean canClick = false;

    public SelfDiagnosticResultsHolder(View listitem) {
        super(listitem);
    }

    @Override
    protected void onEntitySetted(int position) {
        // The entity field is filled by DTCommonHolder before this call.
        bodyNameText.setText(entity.getDepartmentName());
        if (canClick) {
            imageView2.setVisibility(View.VISIBLE);
        } else {
            imageView2.setVisibility(View.INVISIBLE);
        }
    }

    public void setCanClick(Boolean canClick) {
        this.canClick = canClick;
    }
}
