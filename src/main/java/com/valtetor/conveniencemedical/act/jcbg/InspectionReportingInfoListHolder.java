/*
 * Fills one result row of the detail list: the result value, the item name with its English
 * abbreviation, a line with reference range and unit, and a mark image chosen by the result
 * status.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasInspectionDetail;

class InspectionReportingInfoListHolder extends
        DTCommonHolder<CmasInspectionDetail> {
    @AutoInjecter.ViewInject(R.id.numText)
    TextView numText;
    @AutoInjecter.ViewInject(R.id.nameText)
    TextView nameText;
    @AutoInjecter.ViewInject(R.id.capacityText)
    TextView capacityText;
    @AutoInjecter.ViewInject(R.id.markImage)
    ImageView markImage;

    public InspectionReportingInfoListHolder(View listitem) {
        super(listitem);
    }

    @Override
    protected void onEntitySetted(int position) {
        numText.setText("结果值: " + entity.getItemResultValue());
        nameText.setText(entity.getSubItemName() + "  (" + entity.getItemAbbreviationEn() + ")");
        // Reference range and unit are each appended only when CommonUtils.isEmpty says they are
        // not empty, so a row with neither shows an empty line. With both present, the text is the
        // range label and value, five spaces, then the unit label and value.
        StringBuffer hsText = new StringBuffer();
        if (!CommonUtils.isEmpty(entity.getReferenceRange()))
            hsText.append("参考值: " + entity
                    .getReferenceRange());
        if (!CommonUtils.isEmpty(entity.getUnit()))
            hsText.append("     单位: " + entity
                    .getUnit());
        capacityText.setText(hsText.toString());
        // HIGH sets the up-arrow drawable and any other non-null status sets the down-arrow one. A
        // null status clears the background with resource 0, so a row view that is reused does not
        // keep the previous entity's mark.
        if(entity.getResultStatus()!=null){
            switch (entity.getResultStatus()){
                case HIGH:
                    markImage.setBackgroundResource(R.drawable.inspection_up);
                    break;
                default:
                    markImage.setBackgroundResource(R.drawable.inspection_down);
                    break;
            }
        }else
            markImage.setBackgroundResource(0);

    }
}
