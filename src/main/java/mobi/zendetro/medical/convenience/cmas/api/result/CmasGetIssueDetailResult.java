/*
 * Serializable response for one question: its code, its description text and the array of possible
 * answers. The three fields are set on their own, so nothing links the answers to the code beyond
 * the caller filling them together.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDiagnosisAnswer;

public class CmasGetIssueDetailResult implements Serializable {
	private static final long serialVersionUID = -7199844973078158048L;
	@AutoJavadoc(desc = "", name = "问题编码")
	private String issueCode;
	@AutoJavadoc(desc = "", name = "问题描述")
	private String issueDescription;
	/**
	 * Returned by reference and null until set; an empty array and null are kept apart.
	 */
	@AutoJavadoc(desc = "", name = "问题答案")
	private CmasDiagnosisAnswer[] answers;


	public String getIssueCode() {
		return issueCode;
	}

	public void setIssueCode(String issueCode) {
		this.issueCode = issueCode;
	}

	public String getIssueDescription() {
		return issueDescription;
	}

	public void setIssueDescription(String issueDescription) {
		this.issueDescription = issueDescription;
	}

	public CmasDiagnosisAnswer[] getAnswers() {
		return answers;
	}

	public void setAnswers(CmasDiagnosisAnswer[] answers) {
		this.answers = answers;
	}
	

}
