/*
 * Adapter for the department rows of the self-diagnosis result. DTCommonAdapter builds each row
 * from bodyparts_item_layout with a SelfDiagnosticResultsHolder. The adapter passes its canClick
 * flag to every holder, so the rows can show or hide their arrow.
 */
package com.valtetor.conveniencemedical.act.guide;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDiagnosisDepartment;

public class SelfDiagnosticResultsAdapter extends DTCommonAdapter<CmasDiagnosisDepartment, SelfDiagnosticResultsHolder> {

    /**
     * False unless given by the second constructor, so the no-argument adapter shows every row
     * without its arrow.
     */
    boolean canClick = false;

    public SelfDiagnosticResultsAdapter() {
        super(ConvenienceMedicalApplication.getApplication(), R.layout.bodyparts_item_layout, SelfDiagnosticResultsHolder.class);
    }

    public SelfDiagnosticResultsAdapter(Boolean canClick) {
        super(ConvenienceMedicalApplication.getApplication(), R.layout.bodyparts_item_layout, SelfDiagnosticResultsHolder.class);
        this.canClick = canClick;
    }


    /**
     * The flag is set on every holder each time through this hook, so a reused holder never keeps
     * a stale value.
     */
    @Override
    protected void onBeforeHolderEntitySetted(SelfDiagnosticResultsHolder holder) {
        holder.setCanClick(canClick);
    }
}
