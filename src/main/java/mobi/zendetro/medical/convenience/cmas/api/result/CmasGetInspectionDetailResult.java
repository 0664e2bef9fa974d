/*
 * Serializable wrapper for the detail rows of one inspection as a CmasInspectionDetail array; the
 * field is null until set, and the getter returns the same array reference.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasInspectionDetail;

public class CmasGetInspectionDetailResult implements Serializable {
	private static final long serialVersionUID = -8383638287010510840L;
	@AutoJavadoc(desc = "", name = "查检列表")
	private CmasInspectionDetail[] details;


	public CmasInspectionDetail[] getDetails() {
		return details;
	}

	public void setDetails(CmasInspectionDetail[] details) {
		this.details = details;
	}

}
