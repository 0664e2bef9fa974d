/*
 * Serializable survey question: ID, sort position, name, description and its possible answers.
 * Fields are set and read through plain getters and setters without checks.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 问卷问题
 */
public class CmasSurveyQuestion implements Serializable {

	private static final long serialVersionUID = 5806104246615885021L;

	@AutoJavadoc(name = "问卷问题ID", desc = "")
	private String questionId;

	/**
	 * Nothing here sorts by it; callers must order questions themselves, and an unset value reads
	 * as 0.
	 */
	@AutoJavadoc(name = "排序", desc = "")
	private int sortOrder;

	@AutoJavadoc(name = "问卷问题名称", desc = "")
	private String questionName;

	@AutoJavadoc(name = "问卷问题描述", desc = "")
	private String questionDescription;

	/**
	 * Shared by reference: the getter returns this array and the setter keeps the caller's, so
	 * element changes show on both sides; null until set.
	 */
	@AutoJavadoc(name = "问卷答案", desc = "")
	private CmasSurveyAnswer[] answers;

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getQuestionName() {
		return questionName;
	}

	public void setQuestionName(String questionName) {
		this.questionName = questionName;
	}

	public String getQuestionDescription() {
		return questionDescription;
	}

	public void setQuestionDescription(String questionDescription) {
		this.questionDescription = questionDescription;
	}

	public CmasSurveyAnswer[] getAnswers() {
		return answers;
	}

	public void setAnswers(CmasSurveyAnswer[] answers) {
		this.answers = answers;
	}

}
