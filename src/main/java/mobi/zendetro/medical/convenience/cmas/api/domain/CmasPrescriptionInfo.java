/*
 * Serializable item awaiting payment: name, unit price, count, unit and specification, held
 * without checks.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 待缴费处方项目；itemPrice 为以分计的整数字符串。
 */
public class CmasPrescriptionInfo implements Serializable {

	private static final long serialVersionUID = -7430177553792809432L;

	@AutoJavadoc(name = "项目名称", desc = "")
	private String itemName;

	/**
	 * Fen, so "1250" means 12.50 yuan; the string is not parsed in this class.
	 */
	@AutoJavadoc(name = "单价（分）", desc = "")
	private String itemPrice;

	/**
	 * A primitive int, unlike the price, so an unset count reads as 0.
	 */
	@AutoJavadoc(name = "数量", desc = "")
	private int itemCount;

	@AutoJavadoc(name = "单位", desc = "")
	private String itemUnit;

	@AutoJavadoc(name = "规格", desc = "")
	private String itemType;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemPrice() {
		return itemPrice;
	}

	public void setItemPrice(String itemPrice) {
		this.itemPrice = itemPrice;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public String getItemUnit() {
		return itemUnit;
	}

	public void setItemUnit(String itemUnit) {
		this.itemUnit = itemUnit;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

}
