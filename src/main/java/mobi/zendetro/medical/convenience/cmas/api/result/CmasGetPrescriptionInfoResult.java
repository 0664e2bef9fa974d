/*
 * Mutable holder for a single array of CmasPrescriptionInfo, which its annotation labels an item
 * list, filled by the one-argument constructor or the setter.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasPrescriptionInfo;

public class CmasGetPrescriptionInfoResult {
		
	@AutoJavadoc(name = "项目列表", desc = "")
	private CmasPrescriptionInfo[] prescriptionInfo;

	/**
	 * @return the prescriptionInfo
	 */
	public CmasPrescriptionInfo[] getPrescriptionInfo() {
		return prescriptionInfo;
	}

	/**
	 * @param prescriptionInfo the prescriptionInfo to set
	 */
	public void setPrescriptionInfo(CmasPrescriptionInfo[] prescriptionInfo) {
		this.prescriptionInfo = prescriptionInfo;
	}

	/** <默认构造函数> */
	public CmasGetPrescriptionInfoResult() {
		super();
	}

	/**
	 * <带参构造函数>
	 * @param prescriptionInfo
	 */
	public CmasGetPrescriptionInfoResult(CmasPrescriptionInfo[] prescriptionInfo) {
		super();
		// Keeps the caller's array by reference, not a copy; a null argument leaves the field
		// null, the same as the no-argument constructor.
		this.prescriptionInfo = prescriptionInfo;
	}
	
}
