/*
 * Shows one history entry by writing the bean's history string, with leading and trailing
 * whitespace trimmed, into the jc_num text view.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * 报告单历史记录
 *
 */
class ReportingListHolder extends
        DTCommonHolder<InspectionReportHistoryBean> {
    @AutoInjecter.ViewInject(R.id.jc_num)
    public TextView jc_num;
    public ReportingListHolder(View listitem) {
        super(listitem);
    }

    @Override
    protected void onEntitySetted(int position) {
        jc_num.setText(entity.getHistory().trim());
    }
}
