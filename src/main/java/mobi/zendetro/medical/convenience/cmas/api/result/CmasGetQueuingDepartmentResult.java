/*
 * Serializable holder for one array of CmasQueuingDepartment, labelled as the queue list.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingDepartment;

/**
 * <获取排队科室返回结果>
 */
public class CmasGetQueuingDepartmentResult implements Serializable {

	/**
	 * Keep this value unchanged while serialized instances must still deserialize.
	 */
	private static final long serialVersionUID = 5883972861638105667L;
	
	@AutoJavadoc(name = "获取排队列表", desc = "")
	private CmasQueuingDepartment[] queuingDepartments;

	public CmasQueuingDepartment[] getQueuingDepartments() {
		return queuingDepartments;
	}

	/**
	 * No copy and no null check: the array is stored exactly as given.
	 */
	public void setQueuingDepartments(CmasQueuingDepartment[] queuingDepartments) {
		this.queuingDepartments = queuingDepartments;
	}
	
}
