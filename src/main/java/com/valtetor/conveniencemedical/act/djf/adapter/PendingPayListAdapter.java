/*
 * Lists unpaid CmasNonPaymentBill entries in ViewHodel rows. One patient name, set through
 * setName, is written into every row's nameText.
 */
package com.valtetor.conveniencemedical.act.djf.adapter;

import android.content.Context;

import com.dt.base.common.adapter.DTCommonAdapter;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasNonPaymentBill;

/**
 * @category 待缴费适配器
 */
public class PendingPayListAdapter extends
        DTCommonAdapter<CmasNonPaymentBill, ViewHodel> {
    private String name = "";// 姓名

    public PendingPayListAdapter(Context context) {
        super(context, R.layout.pending_pay_list_item_layout, ViewHodel.class);
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected void onBeforeHolderEntitySetted(ViewHodel holder) {
        super.onBeforeHolderEntitySetted(holder);
        holder.nameText.setText(name);
    }
}
