/*
 * Serializable holder for one comment entry: four String fields and two int fields with plain
 * accessors and no checks.
 */
package com.valtetor.conveniencemedical.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and any
 * change to the fields changes it.
 */
public class CommenterBean implements Serializable {

	private String CommentCity;
	private String CommenterName;
	/**
	 * int fields default to 0 on a new instance, so an unset CommentId or PriseNum reads as 0,
	 * never null.
	 */
	private int CommentId;
	private String CommentInfo;
	private String CommentUrl;
	private int PriseNum;
	public String getCommentCity() {
		return CommentCity;
	}
	public void setCommentCity(String commentCity) {
		CommentCity = commentCity;
	}
	public String getCommenterName() {
		return CommenterName;
	}
	public void setCommenterName(String commenterName) {
		CommenterName = commenterName;
	}
	public int getCommentId() {
		return CommentId;
	}
	public void setCommentId(int commentId) {
		CommentId = commentId;
	}
	public String getCommentInfo() {
		return CommentInfo;
	}
	public void setCommentInfo(String commentInfo) {
		CommentInfo = commentInfo;
	}
	public String getCommentUrl() {
		return CommentUrl;
	}
	public void setCommentUrl(String commentUrl) {
		CommentUrl = commentUrl;
	}
	public int getPriseNum() {
		return PriseNum;
	}
	public void setPriseNum(int priseNum) {
		PriseNum = priseNum;
	}
	
}
