/*
 * Serializable wrapper for a user's answered survey sheets as an array; null until set, and the
 * getter returns the stored array itself.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveySheet;

public class CmasGetMyAnswerListResult implements Serializable {
	private static final long serialVersionUID = 1726901499276922229L;

	@AutoJavadoc(desc = "", name = "答卷")
	private CmasSurveySheet[] surveys;

	public CmasSurveySheet[] getSurveys() {
		return surveys;
	}

	public void setSurveys(CmasSurveySheet[] surveys) {
		this.surveys = surveys;
	}

}
