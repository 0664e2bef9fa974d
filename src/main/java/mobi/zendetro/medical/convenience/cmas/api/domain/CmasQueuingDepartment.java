/*
 * Holds one patient's place in a department queue as a serializable bean: identifiers for the
 * visit, department, room and doctor, two integer queue counters, the registration moment and
 * weekday in several forms, and a queue status. Every accessor reads or writes its own field
 * directly, with no validation, defaulting or derivation. The object's consistency therefore rests
 * entirely on whichever code fills it.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasQueuingStatus;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasWeekday;

public class CmasQueuingDepartment implements Serializable {
	
	/**
	 * Fixed serialization version; changing it makes instances written under the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 2549830424171033474L;
	
	/** 挂号时生成的用户排队的位置．*/
	@AutoJavadoc(len = 5, name = "就诊序号", desc = "挂号时生成的用户排队的位置")
	private String clinicSerialNo;
	
	/** 用户姓名*/
	@AutoJavadoc(len = 5, name = " 就诊序号", desc = "挂号时生成的用户排队的位置")
	private String patientName;
	
	/** 科室编码．*/
	@AutoJavadoc(len = 10, name = "科室编码", desc = "患者挂号的科室编码")
	private String departmentCode;
	
	/** 科室名称．*/
	@AutoJavadoc(len = 10, name = "科室名称", desc = "患者挂号的科室名称")
	private String departmentName;
	
	@AutoJavadoc(len = 100, name = "科室位置", desc = "患者挂号的科室名称")
	private String departmentPosition;
	
	/** 1诊室，2诊室（状态为CALLING时必填）．*/
	@AutoJavadoc(len = 10, name = "就诊诊室", desc = "1诊室，2诊室（状态为CALLING时必填）")
	private String cliniRoomName;
	
	@AutoJavadoc(name = "医生编码", desc = "")
	private String doctorCode;
	
	/** 有时不显示医生姓名．*/
	@AutoJavadoc(len = 10, name = "医生姓名", desc = "有时不显示医生姓名")
	private String doctorName;
	
	/** 前面还有几位．*/
	@AutoJavadoc(len = 10, name = "前面还有几位", desc = "")
	private int howManyInFront;
	
	/** 正在叫的号 */
	@AutoJavadoc(name = "正在叫的号", desc = "")
	private int callingPosotion;

	@AutoJavadoc(name = "挂号类型", desc = "")
	private CmasRegistrationType registrationType;
	
	/**
	 * The date, date-time and time forms of the registration moment are three independent strings.
	 * Setting one leaves the other two unchanged, so code that updates the registration must set
	 * all three to keep them in step.
	 */
	@AutoJavadoc(name = "挂号日期", desc = "", len = 255)
	private String registrationFullDate;
	
	@AutoJavadoc(name = "挂号时间", desc = "", len = 255)
	private String registrationFullDateTime;
	
	@AutoJavadoc(name = "挂号时间", desc = "", len = 255)
	private String registrationFullTime;
	
	/**
	 * The weekday is kept both as an enum and as a display string, each with its own setter.
	 * Neither is derived from the other, so the two can disagree if only one is set.
	 */
	@AutoJavadoc(name = "挂号周几", desc = "", len = 255)
	private CmasWeekday registrationWeekday;

	@AutoJavadoc(name = "挂号周几", desc = "", len = 255)
	private String registrationWeekdayName;
	
	@AutoJavadoc(name = "呼叫状态", desc = "", len = 30)
	private CmasQueuingStatus queuingStatus;
	
	public String getClinicSerialNo() {
		return clinicSerialNo;
	}
	public void setClinicSerialNo(String clinicSerialNo) {
		this.clinicSerialNo = clinicSerialNo;
	}
	public String getPatientName() {
		return patientName;
	}
	public void setPatientName(String patientName) {
		this.patientName = patientName;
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
	public String getRegistrationFullDateTime() {
		return registrationFullDateTime;
	}
	public void setRegistrationFullDateTime(String registrationFullDateTime) {
		this.registrationFullDateTime = registrationFullDateTime;
	}
	
	public String getRegistrationFullDate() {
		return registrationFullDate;
	}
	public void setRegistrationFullDate(String registrationFullDate) {
		this.registrationFullDate = registrationFullDate;
	}
	public String getRegistrationFullTime() {
		return registrationFullTime;
	}
	public void setRegistrationFullTime(String registrationFullTime) {
		this.registrationFullTime = registrationFullTime;
	}
	public CmasWeekday getRegistrationWeekday() {
		return registrationWeekday;
	}
	public void setRegistrationWeekday(CmasWeekday registrationWeekday) {
		this.registrationWeekday = registrationWeekday;
	}
	public String getRegistrationWeekdayName() {
		return registrationWeekdayName;
	}
	public void setRegistrationWeekdayName(String registrationWeekdayName) {
		this.registrationWeekdayName = registrationWeekdayName;
	}
	public CmasQueuingStatus getQueuingStatus() {
		return queuingStatus;
	}
	/**
	 * Neither this setter nor setCliniRoomName checks the room rule noted on cliniRoomName, so
	 * callers must keep the status and the room name consistent themselves.
	 */
	public void setQueuingStatus(CmasQueuingStatus queuingStatus) {
		this.queuingStatus = queuingStatus;
	}
	public String getCliniRoomName() {
		return cliniRoomName;
	}
	public void setCliniRoomName(String cliniRoomName) {
		this.cliniRoomName = cliniRoomName;
	}
	public String getDoctorName() {
		return doctorName;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	/**
	 * This is 0 until set, and the class does not relate it to howManyInFront or clinicSerialNo,
	 * so each value must be supplied separately.
	 */
	public int getCallingPosotion() {
		return callingPosotion;
	}
	public void setCallingPosotion(int callingPosotion) {
		this.callingPosotion = callingPosotion;
	}
	/**
	 * The field is a primitive int, so an object never given a count reports 0, which looks the
	 * same as nobody waiting ahead.
	 */
	public int getHowManyInFront() {
		return howManyInFront;
	}
	public void setHowManyInFront(int howManyInFront) {
		this.howManyInFront = howManyInFront;
	}
	public String getDoctorCode() {
		return doctorCode;
	}
	public void setDoctorCode(String doctorCode) {
		this.doctorCode = doctorCode;
	}
	public CmasRegistrationType getRegistrationType() {
		return registrationType;
	}
	public void setRegistrationType(CmasRegistrationType registrationType) {
		this.registrationType = registrationType;
	}
	
}
