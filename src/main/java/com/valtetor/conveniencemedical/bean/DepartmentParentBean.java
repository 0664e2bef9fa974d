/*
 * Serializable group that pairs a dept String with a list of DepartmentChildBean rows. getRow
 * returns the stored list itself, and row is null until setRow is called.
 */
package com.valtetor.conveniencemedical.bean;

import java.io.Serializable;
import java.util.List;

public class DepartmentParentBean implements Serializable {

	private static final long serialVersionUID = -1652277314862788736L;
	private String dept;
	private List<DepartmentChildBean> row;
	public String getDept() {
		return dept;
	}
	public void setDept(String dept) {
		this.dept = dept;
	}
	public List<DepartmentChildBean> getRow() {
		return row;
	}
	public void setRow(List<DepartmentChildBean> row) {
		this.row = row;
	}
}
