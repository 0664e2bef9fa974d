/*
 * Lists the dates open for booking as an array of CmasAvailableDate; the setter keeps the given
 * array reference, so a null input leaves the list null rather than empty.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;

public class CmasGetAvailableDateResult implements Serializable {
    private static final long serialVersionUID = -2900183158918370805L;
    
    @AutoJavadoc(desc = "", name = "可约日期列表")
    private CmasAvailableDate[] availableDates;

    public CmasAvailableDate[] getAvailableDates() {
        return availableDates;
    }

    public void setAvailableDates(CmasAvailableDate[] availableDates) {
        this.availableDates = availableDates;
    }
}
