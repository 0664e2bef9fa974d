/*
 * Shows detailed result rows from a list of string maps using the jcbgitemxiangxi layout. Each row
 * has the item name, the result after a "检查结果：" prefix, the ckz value, the xmywmc value in
 * parentheses, and an arrow image picked from the jgbz flag. updateListView swaps the list
 * reference and refreshes.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.util.CommonUtils;

import java.util.List;
import java.util.Map;

import mobi.zendetro.cma.R;

public class jcbgxxAdapter extends BaseAdapter {
	private List<Map<String, String>> list;

	/**
	 * The Context argument is not kept, and the list must be non-null because getCount calls size
	 * on it.
	 */
	public jcbgxxAdapter(Context ctx, List<Map<String, String>> age) {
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
					R.layout.jcbgitemxiangxi, null);
		}
		Map<String, String> bean = list.get(position);
		if (bean != null) {

			TextView tv = (TextView) convertView.findViewById(R.id.jcbgbt);
			// Each field is cleared first, so an empty value doesn't leave a recycled row's
			// previous text in place.
			tv.setText("");
			if (!CommonUtils.isEmpty(bean.get("xmmc"))) {
				tv.setText(bean.get("xmmc").toString());
			}

			TextView tv3 = (TextView) convertView.findViewById(R.id.jcjg);
			tv3.setText("");
			if (!CommonUtils.isEmpty(bean.get("xmjg"))) {
				// For example, an xmjg of "5.2" shows as "检查结果：5.2", while a value that isEmpty
				// accepts leaves the view blank.
				tv3.setText("检查结果：" + bean.get("xmjg").toString());
			}

			TextView tv2 = (TextView) convertView.findViewById(R.id.ckz);
			tv2.setText("");
			if (!CommonUtils.isEmpty(bean.get("ckz"))) {
				tv2.setText(bean.get("ckz").toString());
			}

			TextView tv1 = (TextView) convertView.findViewById(R.id.jcbgyw);
			tv1.setText("");
			if (!CommonUtils.isEmpty(bean.get("xmywmc"))) {
				// For example, an xmywmc of "ALT" shows as "(ALT)".
				tv1.setText("(" + bean.get("xmywmc").toString() + ")");
			}
			ImageView bz = (ImageView) convertView.findViewById(R.id.jgbz);
			// Flag H shows the sjt image and L shows the xjt image; other values, and an empty
			// flag, show none, as a new row does.
			bz.setImageDrawable(null);
			if (!CommonUtils.isEmpty(bean.get("jgbz"))) {
				if (bean.get("jgbz").toString().equals("")) {
					bz.setVisibility(View.GONE);

				}
				// The comparisons use equals, so they are case-sensitive: "h" matches neither flag
				// and leaves the image cleared.
				if (bean.get("jgbz").toString().equals("H")) {
					Drawable drawable = parent.getResources().getDrawable(
							R.drawable.sjt);
					bz.setImageDrawable(drawable);

				}
				if (bean.get("jgbz").toString().equals("L")) {
					Drawable drawable = parent.getResources().getDrawable(
							R.drawable.xjt);
					bz.setImageDrawable(drawable);

				}
			}
		}
		return convertView;
	}
}
