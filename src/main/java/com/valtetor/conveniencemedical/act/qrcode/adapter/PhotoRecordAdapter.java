/*
 * Binds CmasReportDetailStatus imaging reports to the scan-result list. It gives DTCommonAdapter
 * the row layout qr_photorecord_item_layout and the PhotoRecordHolder class to use for each row.
 */
package com.valtetor.conveniencemedical.act.qrcode.adapter;

import android.content.Context;

import com.dt.base.common.adapter.DTCommonAdapter;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasReportDetailStatus;

/*   
 * @ClassName:PhotoRecordAdapter.java   
 * @Description:影像记录Adapter   
 *      
 */
public class PhotoRecordAdapter extends DTCommonAdapter<CmasReportDetailStatus, PhotoRecordHolder> {
    public PhotoRecordAdapter(Context context) {
        super(context, R.layout.qr_photorecord_item_layout, PhotoRecordHolder.class);
    }
}
