/*
 * Extends the department-doctor queuing bean with two integer counters, the number now being
 * called and the count still waiting. Both default to 0 until set and are stored exactly as given.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasQueuingPosition extends CmasQueuingDepartmentDoctor {

	
	private static final long serialVersionUID = -4013472154482787538L;

	
	/** 正在叫的号 */
	@AutoJavadoc(name = "正在叫的号码", desc = "")
	private int callingNumber;
	
	@AutoJavadoc(name = "等待叫号人数", desc = "")
	private int waitingCount;

	
	public int getWaitingCount() {
		return waitingCount;
	}

	public void setWaitingCount(int waitingCount) {
		this.waitingCount = waitingCount;
	}

	public int getCallingNumber() {
		return callingNumber;
	}

	public void setCallingNumber(int callingNumber) {
		this.callingNumber = callingNumber;
	}
	
}
