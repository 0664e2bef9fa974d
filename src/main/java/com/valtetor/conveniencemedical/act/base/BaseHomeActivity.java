/*
 * Base activity for the home screen: on create it sets the center frame as content, builds the
 * sliding menu with its behind and secondary frames, and opens a fragment transaction. The
 * set*Fragment methods fill that transaction, commit it and immediately replace it with a new one.
 * Menus can't be dragged open, so callers must open them in code. A down touch outside a focused
 * EditText hides the soft keyboard, JPush is told about resume and pause, and the class offers the
 * same custom two-button dialog as the fragment base.
 */
package com.valtetor.conveniencemedical.act.base;

import android.app.AlertDialog;
import android.app.ListFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;

/**
 * Home activity with a sliding menu on both sides, a transaction for placing fragments, and a
 * soft keyboard hidden on taps outside the focused text field.
 */
public class BaseHomeActivity extends SlidingFragmentActivity {

    protected ListFragment mFrag;
    /**
     * Set only through the constructor and applied as the window title in onCreate.
     */
    private int mTitleRes; 			// 标题
    /**
     * After onCreate this is always an uncommitted transaction. It is null before onCreate, so
     * set*Fragment calls made then do nothing.
     */
    private FragmentTransaction fragmentTransaction;
	private SlidingMenu mSlidingMenu; // 滑动菜单控件
    /**
     * constructor
     * @param titleRes resource of text for view title
     */
    public BaseHomeActivity(int titleRes) {
    	// Android creates activities through a no-argument constructor, so each subclass needs one
    	// that passes its title resource here.
    	super();
        mTitleRes = titleRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(mTitleRes);
        this.setContentView(mobi.zendetro.cma.R.layout.center_content_frame); // 设置中间页面主要内容区域
        initSlidingMenu(); 									// 设置滑动菜单控件属性
		// Each set*Fragment call commits this transaction and begins the next one, since a
		// committed transaction can't be committed again.
		fragmentTransaction =  this.getSupportFragmentManager().beginTransaction(); // 获取管理fragment的对象
    }
    @Override
    protected void onResume() {
		super.onResume();
    	// JPush is notified on each resume, and again on each pause below, in step with the
    	// activity lifecycle.
    	JPushInterface.onResume(this);
    }
    @Override
    protected void onPause() {
		super.onPause();
  		JPushInterface.onPause(this);
    }
    protected void initSlidingMenu() {
    	// 显示左边菜单
    	setBehindContentView(mobi.zendetro.cma.R.layout.left_menu_frame);
    	mSlidingMenu = this.getSlidingMenu();
    	mSlidingMenu.setMode(SlidingMenu.LEFT); // 设置单侧菜单 LEFT:左侧菜单   RIGHT:右侧菜单   LEFT_RIGHT:两侧都有菜单
        mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);  // 设置阴影距离
        mSlidingMenu.setShadowDrawable(mobi.zendetro.cma.R.drawable.shadow);  // 设置阴影样式

        // 设置滑动菜单展示出来后剩余的宽度
        mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

        mSlidingMenu.setSecondaryMenu(mobi.zendetro.cma.R.layout.right_menu_frame);  // 设置第二侧菜单
        mSlidingMenu.setSecondaryShadowDrawable(mobi.zendetro.cma.R.drawable.shadow);  // 设置阴影样式，颜色

        // 设置渐隐，渐显的形状
        mSlidingMenu.setFadeDegree(0.35f);  	// 渐隐程度,0.0-1.0

