/*
 * Serializable record of one bookable slot: a date string, clinic period, weekday, count of
 * available numbers and registration type. Fields are set and read independently; nothing here
 * checks that the weekday matches the date string or that the count is non-negative.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasClinicPeriod;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasWeekday;

/**
 * 可预约日期信息
 */
public class CmasAvailableDate implements Serializable {


	/**
	 * Fixed version for Java serialization; keep it stable so serialized slots remain readable.
	 */
	private static final long serialVersionUID = 646879972709185109L;

	/**
	 * 可约日期
	 */
	@AutoJavadoc(name = "可约日期", desc = "")
	private String availableFullDate;

	/**
	 * 就诊时段
	 */
	@AutoJavadoc(name = "就诊时段", desc = "")
	private CmasClinicPeriod clinicPeriod;

	/**
	 * 日期周几
	 */
	@AutoJavadoc(name = "日期周几", desc = "")
	private CmasWeekday availableDay;

	/**
	 * 可约号数
	 */
	@AutoJavadoc(name = "可约号数", desc = "")
	private int availableCount;

	/**
	 * 挂号类型
	 */
	@AutoJavadoc(name = "挂号类型", desc = "")
	private CmasRegistrationType registrationType;


	public String getAvailableFullDate() {
		return availableFullDate;
	}

	/**
	 * The date is stored verbatim as text; no parsing happens, so its format is whatever the
	 * caller supplies.
	 */
	public void setAvailableFullDate(String availableFullDate) {
		this.availableFullDate = availableFullDate;
	}

	public CmasClinicPeriod getClinicPeriod() {
		return clinicPeriod;
	}

	public void setClinicPeriod(CmasClinicPeriod clinicPeriod) {
		this.clinicPeriod = clinicPeriod;
	}

	public CmasWeekday getAvailableDay() {
		return availableDay;
	}

	public void setAvailableDay(CmasWeekday availableDay) {
		this.availableDay = availableDay;
	}

	/**
	 * Primitive int, so an unset count reads as 0 rather than null and cannot be told apart from a
	 * slot with none left.
	 */
	public int getAvailableCount() {
		return availableCount;
	}

	public void setAvailableCount(int availableCount) {
		this.availableCount = availableCount;
	}

	public CmasRegistrationType getRegistrationType() {
		return registrationType;
	}

	public void setRegistrationType(CmasRegistrationType registrationType) {
		this.registrationType = registrationType;
	}
}
