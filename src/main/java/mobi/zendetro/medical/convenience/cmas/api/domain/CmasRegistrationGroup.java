/*
 * Groups registration departments under a code and a display name, as a serializable bean whose
 * accessors store and return values directly.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasRegistrationGroup implements Serializable {

	private static final long serialVersionUID = -7112954046934634923L;

	/** 分组编码．*/
	@AutoJavadoc(desc = "", len = 10, name = "分组编码")
	private String groupCode;
	
	/** 名称．*/
	@AutoJavadoc(desc = "", len = 30, name = "分组名称")
	private String groupName;

	@AutoJavadoc(desc = "科室列表", len = 10, name = "")
	private CmasRegistrationDepartment[] departments;
	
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

	public CmasRegistrationDepartment[] getDepartments() {
		return departments;
	}

	/**
	 * The parameter is varargs, so a call with no arguments stores an empty array. An existing
	 * array is stored by reference, so later changes to it, or to the array getDepartments
	 * returns, show through.
	 */
	public void setDepartments(CmasRegistrationDepartment... departments) {
		this.departments = departments;
	}

}
