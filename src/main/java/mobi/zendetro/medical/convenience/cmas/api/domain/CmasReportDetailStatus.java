/*
 * Describes the pickup state of one examination report as a serializable bean: its number and
 * name, a status enum with a separate text description, and the examination date and time as
 * strings. Accessors store and return fields directly, without validation.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasReportStatus;

public class CmasReportDetailStatus implements Serializable {

	
	private static final long serialVersionUID = -5804954742670719565L;

	@AutoJavadoc(name = "报告编号", desc = "")
	private String reportNo;
	
	@AutoJavadoc(name = "报告名称", desc = "")
	private String reportName;
	
	/**
	 * The enum and statusDescription are set independently, and nothing here derives the text from
	 * the status, so callers must keep them matching.
	 */
	@AutoJavadoc(name = "是否可领取状态", desc = "")
	private CmasReportStatus reportStatus;
	
	@AutoJavadoc(name = "是否可领取描述", desc = "")
	private String statusDescription;

	/**
	 * The date and time are two separate strings, and this class enforces no format on either.
	 */
	@AutoJavadoc(name = "检查日期", desc = "")
	private String reportFullDate;
	
	@AutoJavadoc(name = "检查时间", desc = "")
	private String reportFullTime;

	public String getReportNo() {
		return reportNo;
	}

	public void setReportNo(String reportNo) {
		this.reportNo = reportNo;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public CmasReportStatus getReportStatus() {
		return reportStatus;
	}

	public void setReportStatus(CmasReportStatus reportStatus) {
		this.reportStatus = reportStatus;
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	public String getReportFullDate() {
		return reportFullDate;
	}

	public void setReportFullDate(String reportFullDate) {
		this.reportFullDate = reportFullDate;
	}

	public String getReportFullTime() {
		return reportFullTime;
	}

	public void setReportFullTime(String reportFullTime) {
		this.reportFullTime = reportFullTime;
	}
	
}
