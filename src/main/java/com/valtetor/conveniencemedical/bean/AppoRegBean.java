/*
 * Serializable value holder for one appointment record: eight String fields, each read and written
 * only through its own getter and setter, with no checks or conversion, so any value, including
 * null, is stored as given.
 */
package com.valtetor.conveniencemedical.bean;

import java.io.Serializable;

public class AppoRegBean implements Serializable {
	/**
	 * Fixed serialization id; changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -1092396824852114293L;
	private String PTNO;//身份证号
	private String CID;//挂号序列号
	private String PNAME;//病人名字
	private String REGDATE;//挂号时间
	private String PLANNAME;//预约时间段
	/**
	 * Several dates share this one String, joined by commas, and no accessor here splits them, so
	 * callers must split on the comma themselves.
	 */
	private String CTIME;//病患看病日期 多个日期则逗号分隔
	private String DRTITLE;//预约医生
	private String DEPTNAME;//预约科室
	public String getPTNO() {
		return PTNO;
	}
	public void setPTNO(String pTNO) {
		PTNO = pTNO;
	}
	public String getCID() {
		return CID;
	}
	public void setCID(String cID) {
		CID = cID;
	}
	public String getPNAME() {
		return PNAME;
	}
	public void setPNAME(String pNAME) {
		PNAME = pNAME;
	}
	public String getREGDATE() {
		return REGDATE;
	}
	public void setREGDATE(String rEGDATE) {
		REGDATE = rEGDATE;
	}
	public String getPLANNAME() {
		return PLANNAME;
	}
	public void setPLANNAME(String pLANNAME) {
		PLANNAME = pLANNAME;
	}
	public String getCTIME() {
		return CTIME;
	}
	public void setCTIME(String cTIME) {
		CTIME = cTIME;
	}
	public String getDRTITLE() {
		return DRTITLE;
	}
	public void setDRTITLE(String dRTITLE) {
		DRTITLE = dRTITLE;
	}
	public String getDEPTNAME() {
		return DEPTNAME;
	}
	public void setDEPTNAME(String dEPTNAME) {
		DEPTNAME = dEPTNAME;
	}
	
}