        // 根据屏幕尺寸计算菜单宽度
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getHeight();
        // Uses integer division by 3: a reading of 1920 pixels gives a 640-pixel menu.
        mSlidingMenu.setBehindWidth(screenWidth/3);//设置左菜单宽度
		// With no drag gesture, the menus open only through code, such as a toggle call.
		mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE); // 设置手势不可拉出菜单:TOUCHMODE_MARGIN:边沿可拉//TOUCHMODE_FULLSCREEN:全屏可拉   TOUCHMODE_NONE:不可拉
    }

	/**
	 * 为左菜单设置fragment
 	 * @param fragment
	 */
	protected void setLeftFragment(Fragment fragment) {
		// Does nothing for a null fragment. replace removes whatever fragment the container held.
		// commit is asynchronous, so the fragment is not attached yet when this returns, and
		// committing after the state is saved throws IllegalStateException.
		if (fragmentTransaction != null && fragment != null) {
			fragmentTransaction.replace(mobi.zendetro.cma.R.id.left_menu_frame, fragment);
			fragmentTransaction.commit();
			// A fresh transaction is opened right away, so the field never holds a committed one.
			fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
		}
	}
	/**
	 * 为中间内容设置fragment
 	 * @param fragment
	 */
	protected void setCenterFragment(Fragment fragment) {
		if (fragmentTransaction != null && fragment != null) {
			fragmentTransaction.replace(mobi.zendetro.cma.R.id.center_content_frame, fragment);
			fragmentTransaction.commit();
			fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
		}
	}
	/**
	 * 为右菜单设置fragment
 	 * @param fragment
	 */
	protected void setRightFragment(Fragment fragment) {
		if (fragmentTransaction != null && fragment != null) {
			fragmentTransaction.replace(mobi.zendetro.cma.R.id.right_menu_frame, fragment);
			fragmentTransaction.commit();
			fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
		}
	}

	/**
	 * 设置所有fragment
	 */
	protected void setAllFragment(Fragment leftFragment, Fragment centerFragment, Fragment rightFragment) {
		// Null arguments leave their containers unchanged, and all replacements share one commit.
		// For example, passing only a center fragment swaps just the center.
		if (leftFragment != null ||  centerFragment != null || rightFragment != null) {
			if (fragmentTransaction != null) {
				if (leftFragment != null) {
					fragmentTransaction.replace(mobi.zendetro.cma.R.id.left_menu_frame, leftFragment);
				}
				if (centerFragment != null) {
					fragmentTransaction.replace(mobi.zendetro.cma.R.id.center_content_frame, centerFragment);
				}
				if (rightFragment != null) {
					fragmentTransaction.replace(mobi.zendetro.cma.R.id.right_menu_frame, rightFragment);
				}
				fragmentTransaction.commit();
				fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the first touch of a gesture is checked. The event is always passed on, so the tap
		// still reaches its target.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                CommonUtils.hideSoftInput(BaseHomeActivity.this);
            }
        }
		return super.dispatchTouchEvent(ev);
	}

	protected boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText counts. With no focus, or with another kind of view focused, the
        // keyboard is left as it is.
        if (v != null && (v instanceof EditText)) {
            return isMotionEventView(v, event);
        }
        return false;
    }
	protected void closeSoftKeyboard(){
		CommonUtils.hideSoftInput(BaseHomeActivity.this);
	}
	/**
	 * Returns true when the touch lies outside v's rectangle in window coordinates, and false when
	 * it is inside or v is null. Edges count as outside: for left 100 and width 200, x values of
	 * 100 and 300 both return true.
	 */
	protected boolean isMotionEventView(View v, MotionEvent event) {
    	if (v != null) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
    	return false;
    }
	/**
	 * These hold the last dialog's listeners. A second call while a dialog is open also redirects
	 * the first dialog's buttons.
	 */
	private DialogInterface.OnClickListener mPositiveListener = null;
	private DialogInterface.OnClickListener mNegativeListener = null;
	protected void showAlertDialog(int iconId , String titleId , String positiveButtonTextId , DialogInterface.OnClickListener positiveListener ,
								   String negativeButtonTextId , DialogInterface.OnClickListener negativeListener , String msgId) {


		// Works like the fragment's showAlertDialog, with the activity as context. The dialog is
		// shown before setContentView, the left button is positive and the right negative, the
		// handlers read the two fields when clicked and pass 0, and neither button dismisses the
		// dialog.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		alertDialog.setContentView(mobi.zendetro.cma.R.layout.n_alertdialog);
		mPositiveListener = positiveListener;
		mNegativeListener = negativeListener;
		TextView title = (TextView) alertDialog.findViewById(org.litepal.R.id.title);
		LinearLayout linear_title = (LinearLayout) alertDialog.findViewById(mobi.zendetro.cma.R.id.linear_title);
		TextView line_title = (TextView) alertDialog.findViewById(mobi.zendetro.cma.R.id.line_title);
		TextView body =(TextView) alertDialog.findViewById(mobi.zendetro.cma.R.id.text_body);
		LinearLayout linear_body =(LinearLayout) alertDialog.findViewById(mobi.zendetro.cma.R.id.linear_body);
		Button leftButton =(Button) alertDialog.findViewById(mobi.zendetro.cma.R.id.left_button);
		Button rightButton =(Button) alertDialog.findViewById(mobi.zendetro.cma.R.id.right_button);
		LinearLayout linear_right_button =(LinearLayout) alertDialog.findViewById(mobi.zendetro.cma.R.id.linear_right_button);
		if (!CommonUtils.isEmpty(titleId)){
			title.setText(titleId);
			linear_title.setVisibility(View.VISIBLE);
			line_title.setVisibility(View.VISIBLE);
			linear_body.setBackgroundColor(Color.WHITE);
		}else{
			linear_title.setVisibility(View.GONE);
			line_title.setVisibility(View.GONE);
		}

		body.setText(msgId);
		leftButton.setText(positiveButtonTextId);

		if (!CommonUtils.isEmpty(negativeButtonTextId)){
			rightButton.setText(negativeButtonTextId);

			linear_right_button.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);


		}else{
			linear_right_button.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
		}

		if(positiveListener != null) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mPositiveListener != null) {
						mPositiveListener.onClick(alertDialog, 0);
					}
				}
			});
		}

		if(negativeListener != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mNegativeListener != null) {
						mNegativeListener.onClick(alertDialog, 0);
					}
				}
			});
		}

	}
}
