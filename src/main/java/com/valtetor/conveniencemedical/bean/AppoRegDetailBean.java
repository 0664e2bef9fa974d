/*
 * Serializable holder for the detailed fields of one appointment: seventeen Strings with plain
 * getters and setters that store whatever they are given, null included, without parsing or
 * validation. Values that look numeric, such as QUEUENO and REG_PRICE, and flags such as
 * CANCEL_FLAG and SENDGUIDE all stay as text, so any comparison, arithmetic or flag test happens
 * in the callers.
 */
package com.valtetor.conveniencemedical.bean;

import java.io.Serializable;

public class AppoRegDetailBean implements Serializable {
	
	/**
	 * Fixed serialization id; keep it unchanged so that instances stored or sent earlier still
	 * deserialize.
	 */
	private static final long serialVersionUID = 8315391083681316532L;
	    private String AMPM;//AMPM 为搜索条件中的上下午
		private String QUEUENO;//挂号时的序号
		private String APL_DATETIME;//挂号时间
		private String SENDGUIDE;//是否已经大屏导医
		private String SNAME;//病人名字
		private String REG_TIME1;//时间段对应时间
		/**
		 * Second time value kept next to REG_TIME1 with its own accessor pair; nothing here
		 * relates the two values or checks their order.
		 */
		private String REG_TIME2;
		private String PLANNAME;//时间段
		private String ANS_STAT;//挂号时状态码
		private String DRTITLE;//医生称号
		private String REG_DATE;//挂号日期
		private String ID;//挂号流水号码
		private String DEPTNAMEK;//科室名称
		/**
		 * The fee is text, so callers must parse it before any arithmetic and handle a value that
		 * is not a number, or is null.
		 */
		private String REG_PRICE;//挂号费
		private String CANCEL_FLAG;//撤销标识
		private String DRSPECIAL;//医生特长
		private String PTNO;//身份证号
		
		public String getAMPM() {
			return AMPM;
		}
		public void setAMPM(String aMPM) {
			AMPM = aMPM;
		}
		public String getQUEUENO() {
			return QUEUENO;
		}
		public void setQUEUENO(String qUEUENO) {
			QUEUENO = qUEUENO;
		}
		public String getAPL_DATETIME() {
			return APL_DATETIME;
		}
		public void setAPL_DATETIME(String aPL_DATETIME) {
			APL_DATETIME = aPL_DATETIME;
		}
		public String getSENDGUIDE() {
			return SENDGUIDE;
		}
		public void setSENDGUIDE(String sENDGUIDE) {
			SENDGUIDE = sENDGUIDE;
		}
		public String getSNAME() {
			return SNAME;
		}
		public void setSNAME(String sNAME) {
			SNAME = sNAME;
		}
		public String getREG_TIME1() {
			return REG_TIME1;
		}
		public void setREG_TIME1(String rEG_TIME1) {
			REG_TIME1 = rEG_TIME1;
		}
		public String getREG_TIME2() {
			return REG_TIME2;
		}
		public void setREG_TIME2(String rEG_TIME2) {
			REG_TIME2 = rEG_TIME2;
		}
		public String getPLANNAME() {
			return PLANNAME;
		}
		public void setPLANNAME(String pLANNAME) {
			PLANNAME = pLANNAME;
		}
		public String getANS_STAT() {
			return ANS_STAT;
		}
		public void setANS_STAT(String aNS_STAT) {
			ANS_STAT = aNS_STAT;
		}
		public String getDRTITLE() {
			return DRTITLE;
		}
		public void setDRTITLE(String dRTITLE) {
			DRTITLE = dRTITLE;
		}
		public String getREG_DATE() {
			return REG_DATE;
		}
		public void setREG_DATE(String rEG_DATE) {
			REG_DATE = rEG_DATE;
		}
		public String getID() {
			return ID;
		}
		public void setID(String iD) {
			ID = iD;
		}
		public String getDEPTNAMEK() {
			return DEPTNAMEK;
		}
		public void setDEPTNAMEK(String dEPTNAMEK) {
			DEPTNAMEK = dEPTNAMEK;
		}
		public String getREG_PRICE() {
			return REG_PRICE;
		}
		public void setREG_PRICE(String rEG_PRICE) {
			REG_PRICE = rEG_PRICE;
		}
		public String getCANCEL_FLAG() {
			return CANCEL_FLAG;
		}
		public void setCANCEL_FLAG(String cANCEL_FLAG) {
			CANCEL_FLAG = cANCEL_FLAG;
		}
		public String getDRSPECIAL() {
			return DRSPECIAL;
		}
		public void setDRSPECIAL(String dRSPECIAL) {
			DRSPECIAL = dRSPECIAL;
		}
		public String getPTNO() {
			return PTNO;
		}
		public void setPTNO(String pTNO) {
			PTNO = pTNO;
		}
	
}
