/*
 * Serializable holder for one array of CmasSurvey, the questionnaire list.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurvey;

/**
 * <获取问卷列表的返回结果>
 */
public class CmasGetSurveyListResult implements Serializable{

	/**
	 * Changing it stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 4144842244923112798L;
	
	@AutoJavadoc(name = "问卷", desc = "")
	private CmasSurvey[] surveys;

	/**
	 * @return the surveys
	 */
	public CmasSurvey[] getSurveys() {
		return surveys;
	}

	/**
	 * @param surveys the surveys to set
	 */
	public void setSurveys(CmasSurvey[] surveys) {
		// Keeps the caller's array reference; null is accepted.
		this.surveys = surveys;
	}
	
}
