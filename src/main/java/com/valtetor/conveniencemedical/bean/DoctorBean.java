/*
 * Serializable holder for one doctor's schedule slot: nine String fields with plain accessors, and
 * no validation or conversion.
 */
package com.valtetor.conveniencemedical.bean;

import java.io.Serializable;

public class DoctorBean implements Serializable {
	private static final long serialVersionUID = 3559047933421539749L;
	private String DRCODE;//doctor id
	private String DRTITLE;//doctor 名称职能
	private String AMPM;//上下午标识
	private String PLANCODE;//筛号编码
	private String PLANNAME;//筛号名称
	private String DRSPECIAL;//特长
	/**
	 * REG_MAX and REG_USED are both text, so their gap needs both parsed as integers first: "20"
	 * and "15" give 20 - 15 = 5, and null or non-numeric text makes parsing throw.
	 */
	private String REG_MAX;//筛号上限
	private String REG_USED;//筛号已用
	/**
	 * Fee kept as text; callers parse it before any arithmetic.
	 */
	private String REG_PRICE;//挂号费
	public String getDRCODE() {
		return DRCODE;
	}
	public void setDRCODE(String dRCODE) {
		DRCODE = dRCODE;
	}
	public String getDRTITLE() {
		return DRTITLE;
	}
	public void setDRTITLE(String dRTITLE) {
		DRTITLE = dRTITLE;
	}
	public String getAMPM() {
		return AMPM;
	}
	public void setAMPM(String aMPM) {
		AMPM = aMPM;
	}
	public String getPLANCODE() {
		return PLANCODE;
	}
	public void setPLANCODE(String pLANCODE) {
		PLANCODE = pLANCODE;
	}
	public String getPLANNAME() {
		return PLANNAME;
	}
	public void setPLANNAME(String pLANNAME) {
		PLANNAME = pLANNAME;
	}
	public String getDRSPECIAL() {
		return DRSPECIAL;
	}
	public void setDRSPECIAL(String dRSPECIAL) {
		DRSPECIAL = dRSPECIAL;
	}
	public String getREG_MAX() {
		return REG_MAX;
	}
	public void setREG_MAX(String rEG_MAX) {
		REG_MAX = rEG_MAX;
	}
	public String getREG_USED() {
		return REG_USED;
	}
	public void setREG_USED(String rEG_USED) {
		REG_USED = rEG_USED;
	}
	public String getREG_PRICE() {
		return REG_PRICE;
	}
	public void setREG_PRICE(String rEG_PRICE) {
		REG_PRICE = rEG_PRICE;
	}
	
	
}
