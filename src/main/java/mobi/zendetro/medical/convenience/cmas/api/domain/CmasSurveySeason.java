/*
 * Holds one season of a survey: its id, name and description, a numeric sortOrder with a separate
 * text form, and the questions it contains. Instances sort by sortOrder through compareTo.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasSurveySeason implements Serializable, Comparable<CmasSurveySeason> {

	private static final long serialVersionUID = 981631901818816930L;
	@AutoJavadoc(desc = "", name = "问卷问题分组ID")
	private String seasonId;
	@AutoJavadoc(desc = "", name = "问卷问题分组名称")
	private String seasonName;
	@AutoJavadoc(desc = "", name = "问卷问题分组的介绍")
	private String seasonDescription;
	@AutoJavadoc(desc = "", name = "排序")
	private int sortOrder;
	/**
	 * Kept apart from the int sortOrder; nothing here derives one from the other, so the two agree
	 * only if a caller sets both.
	 */
	@AutoJavadoc(desc = "", name = "排序")
	private String sortOrderName;
	@AutoJavadoc(desc = "", name = "问卷问题")
	private CmasSurveyQuestion[] questions;

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getSortOrderName() {
		return sortOrderName;
	}

	public void setSortOrderName(String sortOrderName) {
		this.sortOrderName = sortOrderName;
	}

	public String getSeasonId() {
		return seasonId;
	}

	public void setSeasonId(String questionGroupId) {
		this.seasonId = questionGroupId;
	}

	public String getSeasonName() {
		return seasonName;
	}

	public void setSeasonName(String questionGroupName) {
		this.seasonName = questionGroupName;
	}

	public String getSeasonDescription() {
		return seasonDescription;
	}

	public void setSeasonDescription(String questionGroupDescription) {
		this.seasonDescription = questionGroupDescription;
	}

	public CmasSurveyQuestion[] getQuestions() {
		return questions;
	}

	public void setQuestions(CmasSurveyQuestion[] questions) {
		this.questions = questions;
	}

	/**
	 * Uses the same rule as CmasSurveyOption: a season with order 1 precedes one with order 2, and
	 * a null argument returns 1.
	 */
	@Override
	public int compareTo(CmasSurveySeason o) {
		return o == null ? 1 : sortOrder - o.sortOrder;
	}

}
