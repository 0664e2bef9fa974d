// Replacement for LitePal's org.litepal.crud.ClusterQuery (not served by any Maven registry): the
// query that DataSupport.where(...) and DataSupport.select(...) start, with its order, limit and
// find steps.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

	String[] mColumns;
	String[] mConditions;
	private String mOrderBy;
	private String mLimit;

	ClusterQuery() {
	}

	/**
	 * SQL order, e.g. "datetime desc".
	 */
	public ClusterQuery order(String column) {
		mOrderBy = column;
		return this;
	}

	public ClusterQuery limit(int value) {
		mLimit = String.valueOf(value);
		return this;
	}

	public <T extends DataSupport> List<T> find(Class<T> modelClass) {
		return find(modelClass, false);
	}

	/**
	 * With isEager the linked models are loaded too.
	 */
	public <T extends DataSupport> List<T> find(Class<T> modelClass, boolean isEager) {
		return DataSupport.query(modelClass, mColumns, mConditions, mOrderBy, mLimit, isEager);
	}
}
