/*
 * Serializable response for one doctor's detail view, carrying the doctor record plus display data
 * for keyword tags and the review count. The nullable tag array and count sit beside two separate
 * hide flags, and no setter updates one from another, so whoever fills the result must keep them
 * consistent.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCacheHospitalDoctor;

public class CmasGetDoctorDetailResult implements Serializable {
	private static final long serialVersionUID = -179422688502775924L;
	@AutoJavadoc(desc = "", name = "医生信息")

	private CmasCacheHospitalDoctor cmasCacheHospitalDoctor;
	@AutoJavadoc(desc = "为null时，表示不显示标签列表框", name = "标签列表")

	private String[] keywordValues;
	/**
	 * Boxed Integer so that null can be told apart from a count of zero; the annotation ties null
	 * to not showing the count at all.
	 */
	@AutoJavadoc(desc = "为null时，表示不显示评价数量", name = "评价数量")
	private Integer estimateNum;
	
	/**
	 * Both flags are primitive booleans, so they read false whenever their setter is never called.
	 */
	@AutoJavadoc(desc = "", name = "是否隐藏标签列表")
	private boolean invisibleDoctorKeyword;
	@AutoJavadoc(desc = "", name = "是否隐藏已评价数量")
	private boolean invisibleEstimateNumber;


	public CmasCacheHospitalDoctor getCmasCacheHospitalDoctor() {
		return cmasCacheHospitalDoctor;
	}
	public void setCmasCacheHospitalDoctor(
			CmasCacheHospitalDoctor cmasCacheHospitalDoctor) {
		this.cmasCacheHospitalDoctor = cmasCacheHospitalDoctor;
	}
	public String[] getKeywordValues() {
		return keywordValues;
	}
	public void setKeywordValues(String[] keywordValues) {
		this.keywordValues = keywordValues;
	}
	public Integer getEstimateNum() {
		return estimateNum;
	}
	public void setEstimateNum(Integer estimateNum) {
		this.estimateNum = estimateNum;
	}
	public boolean isInvisibleDoctorKeyword() {
		return invisibleDoctorKeyword;
	}
	public void setInvisibleDoctorKeyword(boolean invisibleDoctorKeyword) {
		this.invisibleDoctorKeyword = invisibleDoctorKeyword;
	}
	public boolean isInvisibleEstimateNumber() {
		return invisibleEstimateNumber;
	}
	public void setInvisibleEstimateNumber(boolean invisibleEstimateNumber) {
		this.invisibleEstimateNumber = invisibleEstimateNumber;
	}

}
