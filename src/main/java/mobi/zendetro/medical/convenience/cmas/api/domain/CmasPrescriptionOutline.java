/*
 * Serializable summary of one prescription: its number, the doctor's name and title, the
 * department and the visit date. All are plain strings, null until set, with no checks.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 处方概要
 */
public class CmasPrescriptionOutline implements Serializable {

	private static final long serialVersionUID = -4660541312361470656L;

	/**
	 * Text, so any leading zeros or letters in the number are kept.
	 */
	@AutoJavadoc(name = "处方号", desc = "")
	private String prescriptionNo;

	@AutoJavadoc(name = "医生姓名", desc = "")
	private String doctorName;

	@AutoJavadoc(name = "医生职称", desc = "")
	private String doctorTitle;

	@AutoJavadoc(name = "科室名称", desc = "")
	private String departmentName;

	/**
	 * Kept as text; no date format is parsed or checked here.
	 */
	@AutoJavadoc(name = "就诊日期", desc = "")
	private String clinicFullDate;

	public String getPrescriptionNo() {
		return prescriptionNo;
	}

	public void setPrescriptionNo(String prescriptionNo) {
		this.prescriptionNo = prescriptionNo;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDoctorTitle() {
		return doctorTitle;
	}

	public void setDoctorTitle(String doctorTitle) {
		this.doctorTitle = doctorTitle;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getClinicFullDate() {
		return clinicFullDate;
	}

	public void setClinicFullDate(String clinicFullDate) {
		this.clinicFullDate = clinicFullDate;
	}

}
