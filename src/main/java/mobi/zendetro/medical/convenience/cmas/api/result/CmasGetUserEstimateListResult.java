/*
 * Serializable holder for one array of CmasUserEstimate, labelled as the list of evaluations.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserEstimate;

/**
 * 查询评价结果返回结果
 */
public class CmasGetUserEstimateListResult implements Serializable {

	/**
	 * Keep unchanged so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = -6991139403173284559L;
	
	@AutoJavadoc(name = "评价列表", desc = "")
	private CmasUserEstimate[] estimateList;

	/**
	 * @return the estimateList
	 */
	public CmasUserEstimate[] getEstimateList() {
		return estimateList;
	}

	/**
	 * @param estimateList the estimateList to set
	 */
	public void setEstimateList(CmasUserEstimate[] estimateList) {
		// Stores the given array without copying, so later edits by the caller show through
		// getEstimateList.
		this.estimateList = estimateList;
	}
	
}
