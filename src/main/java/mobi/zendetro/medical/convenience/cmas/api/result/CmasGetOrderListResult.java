/*
 * Serializable wrapper that lists orders by nesting an array of order detail results.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasGetOrderListResult implements Serializable {
	private static final long serialVersionUID = 1L;
	@AutoJavadoc(desc = "", name = "detailResults")
	private CmasGetOrderDetailResult[] detailResults;

	/**
	 * Static, so it returns the class-wide constant 1 without needing an instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public CmasGetOrderDetailResult[] getDetailResults() {
		return detailResults;
	}

	public void setDetailResults(CmasGetOrderDetailResult[] detailResults) {
		this.detailResults = detailResults;
	}


}
