/*
 * Binds CmasUserEstimate entries to evaluation_item rows via DTCommonAdapter, giving each
 * ViewHolder the context, the readed flag and the entry of the row above before its own entry is
 * set.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Context;

import com.dt.base.common.adapter.DTCommonAdapter;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserEstimate;

public class SettingAdapter extends DTCommonAdapter<CmasUserEstimate, ViewHolder> {
    /**
     * Public and copied into each holder at bind time, so a change only affects rows bound
     * afterwards.
     */
    public boolean readed;
    public SettingAdapter(Context context, boolean readed) {
        super(context, R.layout.evaluation_item, ViewHolder.class);
        this.readed = readed;
    }

    @Override
    protected void onBeforeHolderEntitySetted(ViewHolder holder, int position) {
        // Row 0 gets no previous entry; from row 1 on, the holder gets the entry just before
        // it.
        holder.previousUserEstimate = position > 0 ? getItem(position - 1) : null;
        holder.mContext = this.context;
        holder.readed = readed;
    }

}
