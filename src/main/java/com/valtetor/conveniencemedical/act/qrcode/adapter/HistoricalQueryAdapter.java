/*
 * Binds HistoricalRecord rows to the history list. It gives DTCommonAdapter the row layout
 * qr_historical_item_layout and the HistoricalQueryHolder class to use for each row.
 */
package com.valtetor.conveniencemedical.act.qrcode.adapter;

import android.content.Context;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.act.qrcode.HistoricalRecord;

import mobi.zendetro.cma.R;

/*   
 * @ClassName:HistoricalQueryAdapter.java   
 * @Description:历史查询Adapter   
 *              
 */
public class HistoricalQueryAdapter extends DTCommonAdapter<HistoricalRecord, HistoricalQueryHolder> {

    public HistoricalQueryAdapter(Context context) {
        super(context, R.layout.qr_historical_item_layout, HistoricalQueryHolder.class);
    }
}
