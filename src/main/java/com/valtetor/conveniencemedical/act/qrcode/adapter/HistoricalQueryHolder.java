/*
 * Fills one history row by writing the record's title and datetime into the two injected text
 * views. It reads the entity field inherited from DTCommonHolder.
 */
package com.valtetor.conveniencemedical.act.qrcode.adapter;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;
import com.valtetor.conveniencemedical.act.qrcode.HistoricalRecord;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/*   
 * @ClassName:HistoricalQueryHolder.java   
 * @Description:历史查询Holder   
 *              
 */
class HistoricalQueryHolder extends DTCommonHolder<HistoricalRecord> {

    @AutoInjecter.ViewInject(R.id.titleText)
    private TextView titleText;

    @AutoInjecter.ViewInject(R.id.dateText)
    private TextView dateText;

    public HistoricalQueryHolder(View listitem) {
        super(listitem);
    }

    /**
     * The position argument is not used. Each row's text comes only from its entity.
     */
    @Override
    protected void onEntitySetted(int position) throws Exception {

        titleText.setText(entity.getTitle());
        dateText.setText(entity.getDatetime());
    }

}
