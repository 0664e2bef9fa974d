package com.valtetor.conveniencemedical.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 
 * @ClassExplain 与ViewPager联动的选项卡栏
 * <p>
 * One {@link TabTextView} per page, of equal width. The tab text comes from
 * {@link IconTabProvider#getPageTabText(int)} when the pager adapter provides it, otherwise from
 * the page title. Tapping a tab shows its page; turning the page selects its tab.
 */
public class TabBarView extends LinearLayout {

	private ViewPager mViewPager;

	public TabBarView(Context context) {
		this(context, null);
	}

	public TabBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * 绑定ViewPager，须在ViewPager设置Adapter之后调用
	 */
	public void setViewPager(ViewPager viewPager) {
		// Each call rebuilds the tabs from the adapter's current count. With no adapter there are
		// no tabs.
		this.mViewPager = viewPager;
		removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			TabTextView tab = new TabTextView(getContext());
			CharSequence text;
			if (adapter instanceof IconTabProvider) {
				text = ((IconTabProvider) adapter).getPageTabText(i);
			} else {
				text = adapter.getPageTitle(i);
			}
			tab.setText(text);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(position);
				}
			});
			// A width of 0 with weight 1 gives every tab the same width.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// The pager holds one such listener; setting another elsewhere stops the tabs from
		// following page changes.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		// This selects the tab for the page already showing when binding.
		selectTab(viewPager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			((TabTextView) getChildAt(i)).setSelect(i == position);
		}
	}
}
