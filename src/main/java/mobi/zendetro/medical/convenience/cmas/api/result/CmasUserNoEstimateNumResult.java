/*
 * Serializable holder for the count of items a user has not yet rated.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 用户未评价数量
 */
public class CmasUserNoEstimateNumResult implements Serializable {

	private static final long serialVersionUID = 5259996487341931821L;

	/**
	 * As an int it defaults to 0, so an unset count reads as zero.
	 */
	@AutoJavadoc(name = "未评价数量", desc = "")
	private int noEstimateNum;

	public int getNoEstimateNum() {
		return noEstimateNum;
	}

	public void setNoEstimateNum(int noEstimateNum) {
		this.noEstimateNum = noEstimateNum;
	}

}
