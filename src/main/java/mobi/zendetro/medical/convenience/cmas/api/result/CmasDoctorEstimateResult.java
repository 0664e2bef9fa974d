/*
 * Carries an array of doctor evaluations; the setter stores the caller's array reference directly,
 * so later changes to that array show through getDoctorEstimates.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorEstimate;

public class CmasDoctorEstimateResult {

    @AutoJavadoc(desc = "", name = "医生评价信息")
    private CmasDoctorEstimate[] doctorEstimates;

    public CmasDoctorEstimate[] getDoctorEstimates() {
        return doctorEstimates;
    }

    public void setDoctorEstimates(CmasDoctorEstimate[] doctorEstimates) {
        this.doctorEstimates = doctorEstimates;
    }

}
