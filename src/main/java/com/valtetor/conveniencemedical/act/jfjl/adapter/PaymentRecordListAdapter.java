/*
 * Binds payment order results to rows of the record list, inflating the item layout and handing
 * each row to a ViewHodel that fills its text views.
 */
package com.valtetor.conveniencemedical.act.jfjl.adapter;

import android.content.Context;

import com.dt.base.common.adapter.DTCommonAdapter;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderDetailResult;

public class PaymentRecordListAdapter extends DTCommonAdapter<CmasGetOrderDetailResult, ViewHodel> {

	public PaymentRecordListAdapter(Context context){
		super(context, R.layout.payment_record_list_item_layout, ViewHodel.class);
	}

}
