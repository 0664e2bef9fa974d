/*
 * Serializable wrapper for a list of doctors as an array; the field stays null until set, and the
 * getter returns the stored array itself, not a copy.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCacheHospitalDoctor;

public class CmasGetDoctorListResult implements Serializable {
	private static final long serialVersionUID = -2008307088348272038L;
	@AutoJavadoc(desc = "", name = "医生列表")
	private CmasCacheHospitalDoctor[] doctors;
	

	public CmasCacheHospitalDoctor[] getDoctors() {
		return doctors;
	}

	public void setDoctors(CmasCacheHospitalDoctor[] doctors) {
		this.doctors = doctors;
	}

}
