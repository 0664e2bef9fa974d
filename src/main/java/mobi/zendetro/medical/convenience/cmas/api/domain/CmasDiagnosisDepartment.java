/*
 * Serializable department entry, the element type of CmasDiagnosisAnswer's departments array. It
 * carries a department code and name, a position text, and a group code and name, all strings
 * stored verbatim through getter and setter pairs.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasDiagnosisDepartment implements Serializable{
	
	/**
	 * Fixed serialization version; arrays of this type inside serialized answers depend on it
	 * staying stable.
	 */
	private static final long serialVersionUID = -2622908623636129587L;
	
	/**
	 * 部门编码
	 */
	@AutoJavadoc(name = "部门编码", desc = "")
	private String departmentCode;
	
	/**
	 * 部门名称
	 */
	@AutoJavadoc(name = "部门名称", desc = "")
	private String departmentName;
	
	/**
	 * 科室位置
	 */
	@AutoJavadoc(name = "科室位置", desc = "（支持挂号时使用）")
	private String departmentPosition;
	
	/**
	 * 分组编码
	 */
	@AutoJavadoc(name = "分组编码", desc = "（支持挂号时使用）")
	private String groupCode;
	
	/**
	 * 分组名称
	 */
	@AutoJavadoc(name = "分组名称", desc = "（支持挂号时使用）")
	private String groupName;
	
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
	
	/**
	 * Group code and group name are separate fields; nothing keeps them paired, so update both
	 * together.
	 */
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

	public String getDepartmentPosition() {
		return departmentPosition;
	}

	public void setDepartmentPosition(String departmentPosition) {
		this.departmentPosition = departmentPosition;
	}
	
	
}
