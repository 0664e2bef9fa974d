// Replacement for SlidingMenu's com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity (not
// served by any Maven registry): a support FragmentActivity whose content view and behind (menu)
// view live together in one SlidingMenu, so that toggle() shows and hides the menu over the
// content.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu mSlidingMenu;
	private boolean mAttached;

	public SlidingMenu getSlidingMenu() {
		if (mSlidingMenu == null) {
			mSlidingMenu = new SlidingMenu(this);
		}
		return mSlidingMenu;
	}

	/** The layout becomes the content, above the menu. */
	@Override
	public void setContentView(int layoutResID) {
		getSlidingMenu().setContent(layoutResID);
		attach();
	}

	/** The layout becomes the (left) menu, behind the content. */
	public void setBehindContentView(int layoutResID) {
		getSlidingMenu().setMenu(layoutResID);
		attach();
	}

	public void toggle() {
		getSlidingMenu().toggle();
	}

	/**
	 * No behind view is needed here; SlidingMenu's own class throws when none is set.
	 */
	private void attach() {
		if (!mAttached) {
			mAttached = true;
			super.setContentView(getSlidingMenu(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}
}
