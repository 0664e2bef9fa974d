/*
 * Comment-entry popup. The constructor inflates input_window_layout into a focusable, full-width,
 * wrap-height PopupWindow and prefills the comment field unless MrCodeUtil.isEmpty says the given
 * text is empty. Callers show the public mPopupWindow themselves.
 */
package com.valtetor.conveniencemedical.views.popuwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtetor.conveniencemedical.util.MrCodeUtil;

import mobi.zendetro.cma.R;

/**
 * @ClassExplain 输入评论弹窗
 * 
 */
public class InputCommentWindow {
	private Context mContext;
	public PopupWindow mPopupWindow;
	private TextView cancle_textview;
	private TextView send_textview;
	private TextView edit_comment;
	private String comment;

	public InputCommentWindow(Context mContext, String comment) {

		this.mContext = mContext;
		this.comment = comment;
		initPopuptWindow();

	}

	public void initPopuptWindow() {
		
		View popupWindow = LayoutInflater.from(mContext).inflate(R.layout.input_window_layout, null);
		mPopupWindow = new PopupWindow(popupWindow, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		cancle_textview = (TextView) popupWindow.findViewById(R.id.cancle_textview);
		send_textview = (TextView) popupWindow.findViewById(R.id.send_textview);
		edit_comment = (TextView) popupWindow.findViewById(R.id.edit_comment);
		if (!MrCodeUtil.isEmpty(comment)) {
			edit_comment.setText(comment);
		}
		
		mPopupWindow.setFocusable(true);
		// With setFocusable(true), a non-null background lets a touch outside or Back dismiss the
		// popup on older Android versions.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	public void PopupWindowInstance() {
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		} else {
			initPopuptWindow();
		}

	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		// Only updates the field; the text shown was set once in initPopuptWindow.
		this.comment = comment;
	}

}
