/*
 * Static helpers that show text toasts, a fixed "no result" search dialog and centred custom
 * toasts. Only the two text toasts catch exceptions; the others let them propagate. Each call
 * builds a new Toast or Dialog, so no state is shared between calls.
 */
package com.nostra13.universalimageloader.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.R;

public class ToastUtil {
	public static void showLong(Context con, String text){
		// Any exception from building or showing the toast is printed and dropped, so the caller
		// gets no sign of failure.
		try {
			Toast.makeText(con, text, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void showShort(Context con, String text){
		try {
			Toast.makeText(con, text, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void showDialog(Context context){
		// Title, message and button text are hard-coded Chinese strings meaning search, sorry no
		// result found, and OK.
		Dialog dialog = new AlertDialog.Builder(context).setTitle("搜索").setMessage("抱歉，未找到结果")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The button only closes the dialog; nothing is reported back to the
						// caller.
						dialog.dismiss();
					}
				}).create();
		dialog.show();
	}
	
	 /** 立即显示Toast  Gravity.CENTER*/ 
    public static void showToastImmediately(Context context, int x,int y,View layout){ 
        Toast mToast = new Toast(context); 
        mToast.setDuration(Toast.LENGTH_SHORT);
        // The caller's layout becomes the whole toast view; x and y are offsets from the screen
        // centre.
        mToast.setView(layout);
        mToast.setGravity(Gravity.CENTER, x, y);
        mToast.show();
    } 
    
    /** 立即显示Toast  Gravity.CENTER*/ 
    public static void showToastImmediately(Context context,String msg){ 
    	LayoutInflater inflater =LayoutInflater.from(context);
        // The inflated layout must contain a TextView with id error_msg, or findViewById returns
        // null and setText throws.
        View myView = inflater.inflate(R.layout.toast_error_msg,null);
	    TextView info_tv = (TextView) myView.findViewById(R.id.error_msg);
	    info_tv.setText(msg);
        Toast mToast = new Toast(context); 
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(myView);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    } 
}
