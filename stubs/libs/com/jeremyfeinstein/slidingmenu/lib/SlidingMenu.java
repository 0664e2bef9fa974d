// Replacement for SlidingMenu's com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (not served by any
// Maven registry): one container holding the content ("above") and the menu ("behind"). Showing the
// menu makes it visible and moves the content aside by the menu's width; showing the content hides
// the menu again. There is no dragging: the menu opens and closes from code only. Mode, touch mode,
// shadow and fade are taken and ignored.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** The menu is on the left of the content. */
	public static final int LEFT = 0;
	/** The content above the menu takes no gestures to open it. */
	public static final int TOUCHMODE_NONE = 2;

	private final FrameLayout mBehind;
	private final FrameLayout mSecondary;
	private final FrameLayout mAbove;
	private boolean mMenuShowing;

	/** Menu width in pixels, or -1 when it is the container width less mBehindOffset. */
	private int mBehindWidth = -1;
	private int mBehindOffset;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		mBehind.setVisibility(View.GONE);
		mSecondary = new FrameLayout(context);
		mSecondary.setVisibility(View.GONE);
		mAbove = new FrameLayout(context);
		addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		addView(mSecondary, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Inflates the content, above the menu. */
	public void setContent(int layoutRes) {
		mAbove.removeAllViews();
		mAbove.addView(inflate(layoutRes, mAbove));
	}

	/** Inflates the (left) menu, behind the content. */
	public void setMenu(int layoutRes) {
		mBehind.removeAllViews();
		mBehind.addView(inflate(layoutRes, mBehind));
	}

	/** Inflates the second menu; it stays hidden (the menu is always on the left). */
	public void setSecondaryMenu(int layoutRes) {
		mSecondary.removeAllViews();
		mSecondary.addView(inflate(layoutRes, mSecondary));
	}

	private View inflate(int layoutRes, ViewGroup parent) {
		return LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
	}

	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int touchMode) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setShadowDrawable(int resId) {
	}

	public void setSecondaryShadowDrawable(int resId) {
	}

	public void setFadeDegree(float degree) {
	}

	/** The menu leaves this much of the content in view: its width is the container's less this. */
	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
		mBehindWidth = -1;
		sizeMenu();
	}

	/** The menu's width in pixels. */
	public void setBehindWidth(int width) {
		mBehindWidth = width;
		sizeMenu();
	}

	/**
	 * Opens at once; the library slides the content aside with an animation.
	 */
	public void showMenu() {
		mMenuShowing = true;
		mBehind.setVisibility(View.VISIBLE);
		mAbove.setTranslationX(menuWidth());
	}

	public void showContent() {
		mMenuShowing = false;
		mBehind.setVisibility(View.GONE);
		mAbove.setTranslationX(0);
	}

	public void toggle() {
		if (mMenuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	private void sizeMenu() {
		LayoutParams lp = (LayoutParams) mBehind.getLayoutParams();
		if (mBehindWidth >= 0) {
			lp.width = mBehindWidth;
			lp.rightMargin = 0;
		} else {
			lp.width = LayoutParams.MATCH_PARENT;
			lp.rightMargin = mBehindOffset;
		}
		mBehind.setLayoutParams(lp);
	}

	private int menuWidth() {
		return mBehindWidth >= 0 ? mBehindWidth : Math.max(0, getWidth() - mBehindOffset);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// the container's width is known from here on
		if (mMenuShowing) {
			mAbove.setTranslationX(menuWidth());
		}
	}
}
