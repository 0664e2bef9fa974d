/*
 * Serializable holder for one department entry: six String fields with plain accessors. Instances
 * are the elements of the row list in DepartmentParentBean.
 */
package com.valtetor.conveniencemedical.bean;

import java.io.Serializable;

public class DepartmentChildBean implements Serializable {
	/**
	 * Fixed serialization id; keep it unchanged so earlier serialized instances still load.
	 */
	private static final long serialVersionUID = -6968081733888905474L;
	private String DEPTNAMEK;
	private String DEPTGROUP;
	private String DEPTCODE;
	private String DEPTSPEC;
	private String SENDGUIDE;
	/**
	 * SORTID is text, so sorting on it directly puts "10" before "9"; parse it first to order as
	 * numbers.
	 */
	private String SORTID;
	public String getSORTID() {
		return SORTID;
	}
	public void setSORTID(String sORTID) {
		SORTID = sORTID;
	}
	public String getSENDGUIDE() {
		return SENDGUIDE;
	}
	public void setSENDGUIDE(String sENDGUIDE) {
		SENDGUIDE = sENDGUIDE;
	}
	public String getDEPTSPEC() {
		return DEPTSPEC;
	}
	public void setDEPTSPEC(String dEPTSPEC) {
		DEPTSPEC = dEPTSPEC;
	}
	public String getDEPTNAMEK() {
		return DEPTNAMEK;
	}
	public void setDEPTNAMEK(String dEPTNAMEK) {
		DEPTNAMEK = dEPTNAMEK;
	}
	public String getDEPTCODE() {
		return DEPTCODE;
	}
	public void setDEPTCODE(String dEPTCODE) {
		DEPTCODE = dEPTCODE;
	}
	public String getDEPTGROUP() {
		return DEPTGROUP;
	}
	public void setDEPTGROUP(String dEPTGROUP) {
		DEPTGROUP = dEPTGROUP;
	}
	
}
