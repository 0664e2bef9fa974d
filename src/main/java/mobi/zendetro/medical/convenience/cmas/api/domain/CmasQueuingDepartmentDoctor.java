/*
 * Serializable pairing of a department and a doctor for a queue lookup, with the registration
 * type. Fields are set and read through plain getters and setters, stay null until set and are
 * never checked against each other.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;

/**
 * 排队查询的科室和医生
 */
public class CmasQueuingDepartmentDoctor implements Serializable {

	private static final long serialVersionUID = 946517871649830861L;

	/**
	 * Null until set; the enum values are not defined here.
	 */
	@AutoJavadoc(name = "挂号类型", desc = "")
	private CmasRegistrationType registrationType;

	@AutoJavadoc(name = "科室编码", desc = "")
	private String departmentCode;

	@AutoJavadoc(name = "科室名称", desc = "")
	private String departmentName;

	/**
	 * A code and name pair set separately, so nothing keeps them matched; the same holds for the
	 * department pair.
	 */
	@AutoJavadoc(name = "医生编码", desc = "")
	private String doctorCode;

	@AutoJavadoc(name = "医生姓名", desc = "")
	private String doctorName;

	public CmasRegistrationType getRegistrationType() {
		return registrationType;
	}

	public void setRegistrationType(CmasRegistrationType registrationType) {
		this.registrationType = registrationType;
	}

	public String getDepartmentCode() {
		return departmentCode;
	}

	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getDoctorCode() {
		return doctorCode;
	}

	public void setDoctorCode(String doctorCode) {
		this.doctorCode = doctorCode;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

}
