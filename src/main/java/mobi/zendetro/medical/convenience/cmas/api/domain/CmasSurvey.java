/*
 * Holds one survey as seen by one user: its code, name, open and expiry times, status text, quota
 * and time limits, and a count of sheets, plus that user's sheet id, attempt count and progress.
 * Every field is set and read through plain accessors with no checks. Any agreement between
 * related fields, such as a limit and its count, depends on the code that fills the object. The
 * two Date fields are written by Jackson as yyyy-MM-dd HH:mm:ss text on the GMT+8 clock.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 评估系统的调查表
 */
public class CmasSurvey implements Serializable {

	/**
	 * Kept fixed so Java serialization still accepts instances written earlier; changing it makes
	 * those stored bytes fail to deserialize.
	 */
	private static final long serialVersionUID = -8216933297281699735L;
	@AutoJavadoc(desc = "", name = "问卷编码")
	private String surveyCode;
	@AutoJavadoc(desc = "", name = "问卷名称")
	private String surveyName;
	/**
	 * Jackson renders this Date in GMT+8 whatever the server zone is, so an instant at 00:00:00
	 * UTC becomes 08:00:00 of the same day; reading JSON back applies the same pattern and zone.
	 */
	@AutoJavadoc(desc = "", name = "开始时间")
	@JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Date createDateTime;
	/**
	 * Its annotation marks null as no deadline; any other value is formatted like createDateTime.
	 */
	@AutoJavadoc(desc = "null为不限时", name = "限时")
	@JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Date expiredDateTime;
	@AutoJavadoc(desc = "评测进行中、评测已结束", name = "状态名称")
	private String statusName;
	/**
	 * Its annotation marks zero or less as no cap, so the int default of 0 already reads as
	 * unlimited if the setter is never called.
	 */
	@AutoJavadoc(desc = "小于等于0为不限额", name = "限额")
	private int limitAnswerSheetCount;
	/**
	 * Seconds, unlimited at zero or below like the other limits; for example, 1800 would allow
	 * thirty minutes.
	 */
	@AutoJavadoc(desc = "小于等于0为不限时", name = "限时")
	private int limitDurationInSecond;
	@AutoJavadoc(desc = "", name = "参与数量")
	private int hasAnswerSheetCount;
	@AutoJavadoc(desc = "小于等于0为不限次数", name = "次数")
	private int limitAnswerSheetTimes;
	@AutoJavadoc(desc = "", name = "答题卡ID")
	private String sheetId;
	@AutoJavadoc(desc = "", name = "当前用户回答次数")
	private int currentUserAnswerTimes;
	/**
	 * Being a primitive, this defaults to false, so a user with no answer at all reads the same as
	 * one whose last answer is unfinished.
	 */
	@AutoJavadoc(desc = "", name = "当前用户最后一次回答是否完成")
	private boolean currentUserLastAnswerFinished;
	@AutoJavadoc(desc = "未参与、已参与、答题中", name = "当前用户状态名称")
	private String currentUserStatusName;
	@AutoJavadoc(desc = "", name = "是否只显示最后一次问卷评估结果")
	private boolean showLastOnly;
	@AutoJavadoc(desc = "", name = "是否已经有评估结果")
	private boolean hasResult;

	public String getSurveyCode() {
		return surveyCode;
	}

	public void setSurveyCode(String surveyCode) {
		this.surveyCode = surveyCode;
	}

	public String getSurveyName() {
		return surveyName;
	}

	public void setSurveyName(String surveyName) {
		this.surveyName = surveyName;
	}

	public Date getCreateDateTime() {
		return createDateTime;
	}

	public void setCreateDateTime(Date createDateTime) {
		this.createDateTime = createDateTime;
	}

	public Date getExpiredDateTime() {
		return expiredDateTime;
	}

	public void setExpiredDateTime(Date expiredDateTime) {
		this.expiredDateTime = expiredDateTime;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public int getLimitAnswerSheetCount() {
		return limitAnswerSheetCount;
	}

	public void setLimitAnswerSheetCount(int limitAnswerSheetCount) {
		this.limitAnswerSheetCount = limitAnswerSheetCount;
	}

	public int getLimitDurationInSecond() {
		return limitDurationInSecond;
	}

	public void setLimitDurationInSecond(int limitDurationInSecond) {
		this.limitDurationInSecond = limitDurationInSecond;
	}

	public int getHasAnswerSheetCount() {
		return hasAnswerSheetCount;
	}

	public void setHasAnswerSheetCount(int hasAnswerSheetCount) {
		this.hasAnswerSheetCount = hasAnswerSheetCount;
	}

	public int getLimitAnswerSheetTimes() {
		return limitAnswerSheetTimes;
	}

	public void setLimitAnswerSheetTimes(int limitAnswerSheetTimes) {
		this.limitAnswerSheetTimes = limitAnswerSheetTimes;
	}

	public String getSheetId() {
		return sheetId;
	}

	public void setSheetId(String sheetId) {
		this.sheetId = sheetId;
	}

	public int getCurrentUserAnswerTimes() {
		return currentUserAnswerTimes;
	}

	public void setCurrentUserAnswerTimes(int currentUserAnswerTimes) {
		this.currentUserAnswerTimes = currentUserAnswerTimes;
	}

	public boolean isCurrentUserLastAnswerFinished() {
		return currentUserLastAnswerFinished;
	}

	public void setCurrentUserLastAnswerFinished(boolean currentUserLastAnswerFinished) {
		this.currentUserLastAnswerFinished = currentUserLastAnswerFinished;
	}

	public String getCurrentUserStatusName() {
		return currentUserStatusName;
	}

	public void setCurrentUserStatusName(String currentUserStatusName) {
		this.currentUserStatusName = currentUserStatusName;
	}

	public boolean isShowLastOnly() {
		return showLastOnly;
	}

	public void setShowLastOnly(boolean showLastOnly) {
		this.showLastOnly = showLastOnly;
	}

	/**
	 * Jackson and other bean tools drop the is-prefix here, so the property is exposed as
	 * hasResult.
	 */
	public boolean isHasResult() {
		return hasResult;
	}

	public void setHasResult(boolean hasResult) {
		this.hasResult = hasResult;
	}
}
