/*
 * Serializable bean holding imaging report status entries together with a message for when there
 * is no report.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasReportDetailStatus;

public class CmasGetReportStatusResult implements Serializable{

	/**
	 * Fixed version identifier for serialization compatibility.
	 */
	private static final long serialVersionUID = 4688565189795623182L;
	
	@AutoJavadoc(name = "影像报告报告详细", desc = "")
	private CmasReportDetailStatus[] reports;
	
	/**
	 * Set independently of reports: nothing here ties a filled message to an empty or null report
	 * array, so both can be present at once.
	 */
	@AutoJavadoc(name = "无报告的提示", desc = "")
	private String noImagingReportMessage;

	/**
	 * @return the reports
	 */
	public CmasReportDetailStatus[] getReports() {
		return reports;
	}

	/**
	 * @param reports the reports to set
	 */
	public void setReports(CmasReportDetailStatus[] reports) {
		this.reports = reports;
	}

	/**
	 * @return the noImagingReportMessage
	 */
	public String getNoImagingReportMessage() {
		return noImagingReportMessage;
	}

	/**
	 * @param noImagingReportMessage the noImagingReportMessage to set
	 */
	public void setNoImagingReportMessage(String noImagingReportMessage) {
		this.noImagingReportMessage = noImagingReportMessage;
	}
	
}
