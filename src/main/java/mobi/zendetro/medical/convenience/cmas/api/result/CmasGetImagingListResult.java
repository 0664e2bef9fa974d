/*
 * Serializable wrapper for a list of imaging reports as an array; null until set, and the stored
 * array is returned as is.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasImagingReport;

public class CmasGetImagingListResult implements Serializable {
	private static final long serialVersionUID = 2759809921025161443L;
	@AutoJavadoc(desc = "", name = "查检列表")
	private CmasImagingReport[] reports;

	public CmasImagingReport[] getReports() {
		return reports;
	}

	public void setReports(CmasImagingReport[] reports) {
		this.reports = reports;
	}

}
