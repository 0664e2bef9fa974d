/*
 * Serializable card configuration made of a card type enum, a supported-card name string and a
 * demo image URL, each set and read independently with no checks.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasCardType;

public class CmasCardConfig implements Serializable{
	
	/**
	 * Fixed serialization version for stored or transmitted configs.
	 */
	private static final long serialVersionUID = -2655005491581447240L;
	
	/**
	 * 诊疗卡类型
	 */
	@AutoJavadoc(name = "诊疗卡类型", desc = "")
	private CmasCardType cardType;
	
	/**
	 * 诊疗卡类型
	 */
	@AutoJavadoc(name = "诊疗卡类型", desc = "")
	private String supportCardName;
	
	/**
	 * 示例卡片地址
	 */
	@AutoJavadoc(name = "示例卡片地址", desc = "图片大小为：530px x 300px")
	private String demoCardUrl;

	public CmasCardType getCardType() {
		return cardType;
	}

	/**
	 * The enum and the name string are independent; setting one does not update the other.
	 */
	public void setCardType(CmasCardType cardType) {
		this.cardType = cardType;
	}

	public String getSupportCardName() {
		return supportCardName;
	}

	public void setSupportCardName(String supportCardName) {
		this.supportCardName = supportCardName;
	}

	public String getDemoCardUrl() {
		return demoCardUrl;
	}

	public void setDemoCardUrl(String demoCardUrl) {
		this.demoCardUrl = demoCardUrl;
	}
	
}
