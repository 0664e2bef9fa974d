/*
 * Adapter for article classify rows, reusing the doctor list's row layout
 * doctor_notice_item_layout and binding each CmasArticleClassify through NoticeListHolder.
 */
package com.valtetor.conveniencemedical.act.hospitalservice;

import android.content.Context;

import com.dt.base.common.adapter.DTCommonAdapter;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleClassify;

public class NoticeListAdapter extends DTCommonAdapter<CmasArticleClassify, NoticeListHolder>{

    public NoticeListAdapter(Context context) {
        super(context,R.layout.doctor_notice_item_layout,NoticeListHolder.class);
    }

}
