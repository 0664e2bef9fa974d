/*
 * Serializable wrapper for a payment inventory list as a CmasPaymentInventory array; the field is
 * null until set, and the getter returns the stored array without copying.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasPaymentInventory;

public class CmasGetPaymentListResult implements Serializable {
	private static final long serialVersionUID = 7046445299620576680L;
	@AutoJavadoc(desc = "", name = "缴费清单")
	private CmasPaymentInventory[] inventories;

	public CmasPaymentInventory[] getInventories() {
		return inventories;
	}

	public void setInventories(CmasPaymentInventory[] inventories) {
		this.inventories = inventories;
	}

}
