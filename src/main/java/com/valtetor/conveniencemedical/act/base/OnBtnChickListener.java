/*
 * Callback pair for clicks on a left and a right button.
 */
package com.valtetor.conveniencemedical.act.base;

import android.view.View;

public interface OnBtnChickListener{
	public void onLeftBtnClick(View v);
	public void onRightBtnClick(View v);
}
