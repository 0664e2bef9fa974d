/*
 * Carries one appointment booking as a serializable bean: order identity and state, patient, visit
 * date and period, department and doctor, fee breakdown, queue and outpatient numbers, and the
 * doctor's scheduled time. Several concepts appear twice in different shapes, such as the order
 * status and reservation status enums or the order number and reservation id, and the class stores
 * each independently. Every accessor is a direct read or write with no checks, so the object is
 * only as consistent as the code that fills it.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasClinicPeriod;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasOrderCancelFlag;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasOrderStatus;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasReservationStatus;

public class CmasReservation implements Serializable {

	/**
	 * Serialization version; instances serialized under another value cannot be read back once
	 * this number changes.
	 */
	private static final long serialVersionUID = 9066934730484453289L;

	/** 唯一标识.*/
	@AutoJavadoc(desc = "唯一标识", name = "预约单号")
	private String orderNo;
	
	/**
	 * Booking date kept as text. Unlike clinicFullDate, its annotation states no pattern, and
	 * nothing here parses either value.
	 */
	@AutoJavadoc(desc = "", name = "预约日期")
	private String orderFullDate;
	
	/**
	 * orderStatus, orderCancelFlag and reservationStatus are three separate enums. Changing one
	 * never updates the others, so a cancellation or state change must set each one that applies.
	 */
	@AutoJavadoc(desc = "", name = "预约状态")
	private CmasOrderStatus orderStatus;
	
	@AutoJavadoc(desc = "", name = "预约取消状态")
	private CmasOrderCancelFlag orderCancelFlag;
	
	@AutoJavadoc(desc = "", name = "患者编号")
	private String patientNo;
	
	@AutoJavadoc(desc = "", name = "患者姓名")
	private String patientName;

	@AutoJavadoc(desc = "", name = "挂号类型")
	private CmasRegistrationType registrationType;

	/**
	 * The desc gives the pattern yyyy-MM-dd, a ten-character string made of a four-digit year and
	 * a two-digit month and day joined by hyphens. setClinicFullDate still stores any text
	 * unchecked.
	 */
	@AutoJavadoc(desc = "yyyy-MM-dd", name = "就诊日期")
	private String clinicFullDate;

	@AutoJavadoc(desc = "", name = "就诊时段")
	private CmasClinicPeriod clinicPeriod;

	@AutoJavadoc(desc = "", name = "科室名称")
	private String departmentName;
	
	@AutoJavadoc(desc = "", name = "医生名称")
	private String doctorName;

	@AutoJavadoc(desc = "", name = "医生职称")
	private String doctorTitle;
	
	@AutoJavadoc(desc = "", name = "就诊地点")
	private String clinicAddress;
	
	/**
	 * All fee and payment amounts are kept as strings, so this class does no arithmetic or
	 * rounding. A caller that needs numbers must parse them itself.
	 */
	@AutoJavadoc(desc = "", name = "检测费")
	private String checkupFee;

	@AutoJavadoc(desc = "", name = "总费用")
	private String totalFee;
	
	@AutoJavadoc(desc = "", name = "挂号费")
	private String registrationFee;

	@AutoJavadoc(desc = "", name = "个人支付")
	private String individualPayment;

	@AutoJavadoc(desc = "", name = "医保支付")
	private String medicarePayment;
	
	/**
	 * The names clinicSerialNo, departmentCode and doctorCode also appear on
	 * CmasQueuingDepartment, but the two classes share no code, and nothing here copies values
	 * between them.
	 */
	@AutoJavadoc(desc = "", name = "就诊序号")
	private String clinicSerialNo;
	
	@AutoJavadoc(desc = "", name = "门诊号")
	private String outpatientNo;
	
	/**
	 * reservationId is a separate string from orderNo, and neither setter derives or checks one
	 * against the other.
	 */
	@AutoJavadoc(desc = "", name = "预约流水号")
	private String reservationId;
	
	@AutoJavadoc(desc = "", name = "预约订单状态")
	private CmasReservationStatus reservationStatus;
	
	/**
	 * The codes are held apart from departmentName and doctorName and set independently, so a name
	 * and its code can disagree if only one is updated.
	 */
	@AutoJavadoc(desc = "", name = "科室ID")
	private String departmentCode;
	
	@AutoJavadoc(desc = "", name = "医生ID")
	private String doctorCode;
	
	/**
	 * HH:mm is a five-character time made of a two-digit hour, a colon and two-digit minutes. Like
	 * the visit date, it is stored unchecked and kept apart from clinicPeriod, which is an enum.
	 */
	@AutoJavadoc(desc = "HH:mm", name = "医生出诊时间")
	private String scheduleShortTime;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderFullDate() {
		return orderFullDate;
	}

	public void setOrderFullDate(String orderFullDate) {
		this.orderFullDate = orderFullDate;
	}

	public CmasOrderStatus getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(CmasOrderStatus orderStatus) {
		this.orderStatus = orderStatus;
	}

	public CmasOrderCancelFlag getOrderCancelFlag() {
		return orderCancelFlag;
	}

	public void setOrderCancelFlag(CmasOrderCancelFlag orderCancelFlag) {
		this.orderCancelFlag = orderCancelFlag;
	}

	public String getPatientNo() {
		return patientNo;
	}

	public void setPatientNo(String patientNo) {
		this.patientNo = patientNo;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public CmasRegistrationType getRegistrationType() {
		return registrationType;
	}

	public void setRegistrationType(CmasRegistrationType registrationType) {
		this.registrationType = registrationType;
	}

	public String getClinicFullDate() {
		return clinicFullDate;
	}

	public void setClinicFullDate(String clinicFullDate) {
		this.clinicFullDate = clinicFullDate;
	}

	public CmasClinicPeriod getClinicPeriod() {
		return clinicPeriod;
	}

	public void setClinicPeriod(CmasClinicPeriod clinicPeriod) {
		this.clinicPeriod = clinicPeriod;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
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

	public String getClinicAddress() {
		return clinicAddress;
	}

	public void setClinicAddress(String clinicAddress) {
		this.clinicAddress = clinicAddress;
	}

	public String getCheckupFee() {
		return checkupFee;
	}

	public void setCheckupFee(String checkupFee) {
		this.checkupFee = checkupFee;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public String getRegistrationFee() {
		return registrationFee;
	}

	public void setRegistrationFee(String registrationFee) {
		this.registrationFee = registrationFee;
	}

	public String getIndividualPayment() {
		return individualPayment;
	}

	public void setIndividualPayment(String individualPayment) {
		this.individualPayment = individualPayment;
	}

	public String getMedicarePayment() {
		return medicarePayment;
	}

	public void setMedicarePayment(String medicarePayment) {
		this.medicarePayment = medicarePayment;
	}

	public String getClinicSerialNo() {
		return clinicSerialNo;
	}

	public void setClinicSerialNo(String clinicSerialNo) {
		this.clinicSerialNo = clinicSerialNo;
	}

	public String getOutpatientNo() {
		return outpatientNo;
	}

	public void setOutpatientNo(String outpatientNo) {
		this.outpatientNo = outpatientNo;
	}

	public String getReservationId() {
		return reservationId;
	}

	public void setReservationId(String reservationId) {
		this.reservationId = reservationId;
	}

	public CmasReservationStatus getReservationStatus() {
		return reservationStatus;
	}

	public void setReservationStatus(CmasReservationStatus reservationStatus) {
		this.reservationStatus = reservationStatus;
	}

	public String getDepartmentCode() {
		return departmentCode;
	}

	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}

	public String getDoctorCode() {
		return doctorCode;
	}

	public void setDoctorCode(String doctorCode) {
		this.doctorCode = doctorCode;
	}

	public String getScheduleShortTime() {
		return scheduleShortTime;
	}

	public void setScheduleShortTime(String scheduleShortTime) {
		this.scheduleShortTime = scheduleShortTime;
	}
	
}
