/*
 * Serializable registration department: its group code, department code, name and position. All
 * are plain strings, null until set, with no checks.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 挂号科室
 */
public class CmasRegistrationDepartment implements Serializable {

	private static final long serialVersionUID = -2687687189686684900L;

	/**
	 * Only the group's code is kept here, not its name.
	 */
	@AutoJavadoc(name = "科室组代码", desc = "")
	private String groupCode;

	@AutoJavadoc(name = "科室代码", desc = "")
	private String departmentCode;

	@AutoJavadoc(name = "科室名称", desc = "")
	private String departmentName;

	/**
	 * Free-text location, returned as stored.
	 */
	@AutoJavadoc(name = "科室位置", desc = "")
	private String departmentPosition;

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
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

}
