/*
 * List adapter for HistoricalRecord rows that passes the context, row layout id and holder class
 * straight to DTCommonAdapter and adds no behaviour of its own.
 */
package com.valtetor.conveniencemedical.act.appraisal.adapter;

import android.content.Context;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.valtetor.conveniencemedical.act.qrcode.HistoricalRecord;

public class MyAppraisalAdapter extends DTCommonAdapter<HistoricalRecord, MyAppraisalHolder> {

    public MyAppraisalAdapter(Context context, int itemLayoutResId, Class<MyAppraisalHolder> holderClass) {
        super(context, itemLayoutResId, holderClass);
    }
}
