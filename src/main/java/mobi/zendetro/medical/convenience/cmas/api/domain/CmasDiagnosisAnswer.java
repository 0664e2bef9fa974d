/*
 * Serializable record of one answer. It ties an issue code and an answer code to a next issue
 * code, an answer-type enum, suggestion text, a flag for whether registration is supported, and an
 * array of CmasDiagnosisDepartment entries. All values are stored as given; nothing here follows
 * nextIssueCode or checks the departments against the flag.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasDiagnosisAndserType;

public class CmasDiagnosisAnswer implements Serializable{
	
	/**
	 * Fixed serialization version; the department array is serialized along with this object.
	 */
	private static final long serialVersionUID = 6907977258820749373L;
	
	/**
	 * 问题编码
	 */
	@AutoJavadoc(name = "问题编码", desc = "")
	private String issueCode;
	
	/**
	 * 答案编码
	 */
	@AutoJavadoc(name = "答案编码", desc = "Y：是；N：否；")
	private String answerCode;
	
	/**
	 * 答案类型
	 */
	@AutoJavadoc(name = "答案类型", desc = "")
	private CmasDiagnosisAndserType answerType;
	
	/**
	 * 下一问题编码
	 */
	@AutoJavadoc(name = "下一问题编码", desc = "")
	private String nextIssueCode;
	
	/**
	 * 就诊建议
	 */
	@AutoJavadoc(name = "就诊建议", desc = "")
	private String suggestion;
	
	/**
	 * 是否支持挂号
	 */
	@AutoJavadoc(name = "是否支持挂号", desc = "")
	private boolean supportRegistration;
	
	
	/**
	 * 建议就诊科室
	 */
	@AutoJavadoc(name = "建议就诊科室", desc = "")
	private CmasDiagnosisDepartment[] departments;


	public String getIssueCode() {
		return issueCode;
	}


	public void setIssueCode(String issueCode) {
		this.issueCode = issueCode;
	}


	public String getAnswerCode() {
		return answerCode;
	}


	public void setAnswerCode(String answerCode) {
		this.answerCode = answerCode;
	}


	public CmasDiagnosisAndserType getAnswerType() {
		return answerType;
	}


	public void setAnswerType(CmasDiagnosisAndserType answerType) {
		this.answerType = answerType;
	}


	public String getNextIssueCode() {
		return nextIssueCode;
	}


	public void setNextIssueCode(String nextIssueCode) {
		this.nextIssueCode = nextIssueCode;
	}


	public String getSuggestion() {
		return suggestion;
	}


	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}


	/**
	 * Returns the stored array itself, not a copy, so element changes made by the caller show up
	 * in this object; it is null until set.
	 */
	public CmasDiagnosisDepartment[] getDepartments() {
		return departments;
	}


	/**
	 * Keeps the caller's array reference, so later edits to that array also change this answer.
	 */
	public void setDepartments(CmasDiagnosisDepartment[] departments) {
		this.departments = departments;
	}


	/**
	 * Primitive boolean, so an unset flag reads as false.
	 */
	public boolean isSupportRegistration() {
		return supportRegistration;
	}


	public void setSupportRegistration(boolean supportRegistration) {
		this.supportRegistration = supportRegistration;
	}

}
