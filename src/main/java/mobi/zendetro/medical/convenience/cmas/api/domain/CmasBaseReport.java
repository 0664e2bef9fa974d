/*
 * Abstract serializable base holding the fields reports share: name and number, department,
 * patient name, gender and age, and the audit-receive date and time. Being abstract, it is only
 * instantiated through a subclass, which inherits these accessors. The fields are private, so
 * subclasses reach them only through the getters and setters.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;

public abstract class CmasBaseReport implements Serializable{
	
	/**
	 * Serialization version of this base class; a subclass's serialized form includes these
	 * fields, so changing it breaks reading stored subclass instances.
	 */
	private static final long serialVersionUID = 7261862012497445764L;
	
	/**
	 * 报告名称
	 */
	@AutoJavadoc(name = "报告名称", desc = "")
	private String reportName;
	
	/**
	 * 报告编号
	 */
	@AutoJavadoc(name = "报告编号", desc = "")
	private String reportNo;
	
	/**
	 * 科室名称
	 */
	@AutoJavadoc(name = "科室名称", desc = "", len = 30)
	private String departmentName;
	
	/**
	 * 患者姓名
	 */
	@AutoJavadoc(name = "患者姓名", desc = "", len = 30)
	private String patientName;
	
	/**
	 * 患者性别
	 */
	@AutoJavadoc(name = "患者性别", desc = "", len = 30)
	private CmasGender patientGender;
	
	/**
	 * 患者年龄
	 */
	@AutoJavadoc(name = "患者年龄", desc = "", len = 30)
	private int patientAge;
	
	/**
	 * 核收日期
	 */
	@AutoJavadoc(name = "核收日期", desc = "", len = 30)
	private String auditReceiveFullDate;
	
	/**
	 * 核收时间
	 */
	@AutoJavadoc(name = "核收时间", desc = "", len = 30)
	private String auditReceiveFullTime;
	
	
	public String getReportNo() {
		return reportNo;
	}
	
	public void setReportNo(String reportNo) {
		this.reportNo = reportNo;
	}
	
	public String getReportName() {
		return reportName;
	}
	
	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
	
	public String getDepartmentName() {
		return departmentName;
	}
	
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
	
	public String getPatientName() {
		return patientName;
	}
	
	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}
	
	public CmasGender getPatientGender() {
		return patientGender;
	}
	
	public void setPatientGender(CmasGender patientGender) {
		this.patientGender = patientGender;
	}
	
	/**
	 * Patient age is a primitive int, so an unset age reads as 0.
	 */
	public int getPatientAge() {
		return patientAge;
	}
	
	public void setPatientAge(int patientAge) {
		this.patientAge = patientAge;
	}
	
	/**
	 * Receive date and time are two separate strings that nothing combines or checks, so setting
	 * only one leaves the other null.
	 */
	public String getAuditReceiveFullDate() {
		return auditReceiveFullDate;
	}
	
	public void setAuditReceiveFullDate(String auditReceiveFullDate) {
		this.auditReceiveFullDate = auditReceiveFullDate;
	}
	
	public String getAuditReceiveFullTime() {
		return auditReceiveFullTime;
	}
	
	public void setAuditReceiveFullTime(String auditReceiveFullTime) {
		this.auditReceiveFullTime = auditReceiveFullTime;
	}
	
	
	
}
