/*
 * Serializable wrapper for a doctor's visit times, kept as plain strings.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasGetDoctorTimeResult implements Serializable {
	private static final long serialVersionUID = 329012324557493134L;

	/**
	 * Per the annotation each element is an HH:mm string such as "09:05"; nothing here parses or
	 * checks that form.
	 */
	@AutoJavadoc(desc = "HH:mm", name = "医生出诊时间")
	private String[] scheduleShortTimes;

	public String[] getScheduleShortTimes() {
		return scheduleShortTimes;
	}

	public void setScheduleShortTimes(String[] scheduleShortTimes) {
		this.scheduleShortTimes = scheduleShortTimes;
	}



	
}
