/*
 * Serializable bean for one prescription item: code, name, price and type, each read and written
 * through a plain getter and setter with no checks. Price is an int in fen, the smallest currency
 * unit per its annotation, so 12.50 yuan is stored as 1250.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/** 处方 */
@SuppressWarnings("javadoc")
public class CmasPrescription implements Serializable {
	/**
	 * A fixed serial version ID keeps serialized forms readable across recompiles. Change it only
	 * when a field layout change must reject old data.
	 */
	private static final long serialVersionUID = -8193881781039171504L;

	@AutoJavadoc(name = "项目单号", desc = "")
	private String prescriptionCode;

	@AutoJavadoc(name = "项目名称", desc = "")
	private String prescriptionName;

	/**
	 * An int holds at most 2147483647 fen. The setter does no range check, so negative values are
	 * stored as given.
	 */
	@AutoJavadoc(name = "项目金额", desc = "单位分")
	private int prescriptionPrice;

	@AutoJavadoc(name = "项目类型", desc = "")
	private String prescriptionType;

	/** 项目单号 */
	public String getPrescriptionCode() {
		return prescriptionCode;
	}

	/** 项目单号 */
	public void setPrescriptionCode(String prescriptionCode) {
		this.prescriptionCode = prescriptionCode;
	}

	/** 项目名称 */
	public String getPrescriptionName() {
		return prescriptionName;
	}

	/** 项目名称 */
	public void setPrescriptionName(String prescriptionName) {
		this.prescriptionName = prescriptionName;
	}

	/** 项目金额，单位分 */
	public int getPrescriptionPrice() {
		return prescriptionPrice;
	}

	/** 项目金额，单位分 */
	public void setPrescriptionPrice(int prescriptionPrice) {
		this.prescriptionPrice = prescriptionPrice;
	}

	/** 项目类型 */
	public String getPrescriptionType() {
		return prescriptionType;
	}

	/** 项目类型 */
	public void setPrescriptionType(String prescriptionType) {
		this.prescriptionType = prescriptionType;
	}

}
