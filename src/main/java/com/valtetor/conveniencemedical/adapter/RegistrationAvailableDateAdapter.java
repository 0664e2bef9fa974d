/*
 * Lists available registration dates and tracks one selected row by its index, where -1 means
 * nothing is selected. The index is handed to each holder before it binds, and getSelectData turns
 * it back into an item.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Context;

import com.dt.base.common.adapter.DTCommonAdapter;

import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;

public class RegistrationAvailableDateAdapter extends DTCommonAdapter<CmasAvailableDate, RegistrationDateSelectListHolder>{
	
	
	private int selectPos;

	public RegistrationAvailableDateAdapter(Context mContext) {
		super(mContext, R.layout.registration_date_list_item, RegistrationDateSelectListHolder.class);
		selectPos = -1;
	}
	
	@Override
	public void updateListView(List<CmasAvailableDate> entities) {
		// Loading a new list resets the selection, so an index chosen against the old list can't
		// point at a different item.
		selectPos = -1;
		super.updateListView(entities);
	}
	
	public void setSelectPos(int selectPos) {
		this.selectPos = selectPos;
		this.notifyDataSetChanged();
	}

	@Override
	protected void onBeforeHolderEntitySetted(
			RegistrationDateSelectListHolder holder) {
		holder.setSelectPos(selectPos);
	}

	public CmasAvailableDate getSelectData() {
		// Returns null when nothing is selected or the index lies past the end of the current
		// list.
		if (selectPos > -1 && selectPos < getCount()) {
			return getItem(selectPos);
		}
		return null;
	}

	@Override
	public int getItemViewType(int position) {
		return 1;
	}

}
