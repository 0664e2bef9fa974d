/*
 * Serializable record linking a disease code and name to a body-part code and an issue code, all
 * plain strings with no logic. Its issueCode field is the same kind of string field that
 * CmasDiagnosisAnswer carries.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 疾病诊断
 * */
public class CmasDiagnosisDisease implements Serializable{

	/**
	 * Fixed serialization version; keep it stable for stored or transmitted instances.
	 */
	private static final long serialVersionUID = -8594958109013091651L;

	/**
	 * 病症编码
	 */
	@AutoJavadoc(name = "病症编码", desc = "")
	private String diseaseCode;

	/**
	 * 病症名称
	 */
	@AutoJavadoc(name = "病症名称", desc = "")
	private String diseaseName;

	/**
	 * 身体部位编码
	 */
	@AutoJavadoc(name = "身体部位编码", desc = "")
	private String bodyPartCode;
	
	
	/**
	 * 问题编码
	 */
	@AutoJavadoc(name = "问题编码", desc = "")
	private String issueCode;
	
	
	/**
	 * The body-part code is stored as given and never checked against any list here.
	 */
	public String getBodyPartCode() {
		return bodyPartCode;
	}

	public void setBodyPartCode(String bodyPartCode) {
		this.bodyPartCode = bodyPartCode;
	}

	public String getDiseaseCode() {
		return diseaseCode;
	}

	public void setDiseaseCode(String diseaseCode) {
		this.diseaseCode = diseaseCode;
	}

	public String getDiseaseName() {
		return diseaseName;
	}

	public void setDiseaseName(String diseaseName) {
		this.diseaseName = diseaseName;
	}

	public String getIssueCode() {
		return issueCode;
	}

	public void setIssueCode(String issueCode) {
		this.issueCode = issueCode;
	}
	
}
