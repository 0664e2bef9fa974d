/*
 * Serializable hospital detail response joining the hospital configuration, its module settings,
 * image addresses and an introduction-only flag. The fields are independent: setting the flag
 * clears neither modules nor images, so the code that builds the result decides what to fill.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalConfig;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;

public class CmasGetHospitalDetailResult implements Serializable {
	private static final long serialVersionUID = -3761190092654683879L;
	@AutoJavadoc(desc = "", name = "医院配置")

	private CmasHospitalConfig hospital;
	@AutoJavadoc(desc = "", name = "医院模块配置")

	private CmasHospitalModule[] modules;

	/**
	 * Primitive boolean, so it reads false until set; the modules array can still hold entries
	 * while it is true.
	 */
	@AutoJavadoc(desc = "", name = "只显示医院简介")

	private boolean onlyHospitalIntroduce;
	

	@AutoJavadoc(desc = "", name = "医院形象图片")

	private String[] imageUrls;


	public CmasHospitalConfig getHospital() {
		return hospital;
	}

	public void setHospital(CmasHospitalConfig hospital) {
		this.hospital = hospital;
	}

	public CmasHospitalModule[] getModules() {
		return modules;
	}

	public void setModules(CmasHospitalModule[] modules) {
		this.modules = modules;
	}

	public boolean isOnlyHospitalIntroduce() {
		return onlyHospitalIntroduce;
	}

	public void setOnlyHospitalIntroduce(boolean onlyHospitalIntroduce) {
		this.onlyHospitalIntroduce = onlyHospitalIntroduce;
	}

	public String[] getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(String[] imageUrls) {
		this.imageUrls = imageUrls;
	}




}
