/*
 * Serializable record of one doctor's schedule slot: schedule code and date, registration type and
 * clinic period, department, room, doctor and title, and the count of places that can still be
 * booked. Fields are read and written only through plain getters and setters, with no checks or
 * conversion, so any format rules come from whoever fills them. Objects and enums are null until
 * set.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasClinicPeriod;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;

/**
 * 医生排班信息
 */
public class CmasDoctorSchedule implements Serializable {

	/**
	 * Changing this value makes streams written with it fail to deserialize.
	 */
	private static final long serialVersionUID = 461479409287908757L;

	@AutoJavadoc(name = "排班编码", desc = "")
	private String scheduleItemCode;

	/**
	 * Kept as text; no date format is parsed or checked here.
	 */
	@AutoJavadoc(name = "排班日期", desc = "")
	private String scheduleDate;

	/**
	 * Null until set, like clinicPeriod below; the enum values are not defined here.
	 */
	@AutoJavadoc(name = "挂号类型", desc = "")
	private CmasRegistrationType registrationType;

	@AutoJavadoc(name = "就诊时段", desc = "")
	private CmasClinicPeriod clinicPeriod;

	/**
	 * Departments and title come as code and name pairs set separately, so nothing keeps a code
	 * matched to its name.
	 */
	@AutoJavadoc(name = "科室代码", desc = "")
	private String departmentCode;

	@AutoJavadoc(name = "科室名称", desc = "")
	private String departmentName;

	@AutoJavadoc(name = "诊室名称", desc = "")
	private String clinicRoomName;

	@AutoJavadoc(name = "医生代码", desc = "")
	private String doctorCode;

	@AutoJavadoc(name = "医生名称", desc = "")
	private String doctorName;

	@AutoJavadoc(name = "职称代码", desc = "")
	private String doctorTitleCode;

	@AutoJavadoc(name = "职称名称", desc = "")
	private String doctorTitleName;

	@AutoJavadoc(name = "擅长", desc = "")
	private String doctorSpecialty;

	/**
	 * A primitive int, so a schedule never given a count reads as 0, the same as one with nothing
	 * left to book.
	 */
	@AutoJavadoc(name = "可约号数", desc = "")
	private int availableCount;

	public String getScheduleItemCode() {
		return scheduleItemCode;
	}

	public void setScheduleItemCode(String scheduleItemCode) {
		this.scheduleItemCode = scheduleItemCode;
	}

	public String getScheduleDate() {
		return scheduleDate;
	}

	public void setScheduleDate(String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}

	public CmasRegistrationType getRegistrationType() {
		return registrationType;
	}

	public void setRegistrationType(CmasRegistrationType registrationType) {
		this.registrationType = registrationType;
	}

	public CmasClinicPeriod getClinicPeriod() {
		return clinicPeriod;
	}

	public void setClinicPeriod(CmasClinicPeriod clinicPeriod) {
		this.clinicPeriod = clinicPeriod;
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

	public String getClinicRoomName() {
		return clinicRoomName;
	}

	public void setClinicRoomName(String clinicRoomName) {
		this.clinicRoomName = clinicRoomName;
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

	public String getDoctorTitleCode() {
		return doctorTitleCode;
	}

	public void setDoctorTitleCode(String doctorTitleCode) {
		this.doctorTitleCode = doctorTitleCode;
	}

	public String getDoctorTitleName() {
		return doctorTitleName;
	}

	public void setDoctorTitleName(String doctorTitleName) {
		this.doctorTitleName = doctorTitleName;
	}

	public String getDoctorSpecialty() {
		return doctorSpecialty;
	}

	public void setDoctorSpecialty(String doctorSpecialty) {
		this.doctorSpecialty = doctorSpecialty;
	}

	public int getAvailableCount() {
		return availableCount;
	}

	public void setAvailableCount(int availableCount) {
		this.availableCount = availableCount;
	}

}
