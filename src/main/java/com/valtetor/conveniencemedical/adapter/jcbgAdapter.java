/*
 * BaseAdapter that shows one row per string map, filling four text views of the jianyanitem layout
 * from the keys gname, xm, bgsj and bblsh. The list is held by reference, and updateListView
 * replaces it whole and then refreshes the view.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import mobi.zendetro.cma.R;

public class jcbgAdapter extends BaseAdapter {
	private List<Map<String, String>> list;

	/**
	 * The Context argument is not kept, since getView inflates with the parent's context. The list
	 * must be non-null because getCount calls size on it.
	 */
	public jcbgAdapter(Context ctx, List<Map<String, String>> age) {
		this.list = age;
	}
	
	public void updateListView(List<Map<String, String>> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.jianyanitem, null);
		}
		Map<String, String> bean = list.get(position);
		if (bean != null) {
			TextView tv = (TextView) convertView.findViewById(R.id.jybg);
			// All four keys must be present in a non-null map, since a missing key gives null and
			// the toString call then throws.
			tv.setText(bean.get("gname").toString());

			TextView tv2 = (TextView) convertView.findViewById(R.id.jcxm);
			tv2.setText(bean.get("xm").toString());
			 
			TextView tv3 = (TextView) convertView.findViewById(R.id.jctm);
			tv3.setText(bean.get("bgsj").toString());

			TextView tv4 = (TextView) convertView.findViewById(R.id.jcyc);
			tv4.setText(bean.get("bblsh").toString());

		}
		return convertView;
	}
}
