/*
 * Serializable wrapper for a list of inspection reports as an array; null until set, and the
 * stored array itself is returned.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasInspectionReport;

public class CmasGetInspectionListResult implements Serializable {
	private static final long serialVersionUID = 1822469445359838550L;
	@AutoJavadoc(desc = "", name = "查检列表")
	private CmasInspectionReport[] reports;

	public CmasInspectionReport[] getReports() {
		return reports;
	}

	public void setReports(CmasInspectionReport[] reports) {
		this.reports = reports;
	}

}
