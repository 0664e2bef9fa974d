/*
 * Describes one selectable option of a survey answer: its id, name, description and default value,
 * and the question and answer ids it disables. Its sortOrder fixes its place whenever options are
 * sorted through compareTo.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasSurveyOption implements Serializable, Comparable<CmasSurveyOption> {

	private static final long serialVersionUID = 1817859195964147977L;
	@AutoJavadoc(desc = "", name = "排序")
	private int sortOrder;
	@AutoJavadoc(desc = "", name = "问卷答案选项ID")
	private String optionId;
	@AutoJavadoc(desc = "", name = "问卷答案选项名称")
	private String optionName;
	@AutoJavadoc(desc = "", name = "问卷答案选项描述")
	private String optionDescription;
	@AutoJavadoc(desc = "", name = "默认值")
	private String defaultValue;
	/**
	 * Both id arrays are stored and returned as the same references, and null means none were set.
	 */
	@AutoJavadoc(desc = "", name = "禁用问题ID")
	private String[] disableQuestionIds;
	@AutoJavadoc(desc = "", name = "禁用答案ID")
	private String[] disableAnswerIds;

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getOptionId() {
		return optionId;
	}

	public void setOptionId(String answerOptionId) {
		this.optionId = answerOptionId;
	}

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String answerOptionName) {
		this.optionName = answerOptionName;
	}

	public String getOptionDescription() {
		return optionDescription;
	}

	public void setOptionDescription(String answerOptionDescription) {
		this.optionDescription = answerOptionDescription;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String[] getDisableQuestionIds() {
		return disableQuestionIds;
	}

	public void setDisableQuestionIds(String[] disableQuestionIds) {
		this.disableQuestionIds = disableQuestionIds;
	}

	public String[] getDisableAnswerIds() {
		return disableAnswerIds;
	}

	public void setDisableAnswerIds(String[] disableAnswerIds) {
		this.disableAnswerIds = disableAnswerIds;
	}

	/**
	 * Sorts by ascending sortOrder. For example, 3 against 5 gives -2, so 3 comes first. Equal
	 * orders give 0, and because Arrays.sort on objects is stable, such options keep their prior
	 * relative order. A null argument yields 1, which places this option after it.
	 */
	@Override
	public int compareTo(CmasSurveyOption o) {
		return o == null ? 1 : sortOrder - o.sortOrder;
	}
}
