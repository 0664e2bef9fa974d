/*
 * Gives a tab label and a status string for each page position.
 */
package com.valtetor.conveniencemedical.widget;

/**
 * 
 * @ClassExplain 按钮组件提供
 */
public interface IconTabProvider {

	public String getPageTabText(int position);

	public String getPageStatusText(int position);
}
