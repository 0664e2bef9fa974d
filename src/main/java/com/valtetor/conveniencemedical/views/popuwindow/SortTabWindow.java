/*
 * Drop-down popup for reordering tabs. ShowDown builds the window on first use, shows it below the
 * anchor view and plays a down animation on its content. The grid's SortAdapter works on tab_list,
 * which is held by reference, so callers see the same list object.
 */
package com.valtetor.conveniencemedical.views.popuwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter.SortAdapter;
import com.valtetor.conveniencemedical.bean.MediaclTabBean;
import com.valtetor.conveniencemedical.util.MrAnimation;
import com.valtetor.conveniencemedical.views.dragdropgrid.DragGridView;

import java.util.ArrayList;

import mobi.zendetro.cma.R;

public class SortTabWindow {
	private Context mContext;
	public DragGridView gridview;
	public SortAdapter mSortAdapter;
	public PopupWindow mSortTabWindow;
	public View popupWindow;
	public ArrayList<MediaclTabBean> tab_list;
	private TranslateAnimation translateAnimation;

	public SortTabWindow(Context mContext, ArrayList<MediaclTabBean> tab_list) {

		this.mContext = mContext;
		this.tab_list = tab_list;
		init();

	}

	private void init() {
		
	}

	public void initPopuptWindow() {
		
		popupWindow = LayoutInflater.from(mContext).inflate(R.layout.sort_tab_window, null);
		mSortTabWindow = new PopupWindow(popupWindow, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Measuring with UNSPECIFIED specs lets the content compute its natural size before it is
		// shown.
		popupWindow.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

		gridview = (DragGridView) popupWindow.findViewById(R.id.gridview);
		// A transparent selector hides the default highlight on touched grid items.
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
	    mSortAdapter = new SortAdapter(mContext,tab_list);
		gridview.setAdapter(mSortAdapter);

		mSortTabWindow.setFocusable(true);
		mSortTabWindow.setBackgroundDrawable(new BitmapDrawable());

	}

	/**
	 * The first call builds the window; a later call dismisses it instead. So ShowDown on an
	 * existing window closes it and then shows it again.
	 */
	public void PopupWindowInstance() {
		if (mSortTabWindow != null) {
			mSortTabWindow.dismiss();
		} else {
			initPopuptWindow();
		}

	}

	public void play() {
		MrAnimation.addDownAnimation(popupWindow);
	}

	public void ShowDown(View view) {
		PopupWindowInstance();
		mSortTabWindow.showAsDropDown(view);
		play();
	}
}
