/*
 * Fills one imaging-report row with the report name, status text, report number and the date and
 * time together, then colours the status text according to the report's status.
 */
package com.valtetor.conveniencemedical.act.qrcode.adapter;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasReportDetailStatus;

/*   
 * @ClassName:PhotoRecordHolder.java   
 * @Description:影像记录Holder   
 *              
 */
class PhotoRecordHolder extends DTCommonHolder<CmasReportDetailStatus> {

    @AutoInjecter.ViewInject(R.id.reportNameText)
    private TextView reportNameText;

    @AutoInjecter.ViewInject(R.id.statusDescriptionText)
    private TextView statusDescriptionText;

    @AutoInjecter.ViewInject(R.id.reportNoText)
    private TextView reportNoText;

    @AutoInjecter.ViewInject(R.id.reportFullDateText)
    private TextView reportFullDateText;

    public PhotoRecordHolder(View listitem) {
        super(listitem);
    }

    @Override
    protected void onEntitySetted(int position) throws Exception {
        reportNameText.setText(entity.getReportName());
        statusDescriptionText.setText(entity.getStatusDescription());
        reportNoText.setText(entity.getReportNo());
        // Date and time are joined by one space. A null part prints as the word null through
        // string concatenation.
        reportFullDateText.setText(entity.getReportFullDate() + " " + entity.getReportFullTime());
        // UNPRINTED and UNAVAILABLE share one colour value and RECEIVABLE uses another. The
        // leading ff byte of each value makes the colour fully opaque.
        switch (entity.getReportStatus()) {
        case UNPRINTED:
            statusDescriptionText.setTextColor(0xffababab);
            break;
        case UNAVAILABLE:
            statusDescriptionText.setTextColor(0xffababab);
            break;
        case RECEIVABLE:
            statusDescriptionText.setTextColor(0xff38a12f);
            break;
        // Any other status keeps the colour the view already has, so no colour is set on that
        // path.
        default:
            break;
        }
    }
}
