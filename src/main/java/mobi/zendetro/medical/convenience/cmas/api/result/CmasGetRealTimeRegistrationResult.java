/*
 * Serializable bean grouping today's availability, an array of doctor schedules and an array of
 * medical cards. Each part is set independently through its own setter.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;

/**
 * 实时挂号科室/医生查询结果
 */
public class CmasGetRealTimeRegistrationResult implements Serializable {

	/**
	 * Keep stable so earlier serialized instances still deserialize.
	 */
	private static final long serialVersionUID = 943864626977722729L;

	/**
	 * Null carries meaning here: by its label, no value marks a department without same-day
	 * registration, so a null is an answer rather than an error.
	 */
	@AutoJavadoc(name = "当天预约详细", desc = "如果没有值，说明这个科室不支持实时挂号")
	private CmasAvailableDate todayAvailableDate;
	@AutoJavadoc(name = "排班列表", desc = "")
	private CmasDoctorSchedule[] doctorSchedules;
	@AutoJavadoc(name = "诊疗卡列表", desc = "")
	private CmasMedicalCard[] medicalCards;
	
	/**
	 * @return the todayAvailableDate
	 */
	public CmasAvailableDate getTodayAvailableDate() {
		return todayAvailableDate;
	}
	/**
	 * @param todayAvailableDate the todayAvailableDate to set
	 */
	public void setTodayAvailableDate(CmasAvailableDate todayAvailableDate) {
		// Passing null is how that unsupported case is expressed.
		this.todayAvailableDate = todayAvailableDate;
	}
	/**
	 * @return the doctorSchedules
	 */
	public CmasDoctorSchedule[] getDoctorSchedules() {
		return doctorSchedules;
	}

	/**
	 * @param doctorSchedules the doctorSchedules to set
	 */
	public void setDoctorSchedules(CmasDoctorSchedule[] doctorSchedules) {
		// Both array setters keep the caller's array by reference.
		this.doctorSchedules = doctorSchedules;
	}

	/**
	 * @return the medicalCards
	 */
	public CmasMedicalCard[] getMedicalCards() {
		return medicalCards;
	}

	/**
	 * @param medicalCards the medicalCards to set
	 */
	public void setMedicalCards(CmasMedicalCard[] medicalCards) {
		this.medicalCards = medicalCards;
	}


}
