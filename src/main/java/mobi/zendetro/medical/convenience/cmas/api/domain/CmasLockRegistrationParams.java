/*
 * Serializable bundle of everything needed to lock a registration: the patient's name, ID card
 * number, mobile and patient ID; the appointment date and time; the department group, department
 * and position; the doctor and title; the registration type and clinic period; and the treatment
 * card's ID, number and type. Fields are set and read only through plain getters and setters, with
 * no validation, so the caller fills them. Enum and string fields stay null until set.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasCardType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasClinicPeriod;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;

/**
 * 挂号锁号参数：就诊人、排班和诊疗卡信息。
 */
public class CmasLockRegistrationParams implements Serializable {

	/**
	 * Changing this value makes streams written with it fail to deserialize.
	 */
	private static final long serialVersionUID = -6286354145417612347L;

	/**
	 * Patient fields are plain strings; no format of the ID card number or mobile is checked here.
	 */
	@AutoJavadoc(name = "患者姓名", desc = "")
	private String patientName;

	@AutoJavadoc(name = "身份证号", desc = "")
	private String idCardNo;

	@AutoJavadoc(name = "手机号码", desc = "")
	private String mobile;

	/**
	 * Date and scheduleShortTime are separate strings; nothing here combines or parses them.
	 */
	@AutoJavadoc(name = "预约日期", desc = "")
	private String availableFullDate;

	/**
	 * Group, department and position share names with CmasRegistrationDepartment, so values can be
	 * carried over field by field.
	 */
	@AutoJavadoc(name = "科室组代码", desc = "")
	private String groupCode;

	@AutoJavadoc(name = "科室组名称", desc = "")
	private String groupName;

	@AutoJavadoc(name = "科室代码", desc = "")
	private String departmentCode;

	@AutoJavadoc(name = "科室名称", desc = "")
	private String departmentName;

	@AutoJavadoc(name = "科室位置", desc = "")
	private String departmentPosition;

	/**
	 * Doctor and title fields share names with CmasDoctorSchedule, which also supplies
	 * registrationType and clinicPeriod.
	 */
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

	@AutoJavadoc(name = "挂号类型", desc = "")
	private CmasRegistrationType registrationType;

	@AutoJavadoc(name = "就诊时段", desc = "")
	private CmasClinicPeriod clinicPeriod;

	/**
	 * The card is given by ID, number and type together; the three are set separately and nothing
	 * checks that they match.
	 */
	@AutoJavadoc(name = "诊疗卡ID", desc = "")
	private String cardId;

	@AutoJavadoc(name = "诊疗卡号", desc = "")
	private String cardNo;

	@AutoJavadoc(name = "诊疗卡类型", desc = "")
	private CmasCardType cardType;

	/**
	 * Distinct from idCardNo and cardNo; each is its own string.
	 */
	@AutoJavadoc(name = "患者ID", desc = "")
	private String patientId;

	@AutoJavadoc(name = "就诊时间", desc = "")
	private String scheduleShortTime;

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAvailableFullDate() {
		return availableFullDate;
	}

	public void setAvailableFullDate(String availableFullDate) {
		this.availableFullDate = availableFullDate;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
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

	public String getDepartmentPosition() {
		return departmentPosition;
	}

	public void setDepartmentPosition(String departmentPosition) {
		this.departmentPosition = departmentPosition;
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

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public CmasCardType getCardType() {
		return cardType;
	}

	public void setCardType(CmasCardType cardType) {
		this.cardType = cardType;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getScheduleShortTime() {
		return scheduleShortTime;
	}

	public void setScheduleShortTime(String scheduleShortTime) {
		this.scheduleShortTime = scheduleShortTime;
	}

}
