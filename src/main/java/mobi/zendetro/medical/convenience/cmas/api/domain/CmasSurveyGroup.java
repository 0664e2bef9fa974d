/*
 * Groups a set of survey answers under one id, name and description, all held in mutable fields
 * behind plain accessors.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasSurveyGroup implements Serializable {

	private static final long serialVersionUID = -2614705543837251280L;
	@AutoJavadoc(desc = "", name = "问卷问题分组ID")
	private String groupId;
	@AutoJavadoc(desc = "", name = "问卷问题分组名称")
	private String groupName;
	@AutoJavadoc(desc = "", name = "问卷问题分组的介绍")
	private String groupDescription;
	@AutoJavadoc(desc = "", name = "问卷答案")
	private CmasSurveyAnswer[] answers;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupDescription() {
		return groupDescription;
	}

	public void setGroupDescription(String answerGroupDescription) {
		this.groupDescription = answerGroupDescription;
	}

	/**
	 * Returns the stored array itself, so a caller changing its elements changes this group too;
	 * null means no answers were set.
	 */
	public CmasSurveyAnswer[] getAnswers() {
		return answers;
	}

	public void setAnswers(CmasSurveyAnswer[] answers) {
		this.answers = answers;
	}

}
