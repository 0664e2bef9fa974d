/*
 * Supplies the two evaluation pages and their tab labels to a ViewPager and a TabBarView. Each
 * label method indexes the same two-element arrays, and getCount returns their length, so
 * positions run from 0 to 1.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valtetor.conveniencemedical.widget.IconTabProvider;

public class MyEvaluationAdapter extends FragmentPagerAdapter implements
		IconTabProvider {
	/**
	 * tab_strings and tab_status hold identical labels, and getPageTitle reuses tab_strings.
	 */
	private String[] tab_strings = { "未评价", "已评价" };
	private String[] tab_status = { "未评价", "已评价" };
	private Context mContext;

	public MyEvaluationAdapter(FragmentManager fm, Context mContext) {
		super(fm);
		this.mContext = mContext;
	}

	@Override
	public String getPageTabText(int position) {
		return tab_strings[position];
	}

	@Override
	public String getPageStatusText(int position) {
		return tab_status[position];
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tab_strings[position];
	}

	@Override
	public Fragment getItem(int position) {
		// Position 0 builds MyEvaluationList with false and every other position with true, so
		// position 1 gets the evaluated list.
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = MyEvaluationList.newInstance(mContext, false);
			break;
		default:
			fragment = MyEvaluationList.newInstance(mContext, true);
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return tab_strings.length;
	}
}
