/*
 * LinearLayout with no added behaviour; its only constructor takes an AttributeSet, as used when
 * inflating from XML.
 */
package com.valtetor.conveniencemedical.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 
 * @ClassExplain 界面滑动布局类
 */
public class NetconnfailedScrollerLayout extends LinearLayout {

	public NetconnfailedScrollerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

}
