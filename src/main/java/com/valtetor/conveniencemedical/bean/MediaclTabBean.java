/*
 * A plain mutable holder with no logic. The position can be set but not read back, since it has no
 * getter, and each field stays 0, null or false until it is set.
 */
package com.valtetor.conveniencemedical.bean;

/**
 * 健康资讯频道栏的一个标签：编号、位置、标题和是否选中。
 */
public class MediaclTabBean {
	private int id;
	private int postion;
	private String title;
	private boolean isSelected;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPostion(int postion) {
		this.postion = postion;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
