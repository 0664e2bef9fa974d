/*
 * Plain mutable holder for the logged-in user, with eight string fields that each have a getter
 * and a setter and no checks, so any field may be null until it is set. PersonCenterFragment reads
 * NAME and TEL from the instance that BusinessUtils.getLoginUser returns.
 */
package com.valtetor.conveniencemedical.bean;

/**
 * 登录用户信息（USER_INFO 表的一行，缓存在 Session 中）。
 * GRZL 为 "1" 时个人资料完整；token 作为 Authentication 头发送。
 */
public class UserBean {
	private String userId;//用户ID
	private String NAME;//姓名
	private String TEL;//手机号码
	private String ROLE;//角色
	private String IDNUM;//身份证号
	private String GRZL;//个人资料是否完整
	private String token;//会话
	private String picUrl;//头像地址

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getTEL() {
		return TEL;
	}
	public void setTEL(String tEL) {
		TEL = tEL;
	}
	public String getROLE() {
		return ROLE;
	}
	public void setROLE(String rOLE) {
		ROLE = rOLE;
	}
	public String getIDNUM() {
		return IDNUM;
	}
	public void setIDNUM(String iDNUM) {
		IDNUM = iDNUM;
	}
	public String getGRZL() {
		return GRZL;
	}
	public void setGRZL(String gRZL) {
		GRZL = gRZL;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
