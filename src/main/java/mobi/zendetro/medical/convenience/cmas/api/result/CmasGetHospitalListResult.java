/*
 * Serializable wrapper for a list of hospital configurations as an array; null until set, and the
 * getter hands back the stored array itself rather than a copy.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalConfig;

public class CmasGetHospitalListResult implements Serializable {
	private static final long serialVersionUID = -3533930952370092059L;
	@AutoJavadoc(desc = "", name = "医院列表")
	private CmasHospitalConfig[] hospitals;

	public CmasHospitalConfig[] getHospitals() {
		return hospitals;
	}

	public void setHospitals(CmasHospitalConfig[] hospitals) {
		this.hospitals = hospitals;
	}



}
