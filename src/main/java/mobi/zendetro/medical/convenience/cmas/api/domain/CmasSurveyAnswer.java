/*
 * Serializable answer within a survey question: ID, name, answer type, a choice array and an
 * integer range.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasSurveyAnswerType;

/**
 * 问卷答案；minValue/maxValue 是 INT_SLIDE 和 INT_ITEM 的取值范围，options 是 RADIO 的选项。
 */
public class CmasSurveyAnswer implements Serializable {

	private static final long serialVersionUID = -6348467891604320633L;

	@AutoJavadoc(name = "问卷答案ID", desc = "")
	private String answerId;

	@AutoJavadoc(name = "问卷答案名称", desc = "")
	private String answerName;

	@AutoJavadoc(name = "问卷答案类型", desc = "")
	private CmasSurveyAnswerType answerType;

	/**
	 * The getter returns this same array and the setter keeps the caller's array, so changes to
	 * its elements show up on both sides; it is null until set.
	 */
	@AutoJavadoc(name = "问卷答案选项", desc = "")
	private CmasSurveyOption[] options;

	/**
	 * Primitive ints, so when unset both read as 0 and the range is 0 to 0; nothing here checks
	 * that minValue is at most maxValue.
	 */
	@AutoJavadoc(name = "最小值", desc = "")
	private int minValue;

	@AutoJavadoc(name = "最大值", desc = "")
	private int maxValue;

	public String getAnswerId() {
		return answerId;
	}

	public void setAnswerId(String answerId) {
		this.answerId = answerId;
	}

	public String getAnswerName() {
		return answerName;
	}

	public void setAnswerName(String answerName) {
		this.answerName = answerName;
	}

	public CmasSurveyAnswerType getAnswerType() {
		return answerType;
	}

	public void setAnswerType(CmasSurveyAnswerType answerType) {
		this.answerType = answerType;
	}

	public CmasSurveyOption[] getOptions() {
		return options;
	}

	public void setOptions(CmasSurveyOption[] options) {
		this.options = options;
	}

	public int getMinValue() {
		return minValue;
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

}
