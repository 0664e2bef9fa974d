/*
 * Serializable bean for one patient's place in a call queue: the patient, when they registered,
 * the call status and room, and how far the queue has to go. All state is in independent fields
 * with plain getters and setters, so nothing keeps related fields consistent with each other.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasQueuingStatus;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasWeekday;

/**
 * <获取叫号详情返回结果>
 */
public class CmasGetQueuingDetailResult implements Serializable{

	private static final long serialVersionUID = 3188855725224850337L;
	
	@AutoJavadoc(name = "患者姓名", desc = "", len = 10)
	private String patientName;
	
	/**
	 * Held as text, unlike the two int position fields below.
	 */
	@AutoJavadoc(name = "排队序号", desc = "", len = 10)
	private String clinicSerialNo;
	
	/**
	 * The registration moment is kept in three separate strings: this full date-time, plus the
	 * date-only and time-only fields below. No setter derives one from another, so each must be
	 * set on its own.
	 */
	@AutoJavadoc(name = "挂号时间", desc = "", len = 255)
	private String registrationFullDateTime;
	
	@AutoJavadoc(name = "挂号日期", desc = "", len = 255)
	private String registrationFullDate;
	
	@AutoJavadoc(name = "挂号时间", desc = "", len = 255)
	private String registrationFullTime;
	
	/**
	 * The weekday is kept both as a CmasWeekday value and, in the next field, as a display string;
	 * setting one does not update the other.
	 */
	@AutoJavadoc(name = "挂号周几", desc = "", len = 255)
	private CmasWeekday registrationWeekday;
	
	@AutoJavadoc(name = "挂号周几", desc = "", len = 255)
	private String registrationWeekdayName;
	
	@AutoJavadoc(name = "呼叫状态", desc = "", len = 30)
	private CmasQueuingStatus queuingStatus;
	
	/**
	 * Labelled as required while the status is CALLING, but neither setCliniRoomName nor
	 * setQueuingStatus checks this, so the rule depends on whoever fills the object.
	 */
	@AutoJavadoc(name = "就诊诊室", desc = "1诊室，2诊室（状态为CALLING时必填）", len = 10)
	private String cliniRoomName;
	
	/**
	 * May be left empty; its label says the doctor's name is sometimes not shown.
	 */
	@AutoJavadoc(name = "医生姓名", desc = "有时不显示医生姓名", len = 10)
	private String doctorName;
	
	/**
	 * Primitive int, so an unset value reads as 0 rather than null.
	 */
	@AutoJavadoc(name = "正在叫的号", desc = "")
	private int callingPosotion;
	
	/**
	 * Also defaults to 0 when never set, which cannot be told apart from nobody waiting ahead; a
	 * fresh instance returns 0 here.
	 */
	@AutoJavadoc(name = "前面还有几位", desc = "", len = 10)
	private int howManyInFront;

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getClinicSerialNo() {
		return clinicSerialNo;
	}

	public void setClinicSerialNo(String clinicSerialNo) {
		this.clinicSerialNo = clinicSerialNo;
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

	public int getCallingPosotion() {
		return callingPosotion;
	}

	public void setCallingPosotion(int callingPosotion) {
		this.callingPosotion = callingPosotion;
	}

	public int getHowManyInFront() {
		return howManyInFront;
	}

	public void setHowManyInFront(int howManyInFront) {
		this.howManyInFront = howManyInFront;
	}
	
}
