/*
 * Records one answer sheet: its id, a status from CmasSurveySheetStatus, and its creation and
 * modification moments, each split into separate date and time strings.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasSurveySheetStatus;

/**
 * 问卷调查的调查问卷
 */
public class CmasSurveySheet implements Serializable {

	private static final long serialVersionUID = 966234957655664132L;
	@AutoJavadoc(desc = "", name = "答卷ID")
	private String sheetId;
	/**
	 * Stays null until set, because no default status is assigned here.
	 */
	@AutoJavadoc(desc = "", name = "答卷状态")
	private CmasSurveySheetStatus sheetStatus;
	/**
	 * These four values are plain strings with no parsing or format check, so any text the caller
	 * supplies is kept and serialized unchanged. The date and time halves are set independently
	 * and can disagree if only one of them is updated.
	 */
	@AutoJavadoc(desc = "", name = "创建日期")
	private String createFullDate;
	@AutoJavadoc(desc = "", name = "创建时间")
	private String createFullTime;
	@AutoJavadoc(desc = "", name = "修改日期")
	private String modifyFullDate;
	@AutoJavadoc(desc = "", name = "修改时间")
	private String modifyFullTime;

	public String getSheetId() {
		return sheetId;
	}

	public void setSheetId(String sheetId) {
		this.sheetId = sheetId;
	}

	public CmasSurveySheetStatus getSheetStatus() {
		return sheetStatus;
	}

	public void setSheetStatus(CmasSurveySheetStatus sheetStatus) {
		this.sheetStatus = sheetStatus;
	}

	public String getCreateFullDate() {
		return createFullDate;
	}

	public void setCreateFullDate(String createFullDate) {
		this.createFullDate = createFullDate;
	}

	public String getCreateFullTime() {
		return createFullTime;
	}

	public void setCreateFullTime(String createFullTime) {
		this.createFullTime = createFullTime;
	}

	public String getModifyFullDate() {
		return modifyFullDate;
	}

	public void setModifyFullDate(String modifyFullDate) {
		this.modifyFullDate = modifyFullDate;
	}

	public String getModifyFullTime() {
		return modifyFullTime;
	}

	public void setModifyFullTime(String modifyFullTime) {
		this.modifyFullTime = modifyFullTime;
	}
}
