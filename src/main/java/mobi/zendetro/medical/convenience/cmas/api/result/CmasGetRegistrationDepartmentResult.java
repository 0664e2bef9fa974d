/*
 * Serializable bean holding two arrays of CmasRegistrationGroup: the full department grouping and
 * the shortcut groups.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;

/**
 * 查看挂号科室返回结果
 */
public class CmasGetRegistrationDepartmentResult implements Serializable {
	private static final long serialVersionUID = 3515246362326403918L;
	
	@AutoJavadoc(name = "科室分组列表", desc = "")
	private CmasRegistrationGroup[] groups;
	
	@AutoJavadoc(name = "科室快捷分组", desc = "如：常用科室、可预约科室")
	private CmasRegistrationGroup[] shortcuts;

	
	/**
	 * @return the shortcuts
	 */
	public CmasRegistrationGroup[] getShortcuts() {
		return shortcuts;
	}

	/**
	 * @param shortcuts the shortcuts to set
	 */
	public void setShortcuts(CmasRegistrationGroup[] shortcuts) {
		this.shortcuts = shortcuts;
	}

	/**
	 * @Return the groups
	 */
	public CmasRegistrationGroup[] getGroups() {
		return groups;
	}

	/**
	 * @param groups the groups to set
	 */
	public void setGroups(CmasRegistrationGroup... groups) {
		// Varargs, so setGroups() with no arguments stores an empty array rather than null, and
		// setGroups(a, b) stores a new two-element array. Passing an existing array stores that
		// array itself.
		this.groups = groups;
	}


}
