package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasPrescriptionItem;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;

/**
 * Result of a prescription detail query: patient, clinic room, department, doctor and diagnosis
 * fields plus the prescribed items. Every field starts null until its setter is called.
 */
public class CmasGetPrescriptionDetailResult implements Serializable{
	
	/**
	 * Fixed so serialized copies stay readable; changing it makes instances written before the
	 * change fail to deserialize.
	 */
	private static final long serialVersionUID = -1825000247085772901L;
	
	@AutoJavadoc(name = "姓名", desc = "", len = 10)
	private String patientName;
	
	@AutoJavadoc(name = "性别", desc = "")
	private CmasGender patientGender;
	
	/**
	 * The age is free text that carries its own unit, so it cannot be parsed as a plain number.
	 */
	@AutoJavadoc(name = "年龄", desc = "带年龄单位：岁、周...")
	private String patientAge;
	
	@AutoJavadoc(name = "诊室代码", desc = "", len = 10)
	private String clinicRoomCode;
	
	@AutoJavadoc(name = "诊室名称", desc = "", len = 20)
	private String clinicRoomName;
	
	@AutoJavadoc(name = "科室名称", desc = "", len = 10)
	private String departmentName;
	
	@AutoJavadoc(name = "科室代码", desc = "", len = 10)
	private String departmentCode;
	
	/**
	 * The visit date is kept as text, not as a date type, so its format is whatever the producer
	 * supplies.
	 */
	@AutoJavadoc(name = "就诊日期", desc = "", len = 10)
	private String outpaintFullDate;
	
	@AutoJavadoc(name = "医生名称", desc = "", len = 20)
	private String doctorName;
	
	@AutoJavadoc(name = "医生代码", desc = "", len = 10)
	private String doctorCode;
	
	@AutoJavadoc(name = "医生职称", desc = "", len = 20)
	private String doctorTitle;
	
	@AutoJavadoc(name = "临床诊断", desc = "", len = 255)
	private String clinicalDiagnosis;
	
	/**
	 * The len value on an array field limits nothing here; the annotation is only read as
	 * metadata.
	 */
	@AutoJavadoc(name = "处方详细", desc = "", len = 255)
	private CmasPrescriptionItem[] items;
	
	/**
	 * @Return the patientName
	 */
	public String getPatientName() {
		return patientName;
	}

	/**
	 * @param patientName the patientName to set
	 */
	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	/**
	 * @Return the patientGender
	 */
	public CmasGender getPatientGender() {
		return patientGender;
	}

	/**
	 * @param patientGender the patientGender to set
	 */
	public void setPatientGender(CmasGender patientGender) {
		this.patientGender = patientGender;
	}

	/**
	 * @Return the patientAge
	 */
	public String getPatientAge() {
		return patientAge;
	}

	/**
	 * @param patientAge the patientAge to set
	 */
	public void setPatientAge(String patientAge) {
		this.patientAge = patientAge;
	}

	/**
	 * @Return the clinicRoomCode
	 */
	public String getClinicRoomCode() {
		return clinicRoomCode;
	}

	/**
	 * @param clinicRoomCode the clinicRoomCode to set
	 */
	public void setClinicRoomCode(String clinicRoomCode) {
		this.clinicRoomCode = clinicRoomCode;
	}

	/**
	 * @Return the clinicRoomName
	 */
	public String getClinicRoomName() {
		return clinicRoomName;
	}

	/**
	 * @param clinicRoomName the clinicRoomName to set
	 */
	public void setClinicRoomName(String clinicRoomName) {
		this.clinicRoomName = clinicRoomName;
	}

	/**
	 * @Return the departmentName
	 */
	public String getDepartmentName() {
		return departmentName;
	}

	/**
	 * @param departmentName the departmentName to set
	 */
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	/**
	 * @Return the departmentCode
	 */
	public String getDepartmentCode() {
		return departmentCode;
	}

	/**
	 * @param departmentCode the departmentCode to set
	 */
	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}

	/**
	 * @Return the outpaintFullDate
	 */
	public String getOutpaintFullDate() {
		return outpaintFullDate;
	}

	/**
	 * @param outpaintFullDate the outpaintFullDate to set
	 */
	public void setOutpaintFullDate(String outpaintFullDate) {
		this.outpaintFullDate = outpaintFullDate;
	}

	/**
	 * @Return the doctorName
	 */
	public String getDoctorName() {
		return doctorName;
	}

	/**
	 * @param doctorName the doctorName to set
	 */
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	/**
	 * @Return the doctorCode
	 */
	public String getDoctorCode() {
		return doctorCode;
	}

	/**
	 * @param doctorCode the doctorCode to set
	 */
	public void setDoctorCode(String doctorCode) {
		this.doctorCode = doctorCode;
	}

	/**
	 * @Return the doctorTitle
	 */
	public String getDoctorTitle() {
		return doctorTitle;
	}

	/**
	 * @param doctorTitle the doctorTitle to set
	 */
	public void setDoctorTitle(String doctorTitle) {
		this.doctorTitle = doctorTitle;
	}

	/**
	 * @Return the clinicalDiagnosis
	 */
	public String getClinicalDiagnosis() {
		return clinicalDiagnosis;
	}

	/**
	 * @param clinicalDiagnosis the clinicalDiagnosis to set
	 */
	public void setClinicalDiagnosis(String clinicalDiagnosis) {
		this.clinicalDiagnosis = clinicalDiagnosis;
	}

	/**
	 * @Return the items
	 */
	public CmasPrescriptionItem[] getItems() {
		// Returns the stored array itself, so changes made by the caller show up in this result.
		return items;
	}

	/**
	 * @param items the items to set
	 */
	public void setItems(CmasPrescriptionItem[] items) {
		// Keeps the caller's array as is, with no copy and no null check; a null leaves the item
		// list absent.
		this.items = items;
	}

}
