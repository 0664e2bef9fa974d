/*
 * Serializable bean with a questionnaire's description and its counts of parts and questions.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * <问卷详情返回结果>
 */
public class CmasGetSurveyDetailtResult implements Serializable {
	/**
	 * Serialization version; keep it stable.
	 */
	private static final long serialVersionUID = 540061802059467075L;
	
	@AutoJavadoc(name = "问卷的介绍", desc = "")
	private String surveyDescription;
	
	/**
	 * This count is a String while questionCount is an int, so the two need different handling
	 * when compared or summed.
	 */
	@AutoJavadoc(name = "部分数目", desc = "")
	private String seasonCount;
	
	/**
	 * Defaults to 0 when never set.
	 */
	@AutoJavadoc(name = "问题数目", desc = "")
	private int questionCount;

	public String getSurveyDescription() {
		return surveyDescription;
	}

	public void setSurveyDescription(String surveyDescription) {
		this.surveyDescription = surveyDescription;
	}

	public String getSeasonCount() {
		return seasonCount;
	}

	public void setSeasonCount(String seasonCount) {
		this.seasonCount = seasonCount;
	}

	public int getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}

}
