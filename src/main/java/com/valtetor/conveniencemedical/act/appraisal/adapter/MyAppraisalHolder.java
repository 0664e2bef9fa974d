/*
 * Row view holder for one HistoricalRecord in the appraisal list, package-private so only this
 * adapter package uses it; its date and title TextViews are tied by ViewInject to R.id.dateText
 * and R.id.titleText, and onEntitySetted is the per-position binding hook.
 */
package com.valtetor.conveniencemedical.act.appraisal.adapter;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;
import com.valtetor.conveniencemedical.act.qrcode.HistoricalRecord;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

class MyAppraisalHolder extends DTCommonHolder<HistoricalRecord> {

    @AutoInjecter.ViewInject(R.id.dateText) private TextView dateText;
    @AutoInjecter.ViewInject(R.id.titleText) private TextView titleText;

    public MyAppraisalHolder(View listitem) {
        super(listitem);
    }

    @Override
    protected void onEntitySetted(int position) throws Exception {
    }
}
