package com.valtetor.conveniencemedical.act.tab;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 主界面菜单Item的视图持有者
 */
class HomeGridHodler {
	/**
	 * 菜单图标
	 */
	ImageView mainMenuImage;

	/**
	 * 菜单名称
	 */
	TextView mainMenuText;

}
