/*
 * Serializable line of a payment breakdown: name, unit price, unit, quantity and amount. All five
 * are strings, null until set, with no arithmetic done here.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 缴费明细项目
 */
public class CmasPaymentItem implements Serializable {

	private static final long serialVersionUID = 2950052863024850049L;

	@AutoJavadoc(name = "项目名称", desc = "")
	private String itemName;

	/**
	 * Price, amount and totalFee are text, so totalFee is not computed from price times amount in
	 * this class, and no unit of money is fixed here.
	 */
	@AutoJavadoc(name = "单价", desc = "")
	private String itemPrice;

	@AutoJavadoc(name = "单位", desc = "")
	private String itemUnit;

	@AutoJavadoc(name = "数量", desc = "")
	private String itemAmount;

	@AutoJavadoc(name = "金额", desc = "")
	private String totalFee;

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

	public String getItemUnit() {
		return itemUnit;
	}

	public void setItemUnit(String itemUnit) {
		this.itemUnit = itemUnit;
	}

	public String getItemAmount() {
		return itemAmount;
	}

	public void setItemAmount(String itemAmount) {
		this.itemAmount = itemAmount;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

}
