/*
 * Returns the body parts available for diagnosis as a plain array kept by reference; no ordering,
 * filtering or copying happens here, so the order is whatever the caller set.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDiagnosisBodyPart;

public class CmasGetBodyPartListResult implements Serializable {
    private static final long serialVersionUID = -5053371744134807570L;
    
    @AutoJavadoc(desc = "", name = "身体部位列表")
    private CmasDiagnosisBodyPart[] parts;

    public CmasDiagnosisBodyPart[] getParts() {
        return parts;
    }

    public void setParts(CmasDiagnosisBodyPart[] parts) {
        this.parts = parts;
    }
}
