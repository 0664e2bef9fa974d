/*
 * Shows one row per body-part key, labelling each row with the name at the same index and tagging
 * its TextView with that key.
 */
package com.valtetor.conveniencemedical.act.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import mobi.zendetro.cma.R;

/**
 * 自诊中部位展示列表
 */
public class BodyPartsAdapter extends BaseAdapter {
	
	private String[] bodyNames = new String[]{};
	
	private String[] bodyKays = new String[]{};
	
	
	/**
	 * Both arrays are kept as given and must line up. getCount uses the key count, so the names
	 * array must be at least as long, or getView throws ArrayIndexOutOfBoundsException.
	 */
	public void setBody(String[] bodyNames,String[] bodyKays) {
		this.bodyNames = bodyNames;
		this.bodyKays = bodyKays;
	}
	
	@Override
	public int getCount() {
		return bodyKays.length;
	}

	@Override
	public Object getItem(int index) {
		return bodyKays[index];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup arg2) {
		if(convertView == null) {
			convertView = View.inflate(arg2.getContext(), R.layout.bodyparts_item_layout, null);
		}
		TextView bodyNameText = (TextView) convertView.findViewById(R.id.bodyNameText);
		bodyNameText.setText(bodyNames[index]);
		bodyNameText.setTag(bodyKays[index]);
		return convertView;
	}
}
