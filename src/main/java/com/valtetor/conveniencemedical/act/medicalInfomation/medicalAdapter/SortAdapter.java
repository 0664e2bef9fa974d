/*
 * Backs a drag-to-reorder grid of MediaclTabBean tabs through the DragGridBaseAdapter callbacks.
 * The grid calls reorderItems to move a tab within the shared, publicly exposed tab_status list,
 * and setHideItem to blank the cell under the drag. getView styles each cell as selected, as the
 * first tab, or as an ordinary tab.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtetor.conveniencemedical.bean.MediaclTabBean;
import com.valtetor.conveniencemedical.views.dragdropgrid.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

import mobi.zendetro.cma.R;

public class SortAdapter extends BaseAdapter implements DragGridBaseAdapter {

	public ArrayList<MediaclTabBean> tab_status;

	private Context context;
	private LayoutInflater mInflater;
	/**
	 * -1 means no cell is hidden, since no position equals it.
	 */
	private int mHidePosition = -1;

	public SortAdapter(Context context, ArrayList<MediaclTabBean> tab_status) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.tab_status = tab_status;
	}

	public int getCount() {
		return tab_status.size();
	}

	public Object getItem(int position) {
		return tab_status.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new view on every call and ignores convertView, so styling and visibility
		// never carry over from another position. A cell hidden earlier shows again once
		// mHidePosition moves.
		View view = mInflater.inflate(R.layout.sort_adapter, null);
		TextView mTextView = (TextView) view.findViewById(R.id.item_text);
		mTextView.setText(tab_status.get(position).getTitle());
		// Selection is checked before position, so a selected first tab gets the selected style,
		// not the first-tab style.
		if (tab_status.get(position).isSelected()) {
			mTextView.setBackgroundResource(R.drawable.tab_select_bg);
			mTextView.setTextColor(context.getResources().getColor(R.color.white));
		} else if (position == 0) {
			mTextView.setBackgroundResource(R.drawable.tab_unmove_bg);
			mTextView.setTextColor(context.getResources().getColor(R.color.color_green_text_normal));
		} else {
			mTextView.setBackgroundResource(R.drawable.tab_unselect_bg);
			mTextView.setTextColor(context.getResources().getColor(R.color.text_black));
		}
		if (position == mHidePosition) {
			view.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	@Override
	public void reorderItems(int oldPosition, int newPosition) {
		// Moves the item by adjacent swaps, shifting everything in between one step. For example,
		// moving 1 to 3 in [A,B,C,D] gives [A,C,B,D], then [A,C,D,B].
		MediaclTabBean temp = tab_status.get(oldPosition);
		if (oldPosition < newPosition) {
			for (int i = oldPosition; i < newPosition; i++) {
				Collections.swap(tab_status, i, i + 1);
			}
		} else if (oldPosition > newPosition) {
			for (int i = oldPosition; i > newPosition; i--) {
				Collections.swap(tab_status, i, i - 1);
			}
		}
		tab_status.set(newPosition, temp);
	}

	public void setHideItem(int hidePosition) {
		this.mHidePosition = hidePosition;
		// Makes the grid rebuild its cells so the newly hidden position takes effect.
		notifyDataSetChanged();
	}
}
