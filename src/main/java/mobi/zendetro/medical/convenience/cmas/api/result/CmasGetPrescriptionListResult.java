/*
 * Serializable holder for one array of CmasPrescriptionOutline, labelled as the prescription list.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasPrescriptionOutline;

/**
 * 处方列表查询结果
 */
public class CmasGetPrescriptionListResult implements Serializable {
	/**
	 * Fixed so that serialized forms stay readable across builds as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 9039471620392129607L;
	
	@AutoJavadoc(name = "处方列表", desc = "")
	private CmasPrescriptionOutline[] prescriptions;

	/**
	 * @return the prescriptions
	 */
	public CmasPrescriptionOutline[] getPrescriptions() {
		return prescriptions;
	}

	/**
	 * @param prescriptions the prescriptions to set
	 */
	public void setPrescriptions(CmasPrescriptionOutline[] prescriptions) {
		// Stores the given array reference without a copy; null is accepted.
		this.prescriptions = prescriptions;
	}
	
	
}
