/*
 * Serializable line of a prescription: drug name, dosage, frequency and western-medicine quantity.
 * All four are plain strings, null until set, stored and returned as given.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 处方药品
 */
public class CmasPrescriptionItem implements Serializable {

	private static final long serialVersionUID = 91772845136093524L;

	@AutoJavadoc(name = "药品名称", desc = "")
	private String itemName;

	/**
	 * Dosage, frequency and quantity are free text; no numbers or units are parsed, so display
	 * shows them as sent.
	 */
	@AutoJavadoc(name = "用量", desc = "")
	private String dosage;

	@AutoJavadoc(name = "频次", desc = "")
	private String frequency;

	@AutoJavadoc(name = "西药数量", desc = "")
	private String westernMedicineAmount;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getDosage() {
		return dosage;
	}

	public void setDosage(String dosage) {
		this.dosage = dosage;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getWesternMedicineAmount() {
		return westernMedicineAmount;
	}

	public void setWesternMedicineAmount(String westernMedicineAmount) {
		this.westernMedicineAmount = westernMedicineAmount;
	}

}
