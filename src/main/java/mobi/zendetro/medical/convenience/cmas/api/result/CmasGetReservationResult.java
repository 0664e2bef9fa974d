/*
 * Serializable holder for one array of CmasReservation, labelled as the booking list.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasReservation;

/**
 * <查询预约信息返回结果>
 */
public class CmasGetReservationResult implements Serializable {

	/**
	 * Leave unchanged while stored serialized instances must stay readable.
	 */
	private static final long serialVersionUID = 2515043898657724912L;
	
	@AutoJavadoc(name = "预约列表", desc = "")
	private CmasReservation[] reservations;

	/**
	 * @return the reservations
	 */
	public CmasReservation[] getReservations() {
		return reservations;
	}

	/**
	 * @param reservations the reservations to set
	 */
	public void setReservations(CmasReservation[] reservations) {
		// Stores the array reference as given, including null.
		this.reservations = reservations;
	}
	
}
