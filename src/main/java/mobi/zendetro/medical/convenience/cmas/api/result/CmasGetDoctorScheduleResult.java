/*
 * Serializable wrapper for a doctor's schedule entries as a CmasDoctorSchedule array; an unset
 * result returns null, and setter and getter pass the same array reference through.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;

public class CmasGetDoctorScheduleResult implements Serializable {
	private static final long serialVersionUID = -3400631461249188205L;
	@AutoJavadoc(desc = "", name = "排班列表")
	private CmasDoctorSchedule[] schedules;
	public CmasDoctorSchedule[] getSchedules() {
		return schedules;
	}
	public void setSchedules(CmasDoctorSchedule[] schedules) {
		this.schedules = schedules;
	}
	
	
}
