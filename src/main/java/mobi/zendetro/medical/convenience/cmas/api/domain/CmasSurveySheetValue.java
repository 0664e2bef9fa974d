/*
 * Serializable bean for one answer value on a survey sheet. It holds four strings: the question,
 * answer and option ids, and the value itself. Each field carries an AutoJavadoc label and is read
 * and written only through its plain getter and setter, with no checks, so any field may be null.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 答卷中一个答案的值
 */
public class CmasSurveySheetValue implements Serializable {

	/**
	 * Keeping this number fixed lets instances serialized earlier still deserialize after the
	 * class changes.
	 */
	private static final long serialVersionUID = 1555513932059828065L;

	@AutoJavadoc(name = "问卷问题ID", desc = "")
	private String questionId;

	@AutoJavadoc(name = "问卷答案ID", desc = "")
	private String answerId;

	@AutoJavadoc(name = "问卷答案选项ID", desc = "")
	private String optionId;

	@AutoJavadoc(name = "答案值", desc = "")
	private String value;

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getAnswerId() {
		return answerId;
	}

	public void setAnswerId(String answerId) {
		this.answerId = answerId;
	}

	public String getOptionId() {
		return optionId;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
