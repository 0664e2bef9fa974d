/*
 * Serializable holder pairing a body part's code with its display name; both stay null until set.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 自诊身体部位
 */
public class CmasDiagnosisBodyPart implements Serializable {

	/**
	 * Changing this value makes streams written with it fail to deserialize.
	 */
	private static final long serialVersionUID = -5552482897136995680L;

	@AutoJavadoc(name = "身体部位编码", desc = "")
	private String bodyPartCode;

	@AutoJavadoc(name = "身体部位名称", desc = "")
	private String bodyPartName;

	public String getBodyPartCode() {
		return bodyPartCode;
	}

	public void setBodyPartCode(String bodyPartCode) {
		this.bodyPartCode = bodyPartCode;
	}

	public String getBodyPartName() {
		return bodyPartName;
	}

	public void setBodyPartName(String bodyPartName) {
		this.bodyPartName = bodyPartName;
	}

}
