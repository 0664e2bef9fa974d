/*
 * Serializable holder for one date-and-period entry: four String fields with plain accessors.
 */
package com.valtetor.conveniencemedical.bean;

import java.io.Serializable;

public class RegistrationDateBean implements Serializable {

	/**
	 * This value matches the id in DepartmentParentBean, which has no effect, since each id is
	 * checked only against its own class.
	 */
	private static final long serialVersionUID = -1652277314862788736L;
	private String REGDATE;//服务器的时间
	private String AMPM;//上下午标识
	private String DRCOUNT;//可挂人数
	private String PLANCODE;//筛号编号
	public String getREGDATE() {
		return REGDATE;
	}
	public void setREGDATE(String rEGDATE) {
		REGDATE = rEGDATE;
	}
	public String getAMPM() {
		return AMPM;
	}
	public void setAMPM(String aMPM) {
		AMPM = aMPM;
	}
	public String getDRCOUNT() {
		return DRCOUNT;
	}
	public void setDRCOUNT(String dRCOUNT) {
		DRCOUNT = dRCOUNT;
	}
	public String getPLANCODE() {
		return PLANCODE;
	}
	public void setPLANCODE(String pLANCODE) {
		PLANCODE = pLANCODE;
	}
	
}
