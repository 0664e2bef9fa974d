/*
 * Pairs one doctor's cached details with one evaluation, held as two independently set references
 * with no check that they belong together.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasUserEstimate {

	@AutoJavadoc(desc = "", name = "医生信息")
	private CmasCacheHospitalDoctor doctor;
	@AutoJavadoc(desc = "", name = "评价信息")
	private CmasDoctorEstimate estimate;

	public CmasDoctorEstimate getEstimate() {
		return estimate;
	}

	public void setEstimate(CmasDoctorEstimate estimate) {
		this.estimate = estimate;
	}

	public CmasCacheHospitalDoctor getDoctor() {
		return doctor;
	}

	public void setDoctor(CmasCacheHospitalDoctor doctor) {
		this.doctor = doctor;
	}
}
