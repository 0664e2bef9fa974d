/*
 * Serializable holder of a hospital's code, full name and short name; all three are plain strings,
 * null until set and never checked.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 医院配置
 */
public class CmasHospitalConfig implements Serializable {

	private static final long serialVersionUID = -8776137608894413277L;

	@AutoJavadoc(name = "医院编号", desc = "")
	private String hospitalCode;

	@AutoJavadoc(name = "医院名称", desc = "")
	private String hospitalName;

	/**
	 * Separate from hospitalName; neither is derived from the other.
	 */
	@AutoJavadoc(name = "医院名称缩写", desc = "")
	private String hospitalAbbreviation;

	public String getHospitalCode() {
		return hospitalCode;
	}

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getHospitalAbbreviation() {
		return hospitalAbbreviation;
	}

	public void setHospitalAbbreviation(String hospitalAbbreviation) {
		this.hospitalAbbreviation = hospitalAbbreviation;
	}

}
