/*
 * Detail of one imaging examination report, extending CmasBaseReport with the examination class
 * and subclass, findings, impression, suggestion, a positive flag, clinical context, request and
 * examination details, staff names and a picture address. Almost every field is a String whose
 * annotation carries a len value; no setter trims or checks length, so a 300-character impression
 * is stored whole even though its hint is 200. Dates and times are kept as text and never parsed
 * here. Getters and setters are plain pass-throughs and need no call order.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasBaseReport;

public class CmasGetImagingDetailResult extends CmasBaseReport {
	private static final long serialVersionUID = 5513196373265455491L;
	/**
	 * The annotation gives CT/MRI as sample values; the class is free text, not an enum, so any
	 * string is accepted.
	 */
	@AutoJavadoc(desc = "CT/MRI…", len = 10, name = "检查类别")
	private String inspectionClass;
	/**
	 * Findings, impression and suggestion are three separate free-text fields, with length hints
	 * of 200, 200 and 500.
	 */
	@AutoJavadoc(desc = "", len = 200, name = "检查所见")
	private String inspectionResultOpinion;
	@AutoJavadoc(desc = "", len = 200, name = "印象")
	private String impression;
	@AutoJavadoc(desc = "", len = 500, name = "建议")
	private String suggestion;
	@AutoJavadoc(desc = "头部/胸部", len = 10, name = "检查子类")
	private String inspectionSubClass;
	/**
	 * Primitive boolean: an unset report reads as false, so a result not yet known looks the same
	 * as a negative one.
	 */
	@AutoJavadoc(desc = "", len = 20, name = "是否阳性")
	private boolean whetherPositive;
	@AutoJavadoc(desc = "", len = 200, name = "临床症状")
	private String clinicalSymptom;
	@AutoJavadoc(desc = "", len = 200, name = "体征")
	private String bodyFeature;
	@AutoJavadoc(desc = "", len = 200, name = "相关化验结果")
	private String relativeAssayResult;
	@AutoJavadoc(desc = "", len = 200, name = "临床诊断")
	private String clinicalDiagnosis;
	@AutoJavadoc(desc = "", len = 50, name = "使用仪器")
	private String instrumentation;
	@AutoJavadoc(desc = "", len = 20, name = "检查方式")
	private String inspectionWay;

	/**
	 * Request and examination date-times are strings with a length hint of 20; their format is set
	 * by whoever fills them, since nothing here checks it.
	 */
	@AutoJavadoc(desc = "", len = 20, name = "申请日期及时间")
	private String requestFullDateTime;
	@AutoJavadoc(desc = "", len = 20, name = "申请科室")
	private String requestDepartmentName;
	@AutoJavadoc(desc = "", len = 10, name = "申请医生")
	private String requestDoctorName;
	@AutoJavadoc(desc = "", len = 20, name = "检查日期及时间")
	private String inspectionFullDateTime;
	@AutoJavadoc(desc = "", len = 10, name = "操作者")
	private String operator;
	@AutoJavadoc(desc = "", len = 10, name = "报告者")
	private String reporter;

	/**
	 * Picture address held as a string with a length hint of 200; it is neither checked nor
	 * resolved here.
	 */
	@AutoJavadoc(desc = "", len = 200, name = "图片地址")
	private String pictureUrl;

	
	
	public String getInspectionClass() {
		return inspectionClass;
	}

	public void setInspectionClass(String inspectionClass) {
		this.inspectionClass = inspectionClass;
	}

	public String getInspectionSubClass() {
		return inspectionSubClass;
	}

	public void setInspectionSubClass(String inspectionSubClass) {
		this.inspectionSubClass = inspectionSubClass;
	}

	public String getClinicalSymptom() {
		return clinicalSymptom;
	}

	public void setClinicalSymptom(String clinicalSymptom) {
		this.clinicalSymptom = clinicalSymptom;
	}

	public String getBodyFeature() {
		return bodyFeature;
	}

	public void setBodyFeature(String bodyFeature) {
		this.bodyFeature = bodyFeature;
	}

	public String getRelativeAssayResult() {
		return relativeAssayResult;
	}

	public void setRelativeAssayResult(String relativeAssayResult) {
		this.relativeAssayResult = relativeAssayResult;
	}

	public String getClinicalDiagnosis() {
		return clinicalDiagnosis;
	}

	public void setClinicalDiagnosis(String clinicalDiagnosis) {
		this.clinicalDiagnosis = clinicalDiagnosis;
	}

	public String getInstrumentation() {
		return instrumentation;
	}

	public void setInstrumentation(String instrumentation) {
		this.instrumentation = instrumentation;
	}

	public String getInspectionWay() {
		return inspectionWay;
	}

	public void setInspectionWay(String inspectionWay) {
		this.inspectionWay = inspectionWay;
	}

	public String getRequestFullDateTime() {
		return requestFullDateTime;
	}

	public void setRequestFullDateTime(String requestFullDateTime) {
		this.requestFullDateTime = requestFullDateTime;
	}

	public String getRequestDepartmentName() {
		return requestDepartmentName;
	}

	public void setRequestDepartmentName(String requestDepartmentName) {
		this.requestDepartmentName = requestDepartmentName;
	}

	public String getRequestDoctorName() {
		return requestDoctorName;
	}

	public void setRequestDoctorName(String requestDoctorName) {
		this.requestDoctorName = requestDoctorName;
	}

	public String getInspectionFullDateTime() {
		return inspectionFullDateTime;
	}

	public void setInspectionFullDateTime(String inspectionFullDateTime) {
		this.inspectionFullDateTime = inspectionFullDateTime;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getReporter() {
		return reporter;
	}

	public void setReporter(String reporter) {
		this.reporter = reporter;
	}

	public String getInspectionResultOpinion() {
		return inspectionResultOpinion;
	}

	public void setInspectionResultOpinion(String inspectionResultOpinion) {
		this.inspectionResultOpinion = inspectionResultOpinion;
	}

	public String getImpression() {
		return impression;
	}

	public void setImpression(String impression) {
		this.impression = impression;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}

	/**
	 * Uses the "is" prefix because the property is a primitive boolean.
	 */
	public boolean isWhetherPositive() {
		return whetherPositive;
	}

	public void setWhetherPositive(boolean whetherPositive) {
		this.whetherPositive = whetherPositive;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

}
