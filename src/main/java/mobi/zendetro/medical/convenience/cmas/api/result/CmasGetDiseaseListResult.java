/*
 * Returns a list of diseases for diagnosis as an array kept by reference; it is null until
 * setDiseases runs, and the class adds no lookup or filtering.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDiagnosisDisease;

public class CmasGetDiseaseListResult implements Serializable {
    private static final long serialVersionUID = -7590508522084207280L;

    @AutoJavadoc(desc = "", name = "病症列表")
    private CmasDiagnosisDisease[] diseases;

    public CmasDiagnosisDisease[] getDiseases() {
        return diseases;
    }

    public void setDiseases(CmasDiagnosisDisease[] diseases) {
        this.diseases = diseases;
    }
}
