/*
 * Serializable bundle of a doctor's profile, flattened together with the department, department
 * group and hospital the doctor belongs to: ID, name, title, image URL, age, introduction, group
 * and department names, hospital name and address, and a visiting-hours text. Each value is
 * independent and passes through a plain getter and setter. The class keeps no links, lookups or
 * derived values, so whatever fills it in must keep the doctor and hospital fields consistent.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasCacheHospitalDoctor implements Serializable{
	
	/**
	 * Fixed serialization version; a cached or transmitted instance written with a different value
	 * cannot be read back.
	 */
	private static final long serialVersionUID = -2313704734430791641L;
	
	/**
	 * 医生主键
	 */
	@AutoJavadoc(name = "医生主键", desc = "")
	private String doctorId;
	
	/**
	 * 医生姓名
	 */
	@AutoJavadoc(name = "医生姓名", desc = "")
	private String doctorName;
	
	/**
	 * 医生职称
	 */
	@AutoJavadoc(name = "医生职称", desc = "")
	private String doctorPosition;
	
	/**
	 * 头像地址
	 */
	@AutoJavadoc(name = "头像地址", desc = "")
	private String doctorImgUrl;
	
	/**
	 * 医生年龄
	 */
	@AutoJavadoc(name = "医生年龄", desc = "")
	private Integer doctorAge;
	
	/**
	 * 医生简介
	 */
	@AutoJavadoc(name = "医生简介", desc = "")
	private String doctorIntroduction;
	
	/**
	 * 科室分组名称
	 */
	@AutoJavadoc(name = "科室分组名称", desc = "")
	private String departmentGroupName;
	
	/**
	 * 科室名称
	 */
	@AutoJavadoc(name = "科室名称", desc = "")
	private String departmentName;
	
	/**
	 * 医院名称
	 */
	@AutoJavadoc(name = "医院名称", desc = "")
	private String hospitalName;
	
	/**
	 * 医院地址
	 */
	@AutoJavadoc(name = "医院地址", desc = "")
	private String hospitalAddress;
	
	/**
	 * 出诊时间
	 */
	@AutoJavadoc(name = "出诊时间", desc = "")
	private String clinicIntroduce;
	
	
	public String getDoctorId() {
		return doctorId;
	}
	
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	
	public String getDoctorName() {
		return doctorName;
	}
	
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	
	public String getDoctorPosition() {
		return doctorPosition;
	}
	
	public void setDoctorPosition(String doctorPosition) {
		this.doctorPosition = doctorPosition;
	}
	
	/**
	 * Age uses the Integer wrapper, so unlike the int fields in sibling classes it can be null
	 * when unknown; unboxing a null into an int throws NullPointerException.
	 */
	public Integer getDoctorAge() {
		return doctorAge;
	}
	
	public void setDoctorAge(Integer doctorAge) {
		this.doctorAge = doctorAge;
	}
	
	public String getDoctorIntroduction() {
		return doctorIntroduction;
	}
	
	public void setDoctorIntroduction(String doctorIntroduction) {
		this.doctorIntroduction = doctorIntroduction;
	}
	
	public String getHospitalName() {
		return hospitalName;
	}
	
	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}
	
	public String getDepartmentName() {
		return departmentName;
	}
	
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	/**
	 * The image address is stored as plain text with no URL parsing, so a malformed value passes
	 * through unchanged.
	 */
	public String getDoctorImgUrl() {
		return doctorImgUrl;
	}

	public void setDoctorImgUrl(String doctorImgUrl) {
		this.doctorImgUrl = doctorImgUrl;
	}

	public String getDepartmentGroupName() {
		return departmentGroupName;
	}

	public void setDepartmentGroupName(String departmentGroupName) {
		this.departmentGroupName = departmentGroupName;
	}

	public String getHospitalAddress() {
		return hospitalAddress;
	}

	public void setHospitalAddress(String hospitalAddress) {
		this.hospitalAddress = hospitalAddress;
	}

	/**
	 * Visiting hours are free text rather than structured times, so nothing here can compute or
	 * compare them.
	 */
	public String getClinicIntroduce() {
		return clinicIntroduce;
	}

	public void setClinicIntroduce(String clinicIntroduce) {
		this.clinicIntroduce = clinicIntroduce;
	}
	
}
